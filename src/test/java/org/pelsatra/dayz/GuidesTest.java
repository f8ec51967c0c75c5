/*
 * Walks the guides part of the app, reached from Main's third dashboard button. Each test opens
 * the guides list, taps rows by position, and checks the class or content of the screen each tap
 * starts. Positions follow the guide order listed in everyGuidesRowOpensItsScreen, so adding or
 * moving a guide shifts them. Theme tests write setTheme before starting any screen, so each pass
 * inflates that theme's layouts.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

	private static Activity guides() {
		Main main = App.start(Main.class);
		main.findViewById(R.id.dashboard_button_three).performClick();
		return App.follow(main);
	}

	/**
	 * Reuses DatabaseTest.tap, so the row's view is built, the click is performed and the started
	 * screen is followed.
	 */
	private static Activity row(Activity list, int position) {
		return DatabaseTest.tap(list, position);
	}

	private static int count(Activity list) {
		return ((ListView) list.findViewById(R.id.list)).getCount();
	}

	@Test
	public void everyGuidesRowOpensItsScreen() {
		Activity guides = guides();
		Class<?>[] screens = { GuidesBackpacks.class, ListGuidesGameControls.class, ListGuidesSurvival.class,
				ListGuidesWeaponsSniperCorrection.class, ListGuidesEpoch.class, ListGuidesOrigins.class, GuidesModsComparison.class };
		// Each tap starts a new screen from the same guides list, and row i must start screens[i].
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i], row(guides, i).getClass());
		}
		Activity controls = row(guides, 1);
		assertEquals(3, count(controls));
		// Each game-controls row is tapped only to prove that the screen it starts builds without
		// error.
		for (int i = 0; i < 3; i++) {
			row(controls, i);
		}
	}

	@Test
	public void survivalGuidesShowTheirText() {
		Activity survival = row(guides(), 2);
		// The survival list has 11 rows, and every one must start a GuidesSurvival screen; row 2
		// is the stash guide.
		assertEquals(11, count(survival));
		for (int i = 0; i < 11; i++) {
			Activity guide = row(survival, i);
			assertTrue(guide.getClass().getSimpleName().startsWith("GuidesSurvival"));
		}
		Activity stash = row(survival, 2);
		assertTrue(((TextView) stash.findViewById(R.id.guide_buildingastash_body)).getText().toString().startsWith("Building a stash"));
	}

	@Test
	public void sniperCorrectionTablesOpenInBothThemes() {
		for (String theme : new String[] { "dark", "light" }) {
			// Written before guides() starts anything, so every screen in this pass is built in
			// that theme; the second pass repeats the whole walk.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setTheme", theme).commit();
			Activity tables = row(guides(), 3);
			assertEquals(8, count(tables));
			for (int i = 0; i < 8; i++) {
				assertTrue(row(tables, i).getClass().getSimpleName().startsWith("GuidesWeaponsSniperCorrection"));
			}
		}
	}

	@Test
	public void epochOriginsAndModsComparisonOpenTheWebView() {
		Activity epoch = row(guides(), 4);
		ExpandableListView list = (ExpandableListView) epoch.findViewById(R.id.expandlistview);
		// performItemClick takes a flat position, so the packed pair for group 1, child 2 is
		// converted first.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
		list.performItemClick(null, flat, 0);
		// The epoch child starts the web view screen, so follow opens it and the loaded URL is
		// read from its WebView.
		Activity web = App.follow(epoch);
		assertEquals("http://epoch.example/guide1-2", Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
		epoch.onOptionsItemSelected(new RoboMenuItem(R.id.menu_epoch_whyonline));
		assertEquals(epoch.getString(R.string.dialog_guides_epoch_message), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Activity origins = row(guides(), 5);
		list = (ExpandableListView) origins.findViewById(R.id.expandlistview);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 9)), 0);
		// For origins only the key_url extra of the started intent is checked; that screen is not
		// started.
		assertEquals("http://origins.example/guide2-9", App.next(origins).getStringExtra("key_url"));

		Activity mods = row(guides(), 6);
		// The mods comparison list has 31 rows, and a click on row 15 starts a screen with the URL
		// checked.
		assertEquals(31, count(mods));
		assertEquals("http://mods.example/namalsk", App.next(clickRow(mods, 15)).getStringExtra("key_url"));
	}

	private static Activity clickRow(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// A null view is passed, so this works only with list listeners that ignore the view
		// argument.
		list.performItemClick(null, row, row);
		return screen;
	}

	@Test
	public void videoButtonsHandTheirVideoToThePlayer() {
		// Must run before the tap so the video intent resolves to a player.
		App.playerInstalled();
		Activity backpacks = row(guides(), 0);
		backpacks.findViewById(R.id.ibYouTube1).performClick();
		Intent video = App.next(backpacks);
		assertEquals("vnd.youtube:QUCrqwR5VQQ", video.getDataString());
	}

	@Test
	public void weaponGuidesOpenFromAnIntent() {
		for (String theme : new String[] { "dark", "light" }) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setTheme", theme).commit();
			// Started directly rather than from the guides list; its row 0 opens the
			// sniper-correction list and row 1 the eight comparisons.
			Activity weapons = App.start(ListGuidesWeapons.class);
			assertEquals(ListGuidesWeaponsSniperCorrection.class, row(weapons, 0).getClass());
			Activity comparisons = row(weapons, 1);
			assertEquals(8, count(comparisons));
			for (int i = 0; i < 8; i++) {
				assertTrue(row(comparisons, i).getClass().getSimpleName().startsWith("GuidesWeaponsComparison"));
			}
		}
	}

	@Test
	public void survivalBackpacksOpensInTheLightTheme() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setTheme", "light").commit();
		Activity backpacks = App.start(GuidesSurvivalBackpacks.class);
		assertTrue(((TextView) backpacks.findViewById(R.id.guide_backpacks_body)).getText().length() > 0);
		// This guide's video button uses the id bTYouTube1, not the ibYouTube1 the backpacks guide
		// uses.
		backpacks.findViewById(R.id.bTYouTube1).performClick();
		assertTrue(App.next(backpacks).getDataString().startsWith("vnd.youtube:"));
	}
}
