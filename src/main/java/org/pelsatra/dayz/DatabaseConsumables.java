/*
 * Shows the full record of one consumable item. onCreate reads the item key from the launching
 * intent, fetches that row through the database adapter, and fills each view from its column, then
 * closes the cursor and the adapter. A light theme preference first swaps the backgrounds of the
 * scroll container and eight card boxes. The row's first YouTube name and link either drive a
 * watch-video button or, when the name is empty, hide the card that holds it. The ActionBar adds
 * an up arrow and a search action for consumables, and a feedback button opens the feedback screen
 * with a slide animation.
 */
package org.pelsatra.dayz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * DatabaseConsumables
 * Used for viewing details of individual consumables.
 * Layout: res/layout/layout_database_consumables.xml
 * 
 */

public class DatabaseConsumables extends ActivityBaseDatabase {
	String CONSUMABLE_ID;
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // setContentView must run before the findViewById calls that follow, otherwise each lookup
        // returns null.
        setContentView(R.layout.layout_database_consumables);
		
		// Get theme setting to decide which backgrounds to use for this activity.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// An unset preference reads as dark. Only the exact value light restyles the screen; any
		// other value leaves the layout's backgrounds.
		String setTheme = prefs.getString("setTheme", "dark");
		
		if (!setTheme.equals("dark")) {
			if (setTheme.equals("light")) {
			
				// Get views needed from dark theme layout.
				ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
				
				LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
				LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
				LinearLayout cardBox2 = (LinearLayout) findViewById(R.id.cardBox2);
				LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);
				LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
				LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
				LinearLayout cardBox6 = (LinearLayout) findViewById(R.id.cardBox6);
				LinearLayout cardBox7 = (LinearLayout) findViewById(R.id.cardBox7);

				// Set main background.
				cardBoxMain.setBackgroundResource(R.drawable.layout_light);

				// Set cardbox backgrounds.
				cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox5.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox6.setBackgroundResource(R.drawable.layout_cardbox_light);
				cardBox7.setBackgroundResource(R.drawable.layout_cardbox_light);
			} 			
		}
		
		Bundle extras = getIntent().getExtras();
	    // The intent that starts this screen must include extras with a key string; with no
	    // extras, getExtras returns null and this line throws. The query uses this local, not the
	    // field.
	    String CONSUMABLE_ID  = extras.getString("key");
	   
	    // Declared outside the block and final so the anonymous click listener below can capture
	    // it; it is assigned exactly once, inside the block.
	    final String youtubelink1;
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
	    // The adapter stays open from here until every column, including both YouTube values, has
	    // been read from the cursor.
	    mDbHelper.open();

	    // Get all needed information from the Consumables table in our database.
	    Cursor data = mDbHelper.getConsumable(CONSUMABLE_ID); {
		    // All values come from one cursor. The braces after the query only scope these locals.
		    String id = DatabaseAdapter.GetColumnValue(data, "ConsumableId");
		    String name = DatabaseAdapter.GetColumnValue(data, "Name");
		    String classname = DatabaseAdapter.GetColumnValue(data, "ClassName");
		    String effectsonplayer = DatabaseAdapter.GetColumnValue(data, "EffectsOnPlayer");
		    String effectsonzombies = DatabaseAdapter.GetColumnValue(data, "EffectsOnZombies");
		    String duration = DatabaseAdapter.GetColumnValue(data, "Duration");
		    String range = DatabaseAdapter.GetColumnValue(data, "Range");
		    String stacksof = DatabaseAdapter.GetColumnValue(data, "StacksOf");	 
		    String inventoryslots = DatabaseAdapter.GetColumnValue(data, "InventorySlots");
		    String rarity = DatabaseAdapter.GetColumnValue(data, "Rarity");
		    String locations = DatabaseAdapter.GetColumnValue(data, "Locations");
		    String variants = DatabaseAdapter.GetColumnValue(data, "Variants");
		    String brief = DatabaseAdapter.GetColumnValue(data, "Brief");
		    String youtubename1 = DatabaseAdapter.GetColumnValue(data, "YouTubeName1");
		    youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");
		    
		    // Set the ActionBar title.
		    setTitle(name);
		    
		    // Get all views from layout. 
		    ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		    TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		    TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		    TextView tVValueEffectsOnPlayer = (TextView) findViewById(R.id.tVValueEffectsOnPlayer);
		    TextView tVValueEffectsOnZombies = (TextView) findViewById(R.id.tVValueEffectsOnZombies);
		    TextView tVValueDuration = (TextView) findViewById(R.id.tVValueDuration);
		    TextView tVValueRange = (TextView) findViewById(R.id.tVValueRange);
		    TextView tVValueStacksOf = (TextView) findViewById(R.id.tVValueStacksOf);
		    TextView tVValueInventorySlots = (TextView) findViewById(R.id.tVValueInventorySlots);
		    TextView tVValueRarity = (TextView) findViewById(R.id.tVValueRarity);
		    TextView tVValueLocations = (TextView) findViewById(R.id.tVValueLocations);
		    TextView tVValueVariants = (TextView) findViewById(R.id.tVValueVariants);
		    TextView tVValueBrief = (TextView) findViewById(R.id.tVValueBrief);
		    Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);
		    
		    // The ConsumableId text is looked up as a drawable name in this package, so an id of
		    // abc shows R.drawable.abc. getIdentifier returns 0 if no such drawable exists.
		    iVImage.setImageResource(this.getResources().getIdentifier(id, "drawable", getPackageName()));

			/* Use Html.fromHtml() to allow for HTML tags inside of the data 
			 * ex: &lt;b&gt; would bold the string that follows.
			 */
		    tValueClassName.setText(Html.fromHtml(classname));
		    tVValueEffectsOnPlayer.setText(Html.fromHtml(effectsonplayer));
		    tVValueEffectsOnZombies.setText(Html.fromHtml(effectsonzombies));
		    tVValueDuration.setText(Html.fromHtml(duration));
		    tVValueRange.setText(Html.fromHtml(range));
		    tVValueStacksOf.setText(Html.fromHtml(stacksof));
		    tVValueInventorySlots.setText(Html.fromHtml(inventoryslots));
		    tVValueRarity.setText(Html.fromHtml(rarity));
		    tVValueLocations.setText(Html.fromHtml(locations));
		    tVValueVariants.setText(Html.fromHtml(variants));
		    tVValueBrief.setText(Html.fromHtml(brief));
		    // The button gets its text before the check below, even when its card ends up hidden.
		    bTYouTube1.setText(youtubename1);
		    
		    // Check if a YouTube video is listed for this item.  
		    if(youtubename1.equals("null") || youtubename1.equals(""))
		    {
		    	// Hide YouTube video section if this data is empty.
		    	LinearLayout cardBox7;
				// Both the literal text null and the empty string count as no video. GONE removes
				// cardBox7 from the layout so it leaves no gap, and the button then gets no
				// listener.
				cardBox7 = (LinearLayout) findViewById(R.id.cardBox7);
				cardBox7.setVisibility(View.GONE);			    	
		    }
		    else
		    {
			    // Setup button listener for the watch video button.
			    bTYouTube1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						try {
							// The vnd.youtube scheme hands the stored link to an app that handles
							// it. If none is installed, startActivity throws
							// ActivityNotFoundException, which the catch turns into a short toast
							// instead of a crash.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"+youtubelink1));
							startActivity(intent);
						} catch (ActivityNotFoundException ex) {
				            Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT).show();
				        }
					}
				});
			    
		    }
		    
		    // Close the database.
		    data.close();
		    // Closing here does not touch the views, because every value was already copied into
		    // them, and the listener holds its own reference to the link string.
		    mDbHelper.close();
		    
		    // Show the class name field if the user has enabled it.
			if(Prefs.prefClassNames(getApplicationContext()) == true)
			{
				// The label and the value become visible together. With the preference off, both
				// keep the visibility set in the layout.
				tvLabelClassName.setVisibility(View.VISIBLE);
				tValueClassName.setVisibility(View.VISIBLE);
			}
	    }

		// Start the feedback activity.
		ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
		ibFeedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(context, Feedback.class);
			    // The activity is started before overridePendingTransition, which only affects the
			    // launch just requested.
			    startActivity(intent);
			    // Slide transition.
			 	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
    }
	
	/** ActionBar menu **/
	@Override 
    public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		// With home-as-up on, a press on the arrow arrives in onOptionsItemSelected as a
		// non-search item and goes to the superclass.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		
		// Search opens the consumables search screen, and result stays true to mark the event as
		// consumed. Any other item is passed to the superclass, and its result is returned.
		switch (item.getItemId()) {
		
			case R.id.search:
				Intent intent = new Intent(getApplicationContext(), SearchConsumables.class);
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
