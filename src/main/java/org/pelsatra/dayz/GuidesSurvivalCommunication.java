/*
 * Shows the communication guide: it inflates its layout and fills the body TextView with the guide
 * string parsed as HTML, so markup in the resource renders as formatted text.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Communication guide, rendered from its HTML string resource.
 */
public class GuidesSurvivalCommunication extends ActivityBaseGuides 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_communication);
		
		TextView guide_communication_body = (TextView)findViewById(R.id.guide_communication_body);
		guide_communication_body.setText(Html.fromHtml(getString(R.string.guide_communication_body)));
	}
}
