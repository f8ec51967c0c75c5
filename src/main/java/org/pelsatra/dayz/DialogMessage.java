package org.pelsatra.dayz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Builds the message dialogs of the Dialog* helpers: a dismiss button and, when storePackage is
 * not null, a button that opens that package's store page. Either button sets "dontshow" through
 * the editor when there is one.
 */
final class DialogMessage {
	private DialogMessage() {
	}

	static void show(final Context mContext, final SharedPreferences.Editor editor, int title, int message, int dismiss,
			int get, final String storePackage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(message)
			.setTitle(title)
			.setNegativeButton(dismiss, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					dontShow(editor);
				}
			});
		if (storePackage != null) {
			builder.setPositiveButton(get, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dontShow(editor);
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storePackage)));
				}
			});
		}
		builder.create().show();
	}

	private static void dontShow(SharedPreferences.Editor editor) {
		if (editor != null) {
			editor.putBoolean("dontshow", true);
			editor.commit();
		}
	}
}
