/*
 * Shows a searchable list of the "Crafting" table's rows, image and name, for the category given
 * in the launching intent. The layout is always the portrait one. A background task opens the
 * database, runs the query and builds the adapter, then on the main thread attaches it to the list
 * with a filter that reruns the query with the search text. The menu's search view feeds typed or
 * submitted text into that filter, a tapped row opens its detail screen with the row's _id, and
 * onDestroy closes the adapter's cursor and the database helper.
 */
package org.pelsatra.dayz;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ListDBCraftingMaterialsTable extends ActivityBaseDatabase {
	Handler handler = new Handler();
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
	String table = "Crafting";
	int[] to;
	SharedPreferences prefs;
	String setTheme;
	boolean isProInstalled;
	int orientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_db_list_portrait);
		// from and to are parallel arrays: "_id" maps to the image view, which the view binder
		// fills, and "Name" maps to tvName.
		from = new String[] { "_id", "Name" };
		to = new int[] { R.id.ivImage, R.id.tvName };
		pBar = (ProgressBar) findViewById(R.id.progress);
		// The launching intent must carry extras: key_name becomes the title and key_query is
		// passed to every query this screen runs.
		Bundle b = getIntent().getExtras();
		KEY_NAME = b.getString("key_name");
		KEY_QUERY = b.getString("key_query");
		setTitle(KEY_NAME);
		listView = (ListView) findViewById(R.id.list);
		array = getResources().getStringArray(R.array.array_columns_crafting);
		// The database work runs off the main thread; until it finishes, dataAdapter is null,
		// which the search listeners and onDestroy check for.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				pBar.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// Any exception is printed and the task still returns, so onPostExecute runs and
				// the progress bar is hidden.
				try {
					mDbHelper = new DBAdapter(context);
					mDbHelper.openDB();
					cursor = mDbHelper.getAllData(KEY_QUERY, table, array);
					dataAdapter = new DBHtmlCursorAdapter(context, R.layout.layout_db_list_portrait_item, cursor, from,
							to, 0);
					dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
						// The row image is the drawable named after the row's _id
						@Override
						public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
							// A row with _id "x" shows the drawable resource named "x"; returning
							// false for other views leaves their text binding to the adapter.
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
					// Each search runs getBySearch with the typed text and the same query key,
					// table and columns; the adapter's filter swaps the returned cursor in and
					// closes the old one.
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				// getItemAtPosition returns the adapter's cursor moved to the tapped row, whose
				// _id is sent on as key_id.
				Cursor cursor = (Cursor) listView.getItemAtPosition(position);
				String keyid = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				Intent i = new Intent(getApplicationContext(), DBViewCraftingMaterials.class);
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
		// If the menu item has no search view, only a short toast is shown and the menu still
		// appears.
		if (searchView != null) {
			searchView.setQueryHint(getString(R.string.db_search_hint_craftables));
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(true);
			searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			// Losing focus collapses the search item back to its icon.
			searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						searchItem.collapseActionView();
					}
				}
			});
			SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
				// Typing before the adapter exists throws a NullPointerException that is caught,
				// so that keystroke's text is ignored.
				public boolean onQueryTextChange(String newText) {
					try {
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
		} else {
			MapMethods.toastShort(context, "searchView null!");
		}
		return true;
	}

	// The list's cursor and this screen's database connection are released with the screen.
	@Override
	protected void onDestroy() {
		// The adapter's current cursor is closed, which after a search is the latest filtered
		// result.
		if (dataAdapter != null) dataAdapter.getCursor().close();
		if (mDbHelper != null) mDbHelper.close();
		super.onDestroy();
	}
}
