/*
 * Lists ammunition categories from a string-array resource and opens the ammunition table screen
 * for the tapped entry. The tap handler reads the names array and a parallel ids array at the same
 * position, then passes them as key_name and key_query extras. The table screen uses the name as
 * its title and the query for its database lookup. The options menu enables the up button,
 * inflates the database menu and shows the side-by-side item when isProInstalled is set.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class ListDBAmmunition extends ActivityBaseDatabase 
{
	ListView listView;
	
	@Override
	public void onCreate (Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		String[] list = getResources().getStringArray(R.array.list_database_ammunition_names);
		
		setContentView(R.layout.layout_list_dark);
		//Locate the listView in our layout so we can populate it
		listView = (ListView) findViewById(R.id.list);       
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.layout_list_item, list);
		listView.setAdapter (adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				String[] name = getResources().getStringArray(R.array.list_database_ammunition_names);
				String[] query = getResources().getStringArray(R.array.list_database_ammunition_ids);

				// Both arrays are read at the same position, so they must match in order and
				// length; a shorter ids array throws on tap.
				String key_name = name[position];
	        	String key_query = query[position];
	        	
	        	Intent i1 = new Intent(getApplicationContext(), ListDBAmmunitionTable.class);
	        	Bundle b = new Bundle();
	        	b.putString("key_name", key_name);
	        	b.putString("key_query", key_query);
	        	i1.putExtras(b);
				//Start new Activity with the given intent
	        	startActivity(i1);  	
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		//Need this to enable menu item clicks		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_ammunition);

		if (isProInstalled) miSideBySide.setVisible(true);

		return super.onCreateOptionsMenu(menu);
	}
}
