/*
 * Presents a searchable list of weapon names and, on tap, starts DatabaseNamalskWeapons with the
 * chosen weapon's id. onCreate reads the "setTheme" preference, inflates the dark or light search
 * layout, and binds an ArrayAdapter over the weapons names array. A text watcher feeds each edit
 * to the adapter's filter, and the click listener maps the tapped row's text to its index in the
 * names array. The id at that index in the parallel ids array goes into the intent under "key", so
 * both arrays must keep the same order.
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
 * onCreate performs all setup; the fields it assigns are read later by the text and click
 * listeners it registers.
 */
public class SearchWeapons extends ActivityBaseDatabase {

	/**
	 * The filtered adapter; the click handler reaches the same object through
	 * listView.getAdapter(), so taps see what the filter left.
	 */
	ArrayAdapter<String> adapter;
	EditText inputSearch;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Row labels; reloaded in the click handler to locate the tapped name's index.
		String[] values = getResources().getStringArray(R.array.list_weapons_search_names);
		
		//get current theme
		SharedPreferences sharedPrefs = 
				PreferenceManager.getDefaultSharedPreferences(getBaseContext());		
			// Without a saved choice the theme is "dark".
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
 
            // Hands the full current text to the adapter's filter on every change; the filter
            // works off the UI thread and empty text shows all names again.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter.getFilter().filter(cs);
            }
             
            // Part of the TextWatcher contract; filtering is done only in onTextChanged.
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
  
            	// Because filtering changes which row sits at each position, the visible text is
            	// looked up in names rather than using position as an index. If only names[40]
            	// remains, a tap gives position 0 and still resolves to ids[40].
            	String item = (String) listView.getAdapter().getItem(position);
            	// The detail activity started for this list is DatabaseNamalskWeapons.
            	Intent i = new Intent(getApplicationContext(), DatabaseNamalskWeapons.class);
            	Bundle b = new Bundle();
            	
            	String[] names = getResources().getStringArray(R.array.list_weapons_search_names);
            	// Parallel to names: ids[n] is sent when names[n] is tapped.
            	String[] ids = getResources().getStringArray(R.array.list_weapons_search_ids);
            	
            	// Walks indexes 0 to 60 and stops at the first equal name, so for a repeated name
            	// the lower index's id is sent.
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
				} else if (item.equals(names[51])) {
					b.putString("key", ids[51]);
				} else if (item.equals(names[52])) {
					b.putString("key", ids[52]);
				} else if (item.equals(names[53])) {
					b.putString("key", ids[53]);
				} else if (item.equals(names[54])) {
					b.putString("key", ids[54]);
				} else if (item.equals(names[55])) {
					b.putString("key", ids[55]);
				} else if (item.equals(names[56])) {
					b.putString("key", ids[56]);
				} else if (item.equals(names[57])) {
					b.putString("key", ids[57]);
				} else if (item.equals(names[58])) {
					b.putString("key", ids[58]);
				} else if (item.equals(names[59])) {
					b.putString("key", ids[59]);
				} else if (item.equals(names[60])) {
					b.putString("key", ids[60]);
				}
				
				// When nothing matched, the extras hold no "key" and the activity is still
				// launched.
				i.putExtras(b);
				startActivity(i);
				// Applied after startActivity so the incoming screen slides in from the right
				// while this one slides out to the left.
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }             
        });
	}

}
