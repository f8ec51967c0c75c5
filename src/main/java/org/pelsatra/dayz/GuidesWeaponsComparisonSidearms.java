/*
 * Shows the sidearms comparison screen. When the saved theme is light, it replaces the main scroll
 * view and two card backgrounds with light drawables.
 */
package org.pelsatra.dayz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class GuidesWeaponsComparisonSidearms extends ActivityBaseGuides
 {
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.layout_comparison_weapons_sidearms);
                SharedPreferences getPrefsTheme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    			// If the setTheme key is absent, "dark" is used, which keeps the backgrounds from
    			// the layout.
    			String setTheme = getPrefsTheme.getString("setTheme", "dark");
                
				if (setTheme.equals("dark")) {
					
				} else if (setTheme.equals("light")) {
					// Only "light" enters here, and unknown values fall through with the defaults
					// kept. All three ids must exist in layout_comparison_weapons_sidearms, or
					// setBackgroundResource fails on a null view.
					ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
					LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
					LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
					
					cardBoxMain.setBackgroundResource(R.drawable.layout_light);
					cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
					cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
				}
        }
 }
