/*
 * Shows a themed list of entries and opens the consumables detail screen for the tapped one, with
 * both arrays chosen through the namesRes and idsRes fields rather than fixed in the code.
 * onCreate reads the names array named by namesRes, picks the layout and row style from the
 * "setTheme" preference and attaches a click listener. On each tap the listener loads the array
 * named by idsRes, takes the id at the tapped position and passes it to DatabaseConsumables as the
 * "key" extra. The options menu adds a search action that opens SearchConsumables; other items go
 * to the base class.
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

/**
 * Lists drink names (or another category's, see namesRes). Tapping an entry opens the consumables
 * detail screen for it.
 */
public class ListDatabaseConsumablesDrinks extends ActivityBaseDatabase {
    // The category this list shows; the Tactical and Trash lists set their own.
    int namesRes = R.array.list_consumables_drinks_names;
    /**
     * Must name an array parallel to namesRes, holding ids in the same order and at least as many
     * entries, because the click listener indexes it by row position.
     */
    int idsRes = R.array.list_consumables_drinks_ids;

    /**
     * Assigned in onCreate by whichever theme branch matches, then given the click listener.
     */
    ListView listView;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses whatever array namesRes names when onCreate runs, so the rows shown follow that
        // field.
        final String[] list = getResources().getStringArray(namesRes);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // An unsaved preference reads as "dark", which sends a first run through the dark layout
        // and row style.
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

                // Looked up from idsRes on every tap rather than stored, so position 1 sends the
                // second entry of whichever array idsRes names.
                final String[] ids = getResources().getStringArray(idsRes);

                final String content = ids[position];

                // The id reaches DatabaseConsumables inside a Bundle under the extra name "key".
                final Intent i = new Intent(getApplicationContext(),DatabaseConsumables.class);

                final Bundle b = new Bundle();
                b.putString("key", content);
                i.putExtras(b);

                startActivity(i);

                // Called right after startActivity so the detail screen slides in from the right
                // and this list slides out to the left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.menu_database, menu);

        // Enables the up arrow; its id is not matched here, so the base class handles selecting
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final boolean handled;

        final int id = item.getItemId();

        // Only search is handled in this class and reports true; all other items are passed to the
        // base class and its result returned.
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
