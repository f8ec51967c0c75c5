package org.pelsatra.dayz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for the map views. It applies the display preferences and builds a left sliding menu
 * whose rows depend on whether the Pro package is installed.
 */
@SuppressLint("InlinedApi")
public class ActivityBaseMaps extends SherlockActivity {
		
	//Initialize all variables
	Activity activity = this;
	Context context = this;
	boolean isProInstalled;	
	SlidingMenu menu;	
	ActionBar actionBar;	
	int slidingMenuPosition = 2;
	String[] listMenuFree;
	String[] listMenuPro;
	Intent i = null;
	ListView lvSlidingMenu;
	List<SlidingMenuRowItem> rowItems;
	SlidingMenuRowItem item;
	
	// Determine images for Pro-version
	Integer[] imagesPro = {
			R.drawable.ic_launcher,
			R.drawable.dashboard_database_red,
			R.drawable.dashboard_chernarus_red,
			R.drawable.dashboard_guides_red,
			R.drawable.dashboard_mappack_red,
			R.drawable.dashboard_links_red,
			R.drawable.dashboard_settings_red,
			R.drawable.dashboard_info_red,
			R.drawable.dashboard_changelogs_red,
			R.drawable.dashboard_feedback_red,					
			R.drawable.dashboard_tools_red,

			};
	

	// Determine images for Free-version
	Integer[] imagesFree = {
			R.drawable.ic_launcher,
			R.drawable.dashboard_database_red,
			R.drawable.dashboard_chernarus_red,
			R.drawable.dashboard_guides_red,
			R.drawable.dashboard_mappack_red,
			R.drawable.dashboard_links_red,
			R.drawable.dashboard_settings_red,
			R.drawable.dashboard_info_red,
			R.drawable.dashboard_changelogs_red,
			R.drawable.dashboard_feedback_red,					
			R.drawable.dashboard_pro_red,

			};	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Determine is Pro or Free then set rows with numbers according to this...
		isProInstalled = isInstalled("org.pelsatra.dzcpro");
			
		// requestFeature must run before setContentView, which happens further down; calling it
		// after the content is set throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		actionBar = getSupportActionBar();
		
		
		// If Crash Reporting enabled, start this
		boolean isBugSenseEnabled = Prefs.prefBugSense(getApplicationContext());	
			if (isBugSenseEnabled == true) {
			BugSenseHandler.initAndStartSession(context, "YOUR_BUGSENSE_API_KEY");
		}
		
