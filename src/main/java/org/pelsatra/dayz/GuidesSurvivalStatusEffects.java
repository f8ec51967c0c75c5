/*
 * Shows the status effects guide. After inflating its layout, it looks up seven text views and
 * fills each with the string resource of the same name, parsed from HTML so that markup shows as
 * styled text. All work happens once in onCreate, and the screen keeps no other state or handlers.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class GuidesSurvivalStatusEffects extends ActivityBaseGuides
{	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		// The layout must be set before any findViewById call, or every lookup returns null and
		// the setText calls fail.
		setContentView(R.layout.layout_guides_statuseffects);
		
		//Formatted TextViews
		TextView guide_statuseffects_bleeding_body = (TextView)findViewById(R.id.guide_statuseffects_bleeding_body);
		TextView guide_statuseffects_shock_body = (TextView)findViewById(R.id.guide_statuseffects_shock_body);
		TextView guide_statuseffects_pain_body = (TextView)findViewById(R.id.guide_statuseffects_pain_body);
		TextView guide_statuseffects_brokenbones_body = (TextView)findViewById(R.id.guide_statuseffects_brokenbones_body);
		TextView guide_statuseffects_unconscious_body = (TextView)findViewById(R.id.guide_statuseffects_unconscious_body);
		TextView guide_statuseffects_infection_body = (TextView)findViewById(R.id.guide_statuseffects_infection_body);
		TextView guide_statuseffects_cold_body = (TextView)findViewById(R.id.guide_statuseffects_cold_body);
		
		// Each view gets its same-named string, so a new section needs a matching view id, string
		// and pair of lines.
		guide_statuseffects_bleeding_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_bleeding_body)));
		guide_statuseffects_shock_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_shock_body)));
		guide_statuseffects_pain_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_pain_body)));
		guide_statuseffects_brokenbones_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_brokenbones_body)));
		guide_statuseffects_unconscious_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_unconscious_body)));
		guide_statuseffects_infection_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_infection_body)));
		guide_statuseffects_cold_body.setText(Html.fromHtml(getString(R.string.guide_statuseffects_cold_body)));
	}
}
