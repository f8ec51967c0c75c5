/*
 * Shows the detail screen for one vehicle. onCreate takes the key passed in the launching Intent,
 * fetches that row through DatabaseAdapter, copies each column into a local string, and writes
 * those strings into the layout's views before closing the cursor and the adapter. The saved theme
 * preference decides whether the card backgrounds switch to light drawables, and a second
 * preference decides whether the class name row is shown. Click listeners open the row's video or
 * the feedback screen, and the options menu adds a search entry that opens SearchVehicles.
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

public class DatabaseVehicles extends ActivityBaseDatabase {
	String VEHICLE_ID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_database_vehicles);
		
		/* Checks to see if a theme needs to be set or not */
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    // Any value other than light leaves the layout's own backgrounds in place, and that
	    // includes a missing key, which reads as dark.
	    String setTheme = prefs.getString("setTheme", "dark");
			
		/* If not dark we need to set light theme elements */
	    if (setTheme.equals("dark")) {
	    /* We don't set anything as dark is the default */
	    } else if (setTheme.equals("light")) {
	    
	    	/* Change the card backgrounds to light */
	    	ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
	    	LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
	    	LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
	    	LinearLayout cardBox2 = (LinearLayout) findViewById(R.id.cardBox2);
	    	LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);
	    	LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
	    	LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
	    	
			// The light theme swaps the outer scroll view and all six cards. cardBox5 is included
			// even though that card is hidden further down when the row has no video.
			cardBoxMain.setBackgroundResource(R.drawable.layout_light);
			cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox5.setBackgroundResource(R.drawable.layout_cardbox_light);
	    	
	    } else {
	    /* Just default to dark theme */
	    }

		// The caller must put the row key into the launching Intent under the name key, because it
		// is read straight from these extras.
		Bundle extras = getIntent().getExtras();
		 
		// 1. get passed intent in
		String VEHICLE_ID = extras.getString("key");
		 
		// 2. opening the database
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		// The adapter has to be open before getVehicle runs, and it stays open until every column
		// below has been read.
		mDbHelper.open();
		 
		// 3. looking up the vehicle by the passed key
		final Cursor data = mDbHelper.getVehicle(VEHICLE_ID);

		// 4. associating database values with variables
		final String id = DatabaseAdapter.GetColumnValue(data, "VehicleId");
		// Each call reads one named column from the returned cursor as a string, so every later
		// step works on copies rather than on the cursor.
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
		final String youtubename1 = DatabaseAdapter.GetColumnValue(data, "YouTubeName1");
		// youtubelink1 is final so that the anonymous click listener below can capture it. The
		// listener keeps this string, not the cursor, so it still works after the cursor is
		// closed.
		final String youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");
		
		// 5. associating views with variables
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
		
		// 6. sets activity title
		setTitle(name);
		
		// 7. associating the database info with the views of the layout
		iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		// Just above, the VehicleId value is used as a drawable name, and getIdentifier returns 0
		// when no drawable has that name. Each column value goes through Html.fromHtml, so any
		// markup stored in the database shows as styled text rather than raw tags.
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
		// The button label is set as plain text, not through Html.fromHtml. It is set before the
		// check below decides whether the card shows at all.
		bTYouTube1.setText(youtubename1);
		
		// we add an onClickListener to the YouTube button, or hide its card if there is no video
		if (youtubename1.equals("null")) {
			// Only the literal text null in YouTubeName1 hides the video card. Any other value, an
			// empty one included, keeps the card visible and wires up the button.
			LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
			cardBox5.setVisibility(View.GONE);
		} else {
			bTYouTube1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {	
					try {
						// The stored link is appended to the vnd.youtube scheme. If no installed
						// app handles that URI, startActivity throws ActivityNotFoundException,
						// and the catch shows a short toast instead of letting the activity crash.
						final Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("vnd.youtube:" + youtubelink1));
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT).show();
					}
				}
				});
		}
		
		// Closing here is possible only because every needed value has already been copied into a
		// string. Reading a column after this point would fail.
		data.close();
		mDbHelper.close();
		
		// class names for items are hidden unless the user chooses to show them.
		if (Prefs.prefClassNames(getApplicationContext())) {
			// These two views are only ever made visible here. With the preference off, they keep
			// whatever visibility the layout gives them.
			tvLabelClassName.setVisibility(TextView.VISIBLE);
			tValueClassName.setVisibility(TextView.VISIBLE);
		}
		
		ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
		// context is not declared in this class, so it comes from ActivityBaseDatabase. The slide
		// animations are applied right after Feedback is started, so they replace the default
		// transition.
		ibFeedback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent i = new Intent(context, Feedback.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      getSupportMenuInflater().inflate(R.menu.menu_database, menu);
	      // The Up arrow is enabled when the menu is built, but handling its selection is left to
	      // the superclass.
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	      return super.onCreateOptionsMenu(menu);
	}
	   
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// Only the search item is handled here, by opening SearchVehicles and reporting the event
		// as consumed. Every other item, Up included, goes to the superclass, and its result is
		// returned.
		if (item.getItemId() == R.id.search) {
			Intent settings_intent = new Intent(getApplicationContext(), SearchVehicles.class);
			startActivity(settings_intent);
			handled = true;
	    } else {
	    	handled = super.onOptionsItemSelected(item);
	    }
	    return handled;
	}
}
