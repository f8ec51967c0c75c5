/*
 * Top-level ammunition menu. It fills a list with the category names from the list_ammunition
 * array and uses the setTheme preference to choose the dark or light list and row layouts. Tapping
 * a row starts that category's list activity. The action bar gets the database menu with an up
 * arrow, and its search item opens SearchAmmunition. The order of the rows in the array must match
 * the order of the switch cases below.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class ListDatabaseAmmunition extends ActivityBaseDatabase {
	
	ListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded before the theme check because both branches build their adapter from the same
		// names.
		String[] list = getResources().getStringArray(R.array.list_ammunition);
		
		//Theme
		String setTheme = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("setTheme", "dark");
		if(setTheme.equals("dark")) {
			setContentView(R.layout.layout_list_dark);
			listView = (ListView) findViewById(R.id.list);
			// The row layout follows the theme too, so dark rows are paired with the dark list.
			listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_dark, list));
		} else if(setTheme.equals("light")) {
	        setContentView(R.layout.layout_list_light);
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_light, list));
		}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map by index onto the array: row 0 opens the assault rifle list and
				// row 6 opens the submachine gun list. A position above 6 starts nothing, but the
				// transition below still runs.
				switch(position) {
				case 0:
					Intent i0 = new Intent(getApplicationContext(), ListDatabaseAmmunitionAssaultRifle.class);
					startActivity(i0);
					break;
				case 1:
					Intent i1 = new Intent(getApplicationContext(), ListDatabaseAmmunitionCrossbow.class);
					startActivity(i1);
					break;
				case 2:
					Intent i2 = new Intent(getApplicationContext(), ListDatabaseAmmunitionLightMachineGun.class);
					startActivity(i2);
					break;
				case 3:
					Intent i3 = new Intent(getApplicationContext(), ListDatabaseAmmunitionShotgun.class);
					startActivity(i3);
					break;
				case 4:
					Intent i4 = new Intent(getApplicationContext(), ListDatabaseAmmunitionSidearm.class);
					startActivity(i4);
					break;
				case 5:
					Intent i5 = new Intent(getApplicationContext(), ListDatabaseAmmunitionSniperRifle.class);
					startActivity(i5);
					break;
				case 6:
					Intent i6 = new Intent(getApplicationContext(), ListDatabaseAmmunitionSubMachineGun.class);
					startActivity(i6);
					break;
				}
				// Runs once, after whichever activity the switch started, giving the
				// slide-in-from-right animation.
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		// The up arrow is enabled here, each time the options menu is created.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Search is handled here and reported as consumed; every other item goes to the base
		// class, and its result is returned.
		boolean behaviour = false;
        switch (item.getItemId()) {
            case R.id.search:
                Intent dbaSearch = new Intent(this.getApplicationContext(), SearchAmmunition.class);
                startActivity(dbaSearch);
                behaviour = true;
                break;
            default:
                behaviour = super.onOptionsItemSelected(item);
                break;
        }
		return behaviour;
	}
}
