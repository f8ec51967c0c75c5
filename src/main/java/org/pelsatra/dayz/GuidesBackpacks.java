/*
 * Shows the backpack guide: three text sections are filled from HTML-formatted string resources,
 * and one image button plays a fixed video in the YouTube standalone player. The click handler
 * builds the player intent and checks that some installed activity can handle it. It then either
 * starts the player for a result or shows the service-missing dialog. onActivityResult reports a
 * failed playback as a recovery dialog or a toast.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class GuidesBackpacks extends ActivityBaseGuides
{

	/**
	 * Request codes: onActivityResult acts only on the first, and the second is only passed to the
	 * service-missing dialog.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	String YouTubeLink1 = "QUCrqwR5VQQ";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_guides_backpacks);

		TextView guide_backpacks_body = (TextView) findViewById(R.id.guide_backpacks_body);
		TextView guide_backpacks_locations_body = (TextView) findViewById(R.id.guide_backpacks_locations_body);
		TextView guide_backpacks_howtouse_body = (TextView) findViewById(R.id.guide_backpacks_howtouse_body);

		// Html.fromHtml turns the markup in each string into styled text, so the resources may
		// contain tags.
		guide_backpacks_body.setText(Html.fromHtml(getString(R.string.guide_backpacks_body)));
		guide_backpacks_locations_body.setText(Html.fromHtml(getString(R.string.guide_backpacks_locations_body)));
		guide_backpacks_howtouse_body.setText(Html.fromHtml(getString(R.string.guide_backpacks_howtouse_body)));

		ImageButton ibYouTube1 = (ImageButton) findViewById(R.id.ibYouTube1);

		ibYouTube1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Playback starts at 0 ms with autoplay and lightbox mode on; activity is an
				// inherited field, used because this inside the listener is the listener.
				Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, getString(R.string.ytapi_developer),
						YouTubeLink1, 0, true, true);
				if (intent != null)
				{
					if (canResolveIntent(intent))
					{
						startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
					} else
					{
						// Could not resolve the intent - must need to install or
						// update the YouTube API service.
						YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING)
								.show();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-OK result from the player is handled; other request codes and successful
		// playback fall through.
		if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK)
		{
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError())
			{
				errorReason.getErrorDialog(this, 0).show();
			} else
			{
				String errorMessage = String.format(getString(R.string.ytapi_error), errorReason.toString());
				Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
			}
		}
	}

	private boolean canResolveIntent(Intent intent)
	{
		// Flags 0 means no filtering; a null or empty list means no activity can open the intent.
		List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}
}
