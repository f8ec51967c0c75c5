/*
 * Tests the map screen, which shows an HTML map in a WebView and drives it by loading javascript:
 * URLs. The WebView's "Android" bridge lets the page call back with positions. The tests read the
 * last loaded URL to see what the screen told the page, feed callbacks in through bridge(), and
 * read SharedPreferences to check which settings were saved. Several actions reach the page after
 * a delay, so later() advances the main looper clock before the check.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class MapTest {

	private static ShadowWebView page(Map map) {
		return Shadows.shadowOf((WebView) map.findViewById(R.id.webView));
	}

	private static Map.WebAppInterface bridge(Map map) {
		// Returns the object the screen registered under "Android"; calling its methods acts as
		// the page calling back.
		return (Map.WebAppInterface) page(map).getJavascriptInterface("Android");
	}

	private static void later(long millis) {
		// Runs tasks posted up to millis ahead on the main looper, for actions the screen posts
		// with a delay.
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	private static AlertDialog dialog() {
		// Idles first, so a dialog shown from a posted message exists before it is read.
		App.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		App.idle();
	}

	@Test
	public void mapPageLoadsAndTheControlsDriveIt() {
		Map map = (Map) App.follow(clickTwo(App.start(Main.class)));
		assertEquals("file:///android_asset/chernarus/chernarus.html", page(map).getLastLoadedUrl());
		// Opening the map also shows a dialog about the ssfix option.
		AlertDialog ssFix = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(R.string.dialog_map_ssfix_message), Shadows.shadowOf(ssFix).getMessage().toString());
		map.findViewById(R.id.ibZoomIn).performClick();
		assertEquals("javascript:map.zoomIn();", page(map).getLastLoadedUrl());
		map.findViewById(R.id.ibZoomOut).performClick();
		assertEquals("javascript:map.zoomOut();", page(map).getLastLoadedUrl());
		map.onOptionsItemSelected(App.menu(map).findItem(R.id.maps_toggle_crosshair));
		// The crosshair toggle writes false into its own preferences file, and the default of true
		// means a missing key fails the check.
		assertFalse(map.getSharedPreferences("prefs_maps_crosshair", 0).getBoolean("togg", true));
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_refresh));
		assertEquals(map.getString(R.string.crouton_map_reload), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.maps_toast_text)).getText().toString());
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_share));
		// Share asks the page for its position, and shareLatLng acts as the page's reply.
		// Advancing 60 ms then lets the delayed chooser start.
		bridge(map).shareLatLng("-12.900 / 10.800");
		later(60);
		Intent share = App.next(map);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser wraps the send intent, whose text holds the coordinates passed in.
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("-12.900 / 10.800"));
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_help));
		assertEquals(map.getString(R.string.dialog_maphelp_message), Shadows.shadowOf(dialog()).getMessage().toString());
	}

	private static Activity clickTwo(Activity main) {
		main.findViewById(R.id.dashboard_button_two).performClick();
		return main;
	}

	@Test
	public void zoomControlsPositionAndFurtherZoomApplyAfterRestart() {
		Map map = App.start(Map.class);
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_zoomcontrols));
		AlertDialog choice = dialog();
		// Item 3 of the position list is saved as Bottom Right.
		Shadows.shadowOf(choice).clickOnItem(3);
		App.idle();
		assertEquals("Bottom Right", map.getSharedPreferences("prefs_maps_zoomcontrols", 0).getString("position", ""));
		// A new instance is started so its onCreate reads the saved position into the zoom
		// controls' layout rules.
		Map restarted = App.start(Map.class);
		int[] rules = ((RelativeLayout.LayoutParams) restarted.findViewById(R.id.zoomControls).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		RoboMenuItem furtherZoom = new RoboMenuItem(R.id.maps_toggle_furtherzoom);
		restarted.onOptionsItemSelected(furtherZoom);
		assertTrue(restarted.getSharedPreferences("prefs_maps_furtherzoom", 0).getBoolean("toggle", false));
		Map zoomed = App.start(Map.class);
		// Building the menu and then advancing 600 ms runs the delayed call that enables further
		// zoom on the page.
		App.menu(zoomed);
		later(600);
		assertEquals("javascript:enableFurtherZoom();", page(zoomed).getLastLoadedUrl());
	}

	@Test
	public void waypointsAreAddedListedEditedSharedAndDeleted() {
		Map map = App.start(Map.class);
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_waypoints));
		assertTrue(map.findViewById(R.id.slWaypoints).isShown());
		map.findViewById(R.id.btAddWaypoint).performClick();
		AlertDialog add = dialog();
		// Opening the add dialog asks the page for its centre, and getCenter below acts as the
		// reply that supplies the position.
		assertEquals("javascript:getCenter();", page(map).getLastLoadedUrl());
		bridge(map).getCenter("-12.9", "10.8");
		press(add, AlertDialog.BUTTON_POSITIVE);
		// Without a title the positive button only shows a toast, and the dialog stays in use for
		// the second press.
		assertEquals(map.getString(R.string.waypoints_toast_titlerequired), ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etWPTitle)).setText("Camp");
		press(add, AlertDialog.BUTTON_POSITIVE);
		assertTrue(page(map).getLastLoadedUrl().startsWith("javascript:addWaypoint(\"Camp\", waypointPin, -12.9, 10.8"));
		// openAddDialog is the page's long-press path; it opens the same dialog with the given
		// position.
		bridge(map).openAddDialog("-6.8", "14.9");
		App.idle();
		AlertDialog longPress = dialog();
		((EditText) longPress.findViewById(R.id.etWPTitle)).setText("Boat");
		press(longPress, AlertDialog.BUTTON_POSITIVE);
		ListView list = (ListView) map.findViewById(R.id.list);
		assertEquals(2, list.getCount());

		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, list.getAdapter().getItemId(0));
		// Tapping a row opens its info dialog, where the title can be edited and saved.
		AlertDialog info = dialog();
		((EditText) info.findViewById(R.id.etWPTitle)).setText("Base");
		press(info, AlertDialog.BUTTON_POSITIVE);
		assertEquals(map.getString(R.string.waypoints_toast_updated), ShadowToast.getTextOfLatestToast());
		row = list.getAdapter().getView(0, null, list);
		assertEquals("Base", ((TextView) row.findViewById(R.id.tvWPTitle)).getText().toString());

		// A long press centres the map on the waypoint; after 1100 ms the page has been told to
		// zoom to level 4.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getAdapter().getItemId(0));
		later(1100);
		assertEquals("javascript:map.setZoom(4);", page(map).getLastLoadedUrl());

		list.performItemClick(row, 0, list.getAdapter().getItemId(0));
		info = dialog();
		info.findViewById(R.id.ibWPShare).performClick();
		assertEquals(Intent.ACTION_CHOOSER, App.next(map).getAction());
		list.performItemClick(row, 0, list.getAdapter().getItemId(0));
		// The delete button removes only this waypoint, leaving one row.
		dialog().findViewById(R.id.ibWPDelete).performClick();
		App.idle();
		assertEquals(map.getString(R.string.waypoints_toast_deleted), ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getCount());

		map.findViewById(R.id.btWPDeleteAll).performClick();
		// Confirming delete-all clears the page layer and the list, so the empty-state text shows.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("javascript:layerWaypoints.clearLayers();", page(map).getLastLoadedUrl());
		assertEquals(View.VISIBLE, map.findViewById(R.id.tvNoItem).getVisibility());
	}

	@Test
	public void layersNeedProAndToggleThePageLayersAndLootTables() {
		Map free = App.start(Map.class);
		// Without the Pro package the layers item is hidden; a new screen is started after
		// installPro so its menu is built with Pro present.
		assertFalse(App.menu(free).findItem(R.id.maps_layers).isVisible());
		App.installPro();
		Map map = App.start(Map.class);
		Menu menu = App.menu(map);
		assertTrue(menu.findItem(R.id.maps_layers).isVisible());
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_layers));
		assertTrue(map.findViewById(R.id.slLayers).isShown());
		((CheckBox) map.findViewById(R.id.cbLayerHospitals)).setChecked(true);
		assertEquals("javascript:enableLayerHospitals();", page(map).getLastLoadedUrl());
		// Each layer checkbox both calls the page and saves its state in that map's layers file,
		// here the chernarus one.
		assertTrue(map.getSharedPreferences("prefs_layers_chernarus", 0).getBoolean("layerHospitals", false));
		((CheckBox) map.findViewById(R.id.cbLayerHospitals)).setChecked(false);
		assertEquals("javascript:disableLayerHospitals();", page(map).getLastLoadedUrl());
		map.findViewById(R.id.btEnableAll).performClick();
		assertTrue(((CheckBox) map.findViewById(R.id.cbLayerWaterPumps)).isChecked());
		map.findViewById(R.id.btLootEnableAll).performClick();
		assertTrue(((CheckBox) map.findViewById(R.id.cbLayerMilitaryHigh)).isChecked());
		map.findViewById(R.id.btClearAll).performClick();
		assertFalse(((CheckBox) map.findViewById(R.id.cbLayerWaterPumps)).isChecked());
		map.findViewById(R.id.btLootClearAll).performClick();
		assertFalse(((CheckBox) map.findViewById(R.id.cbLayerMilitaryHigh)).isChecked());
		int[] tables = { R.id.ibTableDeerStands, R.id.ibTableHospitals, R.id.ibTableSupermarkets, R.id.ibTableChurches,
				R.id.ibTableResidentialLow, R.id.ibTableResidentialHigh, R.id.ibTableIndustrialLow, R.id.ibTableIndustrialHigh,
				R.id.ibTableFarmLow, R.id.ibTableFarmHigh, R.id.ibTableMilitaryLow, R.id.ibTableMilitaryHigh };
		// Each loot-table button starts a table screen whose top-left cell starts with Weapons.
		for (int table : tables) {
			map.findViewById(table).performClick();
			Activity loot = App.follow(map);
			assertTrue(((TextView) loot.findViewById(R.id.tvLootTopLeft)).getText().toString().startsWith("Weapons"));
		}
		Map reopened = App.start(Map.class);
		// Saved after reopened has already started, so only the onPageFinished call below can
		// carry it onto the checkbox.
		map.getSharedPreferences("prefs_layers_chernarus", 0).edit().putBoolean("layerChurches", true).commit();
		page(reopened).getWebViewClient().onPageFinished((WebView) reopened.findViewById(R.id.webView), "");
		assertTrue(((CheckBox) reopened.findViewById(R.id.cbLayerChurches)).isChecked());
	}

	@Test
	public void townsFilterOpenInfoAndImageAndGoTo() {
		Map map = App.start(Map.class);
		map.onOptionsItemSelected(new RoboMenuItem(R.id.maps_search));
		AlertDialog towns = dialog();
		ListView list = (ListView) towns.findViewById(R.id.list);
		// The town list starts with 4 towns, and typing Bere filters it to one.
		assertEquals(4, list.getCount());
		((EditText) towns.findViewById(R.id.inputSearch)).setText("Bere");
		App.idle();
		assertEquals(1, list.getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AlertDialog info = dialog();
		assertEquals("Berezino", ((TextView) info.findViewById(R.id.tvTownName)).getText().toString());
		info.findViewById(R.id.ivTownImage).performClick();
		// Tapping the town image starts a screen that shows that image.
		Activity popup = App.follow(map);
		assertTrue(((android.widget.ImageView) popup.findViewById(R.id.ivImage)).getDrawable() != null);
		press(info, AlertDialog.BUTTON_POSITIVE);
		// Confirming the info dialog pans to the town after a delay, which 200 ms covers.
		later(200);
		assertEquals("javascript:map.panTo([-6.8, 14.9]);", page(map).getLastLoadedUrl());
	}

	@Test
	public void goToPositionPansToTheGridSquareThatWasTyped() {
		Map map = App.start(Map.class);
		// Dialog id 100 opens the go-to dialog that this test fills in.
		map.showDialog(100);
		AlertDialog goTo = dialog();
		((EditText) goTo.findViewById(R.id.eTLat)).setText(MapMethods.convertLat("-12.6"));
		((EditText) goTo.findViewById(R.id.eTLng)).setText(MapMethods.convertLng("14.5"));
		press(goTo, AlertDialog.BUTTON_POSITIVE);
		assertEquals("javascript:map.panTo([-12,  14]);", page(map).getLastLoadedUrl());
	}

	@Test
	public void ssFixSettingLoadsTheOtherPage() {
		// Set before the screen starts, so it loads the ssfix page at creation.
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("prefs_ssfix", true).commit();
		Map map = App.start(Map.class);
		assertEquals("file:///android_asset/chernarus/chernarus.ssfix.html", page(map).getLastLoadedUrl());
	}
}
