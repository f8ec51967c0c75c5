/*
 * Lists the mod database categories and opens a dedicated list screen for each one. Before showing
 * the list, it creates the database through DBAdapter. Only the crafting row passes a title and
 * query key, because it opens a generic table screen that reads both.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListDatabaseDM extends ActivityBaseDatabase {
	
	ListView listView;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		String[] list = getResources().getStringArray(R.array.list_database_dayzmod);
		
		DBAdapter mDbHelper = new DBAdapter(context);
		mDbHelper.createDB();

		setContentView(R.layout.layout_list_dark);
		
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item, list));
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent i0 = new Intent(getApplicationContext(), ListDBAmmunition.class);
				Intent i1 = new Intent(getApplicationContext(), ListDBCraftingMaterialsTable.class);
				Intent i2 = new Intent(getApplicationContext(), ListDBEquipment.class);
				Intent i3 = new Intent(getApplicationContext(), ListDBVehicles.class);
				Intent i4 = new Intent(getApplicationContext(), ListDBWeapons.class);
				Intent i5 = new Intent(getApplicationContext(), ListDBConsumables.class);
				
				// Positions do not follow the order in which the intents are declared: 1 starts i5
				// and 2 starts i1, matching the order of the list_database_dayzmod rows.
				switch (position) {
					case 0:
						// Ammo
						startActivity(i0);
						
						break;
						
					case 1:
						// Consumables
						startActivity(i5);
						
						break;
						
					case 2:
						// Crafting
						Bundle b = new Bundle();
						b.putString("key_name", "Crafting Materials");
						b.putString("key_query", "crafting");
						i1.putExtras(b);
						
						startActivity(i1);
						
						break;
						
					case 3:
						// Equipment
						startActivity(i2);
						
						break;
						
					case 4:
						// Vehicles
						startActivity(i3);
						
						break;
						
					case 5:
						// Weapons
						startActivity(i4);
						
						break;
				}
				
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
		});
	}
	
	
}
