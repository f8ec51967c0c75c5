/*
 * Shows the crafting guide: it inflates its layout and sets the body TextView to the guide string
 * passed through Html.fromHtml, so tags in the string render.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * How to craft guide, rendered from its HTML string resource.
 */
public class GuidesSurvivalHowToCraft extends ActivityBaseGuides 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_howtocraft);
		
		TextView guide_howtocraft_body = (TextView)findViewById(R.id.guide_howtocraft_body);
		guide_howtocraft_body.setText(Html.fromHtml(getString(R.string.guide_howtocraft_body)));
	}
}
