/*
 * Robolectric tests for the older item screens: detail screens for each table and its Namalsk and
 * custom-server variants, the category lists of ammunition and consumables, and the search
 * screens. A detail screen is opened by an explicit intent carrying the item id under the extra
 * "key", and its fields are checked by reading TextViews by id. Lists are walked through
 * DatabaseTest.tap, from a category row to an item row, under both theme values. Each search
 * screen gets a query typed into inputSearch and must narrow to one row whose item title contains
 * the query.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

	/**
	 * Pairs screen with the item id under "key" and lets App.start open it; every detail assertion
	 * in this class goes through here.
	 */
	private static Activity detail(Class<? extends Activity> screen, String id) {
		return App.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", id));
	}

	/**
	 * A missing id makes findViewById return null and this throw NullPointerException; a view that
	 * is not a TextView throws ClassCastException.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void olderScreensOpenOnAFreshInstall() {
		// No preference is written before this call, so the caliber must show with default
		// settings.
		assertEquals("9.3mm", text(detail(DatabaseAmmunition.class, "ammunition_sniperrifle_cz550mag"), R.id.tVValueCaliber));
	}

	@Test
	public void detailScreensShowTheItemsValues() {
		Activity weapon = detail(DatabaseWeapons.class, "weapon_sniperrifle_m24");
		assertEquals("2550", text(weapon, R.id.tVValueDamage));
		assertEquals("5", text(weapon, R.id.tVValueMagazineSize));
		assertTrue(text(weapon, R.id.tVValueBrief).startsWith("M24"));
		assertEquals("2550", text(detail(DatabaseNamalskWeapons.class, "weapon_sniperrifle_m24"), R.id.tVValueDamage));
		// The custom-server weapon is checked through the activity title rather than a field.
		assertEquals("SCAR-H", detail(DatabaseCustomServersWeapons.class, "weapon_customservers_scarh").getTitle().toString());
		assertEquals("9.3mm", text(detail(DatabaseAmmunition.class, "ammunition_sniperrifle_cz550mag"), R.id.tVValueCaliber));
		assertEquals("5.56mm", text(detail(DatabaseNamalskAmmunition.class, "ammunition_assaultrifle_stanag30rnd"), R.id.tVValueCaliber));
		assertEquals("7.62mm", text(detail(DatabaseCustomServersAmmunition.class, "ammunition_customservers_scarh20rnd"), R.id.tVValueCaliber));
		Activity car = detail(DatabaseVehicles.class, "vehicle_car_uaz");
		assertEquals("90 km/h", text(car, R.id.tVValueSpeedOnRoad));
		assertEquals("Military", text(car, R.id.tVValueLocations));
		assertEquals("5", text(detail(DatabaseNamalskVehicles.class, "vehicle_car_uaz"), R.id.tVValueSeats));
		assertEquals("Watch video", ((TextView) detail(DatabaseCustomServersVehicles.class, "vehicle_customservers_armoredsuv").findViewById(R.id.bTYouTube1)).getText().toString());
		assertEquals("Chops firewood from trees", text(detail(DatabaseEquipment.class, "equipment_tool_hatchet"), R.id.tVValueUsage));
		assertEquals("Chops firewood from trees", text(detail(DatabaseNamalskEquipment.class, "equipment_tool_hatchet"), R.id.tVValueUsage));
		assertEquals("Restores 200 blood", text(detail(DatabaseConsumables.class, "consumable_food_bakedbeans"), R.id.tVValueEffectsOnPlayer));
	}

	@Test
	public void backpackVideoOpensTheBackpackGuide() {
		Activity backpack = detail(DatabaseEquipment.class, "equipment_tool_backpack");
		backpack.findViewById(R.id.bTYouTube1).performClick();
		// The video button on this item starts the backpack guide screen, not a video intent.
		assertEquals(GuidesSurvivalBackpacks.class.getName(), App.next(backpack).getComponent().getClassName());
	}

	@Test
	public void oldListsOpenTheirCategoriesAndItems() {
		for (String theme : new String[] { "dark", "light" }) {
			// commit writes synchronously, so the theme is stored before App.start builds the
			// list.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setTheme", theme).commit();
			Activity ammunition = App.start(ListDatabaseAmmunition.class);
			for (int category = 0; category < 7; category++) {
				Activity list = DatabaseTest.tap(ammunition, category);
				// Every ammunition category lists two rows, and row 1 must open the ammunition
				// detail screen.
				assertEquals(2, ((ListView) list.findViewById(R.id.list)).getCount());
				assertEquals(DatabaseAmmunition.class, DatabaseTest.tap(list, 1).getClass());
			}
			Activity consumables = App.start(ListDatabaseConsumables.class);
			for (int category = 0; category < 4; category++) {
				Activity item = DatabaseTest.tap(DatabaseTest.tap(consumables, category), 0);
				assertEquals(DatabaseConsumables.class, item.getClass());
			}
		}
	}

	@Test
	public void searchScreensFilterByNameAndOpenTheItem() {
		Class<?>[] searches = { SearchWeapons.class, SearchAmmunition.class, SearchVehicles.class, SearchEquipment.class,
				SearchConsumables.class, SearchNamalskWeapons.class, SearchNamalskAmmunition.class,
				SearchCustomServersWeapons.class, SearchCustomServersAmmunition.class, SearchCustomServersVehicles.class };
		// Paired by index with searches, so both arrays must keep the same length and order; G36
		// serves two screens.
		String[] queries = { "M24", "Slug", "Ural", "Ghillie", "Morphine", "AK", "STANAG", "G36", "G36", "MH" };
		for (int i = 0; i < searches.length; i++) {
			@SuppressWarnings("unchecked")
			Activity search = App.start((Class<Activity>) searches[i]);
			((EditText) search.findViewById(R.id.inputSearch)).setText(queries[i]);
			App.idle();
			ListView list = (ListView) search.findViewById(R.id.list);
			// The simple class name in the message tells which search failed.
			assertEquals(searches[i].getSimpleName(), 1, list.getCount());
			Activity item = DatabaseTest.tap(search, 0);
			assertTrue(searches[i].getSimpleName(), item.getTitle().toString().contains(queries[i]));
		}
	}
}
