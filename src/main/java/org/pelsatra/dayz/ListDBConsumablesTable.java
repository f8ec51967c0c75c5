/*
 * Shows a searchable list of the "Consumables" table's rows for the category given in the
 * launching intent. onCreate picks a landscape layout (image, name and both effect columns) or a
 * portrait one (image and name), then a background task opens the database, runs the query and
 * builds the adapter. On the main thread the adapter is attached to the list along with a filter
 * that reruns the query with the search text. The menu's search view drives that filter, a tapped
 * row opens its detail screen by _id, and onDestroy closes the cursor and database.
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

public class ListDBConsumablesTable extends ActivityBaseDatabase {
	Handler handler = new Handler();
	int orientation;
	DBAdapter mDbHelper;
	Cursor cursor;
	SimpleCursorAdapter dataAdapter;
	ListView listView;
	ProgressBar pBar;
	String KEY_NAME;
	String KEY_QUERY;
	MenuItem searchItem;
	SearchManager searchManager;
	SearchView searchView;
	MenuItem compareItem;
	String[] array;
	ImageView ivImage;
	String[] from;
	String table = "Consumables";
	int[] to;
	SharedPreferences prefs;
	String setTheme;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is read once here and reused by the background task, so the screen layout,
		// the row layout and the from/to mapping always match each other.
		orientation = getResources().getConfiguration().orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			setContentView(R.layout.layout_db_list_consumables_land);
			// from and to are parallel: the i-th column fills the i-th view, so "EffectsOnZombies"
			// lands in tvEffectsOnZombies; "_id" goes to the image view, which the view binder
			// below handles itself.
			from = new String[] { "_id", "Name", "EffectsOnPlayer", "EffectsOnZombies" };
			to = new int[] { R.id.ivImage, R.id.tvName, R.id.tvEffectsOnPlayer, R.id.tvEffectsOnZombies };
		} else {
			DialogDBTables.app_launched(this);
			setContentView(R.layout.layout_db_list_portrait);
			from = new String[] { "_id", "Name" };
			to = new int[] { R.id.ivImage, R.id.tvName };
		}
		pBar = (ProgressBar) findViewById(R.id.progress);
		// The launching intent must carry extras: key_name becomes the title and key_query is
		// passed to every query run by this screen.
		Bundle b = getIntent().getExtras();
		KEY_NAME = b.getString("key_name");
		KEY_QUERY = b.getString("key_query");
		setTitle(KEY_NAME);
		listView = (ListView) findViewById(R.id.list);
		// These column names are passed to both getAllData and getBySearch, so the first list and
		// every search result cover the same columns.
		array = getResources().getStringArray(R.array.array_columns_consumables);
		// mDbHelper, cursor and dataAdapter are written in doInBackground and read later on the
		// main thread, so the search listeners and onDestroy can run while dataAdapter is still
		// null.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				pBar.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// An exception here is printed and the task returns normally, so onPostExecute
				// still runs with whatever was set before the failure.
				try {
					mDbHelper = new DBAdapter(context);
					mDbHelper.openDB();
					cursor = mDbHelper.getAllData(KEY_QUERY, table, array);
					if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
						dataAdapter = new DBHtmlCursorAdapter(context, R.layout.layout_db_list_consumables_land_item,
								cursor, from, to, 0);
					} else {
						dataAdapter = new DBHtmlCursorAdapter(context, R.layout.layout_db_list_portrait_item, cursor,
								from, to, 0);
					}
					dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
						// The row image is the drawable named after the row's _id
						@Override
						public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
							// For a row whose _id is "x" this shows the drawable resource named
							// "x"; returning false for the other views lets the adapter bind their
							// text as usual.
							if (view.getId() == R.id.ivImage) {
								ImageView ivImage = (ImageView) view;
								String id = DBAdapter.GetColumnValue(cursor, "_id");
								ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
								return true;
							} else {
								return false;
							}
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
					// Each filter call runs getBySearch with the typed text plus the same query
					// key, table and columns; the adapter's filter runs it off the main thread and
					// swaps in the returned cursor, closing the previous one.
					dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
						public Cursor runQuery(CharSequence constraint) {
							return mDbHelper.getBySearch(constraint.toString(), KEY_QUERY, table, array);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute();
		// The item at a position is the adapter's cursor moved to that row, so its _id column
		// identifies the record passed on as key_id.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				Cursor cursor = (Cursor) listView.getItemAtPosition(position);
				String keyid = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				Intent i = new Intent(getApplicationContext(), DBViewConsumables.class);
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
		searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchItem = menu.findItem(R.id.menu_search);
		searchItem.setVisible(true);
		searchView = (SearchView) searchItem.getActionView();
		// If the menu item has no search view, a short toast is shown and the menu is still
		// displayed without search.
		if (searchView != null) {
			searchView.setQueryHint(getString(R.string.db_search_hint_consumables));
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(true);
			searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			// When the search field loses focus, the search item collapses back to its icon.
			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						searchItem.collapseActionView();
					}
				}
			});
			SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
				// Each keystroke refilters the list; typing before the background task has built
				// the adapter throws a NullPointerException that is caught, so that text is
				// ignored.
				public boolean onQueryTextChange(String newText) {
					try {
						dataAdapter.getFilter().filter(newText);
					} catch (NullPointerException e) {
					}
					return true;
				}

				public boolean onQueryTextSubmit(String query) {
					// Submitting applies the same filter as typing and returns true, so the search
					// view does nothing more with the query.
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
		// The adapter holds the latest cursor, which after a search is the filtered one, so this
		// closes whichever cursor is current.
		if (dataAdapter != null) dataAdapter.getCursor().close();
		if (mDbHelper != null) mDbHelper.close();
		super.onDestroy();
	}
}
