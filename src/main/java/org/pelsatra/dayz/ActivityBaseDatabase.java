/*
 * Gives every database screen the sliding menu with row 1 checked and routes its options menu.
 * Each side-by-side item calls sideBySide with its own query prefix, table name and three
 * string-array resources. The changelog item opens DialogChangelogs with no editor, so dismissing
 * it saves nothing.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;

/**
 * Database screens: the shared sliding menu with row 1 checked. It handles the database menu's
 * side-by-side items (Pro), which open the comparison for their table, and its changelog item.
 */
public class ActivityBaseDatabase extends ActivityBase {
	{
		// This instance initializer runs after ActivityBase's constructor, so the value it sets
		// replaces whatever that constructor left there.
		slidingMenuPosition = 1;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_database_sidebyside_ammunition) {
			sideBySide("ammunition_", "Ammunition", R.array.array_columns_ammunition, R.array.list_database_ammunition_names, R.array.list_database_ammunition_ids);
		} else if (id == R.id.menu_database_sidebyside_vehicles) {
			sideBySide("vehicle_", "Vehicles", R.array.array_columns_vehicles, R.array.list_database_vehicles_names, R.array.list_database_vehicles_ids);
		} else if (id == R.id.menu_database_sidebyside_weapons) {
			sideBySide("weapon_", "Weapons", R.array.array_columns_weapons, R.array.list_database_weapons_names, R.array.list_database_weapons_ids);
		} else if (id == R.id.menu_database_changelog) {
			DialogChangelogs.showDialog(activity, null);
		} else {
			// Items not matched above go to ActivityBase, and its answer is returned unchanged.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** Starts ToolsSideBySide with the extras ListToolsSideBySide gives for the same table. */
	private void sideBySide(String query, String table, int columns, int names, int ids) {
		// The extras are packed into a Bundle that holds the table's column, name and id arrays
		// read from resources at tap time.
		Bundle b = new Bundle();
		b.putString("key_query", query);
		b.putString("key_table", table);
		b.putStringArray("key_columns", getResources().getStringArray(columns));
		b.putStringArray("key_names", getResources().getStringArray(names));
		b.putStringArray("key_ids", getResources().getStringArray(ids));
		startActivity(new Intent(context, ToolsSideBySide.class).putExtras(b));
		// This is called right after startActivity, so it replaces the default transition with a
		// slide from the right.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
