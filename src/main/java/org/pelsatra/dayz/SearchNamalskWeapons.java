/*
 * Shows a searchable list of Namalsk weapon names and opens a detail screen for the tapped one.
 * onCreate reads the stored theme, chooses the matching search layout and row layout, and binds a
 * string adapter over the names resource array. Typed text is passed to the adapter's filter, so
 * the list narrows as the user types. On a tap, the row's name is matched against the names array
 * and the id at the same index is sent under "key" to DatabaseNamalskWeapons, so the names and ids
 * arrays must stay parallel, index for index.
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

/**
 * All setup happens in onCreate; the fields below are assigned there and then read by the two
 * listeners created in the same call.
 */
public class SearchNamalskWeapons extends ActivityBaseDatabase {

	/**
	 * Filtered by the text watcher; it is the same object the click listener reads back through
	 * listView.getAdapter(), so taps see the filtered rows.
	 */
	ArrayAdapter<String> adapter;
	EditText inputSearch;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Display strings for the list; the click handler reloads this same array to find the
		// index of a tapped name.
		String[] values = getResources().getStringArray(R.array.list_namalsk_weapons_names);
		
		//get current theme
		SharedPreferences sharedPrefs = 
				PreferenceManager.getDefaultSharedPreferences(getBaseContext());		
			// Falls back to "dark" when the preference has never been written.
			String currentTheme = sharedPrefs.getString("setTheme", "dark");
						
		//check current theme before setting layout
		if (currentTheme.equals("dark")) {
			setContentView(R.layout.layout_search_dark);
			listView = (ListView) findViewById(R.id.list);
			inputSearch = (EditText) findViewById(R.id.inputSearch);			
			adapter = new ArrayAdapter<String>(this, R.layout.layout_list_item_dark, values);
			listView.setAdapter(adapter);

		} else if (currentTheme.equals("light")) {
			setContentView(R.layout.layout_search_light);
			listView = (ListView) findViewById(R.id.list);
			inputSearch = (EditText) findViewById(R.id.inputSearch);			
			adapter = new ArrayAdapter<String>(this, R.layout.layout_list_item_light, values);
			listView.setAdapter(adapter);
		}
		
		/** Enabling Search Filter */
        inputSearch.addTextChangedListener(new TextWatcher() {
 
            // Runs on every edit; ArrayAdapter filters on a background thread and refreshes the
            // list when done, and empty text restores the full list.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }
             
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                    int arg3) {
            }
             
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
 
        /** Item Click Listener */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  
            	// After filtering, position counts rows in the narrowed list, not in the names
            	// array, so the row's text is matched instead. For example, if the filter leaves
            	// only names[7] visible, position is 0 but the text still matches names[7].
            	String item = (String) listView.getAdapter().getItem(position);
            	Intent i = new Intent(getApplicationContext(), DatabaseNamalskWeapons.class);
            	Bundle b = new Bundle();
            	
            	String[] names = getResources().getStringArray(R.array.list_namalsk_weapons_names);
            	// Holds one id per name in the same order; ids[7] belongs to names[7].
            	String[] ids = getResources().getStringArray(R.array.list_namalsk_weapons_ids);
            	
            	// Tests indexes 0 to 50 in order and stops at the first equal name, so if a name
            	// appears twice the lower index's id is sent.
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
				
				// If no name matched, the bundle has no "key" entry and the detail activity still
				// starts.
				i.putExtras(b);
				startActivity(i);
				// Placed right after startActivity so the new screen slides in from the right
				// while this one slides out to the left.
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
              
        });
	}
		
}
