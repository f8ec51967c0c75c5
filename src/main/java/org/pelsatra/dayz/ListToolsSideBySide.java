/*
 * Lists three item categories and, on a tap, sends ToolsSideBySide a bundle describing the chosen
 * category: a query prefix, a table name and that category's column, name and id arrays from
 * resources. Positions 0, 1 and 2 cover ammunition, vehicles and weapons.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListToolsSideBySide extends ActivityBaseTools {
	ListView listView;
	Intent i;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

        String[] list = getResources().getStringArray(R.array.list_tools_sidebyside);

		setContentView(R.layout.layout_list_dark);
		listView = (ListView) findViewById(R.id.list);
		// A plain ArrayAdapter binds each string into layout_list_item, whose root must therefore
		// be a TextView.
		listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(),
				R.layout.layout_list_item,
				list));

	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent i = new Intent(getApplicationContext(), ToolsSideBySide.class);
				Bundle b = new Bundle();
				switch (position) {
					case 0:
						
					    String[] columns0 = getResources().getStringArray(R.array.array_columns_ammunition);
					    String[] names0 = getResources().getStringArray(R.array.list_database_ammunition_names);
					    String[] ids0 = getResources().getStringArray(R.array.list_database_ammunition_ids);
					    
					    // All five keys are set together for each category, so the receiving
					    // screen gets a matching prefix, table and arrays.
					    b.putString("key_query", "ammunition_");
					    b.putString("key_table", "Ammunition");
						b.putStringArray("key_columns", columns0);
						b.putStringArray("key_names", names0);
						b.putStringArray("key_ids", ids0);
					    
					break;
					case 1:
					    
						String[] columns1 = getResources().getStringArray(R.array.array_columns_vehicles);
					    String[] names1 = getResources().getStringArray(R.array.list_database_vehicles_names);
					    String[] ids1 = getResources().getStringArray(R.array.list_database_vehicles_ids);
					    
						// The prefix is singular and the table name plural, e.g. "vehicle_" with
						// "Vehicles".
						b.putString("key_query", "vehicle_");
						b.putString("key_table", "Vehicles");
						b.putStringArray("key_columns", columns1);
						b.putStringArray("key_names", names1);
						b.putStringArray("key_ids", ids1);
					    
					break;
					case 2:
					    
						String[] columns2 = getResources().getStringArray(R.array.array_columns_weapons);
					    String[] names2 = getResources().getStringArray(R.array.list_database_weapons_names);
					    String[] ids2 = getResources().getStringArray(R.array.list_database_weapons_ids);
					    
						b.putString("key_query", "weapon_");
						b.putString("key_table", "Weapons");
						b.putStringArray("key_columns", columns2);
						b.putStringArray("key_names", names2);
						b.putStringArray("key_ids", ids2);
					    
					break;
				}
				// i is assigned above on every tap, so this check always passes; a position
				// outside 0 to 2 still starts ToolsSideBySide, with an empty bundle.
				if (i != null) {
					i.putExtras(b);
					startActivity(i);
				}
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	
			}
		});
	}
}
