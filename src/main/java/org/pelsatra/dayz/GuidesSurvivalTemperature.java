/*
 * Shows the temperature guide by inflating its layout and filling three text views with HTML
 * string resources rendered as styled text, once in onCreate.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class GuidesSurvivalTemperature extends ActivityBaseGuides 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.layout_guides_temperature);
		
		//Formatted TextViews
		TextView guide_temperature_body = (TextView)findViewById(R.id.guide_temperature_body);
		TextView guide_temperature_increase_body = (TextView)findViewById(R.id.guide_temperature_increase_body);
		TextView guide_temperature_decrease_body = (TextView)findViewById(R.id.guide_temperature_decrease_body);
		
		// fromHtml turns the string's tags into styling; text without tags shows unchanged.
		guide_temperature_body.setText(Html.fromHtml(getString(R.string.guide_temperature_body)));
		guide_temperature_increase_body.setText(Html.fromHtml(getString(R.string.guide_temperature_increase_body)));
		guide_temperature_decrease_body.setText(Html.fromHtml(getString(R.string.guide_temperature_decrease_body)));
	}
}
