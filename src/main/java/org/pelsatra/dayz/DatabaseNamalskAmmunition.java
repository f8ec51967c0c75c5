/*
 * Shows the detail screen for one ammunition record, chosen by the "key" string extra of the
 * launching intent. The row comes from DatabaseAdapter.getAmmunition, and its fields are rendered
 * as HTML into the ammunition layout. The image is the drawable named after AmmunitionId. The
 * light theme restyles the background and four cards. There is no video button. The class name row
 * appears only when its preference is on. The options menu adds a search action.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class DatabaseNamalskAmmunition extends ActivityBaseDatabase
{
	String AMMUNITION_ID;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.layout_database_ammunition);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());	
		// The theme falls back to "dark" when unset. Only "light" changes anything; dark and
		// unknown values keep the layout's backgrounds.
		String setTheme = prefs.getString("setTheme", "dark");
		
		if(setTheme.equals("dark"))
		{
			
		}
		else if(setTheme.equals("light"))
		{
			// This layout has four cards, cardBox0 to cardBox3, and all of them plus the scroll
			// view get light drawables. These lookups need the layout inflated by setContentView
			// above.
			ScrollView cardBoxMain = (ScrollView) this.findViewById(R.id.cardBoxMain);
        	LinearLayout cardBox0 = (LinearLayout) this.findViewById(R.id.cardBox0);
        	LinearLayout cardBox1 = (LinearLayout) this.findViewById(R.id.cardBox1);
        	LinearLayout cardBox2 = (LinearLayout) this.findViewById(R.id.cardBox2);
        	LinearLayout cardBox3 = (LinearLayout) this.findViewById(R.id.cardBox3);
        	
           	// BACKGROUND
        	cardBoxMain.setBackgroundResource(R.drawable.layout_light);
        	// ELEMENTS
        	cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
		}

		// A missing extras bundle makes b null, so callers must always put a "key" string in the
		// intent.
		final Bundle b = getIntent().getExtras();
		final String AMMUNITION_ID = b.getString("key");

		// The adapter and cursor are closed once the texts are set. All column reads must come
		// between open() and those close() calls.
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.open();

		Cursor data = mDbHelper.getAmmunition(AMMUNITION_ID);

		// The AmmunitionId column serves both as the record id and as the drawable name used for
		// the image below.
		String id = DatabaseAdapter.GetColumnValue(data, "AmmunitionId");
		String name = DatabaseAdapter.GetColumnValue(data, "Name");
		String classname = DatabaseAdapter.GetColumnValue(data, "ClassName");
		String damage = DatabaseAdapter.GetColumnValue(data, "Damage");
		String audiblerange = DatabaseAdapter.GetColumnValue(data, "AudibleRange");
		String usedin = DatabaseAdapter.GetColumnValue(data, "UsedIn");
		String convertsto = DatabaseAdapter.GetColumnValue(data, "ConvertsTo");
		String magazinesize = DatabaseAdapter.GetColumnValue(data, "MagazineSize");
		String caliber = DatabaseAdapter.GetColumnValue(data, "Caliber");
		String slot = DatabaseAdapter.GetColumnValue(data, "Slot");
		String locations = DatabaseAdapter.GetColumnValue(data, "Locations");
		String rarity = DatabaseAdapter.GetColumnValue(data, "Rarity");
		String variants = DatabaseAdapter.GetColumnValue(data, "Variants");
		String brief = DatabaseAdapter.GetColumnValue(data, "Brief");
		
		// Main Layout - Views
		ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		TextView tVValueDamage = (TextView) findViewById(R.id.tVValueDamage);
		TextView tValueAudibleRange = (TextView) findViewById(R.id.tVValueAudibleRange);
		TextView tVValueUsedIn = (TextView) findViewById(R.id.tVValueUsedIn);
		TextView tVValueConvertsTo = (TextView) findViewById(R.id.tVValueConvertsTo);
		TextView tVValueMagazineSize = (TextView) findViewById(R.id.tVValueMagazineSize);
		TextView tVValueCaliber = (TextView) findViewById(R.id.tVValueCaliber);
		TextView tVValueSlot = (TextView) findViewById(R.id.tVValueSlot);
		TextView tVValueLocations = (TextView) findViewById(R.id.tVValueLocations);
		TextView tVValueRarity = (TextView) findViewById(R.id.tVValueRarity);
		TextView tVValueVariants = (TextView) findViewById(R.id.tVValueVariants);
		TextView tVValueBrief = (TextView) findViewById(R.id.tVValueBrief);
		
		// Title
		this.setTitle(name);
		
		// Main Layout - Get Image
		iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		
		// Main Layout - Set TextViews
		tValueClassName.setText(Html.fromHtml(classname));
		// Html.fromHtml lets database values include markup, such as bold text or breaks, that
		// shows as formatted text.
		tVValueDamage.setText(Html.fromHtml(damage));
		tValueAudibleRange.setText(Html.fromHtml(audiblerange));
		tVValueUsedIn.setText(Html.fromHtml(usedin));
		tVValueConvertsTo.setText(Html.fromHtml(convertsto));
		tVValueMagazineSize.setText(Html.fromHtml(magazinesize));
		tVValueCaliber.setText(Html.fromHtml(caliber));
		tVValueSlot.setText(Html.fromHtml(slot));
		tVValueLocations.setText(Html.fromHtml(locations));
		tVValueRarity.setText(Html.fromHtml(rarity));
		tVValueVariants.setText(Html.fromHtml(variants));
		tVValueBrief.setText(Html.fromHtml(brief));
		
		// Everything needed later has already been copied into views, so the cursor and database
		// can be released here.
		data.close();
		mDbHelper.close();
		
		// CORRECT PREFERENCES!
		if(Prefs.prefClassNames(getApplicationContext()) == true)
		{
			// The class name label and value are shown only when the preference is true. Otherwise
			// they keep the layout's default visibility.
			tvLabelClassName.setVisibility(View.VISIBLE);
			tValueClassName.setVisibility(View.VISIBLE);
		}
		
		// FloatingActionButton - Feedback
		ImageButton ibFeedback = (ImageButton) this.findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener()
        {
        	@Override
        	public void onClick(View arg0)
        	{
        		Intent i = new Intent(context, Feedback.class);
        		// Feedback opens without finishing this screen, so Back returns to the same
        		// ammunition record.
        		startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        	}
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		// Adds the up arrow next to the database menu items.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return super.onCreateOptionsMenu(menu);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only search is handled here. Every other item, the up arrow included, goes to the
		// superclass.
		switch(item.getItemId()) 
		{
			case R.id.search:
				// Search opens SearchNamalskAmmunition and leaves this screen in the back stack.
				Intent i = new Intent(getApplicationContext(), SearchNamalskAmmunition.class);
				startActivity(i);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
