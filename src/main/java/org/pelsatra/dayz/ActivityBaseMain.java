/*
 * Specialises ActivityBase for the launch screen: no menu row is marked as current, and after the
 * menu is built it passes the activity to the DialogRateApp and DialogDZCSAGet launch helpers.
 */
package org.pelsatra.dayz;

import android.content.pm.PackageManager;
import android.os.Bundle;

public class ActivityBaseMain extends ActivityBase {
	/**
	 * No row is this screen's, so none is checked.
	 */
	{
		slidingMenuPosition = -1;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Runs after super.onCreate, so both helpers start only once the base menu setup has
	    // finished.
	    DialogRateApp.app_launched(this);
	    DialogDZCSAGet.app_launched(this);
	}

	// Check if package is installed
	public boolean isInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
	}
}
