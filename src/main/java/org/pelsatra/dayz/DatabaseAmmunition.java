/*
 * Shows the full record of one ammunition item. onCreate reads the item key from the launching
 * intent, queries the database adapter for that row, copies each column into its matching view,
 * and then closes the cursor and the adapter. Before that, a light theme preference swaps the
 * backgrounds of the scroll container and of four card boxes. The ActionBar gets an up arrow and a
 * search action that opens the ammunition search screen, and a feedback button opens the feedback
 * screen with a slide animation.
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

/**
 * DatabaseAmmunition
 * Used for viewing details of individual ammunition items.
 * Layout: res/layout/layout_database_ammunition.xml
 *
 */

public class DatabaseAmmunition extends ActivityBaseDatabase {
	String AMMUNITION_ID;
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.layout_database_ammunition);
		
		// Get theme setting to decide which backgrounds to use for this activity.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A missing preference counts as dark. Only the exact value light changes backgrounds; any
		// other value keeps the drawables given in the layout.
		String setTheme = prefs.getString("setTheme", "dark");
		
		if (!setTheme.equals("dark")) {
			if (setTheme.equals("light")) {
	
				// Get views needed from dark theme layout.
				ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
				LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
				LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
				LinearLayout cardBox2 = (LinearLayout) findViewById(R.id.cardBox2);
				LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);

				// Set main background.
				cardBoxMain.setBackgroundResource(R.drawable.layout_light);

				// Set cardbox backgrounds.
				cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
			} 			
		}
		
		Bundle extras = getIntent().getExtras();
	    // The launching intent must carry extras with a key string, because getExtras returns null
	    // when there are none and this line would then throw. The query uses this local value, not
	    // the field of the same name.
	    String AMMUNITION_ID  = extras.getString("key");
	    
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
	    // The adapter is opened before the query and closed only after every column has been read
	    // from the cursor.
	    mDbHelper.open();

	    // Get all needed information from the Ammunition table in our database.
	    Cursor data = mDbHelper.getAmmunition(AMMUNITION_ID); {
		    // Every value comes from the one cursor. The braces after the query only limit the
		    // scope of these locals.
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
		    
		    // Get all views from layout. 
		    ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		    TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		    TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		    TextView tValueDamage = (TextView) findViewById(R.id.tVValueDamage);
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
		    
		    // Set the ActionBar title.
		    setTitle(name);
		    
			// getIdentifier looks up a drawable in this package whose resource name equals the
			// AmmunitionId text, so a row whose id is abc shows R.drawable.abc. It yields 0 when
			// no drawable has that name.
			iVImage.setImageResource(this.getResources().getIdentifier(id, "drawable", getPackageName()));

			// Use Html.fromHtml to support formatting data.
		    tValueClassName.setText(Html.fromHtml(classname));
		    tValueDamage.setText(Html.fromHtml(damage));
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
		    
		    // Close the database.
		    data.close();
		    // Closing here leaves the views as they are, since each value has already been copied
		    // into them.
		    mDbHelper.close();
		    
		    // Show the class name field if the user has enabled it.
			if(Prefs.prefClassNames(getApplicationContext()) == true)
			{
				// The label and the value are shown together. When the preference is off, both
				// keep the visibility the layout gives them.
				tvLabelClassName.setVisibility(View.VISIBLE);
				tValueClassName.setVisibility(View.VISIBLE);

			}
	    }
	    
		// Start the feedback activity.
		ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
		ibFeedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(context, Feedback.class);
			    // startActivity comes first because overridePendingTransition applies to the
			    // launch that has just been requested.
			    startActivity(intent);
			    // Slide transition.
			 	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

    } /** end android oncreate() **/
	
	/** ActionBar menu **/
	@Override 
    public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		// With home-as-up enabled, a press on the arrow reaches onOptionsItemSelected as a
		// non-search item and is passed to the superclass.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		
		// Only the search item is handled here: it opens the ammunition search screen and reports
		// the event as consumed by leaving result true. Every other item goes to the superclass,
		// and its return value is passed back.
		switch (item.getItemId()) {
		
			case R.id.search:
				Intent intent = new Intent(getApplicationContext(), SearchAmmunition.class);
				startActivity(intent);
				break;
				
			default:
				result = super.onOptionsItemSelected(item);  
				break;
		}
		
		return result;
	}
	/** ActionBar menu END **/
}