		// Stay Awake
		boolean isStayAwakeEnabled = Prefs.prefStayAwake(ActivityBaseMaps.this);	
			if (isStayAwakeEnabled == true) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}			
			
		// Landscape Mode
		boolean isLandscapeEnabled = Prefs.prefLandscape(ActivityBaseMaps.this);	
			if (isLandscapeEnabled == true) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
			
		// Dim the system bars on Ice Cream Sandwich and later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// The low-profile flag only exists from API 14, hence the version check.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);		
		}
		
		// Fullscreen
		boolean isFullscreenEnabled = Prefs.prefFullscreen(ActivityBaseMaps.this);	
			if (isFullscreenEnabled == true) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
			
		// Set the view...
		setContentView(R.layout.maps_layout);	

		// Determine is Pro or Free then set rows with numbers according to this...
		isProInstalled = isInstalled("org.pelsatra.dzcpro");
			
		/********************
		 * BEGIN SLIDINGMENU *
		 ********************/
		// Instantiate SlidingMenu
		menu = new SlidingMenu(this);

		// Attach to activity
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, true);
		
		// Set menu frame layout
		menu.setMenu(R.layout.map_slidingmenu_frame);

		// Set Mode
		menu.setMode(SlidingMenu.LEFT);

		// Set touch mode above
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		// Set FadeDegree
		menu.setFadeDegree(0.35f);

		// Set width of shadow
		menu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);

		// Set offset and width of the menu behind
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// Fixed width in pixels, set after the offset resource.
		menu.setBehindWidth(350);
		
		// Fill an array with menu entries
		listMenuFree = getResources().getStringArray(R.array.list_slidingmenu_main_free);
		listMenuPro = getResources().getStringArray(R.array.list_slidingmenu_main_pro);
		
		// Setup rows in listView
		rowItems = new ArrayList<SlidingMenuRowItem>();
		if (isProInstalled){
			// Rows are indexed by the string array length, so each image array needs at least as
			// many entries as its string array. Both image arrays hold 11 entries (indices 0 to
			// 10), and a longer string array would throw ArrayIndexOutOfBoundsException.
			for (int i = 0; i < listMenuPro.length; i++) {
				item = new SlidingMenuRowItem(imagesPro[i], listMenuPro[i]);
				rowItems.add(item);
			}
		} else {
			for (int i = 0; i < listMenuFree.length; i++) {
				 item = new SlidingMenuRowItem(imagesFree[i], listMenuFree[i]);
				rowItems.add(item);
			}
		}
		
	    lvSlidingMenu = (ListView) findViewById(R.id.list_slidingmenu);
	    SlidingMenuArrayAdapter adapter = new SlidingMenuArrayAdapter(this, R.layout.slidingmenu_list_item, rowItems);			
		lvSlidingMenu.setAdapter(adapter);
		lvSlidingMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Keeps row 2 (Map) highlighted. Rows that leave this screen open re-check it so the highlight
		// does not move to the tapped row.
		lvSlidingMenu.setItemChecked(slidingMenuPosition, true);			
		
		// React to user clicks on list items
		lvSlidingMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				
				// Positions follow the order of the string and image arrays. Reordering either
				// array means changing these cases too. Only position 10 differs between Pro and
				// Free.
				switch (position) {
				case 0: //DayZ Survival Apps
						menu.toggle();
						// Set selected item checked (Remains highlighted)
						lvSlidingMenu.setItemChecked(slidingMenuPosition, true);				
						boolean isInstalled = isInstalled("org.pelsatra.dzcsa");
						if (isInstalled){
							Intent i0 = new Intent();
							// Needed to open the other package's activity in its own task.
							i0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i0.setAction(Intent.ACTION_VIEW);
							// Explicit "package/class" component, so the launch only targets that
							// one activity.
							i0.setComponent(ComponentName.unflattenFromString("org.pelsatra.dzcsa/org.pelsatra.dzcsa.Main"));
							startActivity(i0);
						} else {
							DialogDZCSANotInstalled.showDialog(context, null);
						}
					break;	
				case 1: //Database
						menu.toggle();						
						Intent i1 = new Intent(getApplicationContext(),ListDatabase.class);
						startActivity(i1);
						// Screens reached from the menu replace this one, so switching sections
						// does not stack activities. Cases 7 to 10 keep this screen, so Back
						// returns here.
						finish();
					break;	
				case 2: //Map
					menu.toggle();
					Intent i2 = new Intent(getApplicationContext(),Map.class);
					startActivity(i2);
					finish();
					break;
				case 3: // Guides
					menu.toggle();
					Intent i3 = new Intent(getApplicationContext(), ListGuides.class);
					startActivity(i3);
					finish();
					break;				
				case 4: // Map Packs
					menu.toggle();
					Intent i4 = new Intent(getApplicationContext(),ListMapPacks.class);
					startActivity(i4);
					finish();
					break;
				case 5: // Links
					menu.toggle();
					Intent i5 = new Intent(getApplicationContext(),ListLinks.class);
					startActivity(i5);
					finish();
					break;
				case 6: // Settings
					menu.toggle();
					Intent i6 = new Intent(getApplicationContext(),Prefs.class);
					startActivity(i6);
					finish();
					break;					
				case 7: // Info
					menu.toggle();
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);
					Intent i7= new Intent(getApplicationContext(),Info.class);
					startActivity(i7);
					break;
				case 8: // Changelogs
					menu.toggle();
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);					
					// Shows a dialog over this screen; nothing is started here.
					DialogChangelogs.showDialog(activity, null);
					break;
				case 9: // Feedback
					menu.toggle();
					// Set selected item checked (Remains highlighted)
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);					
					// Start the activity
					Intent i9 = new Intent(getApplicationContext(),Feedback.class);
					startActivity(i9);
					break;
				case 10: // Pro Upgrade
					menu.toggle();
					// Set selected item checked (Remains highlighted)
					lvSlidingMenu.setItemChecked(slidingMenuPosition, true);					
					// Start the activity
					if (isProInstalled){
						Intent i10 = new Intent(getApplicationContext(),ListTools.class);
						startActivity(i10);
					}  else {
					Intent i10 = new Intent(getApplicationContext(),GoPro.class);
					startActivity(i10);
					}
					break;
				}
				// Runs after every row, including the ones that only toggle the menu or show a
				// dialog.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		    }
		});
	}
	
	// Check if app is installed given the package name.
	public boolean isInstalled(String packageName) {
	    PackageManager pm = getPackageManager();
	    boolean app_installed = false;
	    try {
	          // Only used to test existence. NameNotFoundException means the package is not
	          // installed.
	          pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	          app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {            
	          app_installed = false;
	    }
	        return app_installed;
	}		
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Shows the home icon as "up". onOptionsItemSelected turns a tap on it into a menu toggle.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		return super.onCreateOptionsMenu(menu);
	}	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home icon toggles the sliding menu
        case android.R.id.home:
                menu.toggle();                
                return true;
		
			default:
				return super.onOptionsItemSelected(item);
		}
						
	}
	
	/**
	 * Easy Tracker
	 */
	@Override
	public void onStart() {
	
	  super.onStart();
	
	  // Get an Analytics tracker to report app starts & uncaught exceptions etc.
	  EasyTracker.getInstance(this).activityStart(this);
	
	}
	
	@Override
	public void onStop() {
	
	  super.onStop();
	
	  // Stop the analytics tracking
	  EasyTracker.getInstance(this).activityStop(this);
	
	}		

	}
