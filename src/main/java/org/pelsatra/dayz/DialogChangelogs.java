package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helper in the pattern of the other Dialog classes: shows the changelog text.
 */
public class DialogChangelogs extends Activity {
	public static void showDialog(Context mContext, SharedPreferences.Editor editor) {
		DialogMessage.show(mContext, editor, R.string.dialog_changelogs_title, R.string.dialog_changelogs_message,
				R.string.dialog_changelogs_dismiss, 0, null);
	}
}
