/*
 * Lists crossbow ammunition names and, when a row is tapped, opens DatabaseAmmunition with that
 * row's id under the extra key. The names array fills the list and the ids array, read in the
 * listener, supplies what is sent. The setTheme preference only chooses the dark or light layouts,
 * and the action bar offers search through SearchAmmunition.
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

public class ListDatabaseAmmunitionCrossbow extends ActivityBaseDatabase {
	
	ListView listView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] list = getResources().getStringArray(R.array.list_ammunition_crossbow_names);
		// Parallel to the names: both arrays must list items in the same order, since one position
		// indexes both.
		final String[] ids = getResources().getStringArray(R.array.list_ammunition_crossbow_ids);
        
        //Theme
		String setTheme = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("setTheme", "dark");
		if(setTheme.equals("dark")) {
			setContentView(R.layout.layout_list_dark);
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_dark, list));
		} else if(setTheme.equals("light")) {
	        setContentView(R.layout.layout_list_light);
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_list_item_light, list));
		}
		
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position comes straight from the adapter, so row 0 sends ids[0]; a row with no
				// matching id entry would throw.
				String content = ids[position];
				Intent intent = new Intent(getApplicationContext(), DatabaseAmmunition.class);
                Bundle b = new Bundle();
                b.putString("key", content); //Your id
                intent.putExtras(b); //Put your id to your next Intent
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		});
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only search is consumed here; the up arrow and any other item are passed to the base
		// class.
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
