// Stand-in for the SlidingMenu library's SlidingActivity, on ActionBarSherlock's SherlockActivity:
// it keeps a SlidingMenu whose menu view sits beside the content, and findViewById also looks in
// the menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivity extends SherlockActivity {
	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, false);
	}

	public void setBehindContentView(int res) {
		slidingMenu.setMenu(res);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Ignored in this stub, unlike the library, where it decides whether the action bar slides
	 * with the content.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		return v != null || slidingMenu == null ? v : slidingMenu.findViewById(id);
	}
}
