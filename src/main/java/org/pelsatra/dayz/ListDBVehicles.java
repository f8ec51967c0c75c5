/*
 * Shows the vehicle categories named in a string array and opens ListDBVehiclesTable for the
 * tapped one, passing that category's name and query key. The side-by-side menu item is switched
 * on only when the inherited isProInstalled flag is set.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;

public class ListDBVehicles extends ActivityBaseDatabase {
	
	ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String[] list = getResources().getStringArray(R.array.list_database_vehicles_names);
		
		setContentView(R.layout.layout_list_dark);
		
		listView = (ListView) findViewById(R.id.list);
		
		listView.setAdapter(new ArrayAdapter<String>(
				getApplicationContext(), R.layout.layout_list_item, list));
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				
				String[] name = getResources().getStringArray(R.array.list_database_vehicles_names);
				String[] query = getResources().getStringArray(R.array.list_database_vehicles_ids);
				
				// The names and ids arrays are indexed by the same position, so tapping position 2
				// sends name[2] as key_name and query[2] as key_query. Both arrays must therefore
				// list their entries in the same order.
				String key_name = name[position];
				String key_query = query[position];
				
				Intent i1 = new Intent(getApplicationContext(), ListDBVehiclesTable.class);
				Bundle b = new Bundle();
				b.putString("key_name", key_name);
				b.putString("key_query", key_query);
				i1.putExtras(b);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		
		// DZC Pro checker
		MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_vehicles);
		if (isProInstalled) {
			miSideBySide.setVisible(true);
		}

		return super.onCreateOptionsMenu(menu);
	}
}
