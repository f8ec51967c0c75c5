/*
 * Lists the custom-server categories and opens the matching table screen for each one. Before
 * showing the list, it creates the database through DatabaseAdapter. Each tap passes a key_name,
 * which becomes the screen title, and a key_query, which selects the table data, in one bundle.
 * ListDBWeaponsTable reads both keys from that bundle.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListDatabaseCS extends ActivityBaseDatabase {
	
	ListView listView;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		String[] list = getResources().getStringArray(R.array.list_database_customservers);

		
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.createDatabase();
		
		setContentView(R.layout.layout_list_dark);
		
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item, list));
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// All four intents are built on every tap, but only the one for the tapped
				// position is used.
				Intent iAmmo = new Intent(getApplicationContext(), ListDBAmmunitionTable.class);
				Intent iEquipment = new Intent(getApplicationContext(), ListDBEquipmentTable.class);
				Intent iVehicles = new Intent(getApplicationContext(), ListDBVehiclesTable.class);
				Intent iWeapons = new Intent(getApplicationContext(), ListDBWeaponsTable.class);
				
				// A single bundle is filled in only the matching case, so each started screen
				// receives exactly its own key_name and key_query.
				Bundle b = new Bundle();
				
				// Positions must follow the order of list_database_customservers; a position
				// outside 0 to 3 starts nothing, but the animation still runs.
				switch (position) {
					case 0:
						// Ammo
						b.putString("key_name", "Ammunition");
						b.putString("key_query", "ammunition_customservers");
						iAmmo.putExtras(b);
						
						startActivity(iAmmo);
						
						break;
						
					case 1:
						// Equipment
						b.putString("key_name", "Equipment");
						b.putString("key_query", "equipment_customservers");
						iEquipment.putExtras(b);
						
						startActivity(iEquipment);
						
						break;
						
					case 2:
						// Vehicles
						b.putString("key_name", "Vehicles");
						b.putString("key_query", "vehicle_customservers");
						iVehicles.putExtras(b);
						
						startActivity(iVehicles);
						
						break;
						
					case 3:
						// Weapons
						b.putString("key_name", "Weapons");
						b.putString("key_query", "weapon_customservers");
						iWeapons.putExtras(b);
						
						startActivity(iWeapons);
						
						break;
				}
				
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
		});
	}
}
