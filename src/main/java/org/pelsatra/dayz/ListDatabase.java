/*
 * Top-level database menu that shows two rows, each with a title and an image. Before the list is
 * shown, it asks DBAdapter to create the database so that the screens opened from here find it
 * ready. A tap on row 0 or row 1 opens the mod list or the custom-server list. The options menu
 * reveals a changelog item, and Back returns to Main.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class ListDatabase extends ActivityBaseDatabase {

	List<ArrayTitleImageRowItem> rowItems;
	ListView listView;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		String[] listTitle = getResources().getStringArray(R.array.list_database);
		// Indexed with the same i as listTitle, so the title array must not have more entries than
		// this array holds, or the loop throws.
		Integer[] listImage = { R.drawable.database_dayzmod, R.drawable.database_customservers };
		
		
		
		// Make database
		DBAdapter mDbHelper = new DBAdapter(context);
		// Runs on every creation of this screen, before either child list is opened.
		mDbHelper.createDB();

		rowItems = new ArrayList<ArrayTitleImageRowItem>();
		
		for (int i = 0; i < listTitle.length; i++) {
			ArrayTitleImageRowItem item = new ArrayTitleImageRowItem (listTitle[i], listImage[i]);
			rowItems.add(item);
		}

		setContentView(R.layout.array_titleimage_list);
		
		listView = (ListView) findViewById(R.id.list);
		
		ArrayTitleImageAdapter adapter = new ArrayTitleImageAdapter(this, R.layout.array_titleimage_list_item, rowItems);
			
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Positions follow the order of the list_database array; any other position starts
				// nothing, but the slide animation still runs.
				switch (position) {
				
					case 0:
						Intent i0 = new Intent(getApplicationContext(), ListDatabaseDM.class);
						startActivity(i0);
						
						break;
						
					case 1:
						Intent i1 = new Intent(getApplicationContext(), ListDatabaseCS.class);
						startActivity(i1);
						
						break;
						
				}
				
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		
		MenuItem miChange = menu.findItem(R.id.menu_database_changelog);
		miChange.setVisible(true);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	public void onBackPressed() {
		// super finishes this screen first; Main is then started with CLEAR_TOP, so if Main is
		// already in the task, the activities above it are removed.
		super.onBackPressed();

		Intent intent = new Intent(getApplicationContext(), Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
