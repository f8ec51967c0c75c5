// Stand-in for the YouTube Android Player API (a service client, not served by any registry):
// createVideoIntent gives an intent that views the given video.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
	private YouTubeStandalonePlayer() {
	}

	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis, boolean autoplay, boolean lightboxMode) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
	}

	/**
	 * Always SERVICE_MISSING here; the real API reads the result from the intent.
	 */
	public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
		return YouTubeInitializationResult.SERVICE_MISSING;
	}
}
