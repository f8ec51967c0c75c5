/*
 * Robolectric tests for the app shell: Main's dashboard in free and pro form, the sliding menu's
 * rows, home toggle and edge drag, settings, feedback, the Info and GoPro pagers, and the dialogs
 * shown on launch. Navigation is checked by taking the Intent App.next returns for a screen and
 * comparing its component class name or data. Dialogs are read through ShadowAlertDialog and
 * toasts through ShadowToast.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	private static final int[] BUTTONS = { R.id.dashboard_button_one, R.id.dashboard_button_two, R.id.dashboard_button_three,
			R.id.dashboard_button_four, R.id.dashboard_button_five, R.id.dashboard_button_six };

	/**
	 * screens must hold at least six classes, one per button in BUTTONS order, or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void assertButtons(Main main, Class<?>... screens) {
		for (int i = 0; i < BUTTONS.length; i++) {
			main.findViewById(BUTTONS[i]).performClick();
			// Each click's intent is read before the next click, so one started screen is checked
			// per button.
			assertEquals(screens[i].getName(), App.next(main).getComponent().getClassName());
		}
	}

	@Test
	public void freeDashboardButtonsOpenTheirScreens() {
		Main main = App.start(Main.class);
		assertEquals("DayZ Companion", main.getTitle().toString());
		assertButtons(main, ListDatabase.class, Map.class, ListGuides.class, ListMapPacks.class, ListLinks.class, GoPro.class);
	}

	@Test
	public void proDashboardHasProTitleAndTools() {
		App.installPro();
		Main main = App.start(Main.class);
		assertEquals("DayZ Companion (Pro)", main.getTitle().toString());
		// Only the sixth button differs from the free dashboard: ListTools instead of GoPro after
		// App.installPro.
		assertButtons(main, ListDatabase.class, Map.class, ListGuides.class, ListMapPacks.class, ListLinks.class, ListTools.class);
	}

	@Test
	public void slidingMenuRowsOpenTheirScreensAndCheckTheCurrentRow() {
		ListGuides guides = App.start(ListGuides.class);
		ListView menu = (ListView) guides.findViewById(R.id.list_slidingmenu);
		assertEquals(11, menu.getCount());
		// Row 3 is the ListGuides row in the screens table below, so the menu checks the row of
		// the current screen.
		assertEquals(3, menu.getCheckedItemPosition());
		// null marks rows 0 and 8, which show an AlertDialog instead of starting a screen.
		Class<?>[] screens = { null, ListDatabase.class, Map.class, ListGuides.class, ListMapPacks.class, ListLinks.class,
				Prefs.class, Info.class, null, Feedback.class, GoPro.class };
		for (int row = 0; row < screens.length; row++) {
			menu.performItemClick(null, row, row);
			if (screens[row] != null) {
				assertEquals(screens[row].getName(), App.next(guides).getComponent().getClassName());
			} else {
				assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
				// Dismissed before moving on, so the next dialog row is checked on a newly shown
				// dialog.
				ShadowAlertDialog.getLatestAlertDialog().dismiss();
			}
		}
		// After all 11 rows have been clicked, the check is still on row 3.
		assertEquals(3, menu.getCheckedItemPosition());
	}

	/**
	 * Dispatches one down, one move and one up at y 300, at 0, 50 and 100 ms after now, straight
	 * to view; the single move jumps from fromX to toX, and App.idle follows the gesture.
	 */
	private static void drag(android.view.View view, float fromX, float toX) {
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 300, 0));
		App.idle();
	}

	@Test
	public void slidingMenuOpensFromHomeAndFromTheEdgeWhereSet() {
		ActivityBase guides = App.start(ListGuides.class);
		guides.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(guides.findViewById(R.id.list_slidingmenu).isShown());
		guides.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertFalse(guides.findViewById(R.id.list_slidingmenu).isShown());
		for (ActivityBase screen : new ActivityBase[] { guides, App.start(Main.class), App.start(ListDatabase.class) }) {
			// A drag from x 0 to 200 opens the menu on these three screens.
			drag(screen.menu, 0, 200);
			assertTrue(screen.findViewById(R.id.list_slidingmenu).isShown());
			// No activity is started, so the drag is not taken as a click on the view beneath it.
			assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
		}
		Main main = App.start(Main.class);
		// A drag that starts at x 20 instead of the very edge must still open the menu.
		drag(main.menu, 20, 130);
		assertTrue(main.findViewById(R.id.list_slidingmenu).isShown());
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());
		for (android.app.Activity screen : new android.app.Activity[] { App.start(GoPro.class), App.start(Info.class), App.start(Map.class) }) {
			// These screens do not open the menu on an edge drag.
			drag(screen.findViewById(android.R.id.content), 0, 200);
			assertFalse(screen.findViewById(R.id.list_slidingmenu).isShown());
		}
		Map map = App.start(Map.class);
		assertEquals(2, ((ListView) map.findViewById(R.id.list_slidingmenu)).getCheckedItemPosition());
	}

	@Test
	public void companionAppRowOpensTheAppWhenInstalled() {
		App.install("org.pelsatra.dzcsa");
		ListLinks links = App.start(ListLinks.class);
		((ListView) links.findViewById(R.id.list_slidingmenu)).performItemClick(null, 0, 0);
		// Row 0 showed a dialog in the row test above; with this package installed it must start
		// the companion app's Main.
		assertEquals("org.pelsatra.dzcsa.Main", App.next(links).getComponent().getClassName());
	}

	@Test
	public void settingsStoreAChangeAndBackReturnsToMain() {
		Prefs prefs = App.start(Prefs.class);
		CheckBoxPreference classNames = (CheckBoxPreference) prefs.findPreference("prefs_classnames");
		// prefs_classnames starts unchecked, and checking it must show at once in
		// Prefs.prefClassNames.
		assertFalse(classNames.isChecked());
		classNames.setChecked(true);
		assertTrue(Prefs.prefClassNames(prefs));
		for (String key : new String[] { "prefs_stayawake", "prefs_fullscreen", "prefs_landscape", "prefs_ssfix",
				"prefs_tracking_analytics", "prefs_tracking_bugsense", "setTheme", "prefs_serverlist_url" }) {
			assertNotNull(key, prefs.findPreference(key));
		}
		((CheckBoxPreference) prefs.findPreference("prefs_ssfix")).setChecked(true);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		prefs.onBackPressed();
		assertEquals(Main.class.getName(), App.next(prefs).getComponent().getClassName());
	}

	@Test
	public void feedbackRefusesAnEmptyMessageThenSavesClearsAndSends() {
		Feedback feedback = App.start(Feedback.class);
		EditText message = (EditText) feedback.findViewById(R.id.etMessage);
		feedback.findViewById(R.id.btSave).performClick();
		// Saving with no text only gives the empty-message toast.
		assertEquals(feedback.getString(R.string.feedback_toast_empty), ShadowToast.getTextOfLatestToast());
		message.setText("Map is great");
		feedback.findViewById(R.id.btSave).performClick();
		assertEquals(feedback.getString(R.string.feedback_toast_saved), ShadowToast.getTextOfLatestToast());
		// The saved text lives in the private preference file pref_feedback under the key message.
		assertEquals("Map is great", feedback.getSharedPreferences("pref_feedback", Context.MODE_PRIVATE).getString("message", ""));
		feedback.findViewById(R.id.btSend).performClick();
		// Send asks first; only the positive button leads to the chooser intent read below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		Intent chooser = App.next(feedback);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		feedback.findViewById(R.id.btClear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals("", message.getText().toString());
		// The default x would come back if the key were removed, so clearing must store an empty
		// string under message.
		assertEquals("", feedback.getSharedPreferences("pref_feedback", Context.MODE_PRIVATE).getString("message", "x"));
	}

	@Test
	public void infoPagesAboutAndThanks() {
		Info info = App.start(Info.class);
		ViewPager pager = (ViewPager) info.findViewById(R.id.pager);
		assertEquals("About", pager.getAdapter().getPageTitle(0));
		assertEquals("Thanks", pager.getAdapter().getPageTitle(1));
		info.findViewById(R.id.ibRate).performClick();
		// The rate button opens the store page for this app's own package.
		assertEquals("market://details?id=org.pelsatra.dayz", App.next(info).getDataString());
		pager.setCurrentItem(1);
		App.idle();
		// tvSeven is clicked only after the pager moves to page 1, Thanks, and App.idle runs.
		info.findViewById(R.id.tvSeven).performClick();
		Intent web = App.next(info);
		assertEquals(ListLinksWebView.class.getName(), web.getComponent().getClassName());
		// The web screen's intent must carry a URL under key_url.
		assertNotNull(web.getStringExtra("key_url"));
	}

	@Test
	public void goProHasSixTitledPagesAndBuyOpensTheStore() {
		GoPro goPro = App.start(GoPro.class);
		ViewPager pager = (ViewPager) goPro.findViewById(R.id.pager);
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals("Go Pro", pager.getAdapter().getPageTitle(0));
		goPro.findViewById(R.id.btBuyPro).performClick();
		// Buy points to the store page of the pro package, not this one.
		assertEquals("market://details?id=org.pelsatra.dzcpro", App.next(goPro).getDataString());
	}

	@Test
	public void launchDialogsFollowTheirCounters() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		context.getSharedPreferences("rateapp2", 0).edit().putLong("date_firstlaunch", 1).commit();
		context.getSharedPreferences("dialog_dzcsa_get", 0).edit().putLong("date_firstlaunch", 1).commit();
		App.start(Main.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		App.start(Main.class);
		App.start(Main.class);
		// Only by the third start is the companion-app dialog showing.
		AlertDialog companion = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(companion.isShowing());
		assertEquals(context.getString(R.string.dialog_dzcsa_get_message), Shadows.shadowOf(companion).getMessage().toString());
		// Declining sets dontshow in dialog_dzcsa_get, so the fourth start shows the free rate-app
		// dialog instead.
		companion.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle();
		App.start(Main.class);
		assertEquals(context.getString(R.string.dialog_rateapp_free_message), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(context.getSharedPreferences("dialog_dzcsa_get", 0).getBoolean("dontshow", false));
	}
}
