package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	@Test
	public void mainShowsFreeDashboardAndButtonOneOpensDatabase() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals("DayZ Companion", main.getTitle().toString());
		main.findViewById(R.id.dashboard_button_one).performClick();
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(ListDatabase.class.getName(), next.getComponent().getClassName());
	}
}
