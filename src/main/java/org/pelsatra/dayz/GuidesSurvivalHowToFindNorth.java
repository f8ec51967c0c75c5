/*
 * Shows the find-north guide: four text sections are rendered from HTML string resources, and two
 * image buttons each play their own fixed video in the YouTube standalone player. Both click
 * handlers follow the same steps. Each builds the player intent and uses canResolveIntent to
 * confirm that an installed activity handles it. It then starts the player for a result or shows
 * the service-missing dialog. Both use the same request code, so onActivityResult treats a failure
 * from either video alike, as a recovery dialog or a toast.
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

public class GuidesSurvivalHowToFindNorth extends ActivityBaseGuides
{

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	/**
	 * Video ids: the first plays from ibYouTube1 and the second from ibYouTube2.
	 */
	String YouTubeLink1 = "DwrsumX36nM";
	String YouTubeLink2 = "W7z5nPQjFwQ";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guides_howtofindnorth);

		TextView guide_howtofindnorth_body = (TextView) findViewById(R.id.guide_howtofindnorth_body);
		TextView guide_howtofindnorth_watch_body = (TextView) findViewById(R.id.guide_howtofindnorth_watch_body);
		TextView guide_howtofindnorth_clouds_body = (TextView) findViewById(R.id.guide_howtofindnorth_clouds_body);
		TextView guide_howtofindnorth_northstar_body = (TextView) findViewById(R.id.guide_howtofindnorth_northstar_body);

		guide_howtofindnorth_body.setText(Html.fromHtml(getString(R.string.guide_howtofindnorth_body)));
		guide_howtofindnorth_watch_body.setText(Html.fromHtml(getString(R.string.guide_howtofindnorth_watch_body)));
		guide_howtofindnorth_clouds_body.setText(Html.fromHtml(getString(R.string.guide_howtofindnorth_clouds_body)));
		guide_howtofindnorth_northstar_body.setText(Html.fromHtml(getString(R.string.guide_howtofindnorth_northstar_body)));

		ImageButton ibYouTube1 = (ImageButton) findViewById(R.id.ibYouTube1);
		ImageButton ibYouTube2 = (ImageButton) findViewById(R.id.ibYouTube2);

		ibYouTube1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Playback starts at 0 ms with autoplay and lightbox mode on; activity is an
				// inherited field, used because inside the listener this is the listener.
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

		// Same flow as the first button but with YouTubeLink2, so any change to the launch steps
		// has to be made in both handlers.
		ibYouTube2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, getString(R.string.ytapi_developer),
						YouTubeLink2, 0, true, true);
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
		// Non-OK results from either button land here, because both start the player with the same
		// request code, so which video failed is not known.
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
		// queryIntentActivities with no flags lists every matching activity; a null or empty list
		// means the player cannot be launched.
		List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}
}
