/*
 * Offers the companion app org.pelsatra.dzcsa once enough launches and time have passed. It uses
 * its own dialog_dzcsa_get preferences with the same launch_count, date_firstlaunch and dontshow
 * keys as the other launch-counted dialogs. Either button sets dontshow, and the get button then
 * opens the store page.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Static helper in the pattern of the other Dialog classes: offers the companion app
 * org.pelsatra.dzcsa after a few launches, until it is installed or the offer is answered.
 */
public class DialogDZCSAGet extends Activity {
	private static final int DAYS_UNTIL_PROMPT = 1;
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("dialog_dzcsa_get", Context.MODE_PRIVATE);
		// Once the offer is answered or the app is installed, the method returns before counting,
		// so the stored launch count freezes.
		if (prefs.getBoolean("dontshow", false) || DialogRateApp.isInstalled(mContext, "org.pelsatra.dzcsa")) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		// The count starts at 1 on the first launch, because a missing key reads as 0 before the
		// increment.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		// Both tests must pass. For example, on launch 3 the count test passes, and the time test
		// needs first launch + 1 × 86,400,000 ms to have passed; if less than a day has passed,
		// the offer waits for a later launch.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
			showDialog(mContext, editor);
		}
		// The commit runs as soon as show() returns, so the new count is saved whether or not the
		// dialog is answered.
		editor.commit();
	}

	public static void showDialog(final Context mContext, final SharedPreferences.Editor editor) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.dialog_dzcsa_get_message).setTitle(R.string.dialog_dzcsa_get_title).setPositiveButton(R.string.dialog_dzcsa_get_get, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The answer is saved before the store opens, so the offer is not repeated even if
				// the user returns without installing.
				if (editor != null) {
					editor.putBoolean("dontshow", true);
					editor.commit();
				}
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.pelsatra.dzcsa")));
			}
		}).setNegativeButton(R.string.dialog_dzcsa_get_dismiss, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Dismissing is treated as a final answer, the same as choosing get.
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
