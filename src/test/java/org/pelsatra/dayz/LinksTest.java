/*
 * Checks the links and map-pack screens, reached from Main's fifth and fourth dashboard buttons.
 * Each link row must load a distinct http address in the web view. Each map-pack row must open an
 * installed pack or offer the store for a missing one.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

	private static Activity fromMain(int button) {
		Main main = App.start(Main.class);
		main.findViewById(button).performClick();
		return App.follow(main);
	}

	private static void click(Activity screen, int row) {
		((ListView) screen.findViewById(R.id.list)).performItemClick(null, row, row);
		App.idle();
	}

	@Test
	public void eachLinkOpensTheWebViewOnItsAddress() {
		Activity links = fromMain(R.id.dashboard_button_five);
		ListView list = (ListView) links.findViewById(R.id.list);
		assertEquals(9, list.getCount());
		assertEquals("Guide Home", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvTitle)).getText().toString());
		java.util.Set<String> seen = new java.util.HashSet<String>();
		for (int row = 0; row < 9; row++) {
			click(links, row);
			Activity web = App.follow(links);
			String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
			assertTrue(url, url.startsWith("http"));
			seen.add(url);
		}
		// Nine rows and nine distinct URLs means no two rows open the same address.
		assertEquals(9, seen.size());
	}

	@Test
	public void installedMapPackOpensItselfAndAMissingOneOffersTheStore() {
		// Installing pack two before the screen starts makes row 1 launch its Main directly.
		App.install("org.pelsatra.dzcmappacktwo");
		Activity packs = fromMain(R.id.dashboard_button_four);
		assertEquals(3, ((ListView) packs.findViewById(R.id.list)).getCount());
		click(packs, 1);
		assertEquals("org.pelsatra.dzcmappacktwo.Main", App.next(packs).getComponent().getClassName());
		click(packs, 2);
		AlertDialog get = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(packs.getString(R.string.dialog_getmappackthree_message), Shadows.shadowOf(get).getMessage().toString());
		// The positive button sends the user to pack three's store page.
		get.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals("market://details?id=org.pelsatra.dzcmappackthree", App.next(packs).getDataString());
		click(packs, 2);
		// A second tap on the missing pack shows the same dialog object again rather than building
		// a new one.
		assertSame(get, ShadowAlertDialog.getLatestAlertDialog());
	}
}
