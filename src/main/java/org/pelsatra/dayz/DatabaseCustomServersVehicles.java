/*
 * Shows one vehicle's details. onCreate takes the vehicle id from the launching intent's "key"
 * extra, reads that row through DatabaseAdapter and copies each column into its view, then closes
 * the cursor and the adapter. A stored theme of "light" swaps the backgrounds of the scroll view
 * and six card boxes. The class-name row appears only when Prefs.prefClassNames is on. The YouTube
 * card is hidden when its name column holds the text "null"; otherwise its button opens the stored
 * link, and the action bar's search item opens SearchCustomServersVehicles.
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

public class DatabaseCustomServersVehicles extends ActivityBaseDatabase {
	String VEHICLE_ID;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_database_vehicles);
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Falls back to "dark" when the preference was never set. Only "light" changes anything
        // below, so "dark" or any other stored value keeps the layout's own backgrounds.
        String setTheme = prefs.getString("setTheme", "dark");
        
        if (setTheme.equals("dark")) {
        	
	} else if (setTheme.equals("light")) {
		// Light theme: the scroll view gets the light page background, and cardBox0 through
		// cardBox5 each get the light card background.
		ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
	    LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
	    LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
	    LinearLayout cardBox2 = (LinearLayout) findViewById(R.id.cardBox2);
	    LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);
	    LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
	    LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
    	
    	cardBoxMain.setBackgroundResource(R.drawable.layout_light);
    	cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
    	cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
    	cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
    	cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
    	cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
    	cardBox5.setBackgroundResource(R.drawable.layout_cardbox_light);
	}
        
        final Bundle extras = getIntent().getExtras();
        // The vehicle id comes from the "key" extra that the launching activity put in its intent.
        final String VEHICLE_ID = extras.getString("key");
        
        DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.open();
	    // Cursor for this one vehicle; every column value below is read from it before it is
	    // closed further down.
	    Cursor data = mDbHelper.getVehicle(VEHICLE_ID);

	    // VehicleId is also used as the name of the drawable shown as the picture.
	    String id = DatabaseAdapter.GetColumnValue(data, "VehicleId");
	    String name = DatabaseAdapter.GetColumnValue(data, "Name");
	    String classname = DatabaseAdapter.GetColumnValue(data, "ClassName");
	    String seats = DatabaseAdapter.GetColumnValue(data, "Seats");
	    String fuelcapacity = DatabaseAdapter.GetColumnValue(data, "FuelCapacity");
	    String topspeed = DatabaseAdapter.GetColumnValue(data, "TopSpeed");
	    String speedonroad = DatabaseAdapter.GetColumnValue(data, "SpeedOnRoad");
	    String speedoffroad = DatabaseAdapter.GetColumnValue(data, "SpeedOffRoad");
	    String noise = DatabaseAdapter.GetColumnValue(data, "Noise");
	    String itemslots = DatabaseAdapter.GetColumnValue(data, "ItemSlots");
	    String weaponslots = DatabaseAdapter.GetColumnValue(data, "WeaponSlots");
	    String backpackslots = DatabaseAdapter.GetColumnValue(data, "BackpackSlots");
	    String range = DatabaseAdapter.GetColumnValue(data, "Range");
	    String armament = DatabaseAdapter.GetColumnValue(data, "Armament");
	    String locations = DatabaseAdapter.GetColumnValue(data, "Locations");
	    String rarity = DatabaseAdapter.GetColumnValue(data, "Rarity");
	    String brief = DatabaseAdapter.GetColumnValue(data, "Brief");
	    String youtubename1 = DatabaseAdapter.GetColumnValue(data, "YouTubeName1");
	    final String youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");
	    // The footnote comes from string resources, not from the row, so it is the same for every
	    // vehicle.
	    String sourced_note_cs = getResources().getString(R.string.sourced_note_cs);
	    
		    
		ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
	    TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
	    TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
	    TextView tVValueSeats = (TextView) findViewById(R.id.tVValueSeats);
	    TextView tVValueFuelCapacity = (TextView) findViewById(R.id.tVValueFuelCapacity);
	    TextView tVValueTopSpeed = (TextView) findViewById(R.id.tVValueTopSpeed);
	    TextView tVValueSpeedOnRoad = (TextView) findViewById(R.id.tVValueSpeedOnRoad);
	    TextView tVValueSpeedOffRoad = (TextView) findViewById(R.id.tVValueSpeedOffRoad);
	    TextView tVValueNoise = (TextView) findViewById(R.id.tVValueNoise);
	    TextView tVValueItemSlots = (TextView) findViewById(R.id.tVValueItemSlots);
	    TextView tVValueWeaponSlots = (TextView) findViewById(R.id.tVValueWeaponSlots);
	    TextView tVValueBackpackSlots = (TextView) findViewById(R.id.tVValueBackpackSlots);
	    TextView tVValueRange = (TextView) findViewById(R.id.tVValueRange);
	    TextView tVValueArmament = (TextView) findViewById(R.id.tVValueArmament);
	    TextView tVValueLocations = (TextView) findViewById(R.id.tVValueLocations);
	    TextView tVValueRarity = (TextView) findViewById(R.id.tVValueRarity);
	    TextView tVValueBrief = (TextView) findViewById(R.id.tVValueBrief);
	    Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);
	    TextView tvNote = (TextView) findViewById(R.id.tvNote);

	    // The action bar title is the vehicle's name.
	    setTitle(name);
	    // Looks up a drawable by name at run time: a VehicleId of "uaz" resolves R.drawable.uaz.
	    // getIdentifier returns 0 when no drawable has that name.
	    iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
	    // Values are parsed as HTML so markup stored in the columns shows formatted; for example
	    // "<b>4</b>" displays a bold 4.
	    tValueClassName.setText(Html.fromHtml(classname));
	    tVValueSeats.setText(Html.fromHtml(seats));
	    tVValueFuelCapacity.setText(Html.fromHtml(fuelcapacity));
	    tVValueTopSpeed.setText(Html.fromHtml(topspeed));
	    tVValueSpeedOnRoad.setText(Html.fromHtml(speedonroad));
	    tVValueSpeedOffRoad.setText(Html.fromHtml(speedoffroad));
	    tVValueNoise.setText(Html.fromHtml(noise));
	    tVValueItemSlots.setText(Html.fromHtml(itemslots));
	    tVValueWeaponSlots.setText(Html.fromHtml(weaponslots));
	    tVValueBackpackSlots.setText(Html.fromHtml(backpackslots));
	    tVValueRange.setText(Html.fromHtml(range));
	    tVValueArmament.setText(Html.fromHtml(armament));
	    tVValueLocations.setText(Html.fromHtml(locations));
	    tVValueRarity.setText(Html.fromHtml(rarity));
	    tVValueBrief.setText(Html.fromHtml(brief));
	    bTYouTube1.setText(youtubename1);
	    tvNote.setText(sourced_note_cs);
	    
	    // Compares with the literal text "null". Only rows storing that text hide the video card
	    // (cardBox5). Any other value, including an empty string, keeps the card visible and gets
	    // the click handler.
	    if (youtubename1.equals("null")) {
	    	LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
	    	cardBox5.setVisibility(View.GONE);
		} else
			bTYouTube1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
		                  // Builds a vnd.youtube URI, so a link of "abc123" becomes
		                  // "vnd.youtube:abc123". When no installed app handles that scheme,
		                  // startActivity throws and a short toast is shown instead.
		                  Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubelink1));
		                  startActivity(videoIntent);
		          } catch (ActivityNotFoundException ex) {
		                  Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT).show();
		          }
				}
	        });
	    // The cursor and adapter can close here because every value has already been copied into
	    // Strings. The click listener holds youtubelink1 itself rather than the cursor.
	    data.close();
	    mDbHelper.close();
	    
	    // The class-name label and value become visible only when the preference is on; otherwise
	    // they keep the visibility set in the layout.
	    if (Prefs.prefClassNames(getApplicationContext())) {
			tvLabelClassName.setVisibility(View.VISIBLE);
			tValueClassName.setVisibility(View.VISIBLE);
		}
		
		ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
		ibFeedback.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent i = new Intent(context, Feedback.class);
				startActivity(i);
				// Called right after startActivity so the slide animation applies to this launch.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		    }
		});
    }
	
	/**
	 * Inflates menu_database, turns on the action bar's up arrow, then returns the superclass
	 * result.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return super.onCreateOptionsMenu(menu);
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled;
    	// The search item opens vehicle search and reports the event handled. Every other item
    	// goes to the superclass, and its return value is passed back.
    	switch (item.getItemId()) {
    	case R.id.search:
			Intent i = new Intent(getApplicationContext(), SearchCustomServersVehicles.class);
	        startActivity(i);
			handled = true;
			break;
    	default:
    		handled = super.onOptionsItemSelected(item);
    	}
    	return handled;
    }
}
