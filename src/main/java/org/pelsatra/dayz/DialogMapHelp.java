package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helper in the pattern of the other Dialog classes: shows how to use the map.
 */
public class DialogMapHelp extends Activity {
	public static void showDialog(Context mContext, SharedPreferences.Editor editor) {
		DialogMessage.show(mContext, editor, R.string.dialog_maphelp_title, R.string.dialog_maphelp_message,
				R.string.dialog_maphelp_dismiss, 0, null);
	}
}
