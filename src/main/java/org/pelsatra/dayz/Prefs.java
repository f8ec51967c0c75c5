/*
 * Reads the app's settings from the default shared preferences and shows the settings screen built
 * from R.xml.prefs. Static readers let any screen fetch one setting with a Context and get a fixed
 * default when the key was never written. The activity registers itself as a change listener in
 * onCreate and unregisters in onDestroy. Between those calls, a change to "prefs_ssfix" hands off
 * to DialogPrefSSFix. Pressing back finishes this screen and opens Main with a slide animation.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class Prefs extends SherlockPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	Activity activity = this;
	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	// The default for this key is true, so on a fresh install the screen stays on here before any
	// setting is saved.
	boolean StayAwake = Prefs.prefStayAwake(getApplicationContext()); //Keep screen on
	if (StayAwake == true) {
		// The flag is added before super.onCreate builds the content, so it holds for the whole
		// life of this window.
		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //Keep screen on
	}
	super.onCreate(savedInstanceState);

	// The loaded preference items write to the default shared preferences that the static readers
	// below use, so a toggle here is seen by the next reader call.
	addPreferencesFromResource(R.xml.prefs);
	Context context = getApplicationContext();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	// The listener fires for every key in this file, and onSharedPreferenceChanged filters by key.
	prefs.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Each reader opens the default preferences and returns the stored value, or its own default
	 * if unset: stay awake true, fullscreen true, landscape false, ssfix false, class names false,
	 * analytics true, bugsense true.
	 */
	public static boolean prefStayAwake(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_stayawake", true);
	}

	public static boolean prefFullscreen(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_fullscreen", true);

	}

	public static boolean prefLandscape(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_landscape", false);
	}

	public static boolean prefSSFix(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_ssfix", false);
	}

	public static boolean prefClassNames(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_classnames", false);
	}

	public static boolean prefAnalytics(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_tracking_analytics", true);
	}

	public static boolean prefBugSense(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("prefs_tracking_bugsense", true);
	}

	/**
	 * Base address of the server-list service.
	 */
	public static String prefServerListUrl(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returned without a trailing slash; callers append paths such as "/server/list", so a
		// stored value ending in "/" would produce a double slash.
		return prefs.getString("prefs_serverlist_url", "http://arma2.swec.se");
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The isFinishing check keeps the dialog from opening while the screen is closing.
		if (key.equals("prefs_ssfix") && !isFinishing()) {
			// Called on each change of the key, whether it was turned on or off.
			DialogPrefSSFix.app_launched(this);
		}
	}

	// The listener registered in onCreate goes with this screen, so an old screen shows no dialog.
	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity first; the new Main is then started on top of
		// whatever remains.
		super.onBackPressed();
		Intent i = new Intent (Prefs.this, Main.class);
		startActivity(i);
		// Must follow startActivity directly so the slide replaces the default transition for that
		// start.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right );
	}
}
