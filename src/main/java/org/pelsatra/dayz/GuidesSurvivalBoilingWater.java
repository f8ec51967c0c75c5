/*
 * Shows the boiling water guide: it inflates the guide layout and sets the body TextView to the
 * guide string parsed by Html.fromHtml, so tags in the string show as formatting.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Boiling water guide, rendered from its HTML string resource.
 */
public class GuidesSurvivalBoilingWater extends ActivityBaseGuides 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_boilingwater);
		
		TextView guide_boilingwater_body = (TextView)findViewById(R.id.guide_boilingwater_body);
		guide_boilingwater_body.setText(Html.fromHtml(getString(R.string.guide_boilingwater_body)));
	}
}
