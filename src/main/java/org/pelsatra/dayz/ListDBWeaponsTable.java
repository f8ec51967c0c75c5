/*
 * Shows the weapon rows of one database table, chosen by the query key passed in the launching
 * intent, as a searchable list. In landscape the list uses a multi-column layout, and in portrait
 * it shows only the image and name. onCreate picks the layout and column mapping, then an
 * AsyncTask opens the database and builds the cursor adapter on a worker thread. Back on the main
 * thread, the adapter is attached and given a filter provider, and the action-bar search view
 * sends typed text into that filter. Tapping a row opens the detail screen with that row's _id,
 * and onDestroy releases the cursor and the database helper.
 */
package org.pelsatra.dayz;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;

public class ListDBWeaponsTable extends ActivityBaseDatabase {
	
	ImageView ivImage;
	ListView listView;
	
	ProgressBar pBar;
	
	/**
	 * Read once in onCreate and again inside doInBackground, so the row layout always matches the
	 * content view chosen for the same orientation.
	 */
	int orientation;
	
	SharedPreferences prefs;
	
	SimpleCursorAdapter dataAdapter;
	
	/**
	 * Column list from resources, passed to both getAllData and getBySearch so that filtered
	 * cursors expose the same columns as the first one.
	 */
	String[] array;
	String KEY_NAME;
	/**
	 * For example, "weapon_customservers" when this screen is opened from ListDatabaseCS; it is
	 * reused by every search query.
	 */
	String KEY_QUERY;
	String table = "Weapons";
	String setTheme;
	
	Cursor cursor;
	
	
	/**
	 * from and to are parallel arrays, so from[i] is bound into view to[i]; "_id" is paired with
	 * the image view, which the view binder handles.
	 */
	int[] to;
	String[] from;
	
	// Search
	SearchManager searchManager;
	SearchView searchView;
	MenuItem searchItem;
	
	DBAdapter mDbHelper;

	Handler handler = new Handler();

	boolean isProInstalled;
	
/**
 * Called when the activity is first created.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	// Must be set before the options menu is built, because onCreateOptionsMenu reads it to show
	// the side-by-side item.
	isProInstalled = isInstalled("org.pelsatra.dzcpro");
	
	orientation = getResources().getConfiguration().orientation;
	if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
		setContentView(R.layout.layout_db_list_weapons_land);
		from = new String[] { "_id", "Name", "Damage", "AudibleRange", "EffectiveRange", "Rounds" };
		to = new int[] { R.id.ivImage, R.id.tvName, R.id.tvDamage, R.id.tvAudibleRange, R.id.tvEffectiveRange, R.id.tvRounds };
	}
	else {
		
		DialogDBTables.app_launched(this);

		setContentView(R.layout.layout_db_list_portrait);
		from = new String[] { "_id", "Name" };
		to = new int[] { R.id.ivImage, R.id.tvName };
	}
	
	pBar = (ProgressBar) findViewById(R.id.progress);
	
	// getExtras returns null when the intent carries no extras, so callers must always supply
	// key_name and key_query, as ListDatabaseCS does.
	Bundle b = getIntent().getExtras();
    KEY_NAME = b.getString("key_name");
    KEY_QUERY = b.getString("key_query");
    
	setTitle(KEY_NAME);
	
	listView = (ListView) findViewById(R.id.list);

	array = getResources().getStringArray(R.array.array_columns_weapons);
	
	
	// onPreExecute and onPostExecute run on the main thread, so they may touch views;
	// doInBackground runs on a worker and only builds the data.
	AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
		
		@Override
		protected void onPreExecute() {
			
			pBar.setVisibility(View.VISIBLE);
			
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// If anything here throws, the trace is printed and dataAdapter stays null, so the
			// calls on it in onPostExecute end in that method's own catch.
			try {
				mDbHelper = new DBAdapter(context);
				mDbHelper.openDB();

				cursor = mDbHelper.getAllData(KEY_QUERY, table, array);

				// Landscape orientation
				if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
					dataAdapter = new DBHtmlCursorAdapter(
							context,
							R.layout.layout_db_list_weapons_land_item,
							cursor, 
							from, 
							to, 
							0);
				}
				else {
					dataAdapter = new DBHtmlCursorAdapter(
							context,
							R.layout.layout_db_list_portrait_item, 
							cursor, 
							from,
							to,
							0);
				}
				
				// Returning true for the image view marks it as bound here; returning false lets
				// the adapter bind each text column as usual.
				dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					@Override
					public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
						
						if (view.getId() == R.id.ivImage) {
							
							ImageView ivImage = (ImageView) view;
							String id = DBAdapter.GetColumnValue(cursor, "_id");
							// The row's _id is used as a drawable resource name in this package
							// and looked up by name at bind time.
							ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
							return true;
						}
						
						return false;
					}});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			try {
				pBar.setVisibility(View.GONE);
				listView.setAdapter(dataAdapter);
				
				// The adapter's filter runs this query for each constraint and swaps the returned
				// cursor in as the list's new cursor.
				dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
					
					@Override
					public Cursor runQuery(CharSequence constraint) {
						
						return mDbHelper.getBySearch(constraint.toString(), KEY_QUERY, table, array);
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	asyncTask.execute();
	

	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
			// For a cursor adapter the item is the shared cursor, already moved to the tapped row,
			// so _id is read from that row.
			Cursor cursor = (Cursor) listView.getItemAtPosition(position);
			
			String keyid = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
			
			Intent i = new Intent(getApplicationContext(), DBViewWeapons.class);
			Bundle b = new Bundle();
			b.putString("key_id", keyid);
			
			i.putExtras(b);
			
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		
	});
}

@Override 
public boolean onCreateOptionsMenu(Menu menu) {
	
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
	getSupportMenuInflater().inflate(R.menu.menu_database, menu);
	
	final MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_weapons);
	// Shown only when the pro package is installed; otherwise the item keeps the visibility that
	// the menu resource gives it.
	if (isProInstalled) { miSideBySide.setVisible(true); }
	
	
	searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
	
	searchItem = menu.findItem(R.id.menu_search);
	searchItem.setVisible(true);
	
	searchView = (SearchView) searchItem.getActionView();
	
	// When the action view is missing, a toast is shown and no search listeners are wired.
	if (null != searchView) {
		searchView.setQueryHint(getString(R.string.db_search_hint_weapons));
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
	
		// Collapse the search view when it loses focus
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			
		    public void onFocusChange(View view, boolean queryTextFocused) {
		         if(!queryTextFocused) {
		             searchItem.collapseActionView();
		         }
		    }
		});
	
		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
			
		   public boolean onQueryTextChange(String newText) {
		       try{
		       	 // Text can change before the background load has built the adapter; the null
		       	 // pointer is then caught and the text is ignored. Submit uses an explicit null
		       	 // check for the same case.
		       	 dataAdapter.getFilter().filter(newText);
		       } catch (NullPointerException e) {
		  
		       }
			return true;
		   }
		  
		   public boolean onQueryTextSubmit(String query) {
		       if (dataAdapter != null) dataAdapter.getFilter().filter(query);
		       return true;
		   }
		};
		searchView.setOnQueryTextListener(queryTextListener);
	}
	else { MapMethods.toastShort(context, "searchView null!"); }
	
	return true;
}

// The list's cursor and this screen's database connection are released with the screen.
@Override
protected void onDestroy() {
	// After a search, getCursor returns the latest filtered cursor rather than the one created in
	// doInBackground.
	if (dataAdapter != null) dataAdapter.getCursor().close();
	if (mDbHelper != null) mDbHelper.close();
	super.onDestroy();
}

}
