/*
 * Shows a static guide screen from a fixed layout, then recolours its scroll view and card with
 * light drawables only when the setTheme preference is light. setContentView must run first so
 * findViewById can find both views.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class GuidesWeaponsSniperCorrectionM107Zoomed extends ActivityBaseGuides {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_protools_snipercorrection_m107zoomed);
		
		//Theme
		String setTheme = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("setTheme", "dark");
		// Dark needs no work, and any unexpected preference value also leaves the layout's own
		// backgrounds in place.
		if(setTheme.equals("dark")) {
			// remember defaults are set to "dark"
		} else if(setTheme.equals("light")) {
			ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
			LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
			cardBoxMain.setBackgroundResource(R.drawable.layout_light);
			cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
		}
	}
}
