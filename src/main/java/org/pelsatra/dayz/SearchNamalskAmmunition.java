/*
 * Presents a filterable list of names from a string array resource, using a layout chosen by the
 * saved theme, and starts a detail activity for the tapped name. The search box feeds its text to
 * the adapter's filter, so visible rows are a changing subset and their positions differ from the
 * array indexes. On a click the tapped text is matched against the names array, and the string at
 * the same index of a parallel ids array is sent as the extra "key". The fields set in onCreate
 * are shared with both listeners, so they must be assigned before the listeners fire.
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

public class SearchNamalskAmmunition extends ActivityBaseDatabase {

	/**
	 * Search field bound in onCreate after the themed layout is set; its edits drive the list
	 * filter.
	 */
	EditText inputSearch;
	/**
	 * Built over the whole names array; its filter decides which names are currently listed.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * Used by the click handler to read the item under a position through its current adapter.
	 */
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Base class initialisation happens before this screen sets its content view.
		super.onCreate(savedInstanceState);
		
		// Complete names array; the click handler reloads it to turn a tapped name back into an
		// index.
		String[] values = getResources().getStringArray(R.array.list_namalsk_ammunition_names);
		
		// The saved theme is looked up under "setTheme" in the default shared preferences, with
		// "dark" as the fallback.
		String theme = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("setTheme", "dark");
		// Each branch inflates its own layout and row layout but binds the same ids, so both
		// layouts must define list and inputSearch.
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

		// Ties the search text to the filter; the before and after callbacks are empty.
		inputSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs asynchronously and keeps items that start with the typed text, compared
				// without case; an empty box restores all names.
				adapter.getFilter().filter(s);
			}

			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}
		});


		// Handles a tap by opening the detail activity for the chosen name.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The position belongs to the filtered list. For example, with a filter active,
				// the first row could be entryNames[9], so the name itself is taken from the
				// adapter.
				String selectedItem = (String) listView.getAdapter().getItem(position);
				Intent intent = new Intent(SearchNamalskAmmunition.this.getApplicationContext(), DatabaseNamalskAmmunition.class);
				Bundle bundle = new Bundle();
				// Reread on every tap; names and ids line up by index, so adding a name requires
				// adding its id at the same place.
				String[] entryNames = getResources().getStringArray(R.array.list_namalsk_ammunition_names);
				String[] entryValues = getResources().getStringArray(R.array.list_namalsk_ammunition_ids);

				// Walks indexes 0 through 50 and puts the id from the first index whose name
				// equals the tapped text, so a match at entryNames[3] sends entryValues[3]. With
				// no match, the bundle carries no "key".
				if     (selectedItem.equals(entryNames[0]))  {bundle.putString("key", entryValues[0]);}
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
				
				// The bundle becomes the intent's extras and has to be attached before the launch
				// below.
				intent.putExtras(bundle);
				startActivity(intent);
				// Placed immediately after startActivity so these enter and exit animations
				// replace the default transition.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
		});
	}

}
