/*
 * Presents a six-page swipeable pitch for a paid edition, plus a button that opens its store
 * listing. onCreate inflates the layout, gives a pagerAdapter to the ViewPager and links a
 * TitlePageIndicator to it, so the page titles follow swipes. The adapter maps each position to a
 * fragment class. CONTENT supplies both the titles and, through mCount, the page count, so adding
 * a page means extending CONTENT and the switch together. Each page fragment inflates one of two
 * shared layouts and fills its text and images from resources once the hosting activity exists.
 */
package org.pelsatra.dayz;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.viewpagerindicator.TitlePageIndicator;

public class GoPro extends ActivityBaseFragment implements ActionBar.TabListener
{

	Button btBuyPro;
	TextView tvTitle,tvBody;
	ViewPager viewPager;
	pagerAdapter pagerAdapter;
	ActionBar actionBar;
	/**
	 * Page titles in pager order; index i is the title of the fragment that getItem returns for
	 * case i, and the array's length sets the page count.
	 */
	static final String[] CONTENT = new String[] { "Go Pro", "Loot Maps", "Loot Tables", "Side-by-Side",
			"Server Lists", "And more..." };
	/**
	 * Fixed at 6 when the instance is created; getCount returns it, so the pager asks only for
	 * positions 0 to 5.
	 */
	private int mCount = CONTENT.length;
	/**
	 * No row is this screen's, so none is checked.
	 */
	{
		slidingMenuPosition = -1;
	}
	/**
	 * Holds the activity so the anonymous click listener below can reach it, since inside that
	 * listener this refers to the listener.
	 */
	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gopro_vpi);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// FragmentPagerAdapter keeps each fragment it creates in the support fragment manager, so
		// getItem runs only when a page's fragment is not already held there.
		pager.setAdapter(new pagerAdapter(getSupportFragmentManager()));

		TitlePageIndicator titleIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// Must follow setAdapter, because the indicator reads its titles and count from the
		// pager's adapter.
		titleIndicator.setViewPager(pager);

		btBuyPro = (Button) findViewById(R.id.btBuyPro);
		btBuyPro.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// If no installed app handles the market: scheme, startActivity throws
				// ActivityNotFoundException, and a toast says so.
				try {
					// Opens the store listing through a market: URI with a view intent; the value
					// after id= picks the listing.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=org.pelsatra.dzcpro")));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, R.string.toast_error_storenotinstalled, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	{}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on each resume, so after returning from another screen the inherited sliding menu
		// list is set again from slidingMenuPosition.
		lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Called after super.onBackPressed so the closing transition slides in from the left and
		// out to the right, the reverse of the forward slide.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public static class GoProMain extends Fragment
	{
		TextView tvBody;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// attachToRoot is false because the pager adds the returned view to its container
			// itself.
			View rootView = inflater.inflate(R.layout.layout_gopro_main, container, false);
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			// getView is non-null here because onCreateView has already returned the inflated
			// layout; the body text comes from a string resource.
			tvBody = (TextView) getView().findViewById(R.id.tvBody);
			tvBody.setText(R.string.gopro_main_body);
		}
	}

	public static class GoProOne extends Fragment
	{
		TextView tvBody;
		ImageView ivImage, ivImage2;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Shares layout_gopro with the next three pages; each fills the same tvBody and
			// ivImage, and only this page also fills ivImage2.
			View rootView = inflater.inflate(R.layout.layout_gopro, container, false);
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			tvBody = (TextView) getView().findViewById(R.id.tvBody);
			ivImage = (ImageView) getView().findViewById(R.id.ivImage);
			ivImage2 = (ImageView) getView().findViewById(R.id.ivImage2);
			tvBody.setText(R.string.gopro_one_body);
			ivImage.setImageResource(R.drawable.gopro_one);
			ivImage2.setImageResource(R.drawable.gopro_one_one);
		}
	}

	public static class GoProTwo extends Fragment
	{
		TextView tvBody;
		ImageView ivImage;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View rootView = inflater.inflate(R.layout.layout_gopro, container, false);
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			tvBody = (TextView) getView().findViewById(R.id.tvBody);
			ivImage = (ImageView) getView().findViewById(R.id.ivImage);
			tvBody.setText(R.string.gopro_two_body);
			ivImage.setImageResource(R.drawable.gopro_two);
		}
	}

	public static class GoProThree extends Fragment
	{
		TextView tvBody;
		ImageView ivImage;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View rootView = inflater.inflate(R.layout.layout_gopro, container, false);
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			tvBody = (TextView) getView().findViewById(R.id.tvBody);
			ivImage = (ImageView) getView().findViewById(R.id.ivImage);
			tvBody.setText(R.string.gopro_three_body);
			ivImage.setImageResource(R.drawable.gopro_three);
		}
	}

	public static class GoProFour extends Fragment
	{
		TextView tvBody;
		ImageView ivImage;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View rootView = inflater.inflate(R.layout.layout_gopro, container, false);
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			tvBody = (TextView) getView().findViewById(R.id.tvBody);
			ivImage = (ImageView) getView().findViewById(R.id.ivImage);
			tvBody.setText(R.string.gopro_four_body);
			ivImage.setImageResource(R.drawable.gopro_four);
		}
	}

	public static class GoProEnd extends Fragment
	{
		TextView tvBody;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Reuses the first page's text-only layout and shows the closing body text in it.
			View rootView = inflater.inflate(R.layout.layout_gopro_main, container, false);
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			tvBody = (TextView) getView().findViewById(R.id.tvBody);
			tvBody.setText(R.string.gopro_end_body);
		}
	}

	class pagerAdapter extends FragmentPagerAdapter
	{
		public pagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int i)
		{
			Fragment fragment;
			// Positions 0 to 5 each get a new fragment of a fixed class; any other position falls
			// back to the first page, though getCount keeps the pager within 0 to 5.
			switch (i)
			{
			case 0:
			fragment = new GoProMain();
			break;

			case 1:
			fragment = new GoProOne();
			break;

			case 2:
			fragment = new GoProTwo();
			break;

			case 3:
			fragment = new GoProThree();
			break;

			case 4:
			fragment = new GoProFour();
			break;

			case 5:
			fragment = new GoProEnd();
			break;

			default:
			fragment = new GoProMain();
			break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// The modulo wraps positions past the end, e.g. position 7 gives 7 % 6 = 1, "Loot
			// Maps"; within 0 to 5 it returns CONTENT[position] unchanged.
			return CONTENT[position % CONTENT.length];
		}

		@Override
		public int getCount()
		{
			return mCount;
		}
	}
}
