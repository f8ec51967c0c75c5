/*
 * Serves as a shared base activity that builds a left-side sliding navigation menu and routes taps
 * on its rows to the app's screens. onCreate reads the user's settings, configures the
 * SlidingMenu, picks the Pro or Free row set depending on whether a separate package is installed,
 * and binds the rows to a ListView through SlidingMenuArrayAdapter. slidingMenuPosition names the
 * row for the current screen; a subclass may set it, as ActivityBaseMain does, and onCreate,
 * onResume and the click handler keep that row checked. The home button toggles the menu, and
 * start and stop report to analytics when that setting is on.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBase extends SlidingActivity {
	/**
	 * Index of the menu row that stands for the current screen, re-checked after taps that keep
	 * this activity open; the default 0 is the first row.
	 */
	int slidingMenuPosition = 0;
	
	SlidingMenuRowItem item;
	List<SlidingMenuRowItem> rowItems;
	SlidingMenu menu;
	ListView lvSlidingMenu;
	boolean isProInstalled;
	
	Activity activity = this;
	Context context = this;
	
	/**
	 * Icons matched by index to the strings of the Pro menu array; that string array must have no
	 * more than these 11 entries or the build loop in onCreate throws
	 * ArrayIndexOutOfBoundsException.
	 */
	Integer[] imagesPro = {
			R.drawable.ic_launcher,
			R.drawable.dashboard_database_red, // Database
			R.drawable.dashboard_chernarus_red, // Map
			R.drawable.dashboard_guides_red, // Guides
			R.drawable.dashboard_mappack_red,
			R.drawable.dashboard_links_red, // Links
			R.drawable.dashboard_settings_red, // Prefs
			R.drawable.dashboard_info_red, // About
			R.drawable.dashboard_changelogs_red, // Changelogs
			R.drawable.dashboard_feedback_red, // Feedback
			R.drawable.dashboard_tools_red, // Tools (Pro)
	};
	
	/**
	 * Free counterpart of imagesPro; only the last entry differs, so row 10 shows the Go Pro icon
	 * instead of the tools icon.
	 */
	Integer[] imagesFree = {
		R.drawable.ic_launcher,
		R.drawable.dashboard_database_red, // Database
		R.drawable.dashboard_chernarus_red, // Map
		R.drawable.dashboard_guides_red, // Guides
		R.drawable.dashboard_mappack_red,
		R.drawable.dashboard_links_red, // Links
		R.drawable.dashboard_settings_red, // Prefs
		R.drawable.dashboard_info_red, // About
		R.drawable.dashboard_changelogs_red, // Changelogs
		R.drawable.dashboard_feedback_red, // Feedback
		R.drawable.dashboard_pro_red, // Go Pro? (Free)
	};
	
	/**
	 * Settings are read before super.onCreate; the keep-screen-on window flag then holds whenever
	 * this activity's window is visible.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Start BugSense
		boolean bugSense = Prefs.prefBugSense(getApplicationContext());
		if (bugSense == true) {
			// Crash reporting starts only when the BugSense setting is on; with it off nothing is
			// initialised here.
			BugSenseHandler.initAndStartSession(context, "YOUR_BUGSENSE_API_KEY");
		} 		
		// Check for stay awake
		boolean stayAwake = Prefs.prefStayAwake(getApplicationContext());
		if (stayAwake == true) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		super.onCreate(savedInstanceState);

		// The SlidingMenu library expects the behind view to be set during onCreate, so this call
		// cannot move to a later lifecycle step.
		setBehindContentView(R.layout.slidingmenu_frame);

		// Handle the menu construction here
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		// If we whant touch drag as well
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		// Fade ranges from 0 to 1; at 0.35 the menu is partly faded while it slides.
		menu.setFadeDegree(0.35f);
		menu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// setBehindOffsetRes and setBehindWidth both set how much of the content stays visible;
		// made last, this 350-pixel width decides the menu width.
		menu.setBehindWidth(350);

		menu.setMenu(R.layout.slidingmenu_frame);
		// With false, the action bar stays in place while the content slides, so the home button
		// stays reachable for toggling.
		setSlidingActionBarEnabled(false);

		// Get sliding menu items - depending on Pro or Free
		String[] listmenuPro = this.getResources().getStringArray(R.array.list_slidingmenu_main_pro);
		String[] listMenuFree = this.getResources().getStringArray(R.array.list_slidingmenu_main_free);

		rowItems = new ArrayList<SlidingMenuRowItem>();

		// Check if the Pro package is installed
		isProInstalled = isInstalled("org.pelsatra.dzcpro");
		// Each row pairs image i with string i. Example: with the Pro package present, row 10 gets
		// the tools icon and the Pro string; otherwise it gets the Go Pro icon and the Free
		// string.
		if (isProInstalled) { // If Pro package install repack the resources
			for (int i = 0; i < listmenuPro.length; i++) {
				item = new SlidingMenuRowItem(imagesPro[i], listmenuPro[i]);
				rowItems.add(item);
			}
		} else { // If Free repack the resources
			for (int i = 0; i < listMenuFree.length; i++) {
				item = new SlidingMenuRowItem(imagesFree[i], listMenuFree[i]);
				rowItems.add(item);
			}
		}

		lvSlidingMenu = (ListView) findViewById(R.id.list_slidingmenu);

		final SlidingMenuArrayAdapter adapter = new SlidingMenuArrayAdapter(this, R.layout.slidingmenu_list_item, rowItems);

		lvSlidingMenu.setAdapter(adapter);
		lvSlidingMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Checks the current screen's row so the single-choice list highlights it when the menu
		// first opens.
		lvSlidingMenu.setItemChecked(slidingMenuPosition, true);

		lvSlidingMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows 1 to 6 start their screen and finish this one, so menu screens replace each
				// other instead of piling up on the back stack; rows 0, 7, 9 and 10 keep this
				// activity and re-check the current row, because the click itself checks the
				// tapped row.
				switch (position) {
				case 0: // DZCSA app
					menu.toggle();
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
					boolean isDZCSInstalled = isInstalled("org.pelsatra.dzcsa");
					if (isDZCSInstalled) {
						Intent intentDZCSA = new Intent();
						// The target belongs to another package, so it is started by explicit
						// component name in a new task.
						intentDZCSA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intentDZCSA.setAction(Intent.ACTION_VIEW);
						intentDZCSA.setComponent(ComponentName.unflattenFromString("org.pelsatra.dzcsa/org.pelsatra.dzcsa.Main"));
						startActivity(intentDZCSA);
					} else {
						DialogDZCSANotInstalled.showDialog(context, null);
					}
					break;
				case 1: // Database
					menu.toggle();
					Intent intentListing = new Intent(getApplicationContext(), ListDatabase.class);
					startActivity(intentListing);
					finish();
					break;
				case 2: // Chernarus map
					menu.toggle();
					Intent intentMap = new Intent(getApplicationContext(), Map.class);
					startActivity(intentMap);
					finish();
					break;
				case 3: // Guides
					menu.toggle();
					Intent intentWiki = new Intent(getApplicationContext(), ListGuides.class);
					startActivity(intentWiki);
					finish();
					break;
				case 4: // MapPacks
					menu.toggle();
					Intent intentMapPacks = new Intent(getApplicationContext(), ListMapPacks.class);
					startActivity(intentMapPacks);
					finish();
					break;
				case 5:
					menu.toggle();
					Intent intentLinks = new Intent(getApplicationContext(), ListLinks.class);
					startActivity(intentLinks);
					finish();
					break;
				case 6:
					menu.toggle();
					Intent intentPrefs = new Intent(getApplicationContext(), Prefs.class);
					startActivity(intentPrefs);
					finish();
					break;
				case 7:
					menu.toggle();
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
					Intent intentInfo = new Intent(getApplicationContext(), Info.class);
					startActivity(intentInfo);
					break;
				case 8:
					menu.toggle();
					DialogChangelogs.showDialog(activity, null);
					break;
				case 9:
					menu.toggle();
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
					Intent intentFeedback = new Intent(getApplicationContext(), Feedback.class);
					startActivity(intentFeedback);
					break;
				case 10: // If Pro open the tool list, otherwise the Go Pro screen
					menu.toggle();
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
					// Uses the flag computed in onCreate, so installing Pro while this activity
					// lives takes effect only after it is recreated.
					if (isProInstalled) {
						Intent intentTools = new Intent(getApplicationContext(), ListTools.class);
						startActivity(intentTools);
					} else {
						Intent intentGoPro = new Intent(getApplicationContext(), GoPro.class);
						startActivity(intentGoPro);
					}
					break;
				}
				// Runs after every case, including the dialog rows and any position outside 0 to
				// 10, sliding the new screen in from the right.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, so reaching the next line
	 * means it is installed; the activity list it requests is not read.
	 */
	public boolean isInstalled(String uri) {
	    PackageManager pm = getPackageManager();
	    boolean app_installed = false;
	    try {
	        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        app_installed = false;
	    }
	    return app_installed;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Turns the app icon into a clickable home button, whose presses onOptionsItemSelected
		// turns into menu toggles.
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			menu.toggle();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Returning from screens opened without finishing, such as Info or Feedback, leaves the
		// tapped row checked, so the current row is restored here.
		lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
	}
	
	public void onStart() {
		super.onStart();
		//Start analytics if enabled
		boolean analytics = Prefs.prefAnalytics(getApplicationContext());
		// The setting is read again at start and at stop, each call deciding for itself whether to
		// report.
		if (analytics == true) {
			EasyTracker.getInstance(this).activityStart(this);
		}
	}

	public void onStop() {
		super.onStop();
		//Stop analytics if enabled
		boolean analytics = Prefs.prefAnalytics(getApplicationContext());
		if (analytics == true) {
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		// Reverses the forward slide used by the menu, so going back moves the previous screen in
		// from the left.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
