/*
 * Shows a one-button notice dialog every time app_launched is called until the user presses its
 * button, with state kept in the private preferences file "dialog_pref_ssfix". Each call raises a
 * stored launch count, stores the first launch time once, and then reaches showDialog; pressing
 * the button stores "dontshow" through the shared Editor, which ends all later prompts.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class DialogPrefSSFix extends Activity
{
	private final static int DAYS_UNTIL_PROMPT = 0;
	private final static int LAUNCHES_UNTIL_PROMPT = 0;

	public static void app_launched(Context mContext)
	{
		SharedPreferences prefs = mContext.getSharedPreferences("dialog_pref_ssfix", Context.MODE_PRIVATE);

		Boolean dontshow = prefs.getBoolean("dontshow", false);
		if (!dontshow) {
			Editor editor = prefs.edit();

			// The count and first-launch date are kept up to date, but with both thresholds at
			// zero they never hold the dialog back.
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);

			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// launch_count is at least 1 here, so the zero threshold always passes; the time test
			// passes unless the clock has gone back past the stored first launch.
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					showDialog(mContext, editor);
				}
			}

			// show() does not block, so this commit happens before any button press; the button
			// handler commits "dontshow" on its own.
			editor.commit();
		}
	}

	public static void showDialog(Context mContext, final Editor editor)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.dialog_prefs_ssfix_message).setTitle(R.string.dialog_prefs_ssfix_title).setNegativeButton(R.string.dialog_prefs_ssfix_dismiss, new DialogInterface.OnClickListener() {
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
