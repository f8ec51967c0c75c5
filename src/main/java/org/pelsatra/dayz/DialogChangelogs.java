package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Static helper in the pattern of the other Dialog classes: shows the changelog text.
 */
public class DialogChangelogs extends Activity {
	public static void showDialog(final Context mContext, final SharedPreferences.Editor editor) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.dialog_changelogs_message)
			.setTitle(R.string.dialog_changelogs_title)
			.setNegativeButton(R.string.dialog_changelogs_dismiss, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					dontShow(editor);
				}
			});
		builder.create().show();
	}

	private static void dontShow(SharedPreferences.Editor editor) {
		if (editor != null) {
			editor.putBoolean("dontshow", true);
			editor.commit();
		}
	}
}
