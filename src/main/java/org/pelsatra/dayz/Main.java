/*
 * Dashboard that picks its title and layout by whether the pro package is installed, then routes
 * six buttons through one shared click listener to the app's screens. The sixth button opens the
 * tools list with pro and an upgrade screen without it. Back goes to the home screen and finishes
 * this activity.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Main extends ActivityBaseMain {
    Activity activity = this;
    boolean isProInstalled; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; the title, the layout and the sixth button's target all use this value
		// until the activity is recreated.
		isProInstalled = isInstalled("org.pelsatra.dzcpro");
		if(isProInstalled){
			setTitle(getString(R.string.app_name) + " (Pro)");
		}
		if (isProInstalled) {
			setContentView(R.layout.dashboard_pro);			
		} else {
			setContentView(R.layout.dashboard_free);
		}
	        
		DashboardClickListener dBClickListener = new DashboardClickListener();
	
        // Both dashboard layouts must contain all six button ids, or findViewById returns null and
        // setOnClickListener throws.
        View dBButtonOne = findViewById(R.id.dashboard_button_one);
        dBButtonOne.setOnClickListener(dBClickListener);

        View dBButtonTwo = findViewById(R.id.dashboard_button_two);
        dBButtonTwo.setOnClickListener(dBClickListener);
        
        View dBButtonThree = findViewById(R.id.dashboard_button_three);
        dBButtonThree.setOnClickListener(dBClickListener);
        
        View dBButtonFour = findViewById(R.id.dashboard_button_four);
        dBButtonFour.setOnClickListener(dBClickListener);
        
        View dBButtonFive = findViewById(R.id.dashboard_button_five);
        dBButtonFive.setOnClickListener(dBClickListener);
        
        View dBButtonSix = findViewById(R.id.dashboard_button_six);
        dBButtonSix.setOnClickListener(dBClickListener);
	}
    
	private class DashboardClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			
			// Stays null for any view id not matched below, and then nothing starts.
			Intent i = null;
			
			int id = v.getId();
			
			if (id == R.id.dashboard_button_one) {
				i = new Intent(Main.this, ListDatabase.class);
				
			}
			else if (id == R.id.dashboard_button_two) {
				i = new Intent(Main.this, Map.class);
			}
			else if (id == R.id.dashboard_button_three) {
				i = new Intent(Main.this, ListGuides.class);
			}
			else if (id == R.id.dashboard_button_four) {	
				i = new Intent(Main.this, ListMapPacks.class);
			} 
			else if (id == R.id.dashboard_button_five) {
				i = new Intent(Main.this, ListLinks.class);
			}
			else if (id == R.id.dashboard_button_six) {
				if (isProInstalled) {
				    i = new Intent(Main.this, ListTools.class);
				} else {
					i = new Intent(Main.this, GoPro.class);
				}
			}
			
			if (i != null) {
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	
			}		
		}
	}
	@Override
	public void onBackPressed() {
		 // Sends the user to the launcher's home screen and finishes, so this dashboard is not
		 // left on the back stack.
		 Intent i = new Intent(Intent.ACTION_MAIN);
		 i.addCategory(Intent.CATEGORY_HOME);
		 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 startActivity(i);
		 finish();
	}

}
