/*
 * Shows the top level of the consumables section as a themed list of category names, and opens a
 * separate list screen for each category that is tapped. onCreate picks the layout and row style
 * from the "setTheme" preference and fills the list from one array of category names. Unlike the
 * item lists, the click listener reads no ids array; it switches on the row position to choose
 * which category activity to start. The options menu adds a search action that opens
 * SearchConsumables, and other items go to the base class.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class ListDatabaseConsumables extends ActivityBaseDatabase {

    /**
     * Set in onCreate by the matching theme branch; the position-based click listener is attached
     * to it afterwards.
     */
    ListView listView;

    /**
     * Suppresses the unchecked warning from constructing the ArrayAdapter as a raw type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String[] list = getResources().getStringArray(R.array.list_consumables);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Defaults to "dark" when no preference has been saved, so the dark layout is used on a
        // first run.
        final String setTheme = sharedPreferences.getString("setTheme", "dark");

        if (setTheme.equals("dark")) {
            setContentView(R.layout.layout_list_dark);
            listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(new ArrayAdapter(getApplicationContext(),R.layout.layout_list_item_dark, list));
        }
        else if (setTheme.equals("light")) {
            setContentView(R.layout.layout_list_light);
            listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(new ArrayAdapter(getApplicationContext(),R.layout.layout_list_item_light, list));
        }

        //-- ENABLE LIST ITEMS CLICK EVENT
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {

                // Each case is tied to a fixed row position, so the category names array must keep
                // this order: position 0 opens the drinks list, 5 the trash list. A position above
                // 5 matches no case and starts no activity, though the transition call below still
                // runs.
                switch (position) {

                    //-- 0 = DRINKS
                    case 0:
                        final Intent i0 = new Intent(getApplicationContext(),ListDatabaseConsumablesDrinks.class);
                        startActivity(i0);
                        break;

                    //-- 1 = FOOD
                    case 1:
                        final Intent i1 = new Intent(getApplicationContext(),ListDatabaseConsumablesFood.class);
                        startActivity(i1);
                        break;

                    //-- 2 = MEDICAL SUPPLIES
                    case 2:
                        final Intent i2 = new Intent(getApplicationContext(),ListDatabaseConsumablesMedicalSupplies.class);
                        startActivity(i2);
                        break;

                    //-- 3 = MISCELLANEOUS
                    case 3:
                        final Intent i3 = new Intent(getApplicationContext(),ListDatabaseConsumablesMiscellaneous.class);
                        startActivity(i3);
                        break;

                    //-- 4 = TACTICAL
                    case 4:
                        final Intent i4 = new Intent(getApplicationContext(),ListDatabaseConsumablesTactical.class);
                        startActivity(i4);
                        break;

                    //-- 5 = TRASH
                    case 5:
                        final Intent i5 = new Intent(getApplicationContext(),ListDatabaseConsumablesTrash.class);
                        startActivity(i5);
                        break;

                }

                // Sits outside the switch, so it runs once after any case; the started screen
                // slides in from the right while this one slides out to the left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.menu_database, menu);

        // Turns on the up arrow; its id is not matched below, so selecting it is left to the base
        // class.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final boolean handled;

        final int id = item.getItemId();

        // Search opens SearchConsumables and reports true; every other id falls through to the
        // base class, whose result is returned.
        if (id == R.id.search) {
            final Intent i = new Intent(getApplicationContext(), SearchConsumables.class);
            startActivity(i);
            handled = true;

        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;

    }
}
