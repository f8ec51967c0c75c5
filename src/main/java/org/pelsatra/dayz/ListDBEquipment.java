/*
 * Lists the equipment category names from a string array. Tapping one opens ListDBEquipmentTable,
 * passing that entry's name as key_name and the matching entry of a parallel id array as
 * key_query.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

public class ListDBEquipment extends ActivityBaseDatabase {
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] list = getResources().getStringArray(R.array.list_database_equipment_names);
		setContentView(R.layout.layout_list_dark);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The names and ids arrays are parallel and indexed by list position: tapping
				// position 2 sends name[2] as the title and query[2] as the query key.
				String[] name = getResources().getStringArray(R.array.list_database_equipment_names);
				String[] query = getResources().getStringArray(R.array.list_database_equipment_ids);
				String key_name = name[position];
				String key_query = query[position];
				Intent i1 = new Intent(getApplicationContext(), ListDBEquipmentTable.class);
				Bundle b = new Bundle();
				b.putString("key_name", key_name);
				b.putString("key_query", key_query);
				i1.putExtras(b);
				startActivity(i1);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		// The database menu is inflated here, and the base class decides whether the menu is
		// shown.
		return super.onCreateOptionsMenu(menu);
	}
}
