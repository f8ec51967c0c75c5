/*
 * Shows the hunting guide: on creation it inflates its layout, renders six HTML string resources
 * into their text views, and wires one image button to play a fixed YouTube video in the
 * standalone player. The click handler first checks that some installed activity can handle the
 * player intent. If one can, it starts the player for a result; otherwise it shows the
 * service-missing error dialog. When the player comes back with a non-OK result, onActivityResult
 * shows a recovery dialog for user-recoverable errors and a long toast with the error name for all
 * others.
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

public class GuidesSurvivalHowToHunt extends ActivityBaseGuides 
{
	//YouTube
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	/**
	 * YouTube video id handed to the standalone player, not a full URL.
	 */
	String YouTubeLink1 = "a4Jjk-R0efg";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_howtohunt);
		
		//Formatted TextViews
		TextView guide_howtohunt_body = (TextView)findViewById(R.id.guide_howtohunt_body);
		TextView guide_howtohunt_requireditems_body = (TextView)findViewById(R.id.guide_howtohunt_requireditems_body);
		TextView guide_howtohunt_obtainingrawmeat_body = (TextView)findViewById(R.id.guide_howtohunt_obtainingrawmeat_body);
		TextView guide_howtohunt_creatingafire_body = (TextView)findViewById(R.id.guide_howtohunt_creatingafire_body);
		TextView guide_howtohunt_usinganoilbarrel_body = (TextView)findViewById(R.id.guide_howtohunt_usinganoilbarrel_body);
		TextView guide_howtohunt_cookingthemeat_body = (TextView)findViewById(R.id.guide_howtohunt_cookingthemeat_body);
		
		guide_howtohunt_body.setText(Html.fromHtml(getString(R.string.guide_howtohunt_body)));
		guide_howtohunt_requireditems_body.setText(Html.fromHtml(getString(R.string.guide_howtohunt_requireditems_body)));
		guide_howtohunt_obtainingrawmeat_body.setText(Html.fromHtml(getString(R.string.guide_howtohunt_obtainingrawmeat_body)));
		guide_howtohunt_creatingafire_body.setText(Html.fromHtml(getString(R.string.guide_howtohunt_creatingafire_body)));
		guide_howtohunt_usinganoilbarrel_body.setText(Html.fromHtml(getString(R.string.guide_howtohunt_usinganoilbarrel_body)));
		guide_howtohunt_cookingthemeat_body.setText(Html.fromHtml(getString(R.string.guide_howtohunt_cookingthemeat_body)));
		
		//YouTube
		ImageButton ibYouTube1 = (ImageButton)findViewById(R.id.ibYouTube1);
		ibYouTube1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// After the video id come start time 0 ms, autoplay true and lightbox mode true,
				// so playback starts at once in an overlay above this screen.
				Intent i = YouTubeStandalonePlayer.createVideoIntent(activity, getString(R.string.ytapi_developer), YouTubeLink1, 0, true, true);
				if (i != null)
                {
                    // If no activity resolves the intent, launching it would fail, so the
                    // SERVICE_MISSING dialog is shown instead to let the user get the service.
                    if (canResolveIntent(i)) 
                    	startActivityForResult(i, REQ_START_STANDALONE_PLAYER);
                    else
                   		YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING).show();
                }					
			}
		});
	}
	
	//YouTube
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        super.onActivityResult(requestCode, resultCode, data);
        // Only failures of the player started above are handled; an OK result or any other request
        // code shows nothing.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) 
        {
            YouTubeInitializationResult errorReason =
                YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            if (errorReason.isUserRecoverableError()) 
            {
                // Request code 0 is not matched above, so this dialog's result is not acted on.
                errorReason.getErrorDialog(this, 0).show();
            } 
            else 
            {
                String errorMessage =
                    String.format(getString(R.string.ytapi_error), errorReason.toString());
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean canResolveIntent(Intent intent) 
    {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        // A null list and an empty list both mean no matching activity, so the player is not
        // launched.
        return resolveInfo != null && !resolveInfo.isEmpty();
    }	  
}
