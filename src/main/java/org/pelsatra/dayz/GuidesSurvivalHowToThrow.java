/*
 * Shows the throwing guide: it inflates its layout and sets the body TextView to the guide string
 * passed through Html.fromHtml, so tags in the string render.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * How to throw guide, rendered from its HTML string resource.
 */
public class GuidesSurvivalHowToThrow extends ActivityBaseGuides 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_howtothrow);
		
		TextView guide_howtothrow_body = (TextView)findViewById(R.id.guide_howtothrow_body);
		guide_howtothrow_body.setText(Html.fromHtml(getString(R.string.guide_howtothrow_body)));
	}
}
