/*
 * Decides when to show a prompt dialog, using a private preferences file that counts launches and
 * records the first launch time. Each call to app_launched updates both values, and once the
 * launch and day thresholds are met it calls showDialog. Either dialog button sets dontshow, after
 * which app_launched returns immediately and stops counting.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class DialogGoPro extends Activity {

	/**
	 * Both thresholds must be met. With these values, the dialog can first show on the fifth
	 * launch, and only if at least one day has passed since the first.
	 */
	private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
	
	public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("pref_gopro", Context.MODE_PRIVATE);
         
        // After dontshow is set, nothing is counted or committed again.
        if (prefs.getBoolean("dontshow", false)) {
            return ;
        } 
             
        SharedPreferences.Editor editor = prefs.edit();
         
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The counter starts from 0 when absent, so the first call stores 1.
        editor.putLong("launch_count", launch_count);
         
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded yet, so the current time is saved
        // once and never overwritten later.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
         
        // Wait for enough launches and days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // One day is 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms. For example, a fifth launch 30
            // hours after the first passes this check, while one 10 hours after does not.
            if (System.currentTimeMillis() >= date_firstLaunch + 
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
            	showDialog(mContext, editor);
            }
        }
         
        // show does not wait for a button press, so this commit stores the counter and the date
        // right away. A later button press commits dontshow through the same editor.
        editor.commit();
    }   
     
    /**
     * editor may be null. In that case the buttons still work but record nothing.
     */
    public static void showDialog(final Context mContext, final SharedPreferences.Editor editor) {
    	
    	LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.dialog_gopro, null);
       
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        
        //we need to preset some accent colors to match our theme so that the dialog is readable
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String setTheme = prefs.getString("setTheme", "dark");
            
        // Only the light theme recolours the two body text views, to black.
        if (setTheme.equals("light")) {
        	TextView tvBodyOne = (TextView) view.findViewById(R.id.tvBodyOne);
        	TextView tvBodyTwo = (TextView) view.findViewById(R.id.tvBodyTwo);
        	tvBodyOne.setTextColor(Color.BLACK);
        	tvBodyTwo.setTextColor(Color.BLACK);
        }
        
        builder.setTitle(R.string.dialog_gopro_title);
        builder.setPositiveButton(R.string.dialog_gopro_buy, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
        		// The buy button opens a market URI with ACTION_VIEW.
        		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.pelsatra.dzcpro")));
        		if (editor != null) {
        			editor.putBoolean("dontshow", true);
        			editor.commit();
        		}
        	}
        });
        builder.setNegativeButton(R.string.dialog_gopro_dismiss, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int id) {
        		// Dismissing also sets dontshow, so the prompt never appears again from
        		// app_launched.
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
