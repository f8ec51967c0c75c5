/*
 * Shows a map page from the app's assets in a WebView and lets the user work with it through the
 * action bar, sliding side panels and dialogs. Java drives the page by loading "javascript:" URLs
 * that pan, zoom, add markers and toggle layers. The page calls back through WebAppInterface to
 * hand over positions, which land in shared fields such as getLat, getLng and LatLngShare that
 * later dialogs read. Waypoints are stored through MapWaypointsDBHandler; after each change the
 * list is rebuilt, every marker is cleared from the page and all are re-added from the database.
 * Layer choices, crosshair, zoom-control position and further zoom are kept in SharedPreferences,
 * and some of them take effect only after the activity restarts itself.
 */
package org.pelsatra.dayz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidinglayer.SlidingLayer;

/**
 * Single activity for one map. The many listeners communicate through the instance fields below
 * rather than through parameters, so a value such as wpId or getLat must be set by one step before
 * another step reads it.
 */
@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
public class Map extends ActivityBaseMaps {

	// MAP VARIABLES
	String mapName = "chernarus";
	String mapNameUpper = "Chernarus";
	// END - MAP VARIABLES

	// HANDLER & CONTEXT & ACTIVITY
	final Handler handler = new Handler();
	// Inside an anonymous listener "this" is the listener itself, so these fields give the
	// listeners the activity as a Context or Activity.
	final Context context = this;
	final Activity activity = this;
	// END - HANDLER & CONTEXT & ACTIVITY

	// MAIN VARIABLES
	final int animationDuration = 600;
	// true means the add-waypoint dialog asks the page for the map center through getCenter();
	// openAddDialog sets it to false so the dialog keeps the long-pressed position passed in from
	// the page instead.
	boolean shouldIUseGetCenterMethod = true;
	// Set to true only on the branch that saves the waypoint, so the add dialog closes only after
	// a successful insert.
	Boolean wantToCloseDialog = false;
	// END - MAIN VARIABLES

	// WEBVIEW
	WebView webView;
	// END - WEBVIEW

	// DIALOGS VARIABLES
	private static final int dialogWaypointsAdd = 0;
	// Ids passed to showDialog and matched by the switch in onCreateDialog; each one selects one
	// dialog, so every value has to stay distinct.
	private static final int dialogWaypointsInfo = 10;
	private static final int dialogWaypointsDeleteAll = 20;
	private static final int dialogMapGoToPosition = 100;
	private static final int dialogMapTownsList = 500;
	private static final int dialogMapTownsInfo = 501;
	private static final int dialogRestart = 800;
	private static final int dialogRestartFurtherZoom = 900;
	private static final int dialogZoomControls = 950;
	// Set once in onCreate from the package check; onPrepareOptionsMenu reads it to hide the
	// layers menu item.
	boolean isProInstalled;
	// END - DIALOGS VARIABLES

	// WAYPOINT VARIABLES
	SimpleCursorAdapter wpAdapter;
	// Shared by waypointsAddAll, waypointGetOneFromDB and waypointsAdapter; each reassigns it, so
	// it only refers to the cursor of the most recent query.
	Cursor wpCursor;
	// Filled either from the clicked list row, where the binder has already put converted text, or
	// from waypointGetOneFromDB, which stores the raw database values.
	String wpLat, wpLng;
	String[] wpFrom;
	int[] wpTo;
	ListView lvWaypoints;
	SlidingLayer slWaypoints;
	Button btWPAddWaypoint, btWPDeleteAll;
	AlertDialog adWPAdd, adWPInfo;
	TextView tvNoItem;
	EditText etWPTitle, etWPNotes;
	Spinner spWPIcon;
	CheckBox cbWPPlace;
	ImageButton ibWPGoTo, ibWPShare, ibWPDelete;
	// Details of the waypoint selected in the list, copied from the row's views on click and read
	// back by the info dialog; spWPIconPosition holds the icon name from the spinner's last
	// selection.
	String wpId, wpTitle, wpNotes, wpIcon, wpIconText, spWPIconPosition;
	// Spinner index worked out from wpIconText; when no name matches it keeps its previous value,
	// which starts at 0 (Pin).
	int spSetSelection;
	TextView tvWPId, tvWPIcon, tvWPLat, tvWPLng;
	String[] wpArray;
	// END - WAYPOINT VARIABLES

	// LAYERS
	CheckBox cbLayerDeerStands, cbLayerFuelTanks, cbLayerHospitals,
			cbLayerSupermarkets, cbLayerVehicles, cbLayerWaterPumps,
			cbLayerChurches, cbLayerResidentialLow, cbLayerResidentialHigh,
			cbLayerIndustrialLow, cbLayerIndustrialHigh, cbLayerFarmLow,
			cbLayerFarmHigh, cbLayerMilitaryLow, cbLayerMilitaryHigh;
	Button btEnableAll, btClearAll, btLootEnableAll, btLootClearAll;
	// Preference file named by PREFS_LAYERS; each layer's on or off state is stored under a key
	// such as "layerHospitals" and read back once the page has loaded.
	SharedPreferences prefLayers;
	SharedPreferences.Editor editorLayers;
	SlidingLayer slidingLayer;
	// A static initializer cannot read the instance field mapName, so the map name is repeated as
	// a literal; the resulting names are "usermarkers_chernarus" and "prefs_layers_chernarus".
	public static final String PREFS_WAYPOINT = "usermarkers_" + "chernarus";
	public static final String PREFS_LAYERS = "prefs_layers_" + "chernarus";
	ImageButton ibTableDeerStands, ibTableHospitals, ibTableSupermarkets,
			ibTableChurches, ibTableResidentialLow, ibTableResidentialHigh,
			ibTableIndustrialLow, ibTableIndustrialHigh, ibTableFarmLow,
			ibTableFarmHigh, ibTableMilitaryLow, ibTableMilitaryHigh;
	// Built in onCreate and used only to fade the crosshair when its menu toggle changes.
	Animation fadeIn, fadeOut;
	// END - LAYERS

	// LOOT TABLES
	String loottabletype;
	// END - LOOT TABLES

	// TOWNS LIST
	private ListView lvTownsList;
	// Created each time the towns list dialog is built; its filter narrows the list as the user
	// types.
	ArrayAdapter<String> lvTownsListAdapter = null;
	EditText edTownsSearch;
	AlertDialog alertTownsList;
	AlertDialog alertTownsInfo;
	// Id of the town last picked from the list; the info dialog queries the database with it, and
	// it is saved across recreation in onSaveInstanceState.
	String TOWN_ID;
	String townLat, townLng;
	// END - TOWNS LIST

	// GO TO POSITION
	String getLat, getLng;
	// The go-to-position handler declares local Strings with these same names, so these int fields
	// are not read there.
	int intgotoLat = 110;
	int intgotoLng = 130;
	// Raw text from the go-to-position dialog, kept before MapMethods converts it into map
	// coordinates.
	String gotoLat, gotoLng;
	// END - GO TO POSITION

	// SHARE MARKER POSITION
	String LatLngShare = "blah";
	// END - SHARE MARKER POSITION

	// CROSSHAIR
	ImageView ivCrosshair;
	// Crosshair visibility is stored as the boolean "togg" in the "prefs_maps_crosshair" file.
	SharedPreferences prefs_maps_crosshair;
	SharedPreferences.Editor editor_maps_crosshair;
	// END - CROSSHAIR

	// FURTHER ZOOM
	ImageButton ibZoomIn, ibZoomOut;
	RelativeLayout rlZoomControls;
	// Index checked in the zoom-controls dialog; 0 to 4 follow choiceList order, and when no
	// stored value matches it keeps its last value.
	int zoomControlsSelected = 0;
	SharedPreferences.Editor editor_prefs_furtherzoom;
	SharedPreferences prefs_furtherzoom;
	SharedPreferences.Editor editor_maps_zoomcontrols;
	SharedPreferences prefs_maps_zoomcontrols;
	// END - FURTHER ZOOM

