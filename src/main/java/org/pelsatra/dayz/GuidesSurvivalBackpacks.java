/*
 * Shows the backpacks guide. It fills three text views from HTML string resources and repaints the
 * card backgrounds when the light theme is chosen. It also wires a button that opens a video
 * through a vnd.youtube: link, and shows a short toast when no app can handle that link.
 */
package org.pelsatra.dayz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class GuidesSurvivalBackpacks extends ActivityBaseGuides {
	
	/**
	 * This video id is appended to the vnd.youtube: scheme when the button is pressed.
	 */
	String YouTubeLink1 = "QUCrqwR5VQQ";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guides_backpacks);
		
		SharedPreferences getPrefsTheme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The theme comes from the default shared preferences, and a missing value counts as dark.
		String setTheme = getPrefsTheme.getString("setTheme", "dark");
		
		// Dark keeps the layout's own backgrounds, and any value other than dark or light also
		// leaves them unchanged.
		if (setTheme.equals("dark")) {
			
		} else if (setTheme.equals("light")) {
			
			// All six ids must exist in layout_guides_backpacks, or the calls below fail on a null
			// view.
			ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
			LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
			LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
			LinearLayout cardBox2 = (LinearLayout) findViewById(R.id.cardBox2);
			LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);
			LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
			
			cardBoxMain.setBackgroundResource(R.drawable.layout_light);
			cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
		}
		
		TextView guide_backpacks_body = (TextView)findViewById(R.id.guide_backpacks_body);
		TextView guide_backpacks_locations_body = (TextView)findViewById(R.id.guide_backpacks_locations_body);
		TextView guide_backpacks_howtouse_body = (TextView)findViewById(R.id.guide_backpacks_howtouse_body);
		
		// Html.fromHtml turns the markup in each string resource into styled text before it is
		// shown.
		guide_backpacks_body.setText(Html.fromHtml(getString(R.string.guide_backpacks_body)));
		guide_backpacks_locations_body.setText(Html.fromHtml(getString(R.string.guide_backpacks_locations_body)));
		guide_backpacks_howtouse_body.setText(Html.fromHtml(getString(R.string.guide_backpacks_howtouse_body)));
		
		Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);
		
		bTYouTube1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					Intent i0 = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + YouTubeLink1));
					startActivity(i0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT)
					.show();
				}
				
			}
		});
	}
}
