/*
 * Shows the stash building guide: it inflates its layout and fills the body TextView with the
 * guide string parsed as HTML, so tags in the resource appear as formatting.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Building a stash guide, rendered from its HTML string resource.
 */
public class GuidesSurvivalBuildingAStash extends ActivityBaseGuides 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_buildingastash);
		
		TextView guide_buildingastash_body = (TextView)findViewById(R.id.guide_buildingastash_body);
		guide_buildingastash_body.setText(Html.fromHtml(getString(R.string.guide_buildingastash_body)));
	}
}
