/*
 * Robolectric tests for the pro tools: the side-by-side comparison, the server list and server
 * info screens, and the favourites list. Before each test, pro is installed and a
 * ServerListService is started on servers.tsv under stubs/serverlist, with its local URL stored as
 * prefs_serverlist_url; the service is stopped after each test. tools() reaches ListTools through
 * the sixth dashboard button, so it depends on the pro install made in setup.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import serverlist.ServerListService;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/**
	 * One service per test, created in proAndService and stopped in stopService; the server list
	 * test also stops it early.
	 */
	private ServerListService service;

	@Before
	public void proAndService() throws Exception {
		App.installPro();
		// Created with port 0; the URL below takes its port from getPort, not from a fixed number.
		service = new ServerListService(0, "stubs/serverlist/servers.tsv");
		Context context = RuntimeEnvironment.getApplication();
		// commit is synchronous, so the URL is stored before any screen is started.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefs_serverlist_url", "http://127.0.0.1:" + service.getPort()).commit();
	}

	@After
	public void stopService() {
		service.stop();
	}

	private static Activity tools() {
		Main main = App.start(Main.class);
		main.findViewById(R.id.dashboard_button_six).performClick();
		return App.follow(main);
	}

	@Test
	public void toolsOpenFromTheSlidingMenuWithPro() {
		Activity links = App.start(ListLinks.class);
		((ListView) links.findViewById(R.id.list_slidingmenu)).performItemClick(null, 10, 10);
		// Row 10 of the sliding menu, GoPro in the free shell test, opens ListTools once pro is
		// installed.
		assertEquals(ListTools.class.getName(), App.next(links).getComponent().getClassName());
	}

	/**
	 * Each selection is followed by App.idle, so it is handled before the next spinner is set.
	 */
	private static void pick(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		App.idle();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void sideBySideComparesTwoItemsOfEachTable() {
		Activity sideBySide = DatabaseTest.tap(tools(), 1);
		// Expected names per table index; with the categories and items below, table 0 compares
		// item 0 of category 4 with item 0 of category 5, giving M9 Mag and CZ 550 Mag.
		String[][] expected = { { "M9 Mag", "CZ 550 Mag" }, { "UAZ", "AN-2" }, { "M4A1", "M24" } };
		int[] firstCategory = { 4, 0, 0 };
		int[] secondCategory = { 5, 1, 2 };
		int[] secondItem = { 0, 1, 1 };
		for (int table = 0; table < 3; table++) {
			Activity compare = DatabaseTest.tap(sideBySide, table);
			pick(compare, R.id.spFirstCate, firstCategory[table]);
			// The first item is always position 0 of its category.
			pick(compare, R.id.spFirstItem, 0);
			pick(compare, R.id.spSecondCate, secondCategory[table]);
			pick(compare, R.id.spSecondItem, secondItem[table]);
			compare.findViewById(R.id.btCompare).performClick();
			Activity view = App.follow(compare);
			assertEquals(expected[table][0], text(view, R.id.tvValueNameOne));
			assertEquals(expected[table][1], text(view, R.id.tvValueNameTwo));
			// Both rarity fields must be filled, not only the names.
			assertFalse(text(view, R.id.tvValueRarityOne).isEmpty());
			assertFalse(text(view, R.id.tvValueRarityTwo).isEmpty());
		}
	}

	@Test
	public void serverListShowsTheServiceServersAndTheirInfo() {
		// Tool row 0 is the server list, which must show three servers from the service.
		Activity list = DatabaseTest.tap(tools(), 0);
		ListView servers = (ListView) list.findViewById(R.id.list);
		assertEquals(3, servers.getCount());
		// Builds the row for position 1 straight from the adapter, with no recycled view.
		View row = servers.getAdapter().getView(1, null, servers);
		assertEquals("Bravo Hardcore", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		servers.performItemClick(row, 1, 0);
		Activity info = App.follow(list);
		assertEquals("Bravo Hardcore", text(info, R.id.tvName));
		assertEquals("40/60", text(info, R.id.tvPlayers));
		assertEquals("Yes", text(info, R.id.tvPassworded));
		assertEquals(View.VISIBLE, info.findViewById(R.id.llBody).getVisibility());

		// With the service stopped, the info screen for server id 2 must show tvNoServer.
		service.stop();
		Activity down = App.start(ServerListDialogInfo.class, new Intent(list, ServerListDialogInfo.class).putExtra("key_serverid", "2"));
		assertEquals(View.VISIBLE, down.findViewById(R.id.tvNoServer).getVisibility());
	}

	@Test
	public void favouritesAddListAndDeleteAndRequireNameHostAndPort() {
		ServerListFav fav = App.start(ServerListFav.class);
		ListView list = (ListView) fav.findViewById(R.id.list);
		assertEquals(View.VISIBLE, fav.findViewById(R.id.tvNoItem).getVisibility());
		fav.onOptionsItemSelected(new RoboMenuItem(R.id.serverlist_add));
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) add.findViewById(R.id.etName)).setText("Home");
		((EditText) add.findViewById(R.id.etHost)).setText("127.0.0.1");
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Name and host alone are refused with the required-fields toast; the same dialog then
		// accepts a port and saves.
		assertEquals(fav.getString(R.string.serverlist_requiredfields), ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etPort)).setText("2302");
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(fav.getString(R.string.serverlist_addedtofav), ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Home", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.tvHost)).getText().toString());
		assertEquals("2302", ((TextView) row.findViewById(R.id.tvPort)).getText().toString());
		// A favourite shows n/a for its island.
		assertEquals("n/a", ((TextView) row.findViewById(R.id.tvIsland)).getText().toString());
		// A long click on the row removes the favourite and empties the list.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		assertEquals(fav.getString(R.string.serverlist_removedfromfav), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getCount());
		fav.onOptionsItemSelected(new RoboMenuItem(R.id.serverlist_list));
		assertEquals(ServerList.class.getName(), App.next(fav).getComponent().getClassName());
	}
}
