package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helper in the pattern of the other Dialog classes: tells that the companion app is not
 * installed and offers its store page.
 */
public class DialogDZCSANotInstalled extends Activity {
	public static void showDialog(Context mContext, SharedPreferences.Editor editor) {
		DialogMessage.show(mContext, editor, R.string.dialog_dzcsa_notinstalled_title, R.string.dialog_dzcsa_notinstalled_message,
				R.string.dialog_dzcsa_notinstalled_dismiss, R.string.dialog_dzcsa_notinstalled_get, "org.pelsatra.dzcsa");
	}
}
