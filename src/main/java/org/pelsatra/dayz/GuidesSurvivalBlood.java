/*
 * Shows the blood guide: four text sections are filled from HTML string resources, and one button
 * plays a fixed video in the YouTube standalone player. A click first checks that the player
 * intent resolves to an installed activity. If it does, the click starts the player for a result;
 * otherwise it shows the service-missing dialog. onActivityResult turns a failed playback into
 * either a recovery dialog or a toast with the error reason.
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

public class GuidesSurvivalBlood extends ActivityBaseGuides
{
	/**
	 * Only REQ_START_STANDALONE_PLAYER is checked in onActivityResult; REQ_RESOLVE_SERVICE_MISSING
	 * goes only to the error dialog.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	String YouTubeLink1 = "wvZj4OwqRBs";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guides_blood);

		TextView guide_blood_body = (TextView) findViewById(R.id.guide_blood_body);
		TextView guide_blood_bloodlevels_body = (TextView) findViewById(R.id.guide_blood_bloodlevels_body);
		TextView guide_blood_bleeding_body = (TextView) findViewById(R.id.guide_blood_bleeding_body);
		TextView guide_blood_hungerandthirst_body = (TextView) findViewById(R.id.guide_blood_hungerandthirst_body);

		guide_blood_body.setText(Html.fromHtml(getString(R.string.guide_blood_body)));
		guide_blood_bloodlevels_body.setText(Html.fromHtml(getString(R.string.guide_blood_bloodlevels_body)));
		guide_blood_bleeding_body.setText(Html.fromHtml(getString(R.string.guide_blood_bleeding_body)));
		guide_blood_hungerandthirst_body.setText(Html.fromHtml(getString(R.string.guide_blood_hungerandthirst_body)));

		ImageButton ibYouTube1 = (ImageButton) findViewById(R.id.ibYouTube1);

		ibYouTube1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The arguments after the video id set a start time of 0 ms and turn autoplay and
				// lightbox mode on; activity is the inherited field, not the listener.
				Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, getString(R.string.ytapi_developer),
						YouTubeLink1, 0, true, true);
				// When the intent is null, the click does nothing.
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
		if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK)
		{
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
			// Recoverable reasons get the library's own dialog with request code 0, which nothing
			// here checks. Other reasons become a long toast with the reason's name inserted into
			// the ytapi_error format string.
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
		List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}
}