	// BOOLEAN TEST TO ENABLE PRO FEATURES
	@Override
	public boolean isInstalled(String uri) {
		// getPackageInfo throws NameNotFoundException when no package with this name is installed,
		// so reaching the next line means the package exists.
		PackageManager pm = getPackageManager();
		boolean isInstalled = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	// END - BOOLEAN TEST TO ENABLE PRO FEATURES

	// ===========================================================================
	// ONCREATE
	// ===========================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: the page load starts before prefLayers and the layer checkboxes are
		// assigned, which works only because onPageFinished runs later on the main thread, after
		// onCreate has returned.
		super.onCreate(savedInstanceState);

		// PRO VERSION VERIFICATION
		isProInstalled = isInstalled("org.pelsatra.dzcpro");

		// ACTIONBAR SETUP
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

		// DialogMapSSFix APP LAUNCH
		DialogMapSSFix.app_launched(this);

		// FADEIN & FADEOUT ANIMATION VARIABLES
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		// setFillAfter keeps the end alpha once the animation finishes, so a faded-out crosshair
		// stays invisible instead of returning to full opacity.
		fadeIn.setDuration(animationDuration);
		fadeIn.setFillAfter(true);
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(animationDuration);
		fadeOut.setFillAfter(true);

		// ZOOM CONTROLS
		rlZoomControls = (RelativeLayout) findViewById(R.id.zoomControls);
		ibZoomIn = (ImageButton) findViewById(R.id.ibZoomIn);
		ibZoomOut = (ImageButton) findViewById(R.id.ibZoomOut);
		// The layout places the controls top left by default, so "Top Left" needs no rule; any
		// other stored value besides the four handled below also leaves them top left.
		SharedPreferences prefs_maps_zoomcontrols = getSharedPreferences("prefs_maps_zoomcontrols", MODE_PRIVATE);
		String prefsZoomControls = prefs_maps_zoomcontrols.getString("position", "Top Left");
		// For example, "Bottom Right" adds both ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, and
		// "Off" hides the whole group. Because this runs only in onCreate, a new choice needs a
		// restart to take effect.
		if (prefsZoomControls.equals("Top Right")) {
			RelativeLayout.LayoutParams lpZoomControls = (RelativeLayout.LayoutParams) rlZoomControls.getLayoutParams();
			lpZoomControls.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlZoomControls.setLayoutParams(lpZoomControls);
		} else if (prefsZoomControls.equals("Bottom Left")) {
			RelativeLayout.LayoutParams lpZoomControls = (RelativeLayout.LayoutParams) rlZoomControls.getLayoutParams();
			lpZoomControls.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlZoomControls.setLayoutParams(lpZoomControls);
		} else if (prefsZoomControls.equals("Bottom Right")) {
			RelativeLayout.LayoutParams lpZoomControls = (RelativeLayout.LayoutParams) rlZoomControls.getLayoutParams();
			lpZoomControls.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpZoomControls.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlZoomControls.setLayoutParams(lpZoomControls);
		} else if (prefsZoomControls.equals("Off")) {
			rlZoomControls.setVisibility(View.GONE);
		}
		// Zoom buttons call the page's map object directly; the WebView's built-in zoom controls
		// are turned off below.
		ibZoomIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.loadUrl("javascript:map.zoomIn();");
			}
		});
		ibZoomOut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.loadUrl("javascript:map.zoomOut();");
			}
		});

		// WEBVIEW STUFF
		webView = (WebView) findViewById(R.id.webView);

		// Wide viewport with overview mode fits the page to the screen, and LOAD_NO_CACHE makes
		// every load read the asset files again.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// JavaScript must be on for every "javascript:" URL this class loads and for the page to
		// call the "Android" bridge.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabasePath(getFilesDir().getPath() + getPackageName() + "/databases/");
		webView.setVerticalScrollBarEnabled(false);
		// The page can call the methods of WebAppInterface marked @JavascriptInterface as
		// window.Android.openAddDialog, getCenter and shareLatLng.
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		webView.getSettings().setLightTouchEnabled(false);
		// Sends the page's console output to logcat with its line number and source; returning
		// true marks the message as handled.
		webView.setWebChromeClient(new WebChromeClient() {
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("DZC Map", cm.message() + " -- From line " + cm.lineNumber() + " of "+ cm.sourceId());
				return true;
			}
		});

		// MAP LOAD HTML
		boolean prefSSFix = Prefs.prefSSFix(getApplicationContext());
		// Prefs.prefSSFix chooses between two page variants, for example chernarus.ssfix.html or
		// chernarus.html in the map's asset folder.
		if (prefSSFix) {
			webView.loadUrl("file:///android_asset/" + mapName + "/" + mapName + ".ssfix.html");
		} else {
			webView.loadUrl("file:///android_asset/" + mapName + "/" + mapName + ".html");
		}

		// ================================================================================
		// SLIDING LAYER - WAYPOINTS
		// ================================================================================
		tvNoItem = (TextView) findViewById(R.id.tvNoItem);
		slWaypoints = (SlidingLayer) findViewById(R.id.slWaypoints);
		// Both sliding panels are set up the same way: setStickTo(-1) and tap-to-close disabled,
		// so they close only through menu items, the back key or code.
		slWaypoints.setStickTo(-1);
		slWaypoints.setCloseOnTapEnabled(false);
		// waypointsAdapter assigns lvWaypoints, so it has to run before the list listeners below
		// are attached or those calls would hit a null list.
		waypointsAdapter();

		btWPAddWaypoint = (Button) findViewById(R.id.btAddWaypoint);
		btWPAddWaypoint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sets the flag so the add dialog asks the page for the current map center, since
				// this path has no long-pressed position.
				shouldIUseGetCenterMethod = true;
				showDialog(dialogWaypointsAdd);
			}
		});
		btWPDeleteAll = (Button) findViewById(R.id.btWPDeleteAll);
		btWPDeleteAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(dialogWaypointsDeleteAll);
			}
		});
		// Copies the row's hidden and visible TextViews into the wp* fields, which the info dialog
		// then uses to fill its views.
		lvWaypoints.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
				wpId = ((TextView) view.findViewById(R.id.tvWPId)).getText().toString();
				wpTitle = ((TextView) view.findViewById(R.id.tvWPTitle)).getText().toString();
				wpIconText = ((TextView) view.findViewById(R.id.tvWPIcon)).getText().toString();
				wpNotes = ((TextView) view.findViewById(R.id.tvWPNotes)).getText().toString();
				wpLat = ((TextView) view.findViewById(R.id.tvWPLat)).getText().toString();
				wpLng = ((TextView) view.findViewById(R.id.tvWPLng)).getText().toString();
				showDialog(dialogWaypointsInfo);
			}
		});
		// Long press goes straight to the waypoint with zoom; returning true consumes the press so
		// the plain click handler does not also fire.
		lvWaypoints.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view, int pos, long id) {
				wpId = ((TextView) view.findViewById(R.id.tvWPId)).getText().toString();
				waypointsGoTo();
				return true;
			}
		});
		// WHEN THE WEBVIEW HAS FINISHED LOADING, ENABLE LAYERS, FILL OUT WAYPOINTS, ETC 
		webView.setWebViewClient(new WebViewClient() {
			// Runs after each page load, including webView.reload() from the refresh item. It adds
			// all stored waypoints and then turns on each layer whose saved flag is true; layers
			// that are not set stay off.
			@Override
			public void onPageFinished(WebView webView, String url) {
				// ========================================
				// ON PAGE FINISHED - WAYPOINTS
				// ========================================
				waypointsAddAll(); // ADD WAYPOINTS
				// ========================================
				// ON PAGE FINISHED - LAYERS
				// ========================================
				boolean layerDeerStands = prefLayers.getBoolean("layerDeerStands", false); // Deer Stands
				// Every layer repeats the same pattern: read the flag with default false and
				// enable it only when it is true, so nothing is switched off here.
				if (layerDeerStands) {
					MapMethods.mapLayersEnableDeerStands(editorLayers, webView, cbLayerDeerStands);
				}
				boolean layerFuelTanks = prefLayers.getBoolean("layerFuelTanks", false); // Fuel Tanks
				if (layerFuelTanks) {
					MapMethods.mapLayersEnableFuelTanks(editorLayers, webView, cbLayerFuelTanks);
				}
				boolean layerHospitals = prefLayers.getBoolean("layerHospitals", false); // Hospitals
				if (layerHospitals) {
					MapMethods.mapLayersEnableHospitals(editorLayers, webView, cbLayerHospitals);
				}
				boolean layerSupermarkets = prefLayers.getBoolean("layerSupermarkets", false); // Supermarkets
				if (layerSupermarkets) {
					MapMethods.mapLayersEnableSupermarkets(editorLayers, webView, cbLayerSupermarkets);
				}
				boolean layerVehicles = prefLayers.getBoolean("layerVehicles", false); // Vehicles
				if (layerVehicles) {
					MapMethods.mapLayersEnableVehicles(editorLayers, webView, cbLayerVehicles);
				}
				boolean layerWaterPumps = prefLayers.getBoolean("layerWaterPumps", false); // Water Pumps
				if (layerWaterPumps) {
					MapMethods.mapLayersEnableWaterPumps(editorLayers, webView, cbLayerWaterPumps);
				}
				boolean layerChurches = prefLayers.getBoolean("layerChurches", false); // Churches
				if (layerChurches) {
					MapMethods.mapLayersEnableChurches(editorLayers, webView, cbLayerChurches);
				}
				boolean layerResidentialLow = prefLayers.getBoolean("layerResidentialLow", false); // Low Residential
				if (layerResidentialLow) {
					MapMethods.mapLayersEnableResidentialLow(editorLayers, webView, cbLayerResidentialLow);
				}
				boolean layerResidentialHigh = prefLayers.getBoolean("layerResidentialHigh", false); // High Residential
				if (layerResidentialHigh) {
					MapMethods.mapLayersEnableResidentialHigh(editorLayers, webView, cbLayerResidentialHigh);
				}
				boolean layerIndustrialLow = prefLayers.getBoolean("layerIndustrialLow", false); // Low Industrial
				if (layerIndustrialLow) {
					MapMethods.mapLayersEnableIndustrialLow(editorLayers, webView, cbLayerIndustrialLow);
				}
				boolean layerIndustrialHigh = prefLayers.getBoolean("layerIndustrialHigh", false); // High Industrial
				if (layerIndustrialHigh) {
					MapMethods.mapLayersEnableIndustrialHigh(editorLayers, webView, cbLayerIndustrialHigh);
				}
				boolean layerFarmLow = prefLayers.getBoolean("layerFarmLow", false); // Low Farm
				if (layerFarmLow) {
					MapMethods.mapLayersEnableFarmLow(editorLayers, webView, cbLayerFarmLow);
				}
				boolean layerFarmHigh = prefLayers.getBoolean("layerFarmHigh", false); // High Farm
				if (layerFarmHigh) {
					MapMethods.mapLayersEnableFarmHigh(editorLayers, webView, cbLayerFarmHigh);
				}
				boolean layerMilitaryLow = prefLayers.getBoolean("layerMilitaryLow", false); // Low Military
				if (layerMilitaryLow) {
					MapMethods.mapLayersEnableMilitaryLow(editorLayers, webView, cbLayerMilitaryLow);
				}
				boolean layerMilitaryHigh = prefLayers.getBoolean("layerMilitaryHigh", false); // High Military
				if (layerMilitaryHigh) {
					MapMethods.mapLayersEnableMilitaryHigh(editorLayers, webView, cbLayerMilitaryHigh);
				}
			}
		});

		// ================================================================================
		// SLIDING LAYER - LAYERS
		// ================================================================================
		slidingLayer = (SlidingLayer) findViewById(R.id.slLayers);
		// Same setup as the waypoints panel: it sticks to the same side and tap-to-close is
		// disabled.
		slidingLayer.setStickTo(-1);
		slidingLayer.setCloseOnTapEnabled(false);

		// GET SHARED PREFERENCES
		prefLayers = getSharedPreferences(PREFS_LAYERS, MODE_PRIVATE);
		// One editor is kept for the activity and passed to every MapMethods layer call, which
		// receives it along with the WebView and the matching checkbox.
		editorLayers = prefLayers.edit();

		// ================================================================================
		// SLIDING LAYER - LAYERS - FIND VIEWS BY ID
		// ================================================================================
		btEnableAll = (Button) findViewById(R.id.btEnableAll);
		btClearAll = (Button) findViewById(R.id.btClearAll);
		btLootEnableAll = (Button) findViewById(R.id.btLootEnableAll);
		btLootClearAll = (Button) findViewById(R.id.btLootClearAll);
		cbLayerChurches = (CheckBox) findViewById(R.id.cbLayerChurches);
		cbLayerDeerStands = (CheckBox) findViewById(R.id.cbLayerDeerStands);
		cbLayerFuelTanks = (CheckBox) findViewById(R.id.cbLayerFuelTanks);
		cbLayerHospitals = (CheckBox) findViewById(R.id.cbLayerHospitals);
		cbLayerSupermarkets = (CheckBox) findViewById(R.id.cbLayerSupermarkets);
		cbLayerVehicles = (CheckBox) findViewById(R.id.cbLayerVehicles);
		cbLayerWaterPumps = (CheckBox) findViewById(R.id.cbLayerWaterPumps);
		cbLayerResidentialLow = (CheckBox) findViewById(R.id.cbLayerResidentialLow);
		cbLayerResidentialHigh = (CheckBox) findViewById(R.id.cbLayerResidentialHigh);
		cbLayerIndustrialLow = (CheckBox) findViewById(R.id.cbLayerIndustrialLow);
		cbLayerIndustrialHigh = (CheckBox) findViewById(R.id.cbLayerIndustrialHigh);
		cbLayerFarmLow = (CheckBox) findViewById(R.id.cbLayerFarmLow);
		cbLayerFarmHigh = (CheckBox) findViewById(R.id.cbLayerFarmHigh);
		cbLayerMilitaryLow = (CheckBox) findViewById(R.id.cbLayerMilitaryLow);
		cbLayerMilitaryHigh = (CheckBox) findViewById(R.id.cbLayerMilitaryHigh);
		ibTableChurches = (ImageButton) findViewById(R.id.ibTableChurches);
		ibTableDeerStands = (ImageButton) findViewById(R.id.ibTableDeerStands);
		ibTableHospitals = (ImageButton) findViewById(R.id.ibTableHospitals);
		ibTableSupermarkets = (ImageButton) findViewById(R.id.ibTableSupermarkets);
		ibTableResidentialLow = (ImageButton) findViewById(R.id.ibTableResidentialLow);
		ibTableResidentialHigh = (ImageButton) findViewById(R.id.ibTableResidentialHigh);
		ibTableIndustrialLow = (ImageButton) findViewById(R.id.ibTableIndustrialLow);
		ibTableIndustrialHigh = (ImageButton) findViewById(R.id.ibTableIndustrialHigh);
		ibTableFarmLow = (ImageButton) findViewById(R.id.ibTableFarmLow);
		ibTableFarmHigh = (ImageButton) findViewById(R.id.ibTableFarmHigh);
		ibTableMilitaryLow = (ImageButton) findViewById(R.id.ibTableMilitaryLow);
		ibTableMilitaryHigh = (ImageButton) findViewById(R.id.ibTableMilitaryHigh);

		// ================================================================================
		// SLIDING LAYER - LAYERS - BUTTON CLICK LISTENERS
		// ================================================================================
		btEnableAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Enable-all covers the six point-of-interest layers; the loot layers have their
				// own button below.
				MapMethods.mapLayersAddAll(this, editorLayers, webView);
				MapMethods.mapLayersEnableDeerStands(editorLayers, webView, cbLayerDeerStands);
				MapMethods.mapLayersEnableFuelTanks(editorLayers, webView, cbLayerFuelTanks);
				MapMethods.mapLayersEnableHospitals(editorLayers, webView, cbLayerHospitals);
				MapMethods.mapLayersEnableSupermarkets(editorLayers, webView, cbLayerSupermarkets);
				MapMethods.mapLayersEnableVehicles(editorLayers, webView, cbLayerVehicles);
				MapMethods.mapLayersEnableWaterPumps(editorLayers, webView, cbLayerWaterPumps);
			}
		});
		btLootEnableAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Turns on the nine loot layers (churches plus low and high residential,
				// industrial, farm and military), the same set restored on page load.
				MapMethods.mapLayersEnableChurches(editorLayers, webView, cbLayerChurches);
				MapMethods.mapLayersEnableResidentialLow(editorLayers, webView, cbLayerResidentialLow);
				MapMethods.mapLayersEnableResidentialHigh(editorLayers, webView, cbLayerResidentialHigh);
				MapMethods.mapLayersEnableIndustrialLow(editorLayers, webView, cbLayerIndustrialLow);
				MapMethods.mapLayersEnableIndustrialHigh(editorLayers, webView, cbLayerIndustrialHigh);
				MapMethods.mapLayersEnableFarmLow(editorLayers, webView, cbLayerFarmLow);
				MapMethods.mapLayersEnableFarmHigh(editorLayers, webView, cbLayerFarmHigh);
				MapMethods.mapLayersEnableMilitaryLow(editorLayers, webView, cbLayerMilitaryLow);
				MapMethods.mapLayersEnableMilitaryHigh(editorLayers, webView, cbLayerMilitaryHigh);
			}
		});
		btClearAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each clear button turns off exactly the set its enable button turns on.
				MapMethods.mapLayersDisableDeerStands(editorLayers, webView, cbLayerDeerStands);
				MapMethods.mapLayersDisableFuelTanks(editorLayers, webView, cbLayerFuelTanks);
				MapMethods.mapLayersDisableHospitals(editorLayers, webView, cbLayerHospitals);
				MapMethods.mapLayersDisableSupermarkets(editorLayers, webView, cbLayerSupermarkets);
				MapMethods.mapLayersDisableVehicles(editorLayers, webView, cbLayerVehicles);
				MapMethods.mapLayersDisableWaterPumps(editorLayers, webView, cbLayerWaterPumps);
			}
		});
		btLootClearAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MapMethods.mapLayersDisableChurches(editorLayers, webView, cbLayerChurches);
				MapMethods.mapLayersDisableResidentialLow(editorLayers, webView, cbLayerResidentialLow);
				MapMethods.mapLayersDisableResidentialHigh(editorLayers, webView, cbLayerResidentialHigh);
				MapMethods.mapLayersDisableIndustrialLow(editorLayers, webView, cbLayerIndustrialLow);
				MapMethods.mapLayersDisableIndustrialHigh(editorLayers, webView, cbLayerIndustrialHigh);
				MapMethods.mapLayersDisableFarmLow(editorLayers, webView, cbLayerFarmLow);
				MapMethods.mapLayersDisableFarmHigh(editorLayers, webView, cbLayerFarmHigh);
				MapMethods.mapLayersDisableMilitaryLow(editorLayers, webView, cbLayerMilitaryLow);
				MapMethods.mapLayersDisableMilitaryHigh(editorLayers, webView, cbLayerMilitaryHigh);
			}
		});

		// ================================================================================
		// SLIDING LAYER - LAYERS - CHECKBOX CLICK LISTENERS
		// ================================================================================
		cbLayerDeerStands.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The else-if branch is reached only when isChecked is false, so every change of
				// state leads to exactly one enable or disable call; the other checkboxes below
				// follow the same pattern.
				if (isChecked) {
					MapMethods.mapLayersEnableDeerStands(editorLayers, webView, cbLayerDeerStands);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableDeerStands(editorLayers, webView, cbLayerDeerStands);
				}
			}
		});
		cbLayerFuelTanks.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableFuelTanks(editorLayers, webView, cbLayerFuelTanks);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableFuelTanks(editorLayers, webView, cbLayerFuelTanks);
				}
			}
		});
		cbLayerHospitals.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableHospitals(editorLayers, webView, cbLayerHospitals);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableHospitals(editorLayers, webView, cbLayerHospitals);
				}
			}
		});
		cbLayerSupermarkets.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableSupermarkets(editorLayers, webView, cbLayerSupermarkets);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableSupermarkets(editorLayers, webView, cbLayerSupermarkets);
				}
			}
		});
		cbLayerVehicles.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableVehicles(editorLayers, webView, cbLayerVehicles);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableVehicles(editorLayers, webView, cbLayerVehicles);
				}
			}
		});
		cbLayerWaterPumps.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableWaterPumps(editorLayers, webView, cbLayerWaterPumps);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableWaterPumps(editorLayers, webView, cbLayerWaterPumps);
				}
			}
		});
		cbLayerChurches.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableChurches(editorLayers, webView, cbLayerChurches);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableChurches(editorLayers, webView, cbLayerChurches);
				}
			}
		});
		cbLayerResidentialLow.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableResidentialLow(editorLayers, webView, cbLayerResidentialLow);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableResidentialLow(editorLayers, webView, cbLayerResidentialLow);
				}
			}
		});
		cbLayerResidentialHigh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableResidentialHigh(editorLayers, webView, cbLayerResidentialHigh);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableResidentialHigh(editorLayers, webView, cbLayerResidentialHigh);
				}
			}
		});
		cbLayerIndustrialLow.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableIndustrialLow(editorLayers, webView, cbLayerIndustrialLow);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableIndustrialLow(editorLayers, webView, cbLayerIndustrialLow);
				}
			}
		});
		cbLayerIndustrialHigh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableIndustrialHigh(editorLayers, webView, cbLayerIndustrialHigh);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableIndustrialHigh(editorLayers, webView, cbLayerIndustrialHigh);
				}
			}
		});
		cbLayerFarmLow.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableFarmLow(editorLayers, webView, cbLayerFarmLow);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableFarmLow(editorLayers, webView, cbLayerFarmLow);
				}
			}
		});
		cbLayerFarmHigh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableFarmHigh(editorLayers, webView, cbLayerFarmHigh);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableFarmHigh(editorLayers, webView, cbLayerFarmHigh);
				}
			}
		});
		cbLayerMilitaryLow.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableMilitaryLow(editorLayers, webView, cbLayerMilitaryLow);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableMilitaryLow(editorLayers, webView, cbLayerMilitaryLow);
				}
			}
		});
		cbLayerMilitaryHigh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					MapMethods.mapLayersEnableMilitaryHigh(editorLayers, webView, cbLayerMilitaryHigh);
				} else if (!isChecked) {
					MapMethods.mapLayersDisableMilitaryHigh(editorLayers, webView, cbLayerMilitaryHigh);
				}
			}
		});

		// ================================================================================
		// SLIDING LAYER - LAYERS - LOOT TABLE BUTTONS CLICK LISTENERS
		// ================================================================================
		ibTableDeerStands.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each loot-table button passes a type string under the extra key "loottabletype"
				// to DialogMapLootTables; the values are deerstands, hospitals, supermarkets,
				// churches, reslow, reshigh, indlow, indhigh, farmlow, farmhigh, millow and
				// milhigh.
				loottabletype = "deerstands";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableHospitals.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "hospitals";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableSupermarkets.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "supermarkets";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableChurches.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "churches";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableResidentialLow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "reslow";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableResidentialHigh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "reshigh";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableIndustrialLow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "indlow";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableIndustrialHigh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "indhigh";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableFarmLow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "farmlow";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableFarmHigh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "farmhigh";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableMilitaryLow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "millow";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});
		ibTableMilitaryHigh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loottabletype = "milhigh";
				Intent i = new Intent(getApplicationContext(),
						DialogMapLootTables.class);
				Bundle b = new Bundle();
				b.putString("loottabletype", loottabletype);
				i.putExtras(b);
				startActivity(i);
			}
		});

	} // End of onCreate

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the map menu; visibility and checked states are adjusted afterwards in
		// onPrepareOptionsMenu.
		getSupportMenuInflater().inflate(R.menu.menu_maps, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// ===========================================================================
	// ON CLICK EVENTS - MENU ITEMS
	// ===========================================================================

	// REMOVE THE LAYERS OPTION IF THE PRO APP ISN'T INSTALLED
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// FIND OUT IF THE USER HAS THE PRO VERSION AND REMOVE THE LAYERS MENU
		// IF NOT
		MenuItem menuItemLayers = menu.findItem(R.id.maps_layers);
		// Without the package checked in onCreate, the layers item is hidden, so the layers panel
		// can only be opened through this item when it is present.
		if (!isProInstalled) {
			menuItemLayers.setVisible(false);
		}
		// CROSSHAIR
		MenuItem menuItemCrosshair = menu.findItem(R.id.maps_toggle_crosshair);
		// The crosshair view is looked up here and again in the toggle handler, because the field
		// is not set in onCreate.
		ivCrosshair = (ImageView) findViewById(R.id.ivCrosshair);
		SharedPreferences prefs_crosshair = getSharedPreferences(
				"prefs_maps_crosshair", MODE_PRIVATE);
		// Default true, so on first run the crosshair is shown and "true" is written back; each
		// branch stores the value it just read, which persists that default.
		boolean crosshair = prefs_crosshair.getBoolean("togg", true);
		if (crosshair) {
			menuItemCrosshair.setChecked(true);
			ivCrosshair.setVisibility(View.VISIBLE);
			getSharedPreferences("prefs_maps_crosshair", MODE_PRIVATE).edit()
					.putBoolean("togg", true).commit();
		} else {
			menuItemCrosshair.setChecked(false);
			ivCrosshair.setVisibility(View.GONE);
			getSharedPreferences("prefs_maps_crosshair", MODE_PRIVATE).edit()
					.putBoolean("togg", false).commit();
		}
		// FURTHER ZOOM
		MenuItem menuItemFurtherZoom = menu
				.findItem(R.id.maps_toggle_furtherzoom);
		SharedPreferences prefs_waypointFurtherZoom = getSharedPreferences(
				"prefs_maps_furtherzoom", MODE_PRIVATE);
		boolean waypointFurtherZoom = prefs_waypointFurtherZoom.getBoolean(
				"toggle", false);
		// When further zoom is saved as on, enableFurtherZoom() is posted twice, at 500 ms and
		// again at 3000 ms after the menu is prepared; the default is off.
		if (waypointFurtherZoom) {
			menuItemFurtherZoom.setChecked(true);
			// WHEN THIS LOADS, CALL enableFurtherZoom() JAVASCRIPT
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:enableFurtherZoom();");
				}
			}, 500);
			// Second call of the same script, 2500 ms after the first.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:enableFurtherZoom();");
				}
			}, 3000);
			getSharedPreferences("prefs_maps_furtherzoom", MODE_PRIVATE).edit()
					.putBoolean("toggle", true).commit();
		} else {
			menuItemFurtherZoom.setChecked(false);
			getSharedPreferences("prefs_maps_furtherzoom", MODE_PRIVATE).edit()
					.putBoolean("toggle", false).commit();
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true; unknown ids go to the superclass.
		switch (item.getItemId()) {

		// ==========================================
		// MAPS
		// ==========================================

		// SHARE MARKER POSITION
		case R.id.maps_share:
			// SEE JAVASCRIPT FUNCTION shareLatLng()
			// AND INTERFACE METHOD shareLatLng(String latlng)
			webView.loadUrl("javascript:shareLatLng();");
			// Reads LatLngShare 50 ms after asking the page for it. The value is whatever
			// WebAppInterface.shareLatLng last stored, so a slower reply means the previous value,
			// or the initial field value, is used.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// When the page reports the literal text "undefined / undefined", the user
					// gets a toast instead of a share chooser.
					if (LatLngShare.equals("undefined / undefined")) {
						MapMethods.toastShort(context, "Move the map to set position!");
					} else {
						// The shared text has the form "Chernarus Position: (" followed by the
						// reported text and ")".
						Intent shareIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						// TITLE
						shareIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								"DZC Map Position");
						// TEXT
						String shareMessage = (mapNameUpper + " Position: ("
								+ LatLngShare + ")");
						shareIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								shareMessage);
						startActivity(Intent.createChooser(shareIntent,
								"Share Position via..."));
					}
				}
			}, 50);

			// Any share closes the layers panel, so the panel does not stay open behind the
			// chooser.
			if (slidingLayer.isOpened()) {
				slidingLayer.closeLayer(true);
			}

			return true;

		// OPEN THE WAYPOINTS SIDEBAR
		case R.id.maps_waypoints:
			// Opening one panel closes the other, so at most one panel is open after any of these
			// menu items.
			if (!slWaypoints.isOpened()) {
				slWaypoints.openLayer(true);
			} else if (slWaypoints.isOpened()) {
				slWaypoints.closeLayer(true);
			}
			if (slidingLayer.isOpened()) {
				slidingLayer.closeLayer(true);
			}
			return true;

		// OPEN THE MAP LAYERS
		case R.id.maps_layers:
			if (!slidingLayer.isOpened()) {
				slidingLayer.openLayer(true);
			} else if (slidingLayer.isOpened()) {
				slidingLayer.closeLayer(true);
			}
			if (slWaypoints.isOpened()) {
				slWaypoints.closeLayer(true);
			}
			// The "mapslow" flag in "prefs_toast" defaults to true, so the hint toast appears the
			// first time the panel is toggled and is then switched off for good.
			SharedPreferences prefsToast = getSharedPreferences("prefs_toast",
					MODE_PRIVATE);
			boolean firstrun = prefsToast.getBoolean("mapslow", true);
			if (firstrun) {
				MapMethods.toastLongCenter(context, getString(R.string.toast_maps_slow));
				getSharedPreferences("prefs_toast", MODE_PRIVATE).edit()
						.putBoolean("mapslow", false).commit();
			}
			return true;

		// OPEN THE TOWN LIST DIALOG
		case R.id.maps_search:
			// isFinishing guards every showDialog call here so no dialog is shown while the
			// activity is closing.
			if (!isFinishing()) {
				showDialog(dialogMapTownsList);
			}
			return true;

		// ENABLE OR DISABLE THE FURTHER ZOOM
		case R.id.maps_toggle_furtherzoom:
			// The checked state before the tap decides the direction. Turning off shows the plain
			// restart dialog, turning on shows the further-zoom restart dialog, and the new value
			// is committed before the user can press restart.
			if (item.isChecked()) {
				item.setChecked(false);
				if (!isFinishing()) {
					showDialog(dialogRestart);
				}
				prefs_furtherzoom = getSharedPreferences(
						"prefs_maps_furtherzoom", Context.MODE_PRIVATE);
				editor_prefs_furtherzoom = prefs_furtherzoom.edit();
				editor_prefs_furtherzoom.putBoolean("toggle", false).commit();
			} else if (!item.isChecked()) {
				item.setChecked(true);
				if (!isFinishing()) {
					showDialog(dialogRestartFurtherZoom);
				}
				prefs_furtherzoom = getSharedPreferences(
						"prefs_maps_furtherzoom", Context.MODE_PRIVATE);
				editor_prefs_furtherzoom = prefs_furtherzoom.edit();
				editor_prefs_furtherzoom.putBoolean("toggle", true).commit();
			}
			return true;

		// ENABLE OR DISABLE THE MAP CENTER CROSSHAIR
		case R.id.maps_toggle_crosshair:
			// The crosshair is only faded here, so its visibility flag stays as it was;
			// onPrepareOptionsMenu sets VISIBLE or GONE from the saved "togg" value the next time
			// the menu is prepared.
			ivCrosshair = (ImageView) findViewById(R.id.ivCrosshair);
			if (item.isChecked()) {
				item.setChecked(false);
				prefs_maps_crosshair = getSharedPreferences(
						"prefs_maps_crosshair", Context.MODE_PRIVATE);
				editor_maps_crosshair = prefs_maps_crosshair.edit();
				editor_maps_crosshair.putBoolean("togg", false).commit();
				// Fading out leaves the view at alpha 0 because fillAfter is on; fading in later
				// brings it back from 0 to 1.
				ivCrosshair.startAnimation(fadeOut);
			} else if (!item.isChecked()) {
				item.setChecked(true);
				prefs_maps_crosshair = getSharedPreferences(
						"prefs_maps_crosshair", Context.MODE_PRIVATE);
				editor_maps_crosshair = prefs_maps_crosshair.edit();
				editor_maps_crosshair.putBoolean("togg", true).commit();
				ivCrosshair.startAnimation(fadeIn);
			}
			return true;

		// REFRESH THE MAP
		case R.id.maps_refresh:
			// reload() runs onPageFinished again, which re-adds waypoints and restores saved
			// layers on the fresh page.
			webView.reload();
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.maps_toast,
					(ViewGroup) findViewById(R.id.maps_toast_id));
			MapMethods.toastMap(context, layout, getString(R.string.crouton_map_reload),
					getResources().getColor(R.color.colorBlack), getResources()
							.getColor(R.color.colorCroutonWhite));
			return true;

		// ZOOM CONTROL POSITION OPTIONS
		case R.id.maps_zoomcontrols:
			if (!isFinishing()) {
				showDialog(dialogZoomControls);
			}
			return true;

		// HELP DIALOG
		case R.id.maps_help:
			// Help is shown through DialogMapHelp with this activity and a null second argument.
			DialogMapHelp.showDialog(Map.this, null);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// ===========================================================================
	// DIALOGS
	// ===========================================================================

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each case builds and shows its own dialog inside the switch; the method then returns
		// whatever the superclass gives for the id.
		Dialog dialog;
		AlertDialog.Builder builder;
		switch (id) {
		//=============================================================================
		// MARKERS - ADD WAYPOINT
		//=============================================================================
		case dialogWaypointsAdd:
			// The add and info dialogs inflate the same layout; add hides the go-to, share and
			// delete buttons, while info fills in the existing values.
			AlertDialog.Builder builderWPAdd = new AlertDialog.Builder(this);
			LayoutInflater inflaterWPAdd = LayoutInflater.from(this);
			View layoutWPAdd = inflaterWPAdd.inflate(
					R.layout.maps_sl_waypoints_add, null);
			builderWPAdd.setView(layoutWPAdd);

			// FIND VIEWS
			etWPTitle = (EditText) layoutWPAdd.findViewById(R.id.etWPTitle);
			etWPNotes = (EditText) layoutWPAdd.findViewById(R.id.etWPNotes);
			spWPIcon = (Spinner) layoutWPAdd.findViewById(R.id.spWPIcon);
			
			// NO FULLSCREEN KEYBOARD EDITING
			etWPTitle.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			etWPNotes.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

			// LOAD THE JAVASCRIPT METHOD GETCENTER TO GET AND SET THE LAT AND LNG
			if (shouldIUseGetCenterMethod) {
				// Asks the page for its center; the answer comes back asynchronously through
				// WebAppInterface.getCenter, which writes getLat and getLng before the user taps
				// Add.
				webView.loadUrl("javascript:getCenter();");
				shouldIUseGetCenterMethod = true;
			}

			// SET DEFAULT SPINNER VALUE
			wpIconText = "waypointPin";
			// wpIconText is reset so the spinner starts on Pin for a new waypoint, whatever was
			// selected before.
			waypointsIconSpinner();

			// HIDE THE GO TO, SHARE AND DELETE BUTTONS
			ibWPGoTo = (ImageButton) layoutWPAdd.findViewById(R.id.ibWPGoTo);
			ibWPShare = (ImageButton) layoutWPAdd.findViewById(R.id.ibWPShare);
			ibWPDelete = (ImageButton) layoutWPAdd
					.findViewById(R.id.ibWPDelete);
			// GONE rather than INVISIBLE, so the hidden buttons take no room in the add layout.
			ibWPGoTo.setVisibility(View.GONE);
			ibWPShare.setVisibility(View.GONE);
			ibWPDelete.setVisibility(View.GONE);

			// SET DIALOG BUTTONS
			builderWPAdd.setPositiveButton(
					getString(R.string.waypoints_dialog_add_add),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});

			// DISPLAY THE DIALOG
			adWPAdd = builderWPAdd.create();
			// The positive button exists only after show(), so the listener that replaces its
			// default close behaviour has to be attached after this call.
			adWPAdd.show();

			// OVERRIDE ADD BUTTON TO PREVENT DIALOG FROM CLOSING
			adWPAdd.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Replacing the button's listener means the dialog closes only through
							// the explicit dismiss below, so an empty title leaves it open with
							// the text kept.
							wantToCloseDialog = false;
							MapWaypointsDBHandler db = new MapWaypointsDBHandler(
									context);
							// GET VIEWS VALUES
							wpTitle = etWPTitle.getText().toString();
							wpNotes = etWPNotes.getText().toString();
							// The stored icon is the spinner's name string, such as
							// "waypointTent", not its index.
							wpIcon = String.valueOf(spWPIconPosition);
							// IF TITLE IS EMPTY, SHOW TOAST
							if (wpTitle.matches("")) {
								// matches("") is true only for an empty string, so a title of
								// spaces is accepted.
								MapMethods.toastShort(context,
										getString(R.string.waypoints_toast_titlerequired));
								wantToCloseDialog = false;
							} else {
								// ADD IT TO THE DATABASE
								db.addWaypoint(new MapWaypointsDB(wpTitle,
										wpNotes, wpIcon, getLat, getLng));
								// UPDATE THE LIST
								waypointsAdapter();
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.waypoints_toast_added),
										Toast.LENGTH_SHORT).show();
								// ADD WAYPOINT TO MAP
								waypointsAdd(webView, wpId, wpTitle,
										spWPIconPosition, getLat, getLng);
								// The waypoint is first saved, then the list is rebuilt, and only
								// then is the single marker drawn with the coordinates last
								// reported by the page.
								wantToCloseDialog = true;
								if (wantToCloseDialog)
									adWPAdd.dismiss();
								// After a save the waypoints panel is closed as well, so the new
								// marker is in view.
								if (slWaypoints.isOpened()) {
									slWaypoints.closeLayer(true);
								}
							}
						}
					});
			break;
			
		//=============================================================================
		// MARKERS - EDIT WAYPOINT
		//=============================================================================
		case dialogWaypointsInfo:
			AlertDialog.Builder builderWPInfo = new AlertDialog.Builder(this);
			LayoutInflater inflaterWPInfo = LayoutInflater.from(this);
			View layoutWPInfo = inflaterWPInfo.inflate(
					R.layout.maps_sl_waypoints_add, null);
			builderWPInfo.setView(layoutWPInfo);

			// FIND VIEWS
			tvWPId = (TextView) layoutWPInfo.findViewById(R.id.tvWPId);
			// The hidden id and icon views carry the row's values so later clicks can read them.
			tvWPIcon = (TextView) layoutWPInfo.findViewById(R.id.tvWPIcon);
			etWPTitle = (EditText) layoutWPInfo.findViewById(R.id.etWPTitle);
			etWPNotes = (EditText) layoutWPInfo.findViewById(R.id.etWPNotes);
			ibWPGoTo = (ImageButton) layoutWPInfo.findViewById(R.id.ibWPGoTo);
			ibWPShare = (ImageButton) layoutWPInfo.findViewById(R.id.ibWPShare);
			ibWPDelete = (ImageButton) layoutWPInfo
					.findViewById(R.id.ibWPDelete);
			spWPIcon = (Spinner) layoutWPInfo.findViewById(R.id.spWPIcon);

			// NO FULLSCREEN KEYBOARD EDITING
			etWPTitle.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			etWPNotes.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			
			// SET VIEW VALUES
			tvWPId.setText(wpId);
			// Filled from the clicked row's hidden icon text; waypointsIconSpinner reads
			// wpIconText to choose the starting spinner entry.
			tvWPIcon.setText(wpIconText);
			etWPTitle.setText(wpTitle);
			etWPNotes.setText(wpNotes);
			// Places the cursor at the end of the existing title for editing.
			etWPTitle.setSelection(etWPTitle.getText().length());

			// SET UP THE SPINNER ICON
			waypointsIconSpinner();

			// ON-CLICK LISTENERS
			ibWPGoTo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The info dialog is dismissed before panning so it does not cover the map.
					adWPInfo.dismiss();
					waypointsGoTo();
				}
			});
			ibWPShare.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// wpLat and wpLng here are the row's displayed text, which the list binder
					// produced with MapMethods.convertLat and convertLng.
					shareWaypointPosition(wpTitle, wpNotes, wpLat, wpLng);
				}
			});
			ibWPDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					MapWaypointsDBHandler db = new MapWaypointsDBHandler(
							context);
					// wpId must be the numeric row id copied from the list row, or parseInt
					// throws. After the delete the list is rebuilt, every marker is cleared from
					// the page and all remaining ones are re-added; clearing first keeps markers
					// from being doubled.
					int idInt = Integer.parseInt(wpId);
					// DELETE FROM DATABASE
					db.deleteWaypoint(idInt);
					// UPDATE LISTVIEW
					waypointsAdapter();
					// REMOVE ALL WAYPOINTS FROM MAP
					webView.loadUrl("javascript:layerWaypoints.clearLayers();");
					// RE-ADD ALL WAYPOINTS TO MAP
					waypointsAddAll();
					adWPInfo.dismiss();
					Toast.makeText(getApplicationContext(),
							getString(R.string.waypoints_toast_deleted),
							Toast.LENGTH_SHORT).show();
				}
			});

			// SET DIALOG BUTTONS
			builderWPInfo.setPositiveButton(
					getString(R.string.waypoints_dialog_info_update),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});

			// DISPLAY THE DIALOG
			adWPInfo = builderWPInfo.create();
			// The update button is overridden after show() for the same reason as in the add
			// dialog.
			adWPInfo.show();

			// OVERRIDE UPDATE BUTTON TO PREVENT DIALOG FROM CLOSING
			adWPInfo.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// GET VIEWS VALUES
							wpTitle = etWPTitle.getText().toString();
							wpNotes = etWPNotes.getText().toString();
							// The update stores the current title, notes and spinner icon together
							// with getLat and getLng, the last position reported by the page.
							wpIcon = String.valueOf(spWPIconPosition);

							MapWaypointsDBHandler db = new MapWaypointsDBHandler(
									context);
							// The same clear-then-re-add order as delete is used so the page
							// reflects the edited title and icon.
							int idInt = Integer.parseInt(wpId);
							db.updateWaypoint(idInt, new MapWaypointsDB(wpTitle,
									wpNotes, wpIcon, getLat, getLng));

							// UPDATE CURSOR
							wpCursor = db.getAllWaypoints(wpArray);
							// UPDATE LISTVIEW
							waypointsAdapter();
							// REMOVE ALL WAYPOINTS FROM MAP
							webView.loadUrl("javascript:layerWaypoints.clearLayers();");
							// RE-ADD ALL WAYPOINTS TO MAP
							waypointsAddAll();
							// This dialog closes only after the update and the page refresh have
							// been issued.
							adWPInfo.dismiss();
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.waypoints_toast_updated),
									Toast.LENGTH_SHORT).show();
						}
					});
			break;

		//=============================================================================
		// MARKERS - DELETE ALL WAYPOINTS
		//=============================================================================
		case dialogWaypointsDeleteAll:
			AlertDialog.Builder alertWaypointsDeleteAll = new AlertDialog.Builder(
					context);
			alertWaypointsDeleteAll
					.setTitle(getString(R.string.waypoints_dialog_delall_title));
			alertWaypointsDeleteAll
					.setMessage(getString(R.string.waypoints_dialog_delall_msg));
			// Not cancelable, so the user must choose yes or no; the no button does nothing beyond
			// closing.
			alertWaypointsDeleteAll.setCancelable(false);
			alertWaypointsDeleteAll.setPositiveButton(
					getString(R.string.waypoints_dialog_delall_yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MapWaypointsDBHandler db = new MapWaypointsDBHandler(
									context);
							// Clears the database, rebuilds the now-empty list (which shows the
							// no-item text) and removes every marker from the page.
							db.deleteAllWaypoints();
							waypointsAdapter();
							webView.loadUrl("javascript:layerWaypoints.clearLayers();");
							waypointsAddAll();
							Toast.makeText(
									getApplicationContext(),
									getString(R.string.waypoints_toast_alldeleted),
									Toast.LENGTH_SHORT).show();
						}
					});
			alertWaypointsDeleteAll.setNegativeButton(
					getString(R.string.waypoints_dialog_delall_no),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			AlertDialog alertWaypointsDeleteAllDialog = alertWaypointsDeleteAll
					.create();
			alertWaypointsDeleteAllDialog.show();
			break;

		//=============================================================================
		// MAPS - GO TO POSITION DIALOG
		//=============================================================================
		case dialogMapGoToPosition:
			LayoutInflater factoryGoTo = LayoutInflater.from(this);
			final View layoutGoTo = factoryGoTo.inflate(
					R.layout.maps_dialog_goto, null);
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_mapgotoposition_title);
			builder.setView(layoutGoTo);
			builder.setPositiveButton(R.string.dialog_mapgotoposition_go,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							EditText eTLat = (EditText) layoutGoTo
									.findViewById(R.id.eTLat);
							EditText eTLng = (EditText) layoutGoTo
									.findViewById(R.id.eTLng);
							// Both fields are read when Go is pressed, from the view inflated for
							// this dialog.
							gotoLat = eTLat.getText().toString();
							gotoLng = eTLng.getText().toString();
							// If either field is empty the user gets a toast and the map stays
							// where it is.
							if (gotoLat.matches("") || gotoLng.matches("")) {
								MapMethods.toastShort(context,
										"Please enter both coordinates!");
							} else {
								// The typed values go through MapMethods conversion before being
								// placed into the panTo call as a [lat, lng] array.
								String intgotoLat = MapMethods.convertGoToLat(gotoLat);
								String intgotoLng = MapMethods.convertGoToLng(gotoLng);
								// The converted strings go unquoted into the script, so they must
								// already be valid JavaScript number text.
								webView.loadUrl("javascript:map.panTo(["
										+ intgotoLat + ", " + intgotoLng
										+ "]);");
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
									}
								}, 1000);
							}
						}
					});
			dialog = builder.create();
			dialog.show();
			break;

		// TOWNS LIST DIALOG
		case dialogMapTownsList:
			LayoutInflater inflaterTownsList = LayoutInflater.from(this);
			View layoutTownsList = inflaterTownsList.inflate(
					R.layout.maps_dialog_towns_list, null);
			AlertDialog.Builder dialogTownsList = new AlertDialog.Builder(this);
			dialogTownsList.setView(layoutTownsList);

			// GET ARRAY RESOURCES
			final String[] list_towns_names = getResources().getStringArray(
					R.array.list_towns_names);

			// FIND VIEWS BY ID
			lvTownsList = (ListView) layoutTownsList.findViewById(R.id.list);
			// The search box is local to this dialog; its watcher filters the shared list adapter.
			EditText inputSearch = (EditText) layoutTownsList
					.findViewById(R.id.inputSearch);

			// BIND ARRAY TO LIST VIEW
			lvTownsListAdapter = new ArrayAdapter<String>(
					getApplicationContext(),
					R.layout.maps_dialog_towns_list_item, list_towns_names);
			// Names come from the list_towns_names array, and the same array is read again on
			// click to find the row's index.
			lvTownsList.setAdapter(lvTownsListAdapter);

			// CALL FILTER EVERY TIME USER PRESSES KEY. WHEN THE TEXT IS CHANGED
			// BY USER, ARRAY ADAPTER FILTERS THE LIST VIEW AUTOMATICALLY
			inputSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,
						int arg3) {
					// Filtering on each change narrows the list to matching names; an empty query
					// shows all names again.
					lvTownsListAdapter.getFilter().filter(cs);
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});

			// OnItemClickListener fired if you click on an Item and let go
			lvTownsList
					.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							// GET THE ITEM WHEN CLICKED
							String item = (String) lvTownsList.getAdapter()
									.getItem(position);

							// SQLITE - GET THE TOWN ID FROM A STRING ARRAY
							final String[] names = getResources()
									.getStringArray(R.array.list_towns_names);
							final String[] ids = getResources()
									.getStringArray(R.array.list_towns_ids);
							// Because filtering changes positions, the row's text is matched
							// against the full names array to recover its original index, and ids
							// at that index gives TOWN_ID. The first match wins, and if nothing
							// matches TOWN_ID keeps its previous value.
							if (item.equals(names[0])) {
								TOWN_ID = ids[0];
							} else if (item.equals(names[1])) {
								TOWN_ID = ids[1];
							} else if (item.equals(names[2])) {
								TOWN_ID = ids[2];
							} else if (item.equals(names[3])) {
								TOWN_ID = ids[3];
							} else if (item.equals(names[4])) {
								TOWN_ID = ids[4];
							} else if (item.equals(names[5])) {
								TOWN_ID = ids[5];
							} else if (item.equals(names[6])) {
								TOWN_ID = ids[6];
							} else if (item.equals(names[7])) {
								TOWN_ID = ids[7];
							} else if (item.equals(names[8])) {
								TOWN_ID = ids[8];
							} else if (item.equals(names[9])) {
								TOWN_ID = ids[9];
							} else if (item.equals(names[10])) {
								TOWN_ID = ids[10];
							} else if (item.equals(names[11])) {
								TOWN_ID = ids[11];
							} else if (item.equals(names[12])) {
								TOWN_ID = ids[12];
							} else if (item.equals(names[13])) {
								TOWN_ID = ids[13];
							} else if (item.equals(names[14])) {
								TOWN_ID = ids[14];
							} else if (item.equals(names[15])) {
								TOWN_ID = ids[15];
							} else if (item.equals(names[16])) {
								TOWN_ID = ids[16];
							} else if (item.equals(names[17])) {
								TOWN_ID = ids[17];
							} else if (item.equals(names[18])) {
								TOWN_ID = ids[18];
							} else if (item.equals(names[19])) {
								TOWN_ID = ids[19];
							} else if (item.equals(names[20])) {
								TOWN_ID = ids[20];
							} else if (item.equals(names[21])) {
								TOWN_ID = ids[21];
							} else if (item.equals(names[22])) {
								TOWN_ID = ids[22];
							} else if (item.equals(names[23])) {
								TOWN_ID = ids[23];
							} else if (item.equals(names[24])) {
								TOWN_ID = ids[24];
							} else if (item.equals(names[25])) {
								TOWN_ID = ids[25];
							} else if (item.equals(names[26])) {
								TOWN_ID = ids[26];
							} else if (item.equals(names[27])) {
								TOWN_ID = ids[27];
							} else if (item.equals(names[28])) {
								TOWN_ID = ids[28];
							} else if (item.equals(names[29])) {
								TOWN_ID = ids[29];
							} else if (item.equals(names[30])) {
								TOWN_ID = ids[30];
							} else if (item.equals(names[31])) {
								TOWN_ID = ids[31];
							} else if (item.equals(names[32])) {
								TOWN_ID = ids[32];
							} else if (item.equals(names[33])) {
								TOWN_ID = ids[33];
							} else if (item.equals(names[34])) {
								TOWN_ID = ids[34];
							} else if (item.equals(names[35])) {
								TOWN_ID = ids[35];
							} else if (item.equals(names[36])) {
								TOWN_ID = ids[36];
							} else if (item.equals(names[37])) {
								TOWN_ID = ids[37];
							} else if (item.equals(names[38])) {
								TOWN_ID = ids[38];
							} else if (item.equals(names[39])) {
								TOWN_ID = ids[39];
							} else if (item.equals(names[40])) {
								TOWN_ID = ids[40];
							} else if (item.equals(names[41])) {
								TOWN_ID = ids[41];
							} else if (item.equals(names[42])) {
								TOWN_ID = ids[42];
							} else if (item.equals(names[43])) {
								TOWN_ID = ids[43];
							} else if (item.equals(names[44])) {
								TOWN_ID = ids[44];
							} else if (item.equals(names[45])) {
								TOWN_ID = ids[45];
							} else if (item.equals(names[46])) {
								TOWN_ID = ids[46];
							}

							// The info dialog is opened on top of the list, which stays open so Go
							// To can dismiss it.
							if (!isFinishing()) {
								showDialog(dialogMapTownsInfo);
							}
						}
					});

			// CREATE THE DATABASE
			DatabaseAdapter mTownsDB = new DatabaseAdapter(this);
			// Called each time the towns list is built, before any info dialog opens the database.
			mTownsDB.createDatabase();

			alertTownsList = dialogTownsList.create();
			alertTownsList.show();
			break; // End Of Towns List Dialog

		// TOWNS ALERT DIALOG
		case dialogMapTownsInfo:
			LayoutInflater inflaterTownsInfo = LayoutInflater.from(this);
			View layoutTownsInfo = inflaterTownsInfo.inflate(
					R.layout.maps_dialog_towns_info, null);
			AlertDialog.Builder dialogTownsInfo = new AlertDialog.Builder(this);
			dialogTownsInfo.setView(layoutTownsInfo);

			// QUERY THE DATABASE
			DatabaseAdapter mDbHelper2 = new DatabaseAdapter(this);
			// The query depends on TOWN_ID having been set by a list click or restored from saved
			// state.
			mDbHelper2.open();
			// Each column is read by name through DatabaseAdapter.GetColumnValue; TownLat and
			// TownLng are kept in fields for the Go To button.
			Cursor data = mDbHelper2.getTowns(TOWN_ID);
			String townId = DatabaseAdapter.GetColumnValue(data, "TownId");
			String townName = DatabaseAdapter.GetColumnValue(data, "TownName");
			String townRussianName = DatabaseAdapter.GetColumnValue(data,
					"TownRussianName");
			String townDesc = DatabaseAdapter.GetColumnValue(data, "TownDesc");
			String townBOI = DatabaseAdapter.GetColumnValue(data, "TownBOI");
			townLat = DatabaseAdapter.GetColumnValue(data, "TownLat");
			townLng = DatabaseAdapter.GetColumnValue(data, "TownLng");

			// SETUP DIALOG TEXT & IMAGE
			ImageView ivTownImage = (ImageView) layoutTownsInfo
					.findViewById(R.id.ivTownImage);
			TextView tvTownName = (TextView) layoutTownsInfo
					.findViewById(R.id.tvTownName);
			TextView tvTownRussianName = (TextView) layoutTownsInfo
					.findViewById(R.id.tvTownRussianName);
			TextView tvTownDesc = (TextView) layoutTownsInfo
					.findViewById(R.id.tvTownDesc);
			TextView tvTownBOI = (TextView) layoutTownsInfo
					.findViewById(R.id.tvTownBOI);
			// The image is found by name: the town's id is looked up as a drawable resource in
			// this package.
			ivTownImage.setImageResource(getResources().getIdentifier(townId,
					"drawable", getPackageName()));
			tvTownName.setText(townName);
			tvTownRussianName.setText(townRussianName);
			tvTownDesc.setText(Html.fromHtml(townDesc));
			tvTownBOI.setText(Html.fromHtml(townBOI));
			// Every value needed later has already been read into strings, so the cursor and the
			// helper can close before the listeners run.
			data.close();
			mDbHelper2.close();

			// ON-CLICK LISTENERS
			ivTownImage.setClickable(true);
			// The image opens a full popup, passing TOWN_ID under the key "key".
			ivTownImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(),
							DialogImagePopup.class);
					Bundle b = new Bundle();
					b.putString("key", TOWN_ID);
					i.putExtras(b);
					startActivity(i);
				}
			});

			// DIALOG BUTTONS
			dialogTownsInfo.setPositiveButton("Go To",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Go To closes the list, both panels and the info dialog, then pans to
							// the town and sets zoom to 4 one second later.
							alertTownsList.dismiss();
							if (slidingLayer.isOpened()) {
								slidingLayer.closeLayer(true);
							}
							if (slWaypoints.isOpened()) {
								slWaypoints.closeLayer(true);
							}
							webView.loadUrl("javascript:map.panTo([" + townLat
									+ ", " + townLng + "]);");
							// Delaying the zoom by 1000 ms lets the pan run first; zoom level 4 is
							// also used by waypointsGoTo.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									webView.loadUrl("javascript:map.setZoom(4);");
								}
							}, 1000);
						}
					});

			alertTownsInfo = dialogTownsInfo.create();
			alertTownsInfo.show();
			break;

			// ===========================================================================
			// FURTHER ZOOM - DIALOG TO RESTART THE MAP
			// ===========================================================================
		case dialogRestartFurtherZoom:
			AlertDialog.Builder alertFurtherZoom = new AlertDialog.Builder(
					context);
			alertFurtherZoom.setTitle(R.string.dialog_map_furtherzoom_title);
			alertFurtherZoom
					.setMessage(R.string.dialog_map_furtherzoom_message);
			// Not cancelable and has only one button, so restarting is the only way to close it.
			alertFurtherZoom.setCancelable(false);
			alertFurtherZoom.setPositiveButton(
					R.string.dialog_map_furtherzoom_yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Starts a new instance of this activity and finishes the current one,
							// so onCreate and the menu run again with the saved preferences.
							Intent i = new Intent(Map.this, Map.class);
							startActivity(i);
							finish();
						}
					});
			AlertDialog alertFurtherZoomDialog = alertFurtherZoom.create();
			alertFurtherZoomDialog.show();
			break;

			// ===========================================================================
			// RESTART DIALOG - RESTART THE MAP SO THE CHANGES TAKE EFFECT
			// ===========================================================================
		case dialogRestart:
			AlertDialog.Builder alertRestart = new AlertDialog.Builder(context);
			alertRestart.setTitle(R.string.dialog_map_restart_title);
			alertRestart.setMessage(R.string.dialog_map_restart_message);
			// Same restart as above; shown after turning further zoom off and after picking a
			// zoom-control position.
			alertRestart.setCancelable(false);
			alertRestart.setPositiveButton(R.string.dialog_map_restart_yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The restart is needed because the zoom-control position is applied
							// only in onCreate.
							Intent i = new Intent(Map.this, Map.class);
							startActivity(i);
							finish();
						}
					});
			AlertDialog alertRestartDialog = alertRestart.create();
			alertRestartDialog.show();
			break;

			// ===========================================================================
			// ZOOM CONTROLS DIALOG - SELECT A ZOOM CONTROLS POSITION, RESTART APP AND
			// RELOAD MAP
			// ===========================================================================
		case dialogZoomControls:
			AlertDialog.Builder builderZoomControls = new AlertDialog.Builder(context);
			builderZoomControls.setTitle("Zoom Controls");
			// The order of these labels has to match the indexes in the switch below and the
			// strings compared in onCreate.
			CharSequence[] choiceList = { "Top Left", "Top Right",
					"Bottom Left", "Bottom Right", "Off" };
			prefs_maps_zoomcontrols = getSharedPreferences(
					"prefs_maps_zoomcontrols", Context.MODE_PRIVATE);
			editor_maps_zoomcontrols = prefs_maps_zoomcontrols.edit();
			String prefsZoomControls = prefs_maps_zoomcontrols.getString(
					"position", "Top Left");
			// Maps the stored text to its index, for example "Bottom Left" gives 2; the default
			// "Top Left" gives 0.
			if (prefsZoomControls.equals("Top Left")) {
				zoomControlsSelected = 0;
			} else if (prefsZoomControls.equals("Top Right")) {
				zoomControlsSelected = 1;
			} else if (prefsZoomControls.equals("Bottom Left")) {
				zoomControlsSelected = 2;
			} else if (prefsZoomControls.equals("Bottom Right")) {
				zoomControlsSelected = 3;
			} else if (prefsZoomControls.equals("Off")) {
				zoomControlsSelected = 4;
			}
			// A single-choice list saves as soon as an item is tapped, with no confirm button.
			builderZoomControls.setSingleChoiceItems(choiceList,
					zoomControlsSelected, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							prefs_maps_zoomcontrols = getSharedPreferences(
									"prefs_maps_zoomcontrols",
									Context.MODE_PRIVATE);
							editor_maps_zoomcontrols = prefs_maps_zoomcontrols
									.edit();
							// which is the tapped index; for example 3 stores "Bottom Right", the
							// same string onCreate compares.
							switch (which) {
							case 0:
								editor_maps_zoomcontrols.putString("position",
										"Top Left").commit();
								break;
							case 1:
								editor_maps_zoomcontrols.putString("position",
										"Top Right").commit();
								break;
							case 2:
								editor_maps_zoomcontrols.putString("position",
										"Bottom Left").commit();
								break;
							case 3:
								editor_maps_zoomcontrols.putString("position",
										"Bottom Right").commit();
								break;
							case 4:
								editor_maps_zoomcontrols.putString("position",
										"Off").commit();
								break;
							}
							// Each pick opens the restart dialog so the new position is applied.
							if (!isFinishing()) {
								showDialog(dialogRestart);
							}
						}
					});
			builderZoomControls.setNegativeButton("Close",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			AlertDialog dialogRegionalZoomsDialog = builderZoomControls.create();
			dialogRegionalZoomsDialog.show();
			break;
		}
		// No case returns its dialog; each one has already called show() itself.
		return super.onCreateDialog(id);
	}

	// ===========================================================================
	// WAYPOINTS
	// ===========================================================================

	// GET ONE WAYPOINT FROM THE DATABASE
	public void waypointGetOneFromDB() {
		// wpId has to hold a numeric id before this runs, because it is parsed with
		// Integer.parseInt.
		MapWaypointsDBHandler db = new MapWaypointsDBHandler(context);
		wpFrom = new String[] { "_id", "title", "notes", "icon", "lat", "lng" };
		wpCursor = db.getAllWaypoints(wpFrom);
		// GET THE SELECTED WAYPOINT BY ITS ID
		int wpIdInt = Integer.parseInt(wpId);
		// The waypoint's own cursor replaces the list query in wpCursor, and lat and lng are read
		// from it.
		wpCursor = db.getWaypoint(wpIdInt);
		// STORE THE SELECTED WAYPOINT POSITION
		wpLat = wpCursor.getString(wpCursor
				.getColumnIndexOrThrow("lat"));
		// Stored as raw database text, unlike the converted text copied from a list row.
		wpLng = wpCursor.getString(wpCursor
				.getColumnIndexOrThrow("lng"));
	}

	// ADD ALL WAYPOINTS TO MAP
	public void waypointsAddAll() {
		// Called after each page load and after every change to the waypoints, once the page's
		// waypoint layer has been cleared.
		MapWaypointsDBHandler db = new MapWaypointsDBHandler(context);
		wpFrom = new String[] { "_id", "title", "notes", "icon", "lat", "lng" };
		wpCursor = db.getAllWaypoints(wpFrom);
		// ADD EVERY WAYPOINT IN THE CURSOR TO THE MAP
		if (wpCursor != null)
			if (wpCursor.moveToFirst()) {
				// Each row sends one addWaypoint call to the page; an empty cursor fails
				// moveToFirst and adds nothing.
				do {
					waypointsAdd(webView,
							wpCursor.getString(wpCursor
									.getColumnIndexOrThrow("_id")),
							wpCursor.getString(wpCursor
									.getColumnIndexOrThrow("title")),
							wpCursor.getString(wpCursor
									.getColumnIndexOrThrow("icon")),
							wpCursor.getString(wpCursor
									.getColumnIndexOrThrow("lat")),
							wpCursor.getString(wpCursor
									.getColumnIndexOrThrow("lng")));
				} while (wpCursor.moveToNext());
			}
		// A null cursor is skipped here as well as in the loop above.
		if (wpCursor != null)
			wpCursor.close();
	}

	// ADD WAYPOINT
	public static void waypointsAdd(WebView webView, String wpId, String wpTitle, String wpIcon, String getLat, String getLng) {
		// ADD WAYPOINT TO MAP
		if (wpIcon.equals("0")) {
			// Numeric icon codes "0" to "13" are turned into names; any other value, such as
			// "waypointBoat" from the spinner, passes through unchanged. For example "5" becomes
			// waypointHelicopter.
			wpIcon = "waypointPin";
		} else if (wpIcon.equals("1")) {
			wpIcon = "waypointTent";
		} else if (wpIcon.equals("2")) {
			wpIcon = "waypointCar";
		} else if (wpIcon.equals("3")) {
			wpIcon = "waypointMotorcycle";
		} else if (wpIcon.equals("4")) {
			wpIcon = "waypointAircraft";
		} else if (wpIcon.equals("5")) {
			wpIcon = "waypointHelicopter";
		} else if (wpIcon.equals("6")) {
			wpIcon = "waypointBoat";
		} else if (wpIcon.equals("7")) {
			wpIcon = "waypointHouse";
		} else if (wpIcon.equals("8")) {
			wpIcon = "waypointMultipleHouses";
		} else if (wpIcon.equals("9")) {
			wpIcon = "waypointGarage";
		} else if (wpIcon.equals("10")) {
			wpIcon = "waypointStronghold";
		} else if (wpIcon.equals("11")) {
			wpIcon = "waypointFire";
		} else if (wpIcon.equals("12")) {
			wpIcon = "waypointSkull";
		} else if (wpIcon.equals("13")) {
			wpIcon = "waypointWeapon";
		}
		// ESCAPE THE TITLE FOR THE JAVASCRIPT STRING
		String safeTitle = wpTitle == null ? null : wpTitle.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r");
		// The title is escaped and placed in double quotes, while icon, lat and lng go in
		// unquoted, so the icon is read as a JavaScript name. For example: addWaypoint("Camp",
		// waypointTent, 10, 20); backslashes are escaped first so the escapes added later are not
		// doubled, and a null title becomes the text null.
		webView.loadUrl("javascript:addWaypoint(\"" + safeTitle + "\", " + wpIcon + ", " + getLat + ", " + getLng + ");");
	}

	// WAYPOINTS ICON DROP DOWN SPINNER
	public void waypointsIconSpinner() {
		// Labels at indexes 0 to 13 line up with the icon names in both the selection mapping and
		// the listener below.
		final String[] stIcon = { "Pin", "Tent", "Car", "Motorcycle",
				"Aircraft", "Helicopter", "Boat", "House", "Multiple Houses",
				"Garage", "Stronghold", "Campfire", "Dead Body", "Weapons" };
		// Each spinner row is drawn by MapWaypointsIconsAdapter from these labels.
		final ArrayAdapter<String> adapterWPIcon = new MapWaypointsIconsAdapter(
				this, R.layout.maps_sl_waypoints_icons_item, stIcon);
		spWPIcon.setAdapter(adapterWPIcon);
		// Chooses the starting entry from wpIconText, for example "waypointCar" gives 2; an
		// unknown name keeps the previous spSetSelection.
		if (wpIconText.equals("waypointPin")) {
			spSetSelection = 0;
		} else if (wpIconText.equals("waypointTent")) {
			spSetSelection = 1;
		} else if (wpIconText.equals("waypointCar")) {
			spSetSelection = 2;
		} else if (wpIconText.equals("waypointMotorcycle")) {
			spSetSelection = 3;
		} else if (wpIconText.equals("waypointAircraft")) {
			spSetSelection = 4;
		} else if (wpIconText.equals("waypointHelicopter")) {
			spSetSelection = 5;
		} else if (wpIconText.equals("waypointBoat")) {
			spSetSelection = 6;
		} else if (wpIconText.equals("waypointHouse")) {
			spSetSelection = 7;
		} else if (wpIconText.equals("waypointMultipleHouses")) {
			spSetSelection = 8;
		} else if (wpIconText.equals("waypointGarage")) {
			spSetSelection = 9;
		} else if (wpIconText.equals("waypointStronghold")) {
			spSetSelection = 10;
		} else if (wpIconText.equals("waypointFire")) {
			spSetSelection = 11;
		} else if (wpIconText.equals("waypointSkull")) {
			spSetSelection = 12;
		} else if (wpIconText.equals("waypointWeapon")) {
			spSetSelection = 13;
		}
		// The selection is set before the listener is attached, and spWPIconPosition is set only
		// through that listener.
		spWPIcon.setSelection(spSetSelection);
		// Converts the chosen index back into its icon name, for example position 2 gives
		// "waypointCar".
		spWPIcon.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if (position == 0) {
					spWPIconPosition = "waypointPin";
				} else if (position == 1) {
					spWPIconPosition = "waypointTent";
				} else if (position == 2) {
					spWPIconPosition = "waypointCar";
				} else if (position == 3) {
					spWPIconPosition = "waypointMotorcycle";
				} else if (position == 4) {
					spWPIconPosition = "waypointAircraft";
				} else if (position == 5) {
					spWPIconPosition = "waypointHelicopter";
				} else if (position == 6) {
					spWPIconPosition = "waypointBoat";
				} else if (position == 7) {
					spWPIconPosition = "waypointHouse";
				} else if (position == 8) {
					spWPIconPosition = "waypointMultipleHouses";
				} else if (position == 9) {
					spWPIconPosition = "waypointGarage";
				} else if (position == 10) {
					spWPIconPosition = "waypointStronghold";
				} else if (position == 11) {
					spWPIconPosition = "waypointFire";
				} else if (position == 12) {
					spWPIconPosition = "waypointSkull";
				} else if (position == 13) {
					spWPIconPosition = "waypointWeapon";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	// GO TO THE WAYPOINT SELECTED - KEEP ZOOM THE SAME
	public void waypointsGoToNoZoom() {
		// Reads the waypoint's raw lat and lng from the database, closes the panel, then pans
		// after 100 ms without changing zoom.
		waypointGetOneFromDB();
		if (slWaypoints.isOpened()) {
			slWaypoints.closeLayer(true);
		}
		// The pan uses wpLat and wpLng as they stand when the runnable runs, 100 ms later.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:map.panTo([" + wpLat + ", " + wpLng + "]);");
			}
		}, 100);
	}

	// GO TO THE WAYPOINT SELECTED - AUTOMATICALLY SET A CERTAIN ZOOM
	public void waypointsGoTo() {
		// Used by the long-press handler and by the info dialog's go-to button; wpId must already
		// be set.
		waypointGetOneFromDB();
		if (slWaypoints.isOpened()) {
			slWaypoints.closeLayer(true);
		}
		// Pan at 100 ms and zoom to level 4 at 1000 ms, both posted on the same handler so they
		// run in that order.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:map.panTo([" + wpLat + ", " + wpLng + "]);");
			}
		}, 100);
		// Zoom level 4 matches the town Go To button.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:map.setZoom(4);");
			}
		}, 1000);
	}

	// FILL THE WAYPOINTS LIST VIEW
	public void waypointsAdapter() {
		// Rebuilds the whole list from the database each time it is called; every save, edit and
		// delete calls it.
		MapWaypointsDBHandler db = new MapWaypointsDBHandler(this);

		// "icon" is listed twice so one column feeds both the hidden icon text and the icon image;
		// the from and to arrays pair up by index, so they must stay the same length.
		wpFrom = new String[] { "_id", "title", "notes", "icon", "icon", "lat", "lng" };

		// Each view id here receives the column at the same index in wpFrom.
		wpTo = new int[] { 
				R.id.tvWPId, 
				R.id.tvWPTitle, 
				R.id.tvWPNotes,
				R.id.tvWPIcon, 
				R.id.ivWPIcon, 
				R.id.tvWPLat, 
				R.id.tvWPLng };

		// Looked up on each call; onCreate depends on this to set lvWaypoints before attaching its
		// listeners.
		lvWaypoints = (ListView) findViewById(R.id.list);

		// The list's previous cursor is closed before the new one replaces it.
		if (wpAdapter != null)
			wpAdapter.getCursor().close();
		wpCursor = db.getAllWaypoints(wpFrom);
		// The layout's list view has to contain every view id in wpTo; flag 0 means the adapter
		// does not watch the cursor for changes.
		wpAdapter = new SimpleCursorAdapter(context, R.layout.maps_sl_waypoints_item, wpCursor, wpFrom, wpTo, 0);
		wpAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

				// CUSTOM BINDING FOR THE ICON AND POSITION VIEWS
				if (view.getId() == R.id.ivWPIcon) {
					// Draws the icon named in the row; a name not listed leaves the image
					// unchanged, and true stops the default text binding.
					ImageView ivWPIcon = (ImageView) view;
					String icon = cursor.getString(cursor.getColumnIndex("icon"));
					if (icon.equals("waypointPin")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_pin);
					} else if (icon.equals("waypointTent")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_tent);
					} else if (icon.equals("waypointCar")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_car);
					} else if (icon.equals("waypointMotorcycle")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_motorcycle);
					} else if (icon.equals("waypointAircraft")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_aircraft);
					} else if (icon.equals("waypointHelicopter")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_helicopter);
					} else if (icon.equals("waypointBoat")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_boat);
					} else if (icon.equals("waypointHouse")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_house);
					} else if (icon.equals("waypointMultipleHouses")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_multiplehouses);
					} else if (icon.equals("waypointGarage")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_garage);
					} else if (icon.equals("waypointStronghold")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_stronghold);
					} else if (icon.equals("waypointFire")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_fire);
					} else if (icon.equals("waypointSkull")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_skull);
					} else if (icon.equals("waypointWeapon")) {
						ivWPIcon.setImageResource(R.drawable.waypoint_weapon);
					}
					return true;
				} else if (view.getId() == R.id.tvWPIcon) {
					// Shows the raw icon name, which the click handler later copies into
					// wpIconText.
					TextView tvWPIcon = (TextView) view;
					String icon = cursor.getString(cursor.getColumnIndex("icon"));
					tvWPIcon.setText(icon);
					return true;
				} else if (view.getId() == R.id.tvWPLng) {
					TextView tvWPLng = (TextView)view;
					String lng = cursor.getString(cursor.getColumnIndex("lng"));
					// Longitude is shown in the form MapMethods.convertLng returns, not as stored.
					String lngConverted = MapMethods.convertLng(lng);
					tvWPLng.setText(lngConverted);
					return true;
				} else if (view.getId() == R.id.tvWPLat) {
					TextView tvWPLat = (TextView)view;
					String lat = cursor.getString(cursor.getColumnIndex("lat"));
					// Latitude is converted the same way with MapMethods.convertLat.
					String latConverted = MapMethods.convertLat(lat);
					tvWPLat.setText(latConverted);
					return true;
				} else {
					// false lets SimpleCursorAdapter bind the id, title and notes columns as plain
					// text.
					return false;
				}
			}
		});
		// The no-item message shows only when the new list is empty.
		lvWaypoints.setAdapter(wpAdapter);
		if (wpAdapter.getCount() == 0) {
			tvNoItem.setVisibility(View.VISIBLE);
		} else {
			tvNoItem.setVisibility(View.GONE);
		}
	}

	// SHARE WAYPOINT POSITION
	public void shareWaypointPosition(String wpTitle, String wpNote, String wpLat, String wpLng) {
		// The shared text lists longitude before latitude, for example lat 10 and lng 20 give
		// "Position: (20 / 10)".
		String shareSubject = mapNameUpper + " Waypoint";
		// The notes line is always included, even when notes are empty.
		String shareMessage = "Title: " + wpTitle
				+ "\n" + "Notes: " + wpNote 
				+ "\n" + "Position: (" + wpLng + " / " + wpLat + ")";
		Intent shareIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareIntent, "Share Waypoint"));
	}

	// ===========================================================================
	// MAP MARKER
	// ===========================================================================

	// SHARE MARKER POSITION
	public void shareMarkerPosition(String markerTitle, String markerNote, String markerLat, String markerLng) {
		// Same format as the waypoint share, with a marker subject and the same lng / lat order.
		String shareSubject = mapNameUpper + " Marker Position";
		String shareMessage = "Title: " + markerTitle
				+ "\n" + "Notes: " + markerNote
				+ "\n" + "Position: (" + markerLng + " / " + markerLat + ")";
		Intent shareIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareIntent, "Share Position via..."));
	}

	// ===========================================================================
	// MISCELLANEOUS METHODS
	// ===========================================================================

	// VIBRATE ON LONG PRESS
	public void vibrateLongClick() {
		// Buzzes for 50 ms when the page reports a long press; Vibrator.vibrate needs the VIBRATE
		// permission.
		Vibrator v_longclick = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		v_longclick.vibrate(50);
	}

	// ===========================================================================
	// WEBVIEW INTERFACE METHODS
	// ===========================================================================

	/** Interface exposed to the map JavaScript */
	public class WebAppInterface {

		/**
		 * Holds the Context it was created with; the methods below write straight into the outer
		 * activity's fields.
		 */
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/** WEBVIEW OPEN DIALOG & GET LAT AND LNG FROM JAVASCRIPT **/
		@JavascriptInterface
		public void openAddDialog(String lat, String lng) {
			// Methods called from the page run on a WebView background thread, so they only store
			// values here and hand any UI work to runOnUiThread.
			getLat = lat;
			getLng = lng;
			// Clearing the flag stops the add dialog from asking for the center, which would
			// overwrite the long-pressed position.
			shouldIUseGetCenterMethod = false;
			// showDialog and vibration run on the UI thread, after getLat and getLng have been
			// stored.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					vibrateLongClick();
					showDialog(dialogWaypointsAdd);
				}
			});
		}

		/** WEBVIEW GET LAT AND LNG FROM JAVASCRIPT **/
		@JavascriptInterface
		public void getCenter(String lat, String lng) {
			// This is the reply to the script getCenter() that the add dialog loads; the dialog's
			// Add button saves whatever these fields hold when it is pressed.
			getLat = lat;
			getLng = lng;
		}

		/** WEBVIEW SHARE LAT AND LNG FROM JAVASCRIPT **/
		@JavascriptInterface
		public void shareLatLng(String latlng) {
			// This is the reply to the script shareLatLng(); the share item reads it 50 ms after
			// asking.
			LatLngShare = latlng;
		}

	}

	// ===========================================================================
	// ON-BACK-PRESSED & ON-KEY-DOWN EVENTS
	// ===========================================================================

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the layers panel first, then the waypoints panel, one per press; only when
		// neither is open does the key go to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the key so the activity stays open.
			if (slidingLayer.isOpened()) {
				slidingLayer.closeLayer(true);
				return true;
			} else if (slWaypoints.isOpened()) {
				slWaypoints.closeLayer(true);
				return true;
			}
		}
		// Any key other than back, or back with both panels closed, reaches this call.
		return super.onKeyDown(keyCode, event);
	}

	// ===========================================================================
	// ON-SAVE-INSTANCE-STATE & ON-RESTORE-INSTANCE-STATE EVENTS
	// ===========================================================================
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only the town lists are restored; waypoint dialogs and panel states are not saved.
		super.onSaveInstanceState(savedInstanceState);
		// TOWN_ID is saved so a restored info dialog can query the same town again.
		savedInstanceState.putString("TOWN_ID", TOWN_ID);
		// Each flag is written only when its dialog was on screen; an absent key reads back as
		// false.
		if (alertTownsList != null) {
			if (alertTownsList.isShowing()) {
				savedInstanceState.putBoolean("dialogTownsListShowing", true);
			}
		}
		if (alertTownsInfo != null) {
			if (alertTownsInfo.isShowing()) {
				savedInstanceState.putBoolean("dialogTownsInfoShowing", true);
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// TOWN_ID is set before the dialogs are reopened, because the info dialog queries with it
		// while being built.
		TOWN_ID = savedInstanceState.getString("TOWN_ID");
		// When both flags are true the list is reopened first and the info dialog then opens on
		// top of it.
		boolean dialogTownsListShowing = savedInstanceState.getBoolean("dialogTownsListShowing");
		boolean dialogTownsInfoShowing = savedInstanceState.getBoolean("dialogTownsInfoShowing");
		// Each dialog is rebuilt through showDialog, which runs the matching case of
		// onCreateDialog again.
		if (dialogTownsListShowing) {
			if (!isFinishing()) {
				showDialog(dialogMapTownsList);
			}
		}
		if (dialogTownsInfoShowing) {
			if (!isFinishing()) {
				showDialog(dialogMapTownsInfo);
			}
		}
	}

	// TRANSITION AFTER ON-BACK-PRESSED & BEFORE FINISH()
	@Override
	public void onBackPressed() {
		// The slide animation is applied after super.onBackPressed(), which closes the activity.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

} // End of Class
