/*
 * Shows one ammunition record in full. The record's _id arrives in the "key_id" extra and is used
 * to read that row from the Ammunition table, opening the database first and creating it when
 * checkDB reports it absent. Each column is copied into a string field, the cursor and adapter are
 * closed, and only then are the views filled with HTML-rendered text, an image found by name, an
 * optional class name and a source note. The Pro check made in onCreate later decides whether the
 * options menu shows the side-by-side item.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class DBViewAmmunition extends ActivityBaseDatabase{
	
	/**
	 * Set in onCreate before the options menu is built, and read in onCreateOptionsMenu.
	 */
	boolean isProInstalled;
	
	/**
	 * Column names from a resource array, used as the query projection; a column read below but
	 * not listed here comes back as "".
	 */
	String[] array;
	String table = "Ammunition";
	/**
	 * The record's _id: the row key, the drawable name for the image and, through its prefix, the
	 * choice of source note.
	 */
	String AMMUNITION_ID;
	
	String id;
	String name;
	TextView tvLabelClassName;
	String className;
	String damage;
	String audibleRange;
	String convertsTo;
	String usedIn;
	String rounds;
	String slot;
	String caliber;
	String rarity;
	String description;
	TextView tvValueClassName;
	TextView tvValueDamage;
	TextView tvValueAudibleRange;
	TextView tvValueConvertsTo;
	TextView tvValueUsedIn;
	TextView tvValueRounds;
	TextView tvValueSlot;
	TextView tvValueCaliber;
	TextView tvValueRarity;
	TextView tvValueDescription;
	String locations;
	TextView tvValueLocations;
	String variants;
	TextView tvValueVariants;
	ImageView ivImage;
	
	
	Cursor cursor;
	DBAdapter mDbAdapter;
	DBHelper mDbHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Check if pro version is installed
		isProInstalled = isInstalled("org.pelsatra.dzcpro");		
				
		// Set layout
		setContentView(R.layout.layout_database_ammunition);
		
		// Get values 
		AMMUNITION_ID = getIntent().getExtras().getString("key_id");
		array = getResources().getStringArray(R.array.array_columns_ammunition);
		
		// Start database
		mDbAdapter = new DBAdapter(context);
        mDbHelper = new DBHelper(context);
        	// On first run the database is created and opened here, and the unconditional openDB
        	// below opens it again, so mDb is set on both paths before getData.
        	if(!mDbHelper.checkDB()){
        		mDbAdapter.createDB();
        		mDbAdapter.openDB();
        	}
        	mDbAdapter.openDB();
        	
		// Fetch corresponding cursor
		cursor = mDbAdapter.getData(AMMUNITION_ID, table, array);
		
		// If no row has this id, the cursor has no current row and every value is "", so the
		// screen shows an empty title and blank fields.
		id = DBAdapter.GetColumnValue(cursor, "_id");
		name = DBAdapter.GetColumnValue(cursor, "Name");
		className = DBAdapter.GetColumnValue(cursor, "ClassName");
		damage = DBAdapter.GetColumnValue(cursor, "Damage");
		audibleRange = DBAdapter.GetColumnValue(cursor, "AudibleRange");
		convertsTo = DBAdapter.GetColumnValue(cursor, "ConvertsTo");
		usedIn = DBAdapter.GetColumnValue(cursor, "UsedIn");
		rounds = DBAdapter.GetColumnValue(cursor, "Rounds");
		slot = DBAdapter.GetColumnValue(cursor, "Slot");
		caliber = DBAdapter.GetColumnValue(cursor, "Caliber");
		rarity = DBAdapter.GetColumnValue(cursor, "Rarity");
		locations = DBAdapter.GetColumnValue(cursor, "Locations");
		variants = DBAdapter.GetColumnValue(cursor, "Variants");
		description = DBAdapter.GetColumnValue(cursor, "Description");
		// All values have already been copied into strings, so the cursor and database can be
		// closed before any view is touched.
		cursor.close();
		mDbAdapter.close();
		
		// Assign textview names to layout ID's
		ivImage = (ImageView) findViewById(R.id.ivImage);
		tvLabelClassName = (TextView) findViewById(R.id.tvLabelClassName);
		tvValueClassName = (TextView) findViewById(R.id.tvValueClassName);
		tvValueDamage = (TextView) findViewById(R.id.tvValueDamage);
		tvValueAudibleRange = (TextView) findViewById(R.id.tvValueAudibleRange);
		tvValueConvertsTo = (TextView) findViewById(R.id.tvValueConvertsTo);
		tvValueUsedIn = (TextView) findViewById(R.id.tvValueUsedIn);
		tvValueRounds = (TextView) findViewById(R.id.tvValueRounds);
		tvValueSlot = (TextView) findViewById(R.id.tvValueSlot);
		tvValueCaliber = (TextView) findViewById(R.id.tvValueCaliber);
		tvValueRarity = (TextView) findViewById(R.id.tvValueRarity);
		tvValueLocations = (TextView) findViewById(R.id.tvValueLocations);
		tvValueVariants = (TextView) findViewById(R.id.tvValueVariants);
		tvValueDescription = (TextView) findViewById(R.id.tvValueDescription);
		
		// Set textview according to fetched values
		setTitle(name);
		// Looks up a drawable whose resource name equals the record's _id; getIdentifier returns 0
		// when none exists.
		ivImage.setImageResource(getResources().getIdentifier(id , "drawable", getPackageName()));
		// Stored values may hold HTML markup, which fromHtml turns into styled text instead of
		// showing the tags.
		tvValueClassName.setText(Html.fromHtml(className));
		tvValueDamage.setText(Html.fromHtml(damage));
		tvValueAudibleRange.setText(Html.fromHtml(audibleRange));
		tvValueConvertsTo.setText(Html.fromHtml(convertsTo));
		tvValueUsedIn.setText(Html.fromHtml(usedIn));
		tvValueRounds.setText(Html.fromHtml(rounds));
		tvValueSlot.setText(Html.fromHtml(slot));
		tvValueCaliber.setText(Html.fromHtml(caliber));
		tvValueRarity.setText(Html.fromHtml(rarity));
		tvValueLocations.setText(Html.fromHtml(locations));
		tvValueVariants.setText(Html.fromHtml(variants));
		tvValueDescription.setText(Html.fromHtml(description));

		// Show "classname" if setting enabled
		boolean isClassNamesEnabled = Prefs.prefClassNames(getApplicationContext());	
			// These views are only made visible here, never hidden, so with the setting off they
			// keep whatever visibility the layout gives them.
			if (isClassNamesEnabled == true) {
				tvLabelClassName.setVisibility(View.VISIBLE);
				tvValueClassName.setVisibility(View.VISIBLE);
		}		     
		
		// Source note
		TextView tvNote = (TextView)findViewById(R.id.tvNote);
		// Ids beginning with "ammunition_customservers" get the custom-server source note; all
		// others keep the note text from the layout.
		if (AMMUNITION_ID.startsWith("ammunition_customservers")){
			tvNote.setText(getString(R.string.sourced_note_cs));
		}
		
		
		ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
		ibFeedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, Feedback.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
		});
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);

		// Enable/Disable side-by-side option
		MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_ammunition);
		// The item is only made visible here, so without Pro it keeps the visibility set in
		// R.menu.menu_database.
		if (isProInstalled){
			miSideBySide.setVisible(true);
		}
		
		return super.onCreateOptionsMenu(menu);
	} 
 
}
