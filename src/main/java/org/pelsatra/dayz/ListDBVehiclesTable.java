/*
 * Lists the vehicle rows selected by the query key that ListDBVehicles sends, as a searchable
 * list, and opens DBViewVehicles for a tapped row. The key, the table name and a resource column
 * list go to DBAdapter for the first load and for every search. An AsyncTask opens the database
 * and builds the cursor adapter off the UI thread, then attaches it and installs the search
 * filter; searches do nothing before that. The menu's side-by-side item depends on a package check
 * made in onCreate. onDestroy closes the adapter's cursor and the database.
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

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;

public class ListDBVehiclesTable extends ActivityBaseDatabase {

	DBAdapter mDbHelper;
	Cursor cursor;

	SimpleCursorAdapter dataAdapter;
	ListView listView;

	MenuItem searchItem;
	MenuItem compareItem;
	SearchView searchView;
	SearchManager searchManager;

	ProgressBar pBar;
	ImageView ivImage;
	SharedPreferences prefs;
	Handler handler = new Handler();

	int orientation;
	
	// Data to be called
	String table = "Vehicles";
	String KEY_NAME, KEY_QUERY;
	
	/**
	 * Column list passed to both getAllData and getBySearch, so search results carry the columns
	 * that the from names read.
	 */
	String[] array;
	
	// Fields to read by adapter
	String[] from;
	// Layout views to fill
	int[] to;
	
	String setTheme;

	boolean isProInstalled;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// DZC Pro checker
		isProInstalled = isInstalled("org.pelsatra.dzcpro");
 
		// Orientation is read once here and checked again in doInBackground, so the screen layout,
		// the item layout and the from/to pairs all come from the same branch.
		orientation = getResources().getConfiguration().orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			setContentView(R.layout.layout_db_list_vehicles_land);
			// from and to are parallel, so column i fills view i. Landscape binds six columns and
			// portrait two, and in both branches _id goes to ivImage.
			from = new String[] { "_id", "Name", "TopSpeed", "SpeedOffRoad",
					"FuelCapacity", "Seats" };
			to = new int[] { R.id.ivImage, R.id.tvName, R.id.tvTopSpeed,
					R.id.tvSpeedOffRoad, R.id.tvFuelCapacity, R.id.tvSeats };
		} else {
			DialogDBTables.app_launched(this);
			setContentView(R.layout.layout_db_list_portrait);
			from = new String[] { "_id", "Name" };
			to = new int[] { R.id.ivImage, R.id.tvName };
		}
		
		// Init progress bar
		pBar = (ProgressBar) findViewById(R.id.progress);
		
		// Get extras for data query
		Bundle b = getIntent().getExtras();
		KEY_NAME = b.getString("key_name");
		KEY_QUERY = b.getString("key_query");
		
		// Set the title of the activity
		setTitle(KEY_NAME);
		
		// ListView for table data
		listView = (ListView) findViewById(R.id.list);
		
		// Columns to return
		array = getResources().getStringArray(R.array.array_columns_vehicles);

		// doInBackground runs on a worker thread and the other two steps on the UI thread, so only
		// the database open and the first query leave the UI thread.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				pBar.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Database instantiation
					mDbHelper = new DBAdapter(context);
					mDbHelper.openDB();
					
					// Gets all data and writes into cursor
					cursor = mDbHelper.getAllData(KEY_QUERY, table, array);

					if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
						// Fill data from database into adapter
						dataAdapter = new DBHtmlCursorAdapter(context,
								R.layout.layout_db_list_vehicles_land_item,
								cursor, from, to, 0);
					} else {
						// Fill data from database into adapter
						dataAdapter = new DBHtmlCursorAdapter(context,
								R.layout.layout_db_list_portrait_item, cursor,
								from, to, 0);						
					}

					// Only the image view is bound here. The row's _id is used as a drawable name,
					// so an _id of abc shows drawable abc, and returning true skips the default
					// binding. Other views get false and are filled by the adapter's default
					// binding.
					dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
						public boolean setViewValue(View view, Cursor cursor,
								int columnIndex) {
									if (view.getId() == R.id.ivImage) {
										ImageView ivImage = (ImageView) view;
										String id = DBAdapter.GetColumnValue(cursor, "_id");
										ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
										return true;
									}
						return false;
						}
					});	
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
					dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
						// Called for each filter request with the typed text; the cursor from
						// getBySearch, limited by the same KEY_QUERY, replaces the list's cursor.
						public Cursor runQuery(CharSequence constraint) {
							return mDbHelper.getBySearch(constraint.toString(), KEY_QUERY, table, array);
						}
					});	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
		// Listener for item click
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				// getItemAtPosition returns the adapter's cursor moved to the tapped row, so its
				// _id names the vehicle handed to DBViewVehicles as key_id.
				Cursor cursor = (Cursor) listView.getItemAtPosition(position);
				String keyid = cursor.getString(cursor
						.getColumnIndexOrThrow("_id"));
				Intent i = new Intent(getApplicationContext(),
						DBViewVehicles.class);
				Bundle b = new Bundle();
				b.putString("key_id", keyid);
				i.putExtras(b);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		
		// DZC Pro checker
		MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_vehicles);
		// The item is only switched on here, when the package check in onCreate succeeded; it is
		// never hidden.
		if (isProInstalled) {
			miSideBySide.setVisible(true);
		}

		searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		searchItem = menu.findItem(R.id.menu_search);
		searchItem.setVisible(true);
		searchView = (SearchView) searchItem.getActionView();

		// Check if view isn't null, then set query hint and icon visibility
		if (searchView != null) {
			searchView.setQueryHint(getString(R.string.db_search_hint_vehicles));
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(true);
			searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			
			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean queryTextFocused) {
					if (!queryTextFocused) {
						searchItem.collapseActionView();
					}
				}
			});
			
			SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
				// Each keystroke re-filters the list. Until doInBackground has built the adapter,
				// dataAdapter is null, the exception is swallowed and typing has no effect.
				public boolean onQueryTextChange(String newText) {
					try {
						dataAdapter.getFilter().filter(newText);
					} catch (NullPointerException e) {
					}
					return true;
				}
				// Returning true marks the submit as handled, so SearchView does not launch a
				// search Intent itself.
				public boolean onQueryTextSubmit(String query) {
					if (dataAdapter != null) dataAdapter.getFilter().filter(query);
					return true;
				}
			};
			searchView.setOnQueryTextListener(queryTextListener);
		} else {
			MapMethods.toastShort(context, "searchView null!");
		}
		return true;
	}

	// The list's cursor and this screen's database connection are released with the screen.
	@Override
	protected void onDestroy() {
		// getCursor gives the cursor now in the adapter, which after a search is the last one from
		// getBySearch; it is closed before the helper closes the database.
		if (dataAdapter != null) dataAdapter.getCursor().close();
		if (mDbHelper != null) mDbHelper.close();
		super.onDestroy();
	}
}
