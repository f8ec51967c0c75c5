/*
 * Shows a one-button dialog explaining the mod guides. Its button cancels the dialog and commits
 * dontshow=true only when an editor is passed, so a caller with no editor can show it every time.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

/**
 * Static helper in the pattern of the other Dialog classes: explains why the mod guides open as web
 * pages.
 */
public class DialogGuidesEpoch extends Activity
{
	public static void showDialog(Context mContext, final Editor editor)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.dialog_guides_epoch_message).setTitle(R.string.dialog_guides_epoch_title).setNegativeButton(R.string.dialog_guides_epoch_dismiss, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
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
