/*
 * Shows the characters guide by inflating a fixed layout; it sets no text or listeners itself.
 */
package org.pelsatra.dayz;

import android.os.Bundle;

public class GuidesSurvivalCharacters extends ActivityBaseGuides
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guides_characters);
	}
}
