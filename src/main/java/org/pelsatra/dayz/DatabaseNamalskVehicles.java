/*
 * Shows the detail page for one vehicle record. It reads the record's key from the launching
 * intent, loads that row through DatabaseAdapter, and copies each column into the matching view of
 * layout_database_vehicles as HTML-parsed text. The stored theme preference decides whether the
 * card backgrounds switch to their light drawables, and the class-name row appears only when
 * Prefs.prefClassNames allows it. The YouTube card is hidden when the record has no video name;
 * otherwise its button opens the link in a YouTube handler. All of this runs once in onCreate, and
 * the database is closed before onCreate returns.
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

public class DatabaseNamalskVehicles extends ActivityBaseDatabase {

	String VEHICLE_ID;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before any findViewById below, because until the layout is set
		// every lookup returns null.
		setContentView(R.layout.layout_database_vehicles);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The theme falls back to "dark" when it was never saved. Only "dark" and "light" are
		// matched, and any other string leaves the layout's own backgrounds unchanged, the same as
		// dark.
		String theme = prefs.getString("setTheme", "dark");
		
		if(theme.equals("dark"))
		{
        	// Do Nothing
		}
		else if(theme.equals("light"))
		{
			// In the light theme the outer scroll view and all six cards, cardBox0 through
			// cardBox5, get light backgrounds. cardBox5 is also the YouTube card that may be
			// hidden further down.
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
		
		
		// Get the data from previous layout
		Bundle bundle = getIntent().getExtras();
		// The launching activity must put the vehicle's key under the extra "key", since
		// getExtras() returns null when the intent carries no extras at all.
		String VEHICLE_ID = bundle.getString("key");

		// Open the database and read all variables
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.open();
		// Every column is read from this one cursor before it is closed at the end, so each value
		// has to be copied into a string here.
		Cursor data = mDbHelper.getVehicle(VEHICLE_ID);
		final String id = DatabaseAdapter.GetColumnValue(data, "VehicleId");

		final String name = DatabaseAdapter.GetColumnValue(data, "Name");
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
		String brief= DatabaseAdapter.GetColumnValue(data, "Brief");
		final String youtubename1 = DatabaseAdapter.GetColumnValue(data, "YouTubeName1");
		// These two are final because the YouTube click listener captures them, and as plain
		// strings they stay usable after the cursor is closed.
		final String youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");

		// Associate the variables with the layout objects
		ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		TextView tVValueSeats = (TextView) findViewById(R.id.tVValueSeats);
		TextView tVValueFuelCapacity = (TextView) findViewById(R.id.tVValueFuelCapacity);
		TextView tVValueTopSpeed = (TextView) findViewById(R.id.tVValueTopSpeed);
		TextView tVValueSpeedOnRoad = (TextView) findViewById(R.id.tVValueSpeedOnRoad);
		TextView tVValueSpeedOffRoad = (TextView) findViewById(R.id.tVValueSpeedOffRoad);
		TextView tVValueNoise = (TextView) findViewById(R.id.tVValueNoise);
		TextView tVValueItemSlots= (TextView) findViewById(R.id.tVValueItemSlots);	
		TextView tVValueWeaponSlots = (TextView) findViewById(R.id.tVValueWeaponSlots);
		TextView tVValueBackpackSlots = (TextView) findViewById(R.id.tVValueBackpackSlots);
		TextView tVValueRange = (TextView) findViewById(R.id.tVValueRange);
		TextView tVValueArmament = (TextView) findViewById(R.id.tVValueArmament);
		TextView tVValueLocations = (TextView) findViewById(R.id.tVValueLocations);
		TextView tVValueRarity = (TextView) findViewById(R.id.tVValueRarity);
		TextView tVValueBrief = (TextView) findViewById(R.id.tVValueBrief);
		final Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);
				
		// Assign the new data to the layout objects
		setTitle(name);
		// The VehicleId value doubles as a drawable resource name, so a record with id "abc" shows
		// R.drawable.abc. getIdentifier returns 0 when no drawable has that name.
		iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		// Each column goes through Html.fromHtml so that markup stored in the database renders as
		// styled text rather than raw tags.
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
		
		// The card is hidden only when the name is exactly the text "null". Any other value,
		// including empty text, keeps the card and wires the button.
		if(youtubename1.equals("null"))
		{
			LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
			// GONE removes the card from the layout entirely, so no empty gap is left where the
			// video button would be.
			cardBox5.setVisibility(LinearLayout.GONE);
		}
		else
		{
			// Only display the "YouTube" button if one exists
			// Set up the button to open the video in the YouTube app
        	bTYouTube1.setOnClickListener(new Button.OnClickListener() 
        	{
            public void onClick(View view) {
            	try {
        			// The vnd.youtube: scheme asks for an app that handles YouTube video ids. With
        			// no such app installed, startActivity throws ActivityNotFoundException, and
        			// the catch below shows a toast instead.
        			Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubelink1));
        			startActivity(youtubeIntent);
        		}
        		catch (ActivityNotFoundException e)
        		{
        			Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT).show();
        		}
            }
        	});
		}
			// The feedback button is wired whether or not a video exists. It opens the Feedback
			// screen with a slide-in-from-right transition.
			ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
		 
			// Set up what happens when the button is pressed
		   ibFeedback.setOnClickListener(new ImageButton.OnClickListener() 
		   {
			   public void onClick(View view) 
			   {
		        // Create the intent
				Intent feedbackIntent = new Intent(context, Feedback.class);
				// Start the new layout
			    startActivity(feedbackIntent);
			    // Set the animation
  			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			    }
			});
		
		// Close the database connection
		data.close();
		// The listeners set above keep working after this point because they hold only copied
		// strings, not the cursor or the adapter.
		mDbHelper.close();
		
		// Display the class name if the user preference is set to show it
		if(Prefs.prefClassNames(getApplicationContext()))
		{
			// The label and the value are made visible together, and only when the preference is
			// on. Otherwise they keep the visibility the layout declares.
			tvLabelClassName.setVisibility(View.VISIBLE);
			tValueClassName.setVisibility(View.VISIBLE);
		}
	}
}
