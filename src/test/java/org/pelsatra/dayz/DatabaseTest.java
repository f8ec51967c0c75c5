/*
 * Drives the item database screens end to end under Robolectric. Helpers tap list rows and follow
 * the activity each tap starts, so a test walks from the home list through category and table
 * screens to an item's detail screen and checks what it shows. Row indexes follow the bundled
 * data's order, so reordering the data or the menus changes which screen a test lands on. Other
 * tests scan every row of each table against every detail screen, check that table screens close
 * their cursors, and check the Pro-only menu items.
 */
package org.pelsatra.dayz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	/**
	 * The row view is built here because performItemClick needs one. The idle before the click
	 * lets queued loads fill the adapter, and follow then starts whatever the click launched.
	 */
	static Activity tap(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		App.idle();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		return App.follow(screen);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * home, category and row are positions in successive lists, and a negative row stops at the
	 * list the category opened. For example, table(0, 5, 0) reaches the same Assault Rifles table
	 * that the first test walks to, while crafting uses -1 because its category opens the item
	 * table directly.
	 */
	private static Activity table(int home, int category, int row) {
		Activity categories = tap(App.start(ListDatabase.class), home);
		Activity list = tap(categories, category);
		return row < 0 ? list : tap(list, row);
	}

	@Test
	public void weaponsFromMainToDetails() {
		// dashboard_button_one on Main leads to the database home list.
		Activity database = App.follow(clickButton(App.start(Main.class), R.id.dashboard_button_one));
		Activity table = tap(tap(tap(database, 0), 5), 0);
		assertEquals("Assault Rifles", table.getTitle().toString());
		ListView list = (ListView) table.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("M4A1", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertNotEquals(null, ((ImageView) row.findViewById(R.id.ivImage)).getDrawable());
		// Opening the table also shows a dialog; the test only checks that it is showing.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Activity weapon = tap(table, 0);
		assertEquals("M4A1", weapon.getTitle().toString());
		assertEquals("800", text(weapon, R.id.tvValueDamage));
		assertEquals("Single, Burst", text(weapon, R.id.tvValueFireModes));
		assertEquals("30", text(weapon, R.id.tvValueRounds));
		// For this weapon, cardBox3 and the class-name row stay hidden. Class names show only with
		// prefs_classnames on, which the next test sets.
		assertEquals(View.GONE, weapon.findViewById(R.id.cardBox3).getVisibility());
		assertEquals(View.GONE, weapon.findViewById(R.id.tvValueClassName).getVisibility());
		App.playerInstalled();
		weapon.findViewById(R.id.ibYouTube1).performClick();
		// playerInstalled must come first so the video intent resolves; App.next reads the intent
		// the button started.
		assertEquals("vnd.youtube:QUCrqwR5VQQ", App.next(weapon).getDataString());
		weapon.findViewById(R.id.ibFeedback).performClick();
		assertEquals(Feedback.class.getName(), App.next(weapon).getComponent().getClassName());
	}

	private static Activity clickButton(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return screen;
	}

	@Test
	public void everyKindOfItemShowsItsValues() {
		// Written before any screen starts, so the detail screens read it at creation and show
		// class names.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("prefs_classnames", true).commit();
		Activity ammo = table(0, 0, 0);
		ammo = tap(ammo, 1);
		assertEquals("AK-74 30Rnd", ammo.getTitle().toString());
		assertEquals("5.45mm", text(ammo, R.id.tvValueCaliber));
		assertEquals(View.VISIBLE, ammo.findViewById(R.id.tvValueClassName).getVisibility());
		assertEquals("AK7430Rnd_DZ", text(ammo, R.id.tvValueClassName));
		Activity drink = tap(table(0, 1, 0), 1);
		assertEquals("Cures thirst", text(drink, R.id.tvValueEffectsOnPlayer));
		assertEquals(View.GONE, drink.findViewById(R.id.cardBox6).getVisibility());
		Activity crafting = table(0, 2, -1);
		assertEquals("Crafting Materials", crafting.getTitle().toString());
		Activity wood = tap(crafting, 1);
		assertTrue(text(wood, R.id.tvValueCraftingRecipes).endsWith("= Wood Pile"));
		Activity backpack = tap(table(0, 3, 0), 0);
		assertEquals("Carries extra items on your back", text(backpack, R.id.tvValueUsage));
		Activity car = tap(table(0, 4, 0), 0);
		assertEquals("UAZ", car.getTitle().toString());
		assertTrue(text(car, R.id.tvValueTopSpeed).endsWith("km/h"));
	}

	/** Every control that shows is wired, and every label row that shows has its value. */
	static void assertShownViewsWiredAndFilled(String item, View view) {
		// Hidden views and everything under them are skipped, since isShown is false for a child
		// of a hidden parent.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof Button || view instanceof ImageButton) {
			assertTrue(item + ": a dead control", view.hasOnClickListeners());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			View label = group.getChildAt(0);
			// A label row is a group whose first child is a shown TextView ending in ':'. Every
			// later child is cast to TextView, so such a row must hold only text views after its
			// label.
			if (label instanceof TextView && label.isShown() && ((TextView) label).getText().toString().endsWith(":")) {
				boolean filled = false;
				for (int i = 1; i < group.getChildCount(); i++) {
					View value = group.getChildAt(i);
					// One shown, non-empty value is enough; for example, a label with a hidden
					// first value and a filled second one passes.
					filled |= value.isShown() && ((TextView) value).getText().length() > 0;
				}
				assertTrue(item + ": " + ((TextView) label).getText() + " has no value", filled);
			}
			// Recurses into every child, including the label row's own children.
			for (int i = 0; i < group.getChildCount(); i++) {
				assertShownViewsWiredAndFilled(item, group.getChildAt(i));
			}
		}
	}

	@Test
	public void detailScreensShowOnlyTheirOwnWiredControlsAndFilledLabels() {
		// Each entry is the table name used in the query, followed by the detail screens to open
		// with each of its ids. Crafting lists DBViewCraftingMaterials twice, so that screen is
		// checked twice for every id.
		Object[][] tables = { { "Weapons", DBViewWeapons.class, DatabaseWeapons.class }, { "Ammunition", DBViewAmmunition.class, DatabaseAmmunition.class },
				{ "Vehicles", DBViewVehicles.class, DatabaseVehicles.class, DatabaseNamalskVehicles.class }, { "Equipment", DBViewEquipment.class, DatabaseEquipment.class },
				{ "Consumables", DBViewConsumables.class, DatabaseConsumables.class }, { "Crafting", DBViewCraftingMaterials.class, DBViewCraftingMaterials.class } };
		for (Object[] table : tables) {
			// The do-while reads before it moves, so this relies on the cursor already sitting on
			// its first row; column 0 is the only one requested, _id.
			Cursor ids = new DBAdapter(RuntimeEnvironment.getApplication()).openDB().getAllData("", (String) table[0], new String[] { "_id" });
			do {
				String id = ids.getString(0);
				for (int set = 1; set < table.length; set++) {
					@SuppressWarnings("unchecked")
					Class<Activity> screen = (Class<Activity>) table[set];
					// The id goes under both extra names, so whichever one a screen reads, it gets
					// the row.
					Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_id", id).putExtra("key", id);
					assertShownViewsWiredAndFilled(screen.getSimpleName() + " " + id, App.start(screen, open).findViewById(android.R.id.content));
				}
			} while (ids.moveToNext());
		}
		// The two backpack guides take no id and are checked once each.
		for (Class<? extends Activity> guide : new Class[] { GuidesBackpacks.class, GuidesSurvivalBackpacks.class }) {
			assertShownViewsWiredAndFilled(guide.getSimpleName(), App.start(guide).findViewById(android.R.id.content));
		}
	}

	@Test
	public void customServerTablesShowTheSourcedNote() {
		String[] names = { "SCAR-H 20Rnd", "GPS", "Armored SUV", "SCAR-H" };
		for (int category = 0; category < 4; category++) {
			// Home row 1 leads to the custom-server categories. Each holds two rows, and the first
			// item's title follows the order of names.
			Activity table = table(1, category, -1);
			assertEquals(2, ((ListView) table.findViewById(R.id.list)).getCount());
			Activity item = tap(table, 0);
			assertEquals(names[category], item.getTitle().toString());
			assertEquals(item.getString(R.string.sourced_note_cs), text(item, R.id.tvNote));
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeTablesShowStatColumns() {
		// With the land qualifier, table rows use a layout with extra stat columns; row 1 of the
		// third weapons table is the M24.
		Activity table = table(0, 5, 2);
		ListView list = (ListView) table.findViewById(R.id.list);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("M24", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertEquals("700 m", ((TextView) row.findViewById(R.id.tvAudibleRange)).getText().toString());
		assertEquals("2550", ((TextView) row.findViewById(R.id.tvDamage)).getText().toString());
	}

	private static SearchView search(Activity table) {
		Menu menu = App.menu(table);
		// The search item's action view wraps the SearchView as its first child.
		return (SearchView) ((ViewGroup) menu.findItem(R.id.menu_search).getActionView()).getChildAt(0);
	}

	@Test
	public void searchNarrowsTheTableAndNoMatchIsEmpty() {
		Activity table = table(0, 5, 0);
		// The detail screen opened here is not used; the search runs on the table screen behind
		// it.
		tap(table, 0);
		SearchView search = search(table);
		ListView list = (ListView) table.findViewById(R.id.list);
		// Passing false filters without submitting; idle lets the filter result post back before
		// the count is read.
		search.setQuery("M4", false);
		App.idle();
		assertEquals(1, list.getCount());
		search.setQuery("zzz", false);
		App.idle();
		assertEquals(0, list.getCount());
	}

	@Test
	public void tableScreensIgnoreASearchBeforeTheirLoadAndCloseTheirRowsWhenLeft() {
		Class<?>[] tables = { ListDBAmmunitionTable.class, ListDBConsumablesTable.class, ListDBCraftingMaterialsTable.class,
				ListDBEquipmentTable.class, ListDBVehiclesTable.class, ListDBWeaponsTable.class };
		for (Class<?> type : tables) {
			@SuppressWarnings("unchecked")
			Class<Activity> screen = (Class<Activity>) type;
			Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_name", "All").putExtra("key_query", "");
			// With runTasks false the load task never finishes, so this submitted query reaches a
			// screen whose list has no cursor yet; the test passes as long as that does not throw.
			search(App.build(screen, open, false).get()).setQuery("a", true);
			// A second instance loads normally, and destroy must close the cursor its adapter
			// holds.
			ActivityController<Activity> loaded = App.build(screen, open, true);
			Cursor rows = ((CursorAdapter) ((ListView) loaded.get().findViewById(R.id.list)).getAdapter()).getCursor();
			loaded.destroy();
			assertTrue(type.getSimpleName(), rows.isClosed());
		}
	}

	@Test
	public void proSideBySideMenuOpensTheComparisonForThatTable() {
		// Installed before the table starts, so that screen's menu is built with Pro present.
		App.installPro();
		Activity table = table(0, 5, 0);
		assertTrue(App.menu(table).findItem(R.id.menu_database_sidebyside_weapons).isVisible());
		table.onOptionsItemSelected(new RoboMenuItem(R.id.menu_database_sidebyside_weapons));
		Intent compare = App.next(table);
		assertEquals(ToolsSideBySide.class.getName(), compare.getComponent().getClassName());
		// key_table names the table the comparison screen should use.
		assertEquals("Weapons", compare.getStringExtra("key_table"));
		ListDatabase home = App.start(ListDatabase.class);
		// The home screen's changelog item shows a dialog instead of starting a screen.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_database_changelog));
		assertEquals(home.getString(R.string.dialog_changelogs_message), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
