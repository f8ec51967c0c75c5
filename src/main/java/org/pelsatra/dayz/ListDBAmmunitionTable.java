package org.pelsatra.dayz;

import android.app.SearchManager;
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

/**
 * Lists the ammunition rows of the category passed in the extras. Rows load off the UI thread and
 * are filtered by the action bar search.
 */
public class ListDBAmmunitionTable extends ActivityBaseDatabase 
{
	ListView listView;
	DBAdapter mDbHelper;
	Cursor cursor;
	SimpleCursorAdapter dataAdapter;
	SearchManager searchManager;
	SearchView searchView;
	MenuItem searchItem;
	
	String[] from;
	int[] to;
	int orientation;
	String[] array;
	String KEY_NAME;
	String KEY_QUERY;
	/**
	 * Table name passed to every DBAdapter query in this screen.
	 */
	String table = "Ammunition";
	ProgressBar pBar;
	
	ImageView ivImage;
	
	Handler handler = new Handler();
	MenuItem compareItem;
	boolean isProInstalled;
	SharedPreferences prefs;
	String setTheme;
	
	@Override
	public void onCreate (Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		
		// Controls whether the side-by-side menu item is shown.
		isProInstalled = isInstalled("org.pelsatra.dzcpro");
		orientation = getResources().getConfiguration().orientation;
		
		if (Configuration.ORIENTATION_LANDSCAPE == orientation)
		{
			//LANDSCAPE LAYOUT=================================================================================================================
			setContentView(R.layout.layout_db_list_ammunition_land);
			// from and to pair up by index: each column binds to the view id at the same position.
			// Both arrays must keep equal length and order.
			from = new String[] {"_id", "Name", "Damage", "AudibleRange", "UsedIn", "Rounds"};
			to = new int[] {R.id.ivImage, R.id.tvName, R.id.tvDamage, R.id.tvAudibleRange, R.id.tvUsedIn, R.id.tvRounds};
		}
		else
		{
			//PORTRAIT LAYOUT=================================================================================================================
			DialogDBTables.app_launched(this);

			setContentView(R.layout.layout_db_list_portrait);
			from = new String[] {"_id", "Name"};
			to = new int[] {R.id.ivImage, R.id.tvName};
		}
		
		pBar = (ProgressBar)findViewById(R.id.progress);
		
		// The key_name and key_query extras are required. Started without extras, getExtras
		// returns null and this line throws.
		Bundle b = getIntent().getExtras(); 
        KEY_NAME = b.getString("key_name"); 
        KEY_QUERY = b.getString("key_query");
	    setTitle(KEY_NAME);
	    
		//Locate the listView in our layout so we can populate it
		listView = (ListView) findViewById(R.id.list);
		// The same column list goes to getAllData and getBySearch, so search results bind exactly
		// like the initial list.
		array = getResources().getStringArray(R.array.array_columns_ammunition);
				
		new AsyncTask<Void,Void,Void>()
		{
			@Override
			protected void onPreExecute()
			{
				pBar.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			
			@Override
			protected Void doInBackground(Void... params) 
			{	
				// Failures are only printed. dataAdapter then stays null, and onPostExecute's own
				// catch absorbs the calls made on it.
				try
				{
					// The database is opened and queried here so disk work stays off the UI
					// thread.
					mDbHelper = new DBAdapter(context);
					mDbHelper.openDB();
		    
					//Get all of the data from the database and create the cursor   
					cursor = mDbHelper.getAllData(KEY_QUERY, table, array);
		        
					if (Configuration.ORIENTATION_LANDSCAPE == orientation)
					{
						dataAdapter = new DBHtmlCursorAdapter(context, R.layout.layout_db_list_ammunition_land_item, cursor, from, to, 0);
					}
					else
					{
						dataAdapter = new DBHtmlCursorAdapter(context, R.layout.layout_db_list_portrait_item, cursor, from, to, 0);
					}
	      		
					//The Cursor Adapter will take data from our cursor and populate the ImageView
					//defined in the item layout but we need a ViewBinder for the images so when a request
					//is made to bind data to a view, the ViewBinder is first given a chance to
					//handle the binding
		        
					dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder()
					{	
						@Override
						public boolean setViewValue(View view, Cursor cursor,int columnIndex) 
						{
							boolean bound = false;
							//If we are looking at the image view, load the drawable named after the row id
							if (view.getId() == R.id.ivImage)
							{				            	 				            	 			            	 
								//Get the image for the current row in the cursor and set it in the ImageView
								ImageView ivImage = (ImageView)view;
								// Each row's image is the drawable whose resource name equals the
								// row's _id. getIdentifier returns 0 when no drawable has that
								// name.
								String id = DBAdapter.GetColumnValue(cursor, "_id");
								ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
								
								// Returning true skips the adapter's default ImageView binding of
								// the _id value.
								bound = true;
							}
							//Return true only if we handled the binding
							return bound;
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				return null;
			}	
			@Override
			protected void onPostExecute(Void result)
			{
				try
				{
					// onPostExecute runs on the UI thread, so the adapter is attached here and not
					// in doInBackground.
					pBar.setVisibility(View.GONE);
					listView.setAdapter(dataAdapter);
					
					//Define a listener that responds to the search box submission
					dataAdapter.setFilterQueryProvider(new FilterQueryProvider()
					{
						@Override
						public Cursor runQuery(CharSequence constraint) 
						{
							//constraint value is whatever search criteria user enters.
							//getBySearch is a public method in DBAdapter.  It takes the entry string and
							//searches the DB for matches

							//Return a cursor to the new data
							return mDbHelper.getBySearch(constraint.toString(), KEY_QUERY, table, array); 
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.execute();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) 
			{
				Cursor cursor = (Cursor) listView.getItemAtPosition(position);
				// The clicked row's _id is handed to DBViewAmmunition as key_id.
				String keyid = cursor.getString(cursor.getColumnIndexOrThrow("_id"));

				Intent i = new Intent(getApplicationContext(), DBViewAmmunition.class);
				Bundle b = new Bundle();
				b.putString("key_id", keyid);
				i.putExtras(b);
	        	startActivity(i);
	        	
	        	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); //Slides view in from right to left
			}
		});
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		//Need this to enable menu item clicks
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		MenuItem miSideBySide2 = menu.findItem(R.id.menu_database_sidebyside_ammunition);

		if (isProInstalled) miSideBySide2.setVisible(true);
		
		searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
		searchItem = menu.findItem(R.id.menu_search);
		searchItem.setVisible(true); //Always Visible
		searchView = (SearchView) searchItem.getActionView();
		
		if (searchView != null)
		{
			searchView.setQueryHint(getString(R.string.db_search_hint_ammunition));
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(true);
			searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View view, boolean queryTextFocused) 
				{
					// Losing focus collapses the search field back to its icon.
					if(!queryTextFocused)
					{
						searchItem.collapseActionView();
					}
				}
			});
									
	        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() 
	        {
	            @Override
	            public boolean onQueryTextChange(String newText) 
	            {
	            	// Text changes can arrive before the background load has set dataAdapter. That
	            	// null is caught and the keystroke ignored.
	            	try
	        		{
	            		dataAdapter.getFilter().filter(newText);
	            	}
	            	catch (NullPointerException e){}
	            	
	                return true;
	            }

	            @Override
	            public boolean onQueryTextSubmit(String query) 
	            {
	            	if (dataAdapter != null) dataAdapter.getFilter().filter(query);
	                return true;
	            }
	        };
	        
	        searchView.setOnQueryTextListener(queryTextListener);
		} //Verify Item
		else
		{
			MapMethods.toastShort(context, "searchView null!");
		}
        // Returning true without calling super keeps the inflated menu shown.
        return true;
	}	

	// The list's cursor and this screen's database connection are released with the screen.
	@Override
	protected void onDestroy()
	{
		if (dataAdapter != null) dataAdapter.getCursor().close();
		if (mDbHelper != null) mDbHelper.close();
		super.onDestroy();
	}
}
