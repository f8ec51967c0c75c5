/*
 * Lets the user pick two rows of one table to compare, each chosen with a category spinner and an
 * item spinner, then opens the detail screen for that table. The intent extras supply the table
 * name, the column list, and two parallel arrays: category labels and query keys. Choosing a
 * category queries the database and binds the resulting cursor to the paired item spinner.
 * Choosing an item copies its _id and Name into fields. The compare button forwards those four
 * fields, so both item spinners should have reported a selection first.
 */
package org.pelsatra.dayz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class ToolsSideBySide extends ActivityBaseTools {

	Button btCompare;
	DBAdapter mDbAdapter;
	DBHelper mDbHelper;
	Cursor cursor;
	Intent i;
	SimpleCursorAdapter dataAdapter;
	Spinner spFirstCate, spFirstItem, spSecondCate, spSecondItem;
	/**
	 * Only the item spinner listeners set these, so each stays null until its item spinner reports
	 * a selection.
	 */
	String firstId, firstName, secondId, secondName;
	String KEY_QUERY;
	String KEY_TABLE;
	String[] KEY_COLUMNS;
	/**
	 * Labels for both category spinners; a label's position also indexes KEY_IDS, so KEY_IDS needs
	 * at least as many entries.
	 */
	String[] KEY_NAMES;
	String[] KEY_IDS;
	ProgressDialog pDialog;
	/**
	 * Shared by both category listeners; it holds the key of whichever category was chosen last.
	 */
	String query;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tools_sidebyside);
		
		// getExtras() is used without a null check, so this screen must be started with an intent
		// that carries these extras.
		Bundle b = getIntent().getExtras();
		KEY_QUERY = b.getString("key_query");
		KEY_TABLE = b.getString("key_table");
		KEY_COLUMNS = b.getStringArray("key_columns");
		KEY_NAMES = b.getStringArray("key_names");
		KEY_IDS = b.getStringArray("key_ids");
		
		setTitle(getString(R.string.compare_button) + " " + KEY_TABLE);
		spFirstCate = (Spinner) findViewById(R.id.spFirstCate);
		spFirstItem = (Spinner) findViewById(R.id.spFirstItem);
		spSecondCate = (Spinner) findViewById(R.id.spSecondCate);
		spSecondItem = (Spinner) findViewById(R.id.spSecondItem);
		btCompare = (Button) findViewById(R.id.btCompare);
		btCompare.setText(getString(R.string.compare_button) + " " + KEY_TABLE);
			
		// Spinner 
		ArrayAdapter<String> adapterFirstCate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KEY_NAMES);
		adapterFirstCate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFirstCate.setAdapter(adapterFirstCate);
		spFirstCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	            // Maps the chosen label to its query key by position; for example, picking the
	            // third label uses KEY_IDS[2].
	            query = KEY_IDS[position];
	            
	            mDbAdapter = new DBAdapter(context);
	            mDbHelper = new DBHelper(context);
	            // When checkDB returns false, the database is created before it is opened and
	            // queried.
	            if(!mDbHelper.checkDB()){
			        mDbAdapter.createDB();
			    }
	            mDbAdapter.openDB();
	            cursor = mDbAdapter.getAllData(query, KEY_TABLE, KEY_COLUMNS);
	            // Hands the cursor to the activity so its lifecycle is tied to the activity's.
	            startManagingCursor(cursor);
	            String[] from = new String[] {"Name"};
	            int[] to = new int[] { android.R.id.text1 };
	            // Shows the Name column in each spinner row; a cursor adapter also needs an _id
	            // column, so the query must return both.
	            SimpleCursorAdapter spinAdapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, cursor, from, to, 0);
	            spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            spFirstItem.setAdapter(spinAdapter);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		spFirstItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	            // The adapter item is the cursor positioned on the selected row;
	            // getColumnIndexOrThrow throws IllegalArgumentException if _id or Name is missing.
	            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
	            firstId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
	            firstName = cursor.getString(cursor.getColumnIndexOrThrow("Name"));
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Spinner 
		ArrayAdapter<String> adapterSecondCate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KEY_NAMES);
		adapterSecondCate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSecondCate.setAdapter(adapterSecondCate);
		spSecondCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	            // Same steps as the first category listener, but the cursor feeds spSecondItem;
	            // both listeners overwrite the shared query and cursor fields.
	            query = KEY_IDS[position];
	            
	            mDbAdapter = new DBAdapter(context);
	            mDbHelper = new DBHelper(context);
	            if(!mDbHelper.checkDB()){
			        mDbAdapter.createDB();
			    }
	            mDbAdapter.openDB();
	            cursor = mDbAdapter.getAllData(query, KEY_TABLE, KEY_COLUMNS);
	            startManagingCursor(cursor);
	            String[] from = new String[] {"Name"};
	            int[] to = new int[] { android.R.id.text1 };
	            SimpleCursorAdapter spinAdapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, cursor, from, to, 0);
	            spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            spSecondItem.setAdapter(spinAdapter);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		spSecondItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	            // Fills the second side of the comparison the same way the first item spinner
	            // fills the first.
	            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
	            secondId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
	            secondName = cursor.getString(cursor.getColumnIndexOrThrow("Name"));
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		/* **********************************************
		 * Click listener for the compare button
		 * ****************************************** */
		btCompare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// An exact string match on the table name picks the detail screen; only these
				// three names have a target.
				if (KEY_TABLE.equals("Ammunition")) {
					i = new Intent(getApplicationContext(), ToolsSideBySideAmmunitionView.class);
				} else if (KEY_TABLE.equals("Vehicles")) {
					i = new Intent(getApplicationContext(), ToolsSideBySideVehiclesView.class);
				} else if (KEY_TABLE.equals("Weapons")) {
					i = new Intent(getApplicationContext(), ToolsSideBySideWeaponsView.class);
				}
				
				// These keys must match the ones the detail screens read from their extras.
				Bundle b = new Bundle();
				b.putString("key_oneid", firstId);
				b.putString("key_onename", firstName);
				b.putString("key_twoid", secondId);
				b.putString("key_twoname", secondName);
				i.putExtras(b);
				startActivity(i);
				
				// Slides the new screen in from the right while this one leaves to the left.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
}
