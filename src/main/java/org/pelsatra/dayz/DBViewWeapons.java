/*
 * Shows the details of one weapon. onCreate looks up the row named by the intent's "key_id" extra
 * in the Weapons table and copies each column into a String field. It then closes the cursor and
 * adapter and fills the layout's views from those strings, treating each as HTML. Extra content
 * appears only when the data or settings call for it: the crafting card needs a recipe value, the
 * class-name row needs a preference, the note needs a custom-server id, and the video card needs a
 * link. The video button hands the link to the YouTube standalone player, and onActivityResult
 * turns a failed start into a dialog or a toast. The options menu reveals a side-by-side entry
 * from the install flag that onCreate cached.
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

public class DBViewWeapons extends ActivityBaseDatabase {

    DBAdapter mDbAdapter;
    DBHelper mDbHelper;
    Cursor cursor;

    /**
     * Column names loaded from a string-array resource; getData receives them along with the table
     * name.
     */
    String[] array;
    String id, name, classname, damage, shotstokill, effectiverange, audiblerange, firemodes, rarity, locations, variants;
    String slot, magazinetypes, ammotypes, rounds, rateoffire, recoil, attachments, zeroing, craftingrecipes, description;
    String youtubelink1;

    String WEAPON_ID;
    String VIDEO_ID = "null";
    String table = "Weapons";

    TextView tvLabelClassName;
    TextView tvValueClassName;
    TextView tvValueDamage;
    TextView tvValueShotsToKill;
    TextView tvValueEffectiveRange;
    TextView tvValueAudibleRange;
    TextView tvValueFireModes;
    TextView tvValueRarity;
    TextView tvValueLocations;
    TextView tvValueVariants;
    TextView tvValueSlot;
    TextView tvValueMagazineTypes;
    TextView tvValueAmmoTypes;
    TextView tvValueRounds;
    TextView tvValueRateOfFire;
    TextView tvValueRecoil;
    TextView tvValueAttachments;
    TextView tvValueZeroing;
    TextView tvValueCraftingRecipes;
    TextView tvValueDescription;
    ImageView ivImage;
    ImageButton ibYouTube1;

    /**
     * Cached by onCreate so the later menu callback can use it without checking again.
     */
    boolean isProInstalled;

    /**
     * Distinct request codes: 1 marks the player launch that onActivityResult inspects, and 2 is
     * used for the service-missing dialog.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isProInstalled = isInstalled("org.pelsatra.dzcpro");

        setContentView(R.layout.layout_database_weapons);
        // This extra decides which row is shown and, through its prefix, whether the custom-server
        // note appears.
        WEAPON_ID = getIntent().getExtras().getString("key_id");
        array = getResources().getStringArray(R.array.array_columns_weapons);
        // Get list items from array
        // R.array.array_columns_weapons

        mDbAdapter = new DBAdapter(context);
        mDbHelper = new DBHelper(context);
        // If db doesn't exist, create it and open it
        // If db does exist, open it

        if (!mDbHelper.checkDB()) {
            // If the database is not there yet it is created first, so the open and query that
            // follow have something to read.
            mDbAdapter.createDB();
            mDbAdapter.openDB();
        }

        // Runs whether or not the create branch ran, so the adapter is always open before getData.
        mDbAdapter.openDB();

        cursor = mDbAdapter.getData(WEAPON_ID, table, array);

        // All columns, including the optional crafting recipes and video link, must be read before
        // the cursor is closed below.
        id    			 	  = DBAdapter.GetColumnValue(cursor, "_id");
        name     		      = DBAdapter.GetColumnValue(cursor, "Name");
        classname 			  = DBAdapter.GetColumnValue(cursor, "ClassName");
        damage			      = DBAdapter.GetColumnValue(cursor, "Damage");
        shotstokill     	  = DBAdapter.GetColumnValue(cursor, "ShotsToKill");
        effectiverange  	  = DBAdapter.GetColumnValue(cursor, "EffectiveRange");
        audiblerange    	  = DBAdapter.GetColumnValue(cursor, "AudibleRange");
        firemodes       	  = DBAdapter.GetColumnValue(cursor, "FireModes");
        rarity          	  = DBAdapter.GetColumnValue(cursor, "Rarity");
        locations       	  = DBAdapter.GetColumnValue(cursor, "Locations");
        variants        	  = DBAdapter.GetColumnValue(cursor, "Variants");
        slot            	  = DBAdapter.GetColumnValue(cursor, "Slot");
        magazinetypes   	  = DBAdapter.GetColumnValue(cursor, "MagazineTypes");
        ammotypes       	  = DBAdapter.GetColumnValue(cursor, "AmmoTypes");
        rounds          	  = DBAdapter.GetColumnValue(cursor, "Rounds");
        rateoffire      	  = DBAdapter.GetColumnValue(cursor, "RateOfFire");
        recoil          	  = DBAdapter.GetColumnValue(cursor, "Recoil");
        attachments        	  = DBAdapter.GetColumnValue(cursor, "Attachments");
        zeroing         	  = DBAdapter.GetColumnValue(cursor, "Zeroing");
        craftingrecipes       = DBAdapter.GetColumnValue(cursor, "CraftingRecipes");
        description     	  = DBAdapter.GetColumnValue(cursor, "Description");
        youtubelink1          = DBAdapter.GetColumnValue(cursor, "YouTubeLink1");
        // The cursor and adapter are released here because the rest of onCreate works only from
        // the copied strings.
        cursor.close();
        mDbAdapter.close();

        ivImage                 = (ImageView) findViewById(R.id.ivImage);
        tvLabelClassName        = (TextView) findViewById(R.id.tvLabelClassName);
        tvValueClassName        = (TextView) findViewById(R.id.tvValueClassName);
        tvValueDamage           = (TextView) findViewById(R.id.tvValueDamage);
        tvValueShotsToKill      = (TextView) findViewById(R.id.tvValueShotsToKill);
        tvValueEffectiveRange   = (TextView) findViewById(R.id.tvValueEffectiveRange);
        tvValueAudibleRange  	= (TextView) findViewById(R.id.tvValueAudibleRange);
        tvValueFireModes        = (TextView) findViewById(R.id.tvValueFireModes);
        tvValueRarity           = (TextView) findViewById(R.id.tvValueRarity);
        tvValueLocations        = (TextView) findViewById(R.id.tvValueLocations);
        tvValueVariants  	    = (TextView) findViewById(R.id.tvValueVariants);
        tvValueSlot             = (TextView) findViewById(R.id.tvValueSlot);
        tvValueMagazineTypes    = (TextView) findViewById(R.id.tvValueMagazineTypes);
        tvValueAmmoTypes        = (TextView) findViewById(R.id.tvValueAmmoTypes);
        tvValueRounds           = (TextView) findViewById(R.id.tvValueRounds);
        tvValueRateOfFire       = (TextView) findViewById(R.id.tvValueRateOfFire);
        tvValueRecoil           = (TextView) findViewById(R.id.tvValueRecoil);
        tvValueAttachments      = (TextView) findViewById(R.id.tvValueAttachments);
        tvValueZeroing          = (TextView) findViewById(R.id.tvValueZeroing);
        tvValueCraftingRecipes  = (TextView) findViewById(R.id.tvValueCraftingRecipes);
        tvValueDescription      = (TextView) findViewById(R.id.tvValueDescription);
        ibYouTube1              = (ImageButton) findViewById(R.id.ibYouTube1);

        // Set action bar title to item name
        setTitle(name);

        // The image is found by using the row's _id as a drawable resource name. When no drawable
        // has that name, getIdentifier yields 0.
        ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
        // Each value goes through Html.fromHtml, so tags stored in the table appear as formatting
        // in the TextView.
        tvValueClassName.setText(Html.fromHtml(classname));
        tvValueDamage.setText(Html.fromHtml(damage));
        tvValueShotsToKill.setText(Html.fromHtml(shotstokill));
        tvValueEffectiveRange.setText(Html.fromHtml(effectiverange));
        tvValueAudibleRange.setText(Html.fromHtml(audiblerange));
        tvValueFireModes.setText(Html.fromHtml(firemodes));
        tvValueRarity.setText(Html.fromHtml(rarity));
        tvValueLocations.setText(Html.fromHtml(locations));
        tvValueVariants.setText(Html.fromHtml(variants));
        tvValueSlot.setText(Html.fromHtml(slot));
        tvValueMagazineTypes.setText(Html.fromHtml(magazinetypes));
        tvValueAmmoTypes.setText(Html.fromHtml(ammotypes));
        tvValueRounds.setText(Html.fromHtml(rounds));
        tvValueRateOfFire.setText(Html.fromHtml(rateoffire));
        tvValueRecoil.setText(Html.fromHtml(recoil));
        tvValueAttachments.setText(Html.fromHtml(attachments));
        tvValueZeroing.setText(Html.fromHtml(zeroing));
        tvValueDescription.setText(Html.fromHtml(description));

        // The crafting card is shown only when the row has a recipe value. With no value, the card
        // keeps the visibility the layout declares and its text is never set.
        if (craftingrecipes != null) {
            tvValueCraftingRecipes.setText(Html.fromHtml(craftingrecipes));
            LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);
            cardBox3.setVisibility(View.VISIBLE);
        }

        boolean prefClassNames = Prefs.prefClassNames(getApplicationContext());
        // Only the true case changes anything; with the preference off, both views stay as the
        // layout defines them.
        if (prefClassNames) {
            tvLabelClassName.setVisibility(View.VISIBLE);
            tvValueClassName.setVisibility(View.VISIBLE);
        }

        // Display additional note for custom server items
        TextView tvNote = (TextView) findViewById(R.id.tvNote);
        // For example, "weapon_customservers" followed by anything gets the sourcing note. Ids
        // with other prefixes leave tvNote untouched.
        if (WEAPON_ID.startsWith("weapon_customservers")) {
            tvNote.setText(getString(R.string.sourced_note_cs));
        }

        // Make button open Feedback activity
        ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(context, Feedback.class);
                startActivity(i);
                // Must follow startActivity so the slide-in and slide-out animations replace the
                // default transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // A null link hides the whole video card, and the button never receives a listener.
        if (youtubelink1 == null) {
            LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
            cardBox5.setVisibility(View.GONE);
        } else {
            ibYouTube1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Builds a player intent from the API key string resource and the stored video
                    // id, starting at 0 ms with autoplay and lightbox mode both on.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, getString(R.string.ytapi_developer), youtubelink1, 0, true, true);
                    if (intent != null) {
                        // When no activity on the device handles the intent, the library's
                        // SERVICE_MISSING dialog is shown with request code 2 instead of starting
                        // the player.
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

        // The shared database menu resource is inflated first, so the side-by-side item can be
        // looked up in it.
        getSupportMenuInflater().inflate(R.menu.menu_database, menu);

        // Show Side by Side menu item, if Pro add-on is installed
        MenuItem miSideBySide = menu.findItem(R.id.menu_database_sidebyside_weapons);
        // The item is made visible only when the flag from onCreate is true; otherwise its
        // visibility is left as inflated.
        if (isProInstalled) {
            miSideBySide.setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when the player launch came back with anything other than RESULT_OK; all
        // other results just go to the superclass.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) {
            YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            // A user-recoverable reason gets the library's error dialog with request code 0. Any
            // other reason is named inside the ytapi_error format string and shown as a long
            // toast.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, 0).show();
            } else {
                String errorMessage = String.format(getString(R.string.ytapi_error), errorReason.toString());
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only if the package manager returns a non-null, non-empty list of activities for the
     * intent.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

}
