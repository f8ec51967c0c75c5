/*
 * Builds the info screen with sliding menu row 7 checked and a ViewPager of two fragments, About
 * and Thanks. A TitlePageIndicator above the pager shows each page title.
 */
package org.pelsatra.dayz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TitlePageIndicator;

/**
 * Info screen: a titled pager with the About and Thanks pages.
 */
public class Info extends ActivityBaseFragment {
	{
		slidingMenuPosition = 7;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_info_vpi);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
		TitlePageIndicator titleIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// The indicator is bound after the adapter is set, so it reads the titles from the
		// adapter's getPageTitle.
		titleIndicator.setViewPager(pager);
	}

	private class InfoPagerAdapter extends FragmentPagerAdapter {
		InfoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is About and every other position is Thanks. getCount limits positions to
			// 0 and 1, and getPageTitle uses the same split.
			return position == 0 ? new InfoFragAbout() : new InfoFragThanks();
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(position == 0 ? R.string.info_about : R.string.info_thanks);
		}
	}
}
