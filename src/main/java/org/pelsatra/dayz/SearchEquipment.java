/*
 * Lists names from a string array resource in a theme-specific layout, filters them as the user
 * types, and opens a detail screen for the tapped name. Because filtering reorders and shrinks the
 * visible rows, a row's position cannot index the resource arrays directly. The click handler
 * looks up the tapped name in the names array and sends the entry with the same index from a
 * paired ids array as the extra "key". onCreate must finish wiring the layout, adapter and search
 * box before the listeners can work.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

public class SearchEquipment extends ActivityBaseDatabase {

	/**
	 * Filter input; its text is forwarded to the adapter's filter on every change.
	 */
	EditText inputSearch;
	/**
	 * Adapter over the full names array; its filtered view is what both the list and the click
	 * handler see.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * Kept so the click handler can ask it for the adapter's current item at a position.
	 */
	private ListView listView;

	/**
	 * Suppresses deprecation warnings, which cover the android.preference.PreferenceManager call
	 * in this method.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs the base setup before this screen inflates its own layout.
		super.onCreate(savedInstanceState);
		// Names shown in the list; the click handler reloads the same array to find each name's
		// index.
		String[] values = getResources().getStringArray(R.array.list_equipment_search_names);
		// Reads "setTheme" from the default shared preferences and uses "dark" when the key is
		// absent.
		String theme = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("setTheme", "dark");
		// Both theme branches bind the same view ids and differ only in layout and row resources,
		// so any new layout must keep those ids.
		if(theme.equals("dark")) {
			setContentView(R.layout.layout_search_dark);
			listView = (ListView) findViewById(R.id.list);
			inputSearch = (EditText) findViewById(R.id.inputSearch);
			adapter = new ArrayAdapter<String>(this, R.layout.layout_list_item_dark, values);
			listView.setAdapter(adapter);
		} else if(theme.equals("light")) {
			setContentView(R.layout.layout_search_light);
			listView = (ListView) findViewById(R.id.list);
			inputSearch = (EditText) findViewById(R.id.inputSearch);
			adapter = new ArrayAdapter<String>(this, R.layout.layout_list_item_light, values);
			listView.setAdapter(adapter); 
		}

		// Refilters the list on each keystroke; only onTextChanged does any work.
		inputSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The filter works asynchronously and keeps items whose text starts with the
				// input, ignoring case; clearing the box shows the whole list again.
				adapter.getFilter().filter(s);
			}

			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});


		// Launches the detail screen for whichever row was tapped.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Reads the item from the filtered adapter. For example, after typing a prefix,
				// row 2 might be entryNames[30], so the text is needed to recover the real index.
				String selectedItem = (String) listView.getAdapter().getItem(position);
				Intent intent = new Intent(SearchEquipment.this.getApplicationContext(), DatabaseEquipment.class);
				Bundle bundle = new Bundle();
				// Loaded afresh on each click; the two arrays must stay aligned, with each name
				// and its id at the same index.
				String[] entryNames = getResources().getStringArray(R.array.list_equipment_search_names);
				String[] entryValues = getResources().getStringArray(R.array.list_equipment_search_ids);

				// Tests the tapped name against indexes 0 to 50 and stops at the first equal one,
				// so a name found at index 5 sends entryValues[5]. When a name appears twice, only
				// the lower index is used; when none matches, no "key" is put.
				if(selectedItem.equals(entryNames[0]))       {bundle.putString("key", entryValues[0]);}
				else if(selectedItem.equals(entryNames[1]))  {bundle.putString("key", entryValues[1]);}
				else if(selectedItem.equals(entryNames[2]))  {bundle.putString("key", entryValues[2]);}
				else if(selectedItem.equals(entryNames[3]))  {bundle.putString("key", entryValues[3]);}
				else if(selectedItem.equals(entryNames[4]))  {bundle.putString("key", entryValues[4]);}
				else if(selectedItem.equals(entryNames[5]))  {bundle.putString("key", entryValues[5]);}
				else if(selectedItem.equals(entryNames[6]))  {bundle.putString("key", entryValues[6]);}
				else if(selectedItem.equals(entryNames[7]))  {bundle.putString("key", entryValues[7]);}
				else if(selectedItem.equals(entryNames[8]))  {bundle.putString("key", entryValues[8]);}
				else if(selectedItem.equals(entryNames[9]))  {bundle.putString("key", entryValues[9]);}
				else if(selectedItem.equals(entryNames[10])) {bundle.putString("key", entryValues[10]);}
				else if(selectedItem.equals(entryNames[11])) {bundle.putString("key", entryValues[11]);}
				else if(selectedItem.equals(entryNames[12])) {bundle.putString("key", entryValues[12]);}
				else if(selectedItem.equals(entryNames[13])) {bundle.putString("key", entryValues[13]);}
				else if(selectedItem.equals(entryNames[14])) {bundle.putString("key", entryValues[14]);}
				else if(selectedItem.equals(entryNames[15])) {bundle.putString("key", entryValues[15]);}
				else if(selectedItem.equals(entryNames[16])) {bundle.putString("key", entryValues[16]);}
				else if(selectedItem.equals(entryNames[17])) {bundle.putString("key", entryValues[17]);}
				else if(selectedItem.equals(entryNames[18])) {bundle.putString("key", entryValues[18]);}
				else if(selectedItem.equals(entryNames[19])) {bundle.putString("key", entryValues[19]);}
				else if(selectedItem.equals(entryNames[20])) {bundle.putString("key", entryValues[20]);}
				else if(selectedItem.equals(entryNames[21])) {bundle.putString("key", entryValues[21]);}
				else if(selectedItem.equals(entryNames[22])) {bundle.putString("key", entryValues[22]);}
				else if(selectedItem.equals(entryNames[23])) {bundle.putString("key", entryValues[23]);}
				else if(selectedItem.equals(entryNames[24])) {bundle.putString("key", entryValues[24]);}
				else if(selectedItem.equals(entryNames[25])) {bundle.putString("key", entryValues[25]);}
				else if(selectedItem.equals(entryNames[26])) {bundle.putString("key", entryValues[26]);}
				else if(selectedItem.equals(entryNames[27])) {bundle.putString("key", entryValues[27]);}
				else if(selectedItem.equals(entryNames[28])) {bundle.putString("key", entryValues[28]);}
				else if(selectedItem.equals(entryNames[29])) {bundle.putString("key", entryValues[29]);}
				else if(selectedItem.equals(entryNames[30])) {bundle.putString("key", entryValues[30]);}
				else if(selectedItem.equals(entryNames[31])) {bundle.putString("key", entryValues[31]);}
				else if(selectedItem.equals(entryNames[32])) {bundle.putString("key", entryValues[32]);}
				else if(selectedItem.equals(entryNames[33])) {bundle.putString("key", entryValues[33]);}
				else if(selectedItem.equals(entryNames[34])) {bundle.putString("key", entryValues[34]);}
				else if(selectedItem.equals(entryNames[35])) {bundle.putString("key", entryValues[35]);}
				else if(selectedItem.equals(entryNames[36])) {bundle.putString("key", entryValues[36]);}
				else if(selectedItem.equals(entryNames[37])) {bundle.putString("key", entryValues[37]);}
				else if(selectedItem.equals(entryNames[38])) {bundle.putString("key", entryValues[38]);}
				else if(selectedItem.equals(entryNames[39])) {bundle.putString("key", entryValues[39]);}
				else if(selectedItem.equals(entryNames[40])) {bundle.putString("key", entryValues[40]);}
				else if(selectedItem.equals(entryNames[41])) {bundle.putString("key", entryValues[41]);}
				else if(selectedItem.equals(entryNames[42])) {bundle.putString("key", entryValues[42]);}
				else if(selectedItem.equals(entryNames[43])) {bundle.putString("key", entryValues[43]);}
				else if(selectedItem.equals(entryNames[44])) {bundle.putString("key", entryValues[44]);}
				else if(selectedItem.equals(entryNames[45])) {bundle.putString("key", entryValues[45]);}
				else if(selectedItem.equals(entryNames[46])) {bundle.putString("key", entryValues[46]);}
				else if(selectedItem.equals(entryNames[47])) {bundle.putString("key", entryValues[47]);}
				else if(selectedItem.equals(entryNames[48])) {bundle.putString("key", entryValues[48]);}
				else if(selectedItem.equals(entryNames[49])) {bundle.putString("key", entryValues[49]);}
				else if(selectedItem.equals(entryNames[50])) {bundle.putString("key", entryValues[50]);}
				
				// Copies the bundle into the intent's extras, which must happen before the
				// activity is started.
				intent.putExtras(bundle);
				startActivity(intent);
				// Must directly follow startActivity for the given enter and exit animations to
				// apply to this transition.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
}
