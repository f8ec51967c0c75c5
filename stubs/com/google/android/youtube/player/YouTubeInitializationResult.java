// Stand-in for the YouTube Android Player API's result codes (a service client, not served by
// any registry): the error members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SERVICE_MISSING("No video player is installed on this device, so the video can't be played.");

	private final String message;

	YouTubeInitializationResult(String message) {
		this.message = message;
	}

	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING;
	}

	/**
	 * Ignores requestCode and only shows text; the real dialog offers to resolve the error.
	 */
	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
	}
}
