/*
 * Shows a searchable, themed list of ammunition names and opens the ammunition database screen for
 * the tapped name. onCreate picks the dark or light search layout from the "setTheme" preference
 * and fills an ArrayAdapter from list_ammunition_search_names. It wires the search box so each
 * edit re-filters that adapter. Because filtering changes which row sits at which position, the
 * click handler reads the tapped row's text, finds its index in the full name array, and passes
 * the string at the same index of list_ammunition_search_ids to DatabaseAmmunition under the extra
 * "key".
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

public class SearchAmmunition extends ActivityBaseDatabase {

    EditText inputSearch;
    /**
     * Shared by the text watcher, which filters it, and the click handler, which reads the
     * currently visible rows from it; both rely on this being the adapter set on listView.
     */
    ArrayAdapter<String> adapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Items for List View
        String[] array = getResources().getStringArray(R.array.list_ammunition_search_names);

        // Check Shared Preference
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Defaults to "dark" when no theme preference is stored.
        String value = theme.getString("setTheme", "dark");

        if (value.equals("dark")) {
            // ArrayAdapter for List View
            setContentView(R.layout.layout_search_dark);
            listView = (ListView) findViewById(R.id.list);
            inputSearch = (EditText) findViewById(R.id.inputSearch);
            adapter = new ArrayAdapter<String>(this, R.layout.layout_list_item_dark, array);
            listView.setAdapter(adapter);
        } else if (value.equals("light")) {
            // ArrayAdapter for List View
            setContentView(R.layout.layout_search_light);
            listView = (ListView) findViewById(R.id.list);
            inputSearch = (EditText) findViewById(R.id.inputSearch);
            adapter = new ArrayAdapter<String>(this, R.layout.layout_list_item_light, array);
            listView.setAdapter(adapter);
        }

        // Registered after the theme branch, because inputSearch only exists once a search layout
        // has been inflated.
        inputSearch.addTextChangedListener(new TextWatcher() {

            // Passes the whole current text to the adapter's filter on every keystroke.
            // ArrayAdapter filters off the main thread and then refreshes the list, so the visible
            // rows can briefly lag behind the typed text. Clearing the box passes an empty string,
            // which brings back the full list.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                SearchAmmunition.this.adapter.getFilter().filter(cs);
            }

            // Left empty because TextWatcher requires all three callbacks, but only onTextChanged
            // drives filtering.
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // List View item OnClick
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Read through the adapter rather than the array, because after filtering the
                // position counts rows in the filtered list. With a search that leaves only
                // name[7] visible, position is 0 but getItem returns name[7].
                String item = (String) listView.getAdapter().getItem(position);
                Intent i = new Intent(getApplicationContext(), DatabaseAmmunition.class);
                Bundle b = new Bundle();

                // Both arrays are read again on each click and treated as parallel: the id at
                // index n belongs to the name at index n, so the two resources must keep the same
                // length and order.
                String name[] = getResources().getStringArray(R.array.list_ammunition_search_names);
                String key[] = getResources().getStringArray(R.array.list_ammunition_search_ids);

                // Compares the tapped text against each name in turn and stores the key at the
                // first matching index. Continuing the example above, the match at name[7] puts
                // key[7] into the bundle; if two names were identical, the lower index would win.
                if (item.equals(name[0])) {
                    b.putString("key", key[0]);
                } else if (item.equals(name[1])) {
                    b.putString("key", key[1]);
                } else if (item.equals(name[2])) {
                    b.putString("key", key[2]);
                } else if (item.equals(name[3])) {
                    b.putString("key", key[3]);
                } else if (item.equals(name[4])) {
                    b.putString("key", key[4]);
                } else if (item.equals(name[5])) {
                    b.putString("key", key[5]);
                } else if (item.equals(name[6])) {
                    b.putString("key", key[6]);
                } else if (item.equals(name[7])) {
                    b.putString("key", key[7]);
                } else if (item.equals(name[8])) {
                    b.putString("key", key[8]);
                } else if (item.equals(name[9])) {
                    b.putString("key", key[9]);
                } else if (item.equals(name[10])) {
                    b.putString("key", key[10]);
                } else if (item.equals(name[11])) {
                    b.putString("key", key[11]);
                } else if (item.equals(name[12])) {
                    b.putString("key", key[12]);
                } else if (item.equals(name[13])) {
                    b.putString("key", key[13]);
                } else if (item.equals(name[14])) {
                    b.putString("key", key[14]);
                } else if (item.equals(name[15])) {
                    b.putString("key", key[15]);
                } else if (item.equals(name[16])) {
                    b.putString("key", key[16]);
                } else if (item.equals(name[17])) {
                    b.putString("key", key[17]);
                } else if (item.equals(name[18])) {
                    b.putString("key", key[18]);
                } else if (item.equals(name[19])) {
                    b.putString("key", key[19]);
                } else if (item.equals(name[20])) {
                    b.putString("key", key[20]);
                } else if (item.equals(name[21])) {
                    b.putString("key", key[21]);
                } else if (item.equals(name[22])) {
                    b.putString("key", key[22]);
                } else if (item.equals(name[23])) {
                    b.putString("key", key[23]);
                } else if (item.equals(name[24])) {
                    b.putString("key", key[24]);
                } else if (item.equals(name[25])) {
                    b.putString("key", key[25]);
                } else if (item.equals(name[26])) {
                    b.putString("key", key[26]);
                } else if (item.equals(name[27])) {
                    b.putString("key", key[27]);
                } else if (item.equals(name[28])) {
                    b.putString("key", key[28]);
                } else if (item.equals(name[29])) {
                    b.putString("key", key[29]);
                } else if (item.equals(name[30])) {
                    b.putString("key", key[30]);
                } else if (item.equals(name[31])) {
                    b.putString("key", key[31]);
                } else if (item.equals(name[32])) {
                    b.putString("key", key[32]);
                } else if (item.equals(name[33])) {
                    b.putString("key", key[33]);
                } else if (item.equals(name[34])) {
                    b.putString("key", key[34]);
                } else if (item.equals(name[35])) {
                    b.putString("key", key[35]);
                } else if (item.equals(name[36])) {
                    b.putString("key", key[36]);
                } else if (item.equals(name[37])) {
                    b.putString("key", key[37]);
                } else if (item.equals(name[38])) {
                    b.putString("key", key[38]);
                } else if (item.equals(name[39])) {
                    b.putString("key", key[39]);
                } else if (item.equals(name[40])) {
                    b.putString("key", key[40]);
                } else if (item.equals(name[41])) {
                    b.putString("key", key[41]);
                } else if (item.equals(name[42])) {
                    b.putString("key", key[42]);
                } else if (item.equals(name[43])) {
                    b.putString("key", key[43]);
                } else if (item.equals(name[44])) {
                    b.putString("key", key[44]);
                } else if (item.equals(name[45])) {
                    b.putString("key", key[45]);
                } else if (item.equals(name[46])) {
                    b.putString("key", key[46]);
                } else if (item.equals(name[47])) {
                    b.putString("key", key[47]);
                } else if (item.equals(name[48])) {
                    b.putString("key", key[48]);
                } else if (item.equals(name[49])) {
                    b.putString("key", key[49]);
                } else if (item.equals(name[50])) {
                    // The chain tests indexes 0 through 50. A tapped name not matched among them
                    // leaves the bundle without a "key" entry, and DatabaseAmmunition is still
                    // started.
                    b.putString("key", key[50]);
                }

                // The extras are attached before startActivity, because anything added to the
                // intent after the launch would not reach the started screen.
                i.putExtras(b);
                startActivity(i);
                // Plays the slide-in-from-right transition for the screen just started.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
