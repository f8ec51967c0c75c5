/*
 * Decides at each app launch whether to show the database help dialog. It keeps dontshow,
 * launch_count and date_firstlaunch in the dbshelp preferences. app_launched stops early once
 * dontshow is set; otherwise it counts the launch, stamps the first launch time, shows the dialog
 * if both thresholds are met and commits. showDialog's dismiss button sets dontshow through that
 * same editor, which ends all later prompts.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Static helper that shows the database help dialog at launch until the user dismisses it.
 */
public class DialogDBTables extends Activity {

	/**
	 * With both thresholds at 0 the checks below always pass, so the dialog appears on every
	 * launch, the first one included.
	 */
	private static final int DAYS_UNTIL_PROMPT = 0;
    private static final int LAUNCHES_UNTIL_PROMPT = 0;
	
	public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("dbshelp", Context.MODE_PRIVATE);
         
        // After a dismiss, the counters also stop changing, because nothing below runs.
        if (prefs.getBoolean("dontshow", false)) {
            return ;
        } 
             
        SharedPreferences.Editor editor = prefs.edit();
         
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // This is only staged here; it is saved by the commit at the end of the method.
        editor.putLong("launch_count", launch_count);
         
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet.
        if (date_firstLaunch == 0) {
            // The first launch time is recorded once and then kept, because later launches read a
            // non-zero value.
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
         
        // Wait for enough launches and days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The day threshold becomes milliseconds in int arithmetic; 0 days adds nothing, and
            // even 1 day is 86,400,000, which fits in an int.
            if (System.currentTimeMillis() >= date_firstLaunch + 
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
            	// Passing the pending editor lets the dismiss handler write dontshow to the same
            	// preference file.
            	showDialog(mContext, editor);
            }
        }
         
        // show() does not block, so this commit runs before any tap; the dismiss handler commits
        // "dontshow" on its own later.
        editor.commit();
    }   
     
    /**
     * A caller may pass a null editor to show the help without recording a dismissal.
     */
    public static void showDialog(final Context mContext, final SharedPreferences.Editor editor) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(R.string.dialog_dbhelp_message)
    		.setTitle(R.string.dialog_dbhelp_title)
    		.setNegativeButton(R.string.dialog_dbhelp_dismiss, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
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
