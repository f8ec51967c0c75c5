/*
 * Shows a one-button dialog with the changelog title and message. The button cancels the dialog
 * and, only when an editor is passed, commits dontshow=true through it.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

/**
 * Static helper in the pattern of the other Dialog classes: shows the changelog text.
 */
public class DialogChangelogs extends Activity
{
	public static void showDialog(Context mContext, final Editor editor)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.dialog_changelogs_message).setTitle(R.string.dialog_changelogs_title).setNegativeButton(R.string.dialog_changelogs_dismiss, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
				// The database menu passes null here, so dismissing from there records nothing.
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
