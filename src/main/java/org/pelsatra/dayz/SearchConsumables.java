/*
 * Shows a searchable list of consumable names and, when one is tapped, opens DatabaseConsumables
 * with the matching id. onCreate reads the names array, picks a dark or light layout from the
 * "setTheme" preference, and binds an ArrayAdapter to the ListView. Typing in the edit field
 * narrows that adapter. A tap maps the shown name back to its index in the full names array and
 * sends the id at the same index of the parallel ids array under the extra "key". The adapter,
 * field and list are set once in onCreate and then shared by both listeners.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

/**
 * All wiring happens in onCreate, after the base class's own onCreate has run; there are no other
 * lifecycle overrides here.
 */
public class SearchConsumables extends ActivityBaseDatabase {

    /**
     * Holds the full names array, but its filter changes which names are visible and at which
     * positions. A list position is therefore only meaningful through this adapter, never as an
     * index into the resource array.
     */
    ArrayAdapter<String> adapter;
    EditText inputSearch;
    /**
     * Found again in whichever themed layout is inflated, and read later by the click listener to
     * fetch the tapped row.
     */
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The order of this array sets the initial list order. It must line up index for index
        // with list_consumables_search_ids, because the click handler pairs the two arrays by
        // position.
        String[] list = getResources()
                .getStringArray(R.array.list_consumables_search_names);

        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());

        // Falls back to "dark" when the preference has never been stored, so a first launch gets
        // the dark layouts.
        String setTheme = sharedPrefs.getString("setTheme", "dark");

        // Both branches do the same wiring and differ only in the screen layout and the row
        // layout. findViewById only sees views after setContentView, so the lookups must come
        // after it.
        if (setTheme.equals("dark")) {

            setContentView(R.layout.layout_search_dark);

            listView = (ListView) findViewById(R.id.list);
            inputSearch = (EditText) findViewById(R.id.inputSearch);

            adapter = new ArrayAdapter<String>(this,
                    R.layout.layout_list_item_dark, list);

            listView.setAdapter(adapter);

        } else if (setTheme.equals("light")) {

            setContentView(R.layout.layout_search_light);

            listView = (ListView) findViewById(R.id.list);
            inputSearch = (EditText) findViewById(R.id.inputSearch);

            adapter = new ArrayAdapter<String>(this,
                    R.layout.layout_list_item_light, list);

            listView.setAdapter(adapter);

        }

        // Every edit to the search text refilters the list; the other two callbacks are required
        // by TextWatcher and do nothing.
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // ArrayAdapter's filter runs off the UI thread and then republishes the visible
                // subset, matching the typed text case-insensitively against the start of each
                // name or of any word in it. An empty text restores the whole list.
                SearchConsumables.this.adapter.getFilter().filter(cs);

            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            public void afterTextChanged(Editable arg0) {

            }

        });

        listView.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reading through the adapter returns the name actually shown at this position
                // after filtering. For example, if typing leaves only the name stored at names[7],
                // it sits at position 0; getItem(0) returns it, and the chain below sends ids[7].
                String item = (String) listView.getAdapter().getItem(position);

                Intent i = new Intent(getApplicationContext(), DatabaseConsumables.class);

                Bundle b = new Bundle();

                // Reloaded on each tap. This must be the same array the adapter was built from, or
                // the text comparisons below will not match.
                final String[] names = getResources().getStringArray(
                        R.array.list_consumables_search_names);

                // Parallel to names: ids[k] is the value sent for names[k].
                final String[] ids = getResources().getStringArray(
                        R.array.list_consumables_search_ids);

                // Tests the tapped name against names[0] through names[50] in order. The first
                // equal entry wins, so if a name appears twice the lower index's id is sent. If
                // nothing matches, the bundle stays empty and no "key" extra is set.
                if (item.equals(names[0])) {

                    b.putString("key", ids[0]);

                } else if (item.equals(names[1])) {

                    b.putString("key", ids[1]);

                } else if (item.equals(names[2])) {

                    b.putString("key", ids[2]);

                } else if (item.equals(names[3])) {

                    b.putString("key", ids[3]);

                } else if (item.equals(names[4])) {

                    b.putString("key", ids[4]);

                } else if (item.equals(names[5])) {

                    b.putString("key", ids[5]);

                } else if (item.equals(names[6])) {

                    b.putString("key", ids[6]);

                } else if (item.equals(names[7])) {

                    b.putString("key", ids[7]);

                } else if (item.equals(names[8])) {

                    b.putString("key", ids[8]);

                } else if (item.equals(names[9])) {

                    b.putString("key", ids[9]);

                } else if (item.equals(names[10])) {

                    b.putString("key", ids[10]);

                } else if (item.equals(names[11])) {

                    b.putString("key", ids[11]);

                } else if (item.equals(names[12])) {

                    b.putString("key", ids[12]);

                } else if (item.equals(names[13])) {

                    b.putString("key", ids[13]);

                } else if (item.equals(names[14])) {

                    b.putString("key", ids[14]);

                } else if (item.equals(names[15])) {

                    b.putString("key", ids[15]);

                } else if (item.equals(names[16])) {

                    b.putString("key", ids[16]);

                } else if (item.equals(names[17])) {

                    b.putString("key", ids[17]);

                } else if (item.equals(names[18])) {

                    b.putString("key", ids[18]);

                } else if (item.equals(names[19])) {

                    b.putString("key", ids[19]);

                } else if (item.equals(names[20])) {

                    b.putString("key", ids[20]);

                } else if (item.equals(names[21])) {

                    b.putString("key", ids[21]);

                } else if (item.equals(names[22])) {

                    b.putString("key", ids[22]);

                } else if (item.equals(names[23])) {

                    b.putString("key", ids[23]);

                } else if (item.equals(names[24])) {

                    b.putString("key", ids[24]);

                } else if (item.equals(names[25])) {

                    b.putString("key", ids[25]);

                } else if (item.equals(names[26])) {

                    b.putString("key", ids[26]);

                } else if (item.equals(names[27])) {

                    b.putString("key", ids[27]);

                } else if (item.equals(names[28])) {

                    b.putString("key", ids[28]);

                } else if (item.equals(names[29])) {

                    b.putString("key", ids[29]);

                } else if (item.equals(names[30])) {

                    b.putString("key", ids[30]);

                } else if (item.equals(names[31])) {

                    b.putString("key", ids[31]);

                } else if (item.equals(names[32])) {

                    b.putString("key", ids[32]);

                } else if (item.equals(names[33])) {

                    b.putString("key", ids[33]);

                } else if (item.equals(names[34])) {

                    b.putString("key", ids[34]);

                } else if (item.equals(names[35])) {

                    b.putString("key", ids[35]);

                } else if (item.equals(names[36])) {

                    b.putString("key", ids[36]);

                } else if (item.equals(names[37])) {

                    b.putString("key", ids[37]);

                } else if (item.equals(names[38])) {

                    b.putString("key", ids[38]);

                } else if (item.equals(names[39])) {

                    b.putString("key", ids[39]);

                } else if (item.equals(names[40])) {

                    b.putString("key", ids[40]);

                } else if (item.equals(names[41])) {

                    b.putString("key", ids[41]);

                } else if (item.equals(names[42])) {

                    b.putString("key", ids[42]);

                } else if (item.equals(names[43])) {

                    b.putString("key", ids[43]);

                } else if (item.equals(names[44])) {

                    b.putString("key", ids[44]);

                } else if (item.equals(names[45])) {

                    b.putString("key", ids[45]);

                } else if (item.equals(names[46])) {

                    b.putString("key", ids[46]);

                } else if (item.equals(names[47])) {

                    b.putString("key", ids[47]);

                } else if (item.equals(names[48])) {

                    b.putString("key", ids[48]);

                } else if (item.equals(names[49])) {

                    b.putString("key", ids[49]);

                } else if (item.equals(names[50])) {

                    b.putString("key", ids[50]);

                }

                // The chosen id reaches DatabaseConsumables as the string extra "key".
                i.putExtras(b);

                startActivity(i);

                // Called right after startActivity so this launch slides the new screen in from
                // the right instead of using the default transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

        });

    }

}
