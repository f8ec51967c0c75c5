package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helper in the pattern of the other Dialog classes: explains why the mod guides open as web
 * pages.
 */
public class DialogGuidesEpoch extends Activity {
	public static void showDialog(Context mContext, SharedPreferences.Editor editor) {
		DialogMessage.show(mContext, editor, R.string.dialog_guides_epoch_title, R.string.dialog_guides_epoch_message,
				R.string.dialog_guides_epoch_dismiss, 0, null);
	}
}
