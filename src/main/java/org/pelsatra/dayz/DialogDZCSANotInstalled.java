/*
 * Tells the user the companion app is missing and offers its store page. Both buttons commit
 * dontshow=true when an editor is given, and the get button then opens the market: link for
 * org.pelsatra.dzcsa.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;

/**
 * Static helper in the pattern of the other Dialog classes: tells that the companion app is not
 * installed and offers its store page.
 */
public class DialogDZCSANotInstalled extends Activity
{
	public static void showDialog(final Context mContext, final Editor editor)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.dialog_dzcsa_notinstalled_message).setTitle(R.string.dialog_dzcsa_notinstalled_title).setPositiveButton(R.string.dialog_dzcsa_notinstalled_get, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				// The flag is committed before startActivity, so it is saved even though the store
				// screen takes over.
				if (editor != null) {
					editor.putBoolean("dontshow", true);
					editor.commit();
				}
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.pelsatra.dzcsa")));
			}

		}).setNegativeButton(R.string.dialog_dzcsa_notinstalled_dismiss, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				// Dismissing also records dontshow, so either choice counts as an answer for
				// whoever reads this editor's preferences.
				dialog.cancel();
				if (editor != null) {
					editor.putBoolean("dontshow", true);
					editor.commit();
				}
			}

		});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
