/*
 * Asks the user to rate the app once it has seen some use. app_launched counts launches in the
 * "rateapp2" preferences and calls showDialog from the fourth launch on, once at least two days
 * have passed since the first recorded launch. showDialog checks whether the package
 * org.pelsatra.dzcpro is installed to choose between two message and title pairs. Both buttons, in
 * either case, set "rateapp2_dontshow", which stops every later app_launched call at its first
 * check. The rate button opens this app's store page through a market: URI.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;

public class DialogRateApp extends Activity
{
	private final static int DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 4;

	/**
	 * Set on each showDialog call and read only right after being set, to choose the dialog text.
	 */
	static boolean isProInstalled;

	public static void app_launched(Context mContext)
	{
		SharedPreferences prefs = mContext.getSharedPreferences("rateapp2", Context.MODE_PRIVATE);

		Boolean dontshow = prefs.getBoolean("rateapp2_dontshow", false);
		if (!dontshow) {
			Editor editor = prefs.edit();

			// Example: on a fresh install the stored count is 0, so the first call writes 1; the
			// threshold of 4 is first met on the fourth call.
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);

			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				// The offset is computed in int arithmetic before it is widened for the long
				// addition: 2 days give 2 × 86,400,000 = 172,800,000 ms.
				if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					showDialog(mContext, editor);
				}
			}

			editor.commit();
		}
	}

	public static void showDialog(final Context mContext, final Editor editor)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		isProInstalled = isInstalled(mContext, "org.pelsatra.dzcpro");
		if (isProInstalled) {
			// The two branches differ only in their message and title resources; the buttons
			// behave the same way in both.
			builder.setMessage(R.string.dialog_rateapp_pro_message).setTitle(R.string.dialog_rateapp_pro_title).setPositiveButton(R.string.dialog_rateapp_rate, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					if (editor != null) {
						editor.putBoolean("rateapp2_dontshow", true);
						editor.commit();
					}
					dialog.dismiss();
					// Opens the store details page for this package; startActivity throws
					// ActivityNotFoundException if no installed app handles market: URIs.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.pelsatra.dayz")));
					if (editor != null) {
						editor.putBoolean("rateapp2_dontshow", true);
						editor.commit();
					}
				}
			}).setNegativeButton(R.string.dialog_rateapp_dismiss, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.cancel();
					if (editor != null) {
						editor.putBoolean("rateapp2_dontshow", true);
						editor.commit();
					}
				}
			});
		} else {
			builder.setMessage(R.string.dialog_rateapp_free_message).setTitle(R.string.dialog_rateapp_free_title).setPositiveButton(R.string.dialog_rateapp_rate, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					if (editor != null) {
						editor.putBoolean("rateapp2_dontshow", true);
						editor.commit();
					}
					dialog.dismiss();
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.pelsatra.dayz")));
					if (editor != null) {
						editor.putBoolean("rateapp2_dontshow", true);
						editor.commit();
					}
				}
			}).setNegativeButton(R.string.dialog_rateapp_dismiss, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.cancel();
					if (editor != null) {
						editor.putBoolean("rateapp2_dontshow", true);
						editor.commit();
					}
				}
			});
		}

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Treats the argument as a package name: getPackageInfo throws NameNotFoundException for a
	 * package that is not installed, which maps to false, and the returned info itself is
	 * discarded.
	 */
	public static boolean isInstalled(Context context, String uri)
	{
		PackageManager pm = context.getPackageManager();
		boolean isInstalled = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}

		return isInstalled;
	}
}
