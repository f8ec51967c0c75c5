/*
 * Shows the details of one vehicle. onCreate reads the row chosen by the launching intent's
 * "key_id" extra from the Vehicles table and copies every column into a String field. It closes
 * the cursor and adapter, then binds those strings as HTML to the layout's views. The class-name
 * row, the custom-server note and the video card each depend on a preference, the id prefix or
 * whether a link is present. The video button starts the YouTube standalone player, and
 * onActivityResult reports a failed start. The options menu reads the install flag that onCreate
 * stored earlier.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class DBViewVehicles extends ActivityBaseDatabase {

	DBAdapter mDbAdapter;
    DBHelper mDbHelper;
	Cursor cursor;

	/**
	 * Column names from a string-array resource, passed to getData together with the table name.
	 */
	String[] array;
	String id, name, classname, fuelCapacity, topSpeed, speedOffRoad, noise, range, seats, itemSlots, weaponSlots, backpackSlots, armament, rarity, description, youtubelink1;

	String VEHICLE_ID;
	String VIDEO_ID = "null";
    String table = "Vehicles";

    TextView tvLabelClassName;
    TextView tvValueClassName;
    TextView tvValueFuelCapacity;
    TextView tvValueTopSpeed;
    TextView tvValueSpeedOffRoad;
    TextView tvValueNoise;
    TextView tvValueRange;
    TextView tvValueSeats;
    TextView tvValueItemSlots;
    TextView tvValueWeaponSlots;
    TextView tvValueBackpackSlots;
    TextView tvValueArmament;
    TextView tvValueRarity;
    TextView tvValueDescription;
    ImageView ivImage;
    ImageButton ibYouTube1;

    /**
     * Set once in onCreate and read later by onCreateOptionsMenu, which Android calls after
     * onCreate.
     */
    boolean isProInstalled;
    
    /**
     * Request codes that let onActivityResult tell the player launch (1) apart from the
     * service-missing dialog (2).
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        isProInstalled = isInstalled("org.pelsatra.dzcpro");

		setContentView(R.layout.layout_database_vehicles);
		// The extra selects the row to load, and its prefix is checked again below for the
		// custom-server note.
		VEHICLE_ID = getIntent().getExtras().getString("key_id");
		array = getResources().getStringArray(R.array.array_columns_vehicles);
		// Get list items from array
		// R.array.array_columns_vehicles
		
		mDbAdapter = new DBAdapter(context);
        mDbHelper = new DBHelper(context);
        // If db doesn't exist, create it and open it
        // If db does exist, open it

        if (!mDbHelper.checkDB()) {
            // On a fresh install the database is created before the first open.
            mDbAdapter.createDB();
            mDbAdapter.openDB();
        }

        // Reached on both branches, so the adapter is open before getData runs in every case.
        mDbAdapter.openDB();

        cursor = mDbAdapter.getData(VEHICLE_ID, table, array);

		// Every column is read here, while the cursor is still open. Once it is closed below, only
		// these strings are available to the views.
		id    			 	  = DBAdapter.GetColumnValue(cursor, "_id");
		name 			  	  = DBAdapter.GetColumnValue(cursor, "Name");
		classname 			  = DBAdapter.GetColumnValue(cursor, "ClassName");
		fuelCapacity          = DBAdapter.GetColumnValue(cursor, "FuelCapacity");
		topSpeed 			  = DBAdapter.GetColumnValue(cursor, "TopSpeed");
		speedOffRoad          = DBAdapter.GetColumnValue(cursor, "SpeedOffRoad");
		noise 			 	  = DBAdapter.GetColumnValue(cursor, "Noise");
		range 			 	  = DBAdapter.GetColumnValue(cursor, "Range");
		seats 			  	  = DBAdapter.GetColumnValue(cursor, "Seats");
		itemSlots 	   		  = DBAdapter.GetColumnValue(cursor, "ItemSlots");
		weaponSlots 		  = DBAdapter.GetColumnValue(cursor, "WeaponSlots");
		backpackSlots 		  = DBAdapter.GetColumnValue(cursor, "BackpackSlots");
		armament 			  = DBAdapter.GetColumnValue(cursor, "Armament");
		rarity 			 	  = DBAdapter.GetColumnValue(cursor, "Rarity");
		description 		  = DBAdapter.GetColumnValue(cursor, "Description");
		youtubelink1 		  = DBAdapter.GetColumnValue(cursor, "YouTubeLink1");
		// Both are closed immediately because nothing after this point touches the database again.
		cursor.close();
		mDbAdapter.close();

		ivImage 			        = (ImageView) findViewById(R.id.ivImage);
		tvLabelClassName        = (TextView) findViewById(R.id.tvLabelClassName);        
		tvValueClassName        = (TextView) findViewById(R.id.tvValueClassName);
		tvValueFuelCapacity     = (TextView) findViewById(R.id.tvValueFuelCapacity);
		tvValueTopSpeed         = (TextView) findViewById(R.id.tvValueTopSpeed);
		tvValueSpeedOffRoad  	= (TextView) findViewById(R.id.tvValueSpeedOffRoad);
		tvValueNoise         	= (TextView) findViewById(R.id.tvValueNoise);
		tvValueRange         	= (TextView) findViewById(R.id.tvValueRange);
		tvValueSeats            = (TextView) findViewById(R.id.tvValueSeats);
		tvValueItemSlots        = (TextView) findViewById(R.id.tvValueItemSlots);
		tvValueWeaponSlots      = (TextView) findViewById(R.id.tvValueWeaponSlots);
		tvValueBackpackSlots  	= (TextView) findViewById(R.id.tvValueBackpackSlots);
		tvValueArmament         = (TextView) findViewById(R.id.tvValueArmament);
		tvValueRarity            = (TextView) findViewById(R.id.tvValueRarity);
		tvValueDescription      = (TextView) findViewById(R.id.tvValueDescription);
		ibYouTube1              = (ImageButton) findViewById(R.id.ibYouTube1);
		
		// Set action bar title to item name
		setTitle(name);

		// The row's _id doubles as a drawable name. getIdentifier returns 0 when no drawable of
		// that name is packaged.
		ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		// Html.fromHtml lets stored values carry markup, which is rendered as styled text rather
		// than shown raw.
		tvValueClassName.setText(Html.fromHtml(classname));
		tvValueFuelCapacity.setText(Html.fromHtml(fuelCapacity));
		tvValueTopSpeed.setText(Html.fromHtml(topSpeed));
		tvValueSpeedOffRoad.setText(Html.fromHtml(speedOffRoad));
		tvValueNoise.setText(Html.fromHtml(noise));
		tvValueRange.setText(Html.fromHtml(range));
		tvValueSeats.setText(Html.fromHtml(seats));
		tvValueItemSlots.setText(Html.fromHtml(itemSlots));
		tvValueWeaponSlots.setText(Html.fromHtml(weaponSlots));
		tvValueBackpackSlots.setText(Html.fromHtml(backpackSlots));
		tvValueArmament.setText(Html.fromHtml(armament));
		tvValueRarity.setText(Html.fromHtml(rarity));
		tvValueDescription.setText(Html.fromHtml(description));
		
		boolean prefClassNames = Prefs.prefClassNames(getApplicationContext());
		// When the preference is off, the label and value keep whatever visibility the layout
		// gives them.
		if (prefClassNames) {
			tvLabelClassName.setVisibility(View.VISIBLE);
			tvValueClassName.setVisibility(View.VISIBLE);
		}
		
        // Display additional note for custom server items
        TextView tvNote = (TextView) findViewById(R.id.tvNote);
        // For example, an id beginning "vehicle_customservers" gets the sourcing note; any other
        // id leaves tvNote as the layout defines it.
        if (VEHICLE_ID.startsWith("vehicle_customservers")) {
            tvNote.setText(getString(R.string.sourced_note_cs));
        }

        // Make button open Feedback activity
        ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(context, Feedback.class);
                startActivity(i);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // With no link the whole video card is removed and no click listener is attached.
        if (youtubelink1 == null) {
    		LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
    		cardBox4.setVisibility(View.GONE);
        } else {
            ibYouTube1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Arguments: the API key from a string resource, the stored link as the video
                    // id, a start time of 0 ms, autoplay on and lightbox mode on.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, getString(R.string.ytapi_developer), youtubelink1, 0, true, true);
                    if (intent != null) {
                        // Checks that some installed activity can handle the player intent. If
                        // none can, the SERVICE_MISSING dialog is shown with request code 2.
                        if (canResolveIntent(intent)) {
                            startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
                        } else {
                            YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING).show();
                        }
                    }
                }
            });
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Enables the up arrow in the action bar before the shared database menu is inflated.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportMenuInflater().inflate(R.menu.menu_database, menu);

        // Show Side by Side menu item, if Pro add-on is installed
        MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_vehicles);
        // The side-by-side entry is only made visible here, depending on the flag cached in
        // onCreate.
        if (isProInstalled) {
            miSideBySide.setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a player launch that did not return RESULT_OK is handled. Results with any other
        // request code fall through to the superclass alone.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) {
            YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            // Recoverable errors show the library's own dialog. Any other error is shown as a long
            // toast built from the ytapi_error format string and the reason's name.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, 0).show();
            } else {
                String errorMessage = String.format(getString(R.string.ytapi_error), errorReason.toString());
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when the package manager lists at least one matching activity; a null or
     * empty list gives false.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

}
