/*
 * Runs the same launch-counted, time-gated rating prompt as DialogRateAppFree, with its own title
 * and message and a store link to a different package id. It reads and writes the same "rateapp2"
 * preferences file name and keys, including the dontshow flag that stops further counting.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class DialogRateAppPro extends Activity {
	
	private static final int DAYS_UNTIL_PROMPT = 2;
	private static final int LAUNCHES_UNTIL_PROMPT = 4;
	
	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("rateapp2", Context.MODE_PRIVATE);
		if (prefs.getBoolean("rateapp2_dontshow", false)) { 
		return ; 
		}
		
		// Increment launch counter
		SharedPreferences.Editor editor = prefs.edit();
		// The first launch stores 1, because a missing key reads as 0.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Prompt once enough launches and days have passed
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The prompt needs both conditions: a count of at least 4, and 172,800,000 ms (two
			// days) since the first stored time.
			if (System.currentTimeMillis() >= date_firstLaunch + 
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showDialog(mContext, editor);
			}
		}
		// This commit runs before any button press, because show() returns at once.
		editor.commit();

	}

	/**
	 * If editor is null, the buttons still act but nothing is saved, so the prompt can appear
	 * again.
	 */
	public static void showDialog(final Context mContext, final SharedPreferences.Editor editor) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder
		.setMessage(R.string.dialog_rateapp_pro_message)
		.setTitle(R.string.dialog_rateapp_pro_title)
		.setPositiveButton(R.string.dialog_rateapp_rate,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (editor != null) {
					editor.putBoolean("rateapp2_dontshow", true);
					editor.commit();
				}
				dialog.dismiss();
				mContext.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri
						.parse("market://details?id=org.pelsatra.dzcpro")));

				if (editor != null) {
					editor.putBoolean("rateapp2_dontshow", true);
					editor.commit();
				}
			}
		}
				)
				.setNegativeButton(R.string.dialog_rateapp_dismiss,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancelling sets the same flag as rating does, so both answers end the
						// prompting.
						dialog.cancel();
						if (editor != null) {
							editor.putBoolean("rateapp2_dontshow", true);
							editor.commit();
						}
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
