/*
 * Shows the detail screen for one equipment item. onCreate reads the row id from the launching
 * intent and copies that row's columns from the Equipment table into string fields. It closes the
 * cursor and adapter, then renders the values as HTML into the layout. Cards for recipes, class
 * names and video are shown or hidden depending on the data and a preference, and ids for
 * custom-server items swap in a different source note. The video button starts the standalone
 * player for a result, and onActivityResult reports playback failures as a dialog or toast.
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

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class DBViewEquipment extends ActivityBaseDatabase {

    /**
     * Request code for the player launch; onActivityResult reacts to this value only, so it must
     * differ from REQ_RESOLVE_SERVICE_MISSING.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    /**
     * Request code for the service-missing dialog; no result handling uses it.
     */
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    String VIDEO_ID = "null";

    DBAdapter mDbAdapter;
    DBHelper mDbHelper;
    /**
     * Table name passed to getData; the column names read below come from the row it returns.
     */
    String table = "Equipment";
    String EQUIPMENT_ID;
    String id, name, className, usage, toBeUsedWith, rarity, duration, stacksOf, inventorySlots;
    String locations, variants, craftingrecipes, description, youtubelink1;
    String array[];

    ImageView ivImage;
    Cursor cursor;
    ImageButton ibYouTube1;
    TextView tvLabelClassName, tvValueClassName, tvValueUsage, tvValueDuration, tvValueStacksOf, tvInventorySlots, tvValueRarity, tvValueLocations, tvValueVariants, tvValueCraftingRecipes, tvValueDescription, tvValueToBeUsedWith;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_database_equipment);


        Bundle extras = getIntent().getExtras();
        // The intent must include a "key_id" string extra; this id drives both the query and the
        // custom-server check further down.
        EQUIPMENT_ID = extras.getString("key_id");

        // Column names from resources, given to getData along with the table and row id.
        array = getResources().getStringArray(R.array.array_columns_equipment);

        mDbAdapter = new DBAdapter(context);
        mDbHelper = new DBHelper(context);

        // Builds the database if the helper cannot find it, then opens it; the open below runs
        // regardless.
        if (!mDbHelper.checkDB()) {
            mDbAdapter.createDB();
            mDbAdapter.openDB();
        }

        // Open database
        mDbAdapter.openDB();

        // Every field is read before the cursor and adapter close; a new column read must also go
        // above the close calls.
        cursor = mDbAdapter.getData(EQUIPMENT_ID, table, array);
        id = DBAdapter.GetColumnValue(cursor, "_id");
        name = DBAdapter.GetColumnValue(cursor, "Name");
        className = DBAdapter.GetColumnValue(cursor, "ClassName");
        usage = DBAdapter.GetColumnValue(cursor, "Usage");
        toBeUsedWith = DBAdapter.GetColumnValue(cursor, "ToBeUsedWith");
        duration = DBAdapter.GetColumnValue(cursor, "Duration");
        stacksOf = DBAdapter.GetColumnValue(cursor, "StacksOf");
        inventorySlots = DBAdapter.GetColumnValue(cursor, "InventorySlots");
        rarity = DBAdapter.GetColumnValue(cursor, "Rarity");
        locations = DBAdapter.GetColumnValue(cursor, "Locations");
        variants = DBAdapter.GetColumnValue(cursor, "Variants");
        craftingrecipes = DBAdapter.GetColumnValue(cursor, "CraftingRecipes");
        description = DBAdapter.GetColumnValue(cursor, "Description");
        youtubelink1 = DBAdapter.GetColumnValue(cursor, "YouTubeLink1");
        cursor.close();
        mDbAdapter.close();


        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvLabelClassName = (TextView) findViewById(R.id.tvLabelClassName);
        tvValueClassName = (TextView) findViewById(R.id.tvValueClassName);
        tvValueUsage = (TextView) findViewById(R.id.tvValueUsage);
        tvValueToBeUsedWith = (TextView) findViewById(R.id.tvValueToBeUsedWith);
        tvValueDuration = (TextView) findViewById(R.id.tvValueDuration);
        tvValueStacksOf = (TextView) findViewById(R.id.tvValueStacksOf);
        tvInventorySlots = (TextView) findViewById(R.id.tvValueInventorySlots);
        tvValueRarity = (TextView) findViewById(R.id.tvValueRarity);
        tvValueLocations = (TextView) findViewById(R.id.tvValueLocations);
        tvValueVariants = (TextView) findViewById(R.id.tvValueVariants);
        tvValueCraftingRecipes = (TextView) findViewById(R.id.tvValueCraftingRecipes);
        tvValueDescription = (TextView) findViewById(R.id.tvValueDescription);
        ibYouTube1 = (ImageButton) findViewById(R.id.ibYouTube1);


        setTitle(name);
        // Uses _id as a drawable name, e.g. id "abc" loads R.drawable.abc; getIdentifier returns 0
        // when nothing matches.
        ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
        // Values are parsed as HTML so any markup in the stored text is rendered rather than shown
        // raw.
        tvValueClassName.setText(Html.fromHtml(className));
        tvValueUsage.setText(Html.fromHtml(usage));
        tvValueToBeUsedWith.setText(Html.fromHtml(toBeUsedWith));
        tvValueDuration.setText(Html.fromHtml(duration));
        tvValueStacksOf.setText(Html.fromHtml(stacksOf));
        tvInventorySlots.setText(Html.fromHtml(inventorySlots));
        tvValueRarity.setText(Html.fromHtml(rarity));
        tvValueLocations.setText(Html.fromHtml(locations));
        tvValueVariants.setText(Html.fromHtml(variants));
        tvValueDescription.setText(Html.fromHtml(description));
        // Null recipes leave cardBox5 at its layout visibility; any recipe text fills it and makes
        // the card visible.
        if (craftingrecipes != null) {
            tvValueCraftingRecipes.setText(Html.fromHtml(craftingrecipes));
            LinearLayout cardBox5 = (LinearLayout) findViewById(R.id.cardBox5);
            cardBox5.setVisibility(View.VISIBLE);
        }

        // determine if the user wants to view class names in game
        boolean prefClassNames;
        prefClassNames = Prefs.prefClassNames(getApplicationContext());
        // Label and value are made visible only when the preference is true; otherwise they keep
        // the layout's visibility.
        if (prefClassNames) {
            tvLabelClassName.setVisibility(View.VISIBLE);
            tvValueClassName.setVisibility(View.VISIBLE);
        }

        // custom server equipment gets its own source note at the bottom of the screen
        TextView tvNote = (TextView) findViewById(R.id.tvNote);
        // A prefix test on the row id: "equipment_customservers_x" gets the custom-server note,
        // while any other id keeps the layout's default text.
        if (EQUIPMENT_ID.startsWith("equipment_customservers")) {
            tvNote.setText(getString(R.string.sourced_note_cs));
        }

        // if feedback button is clicked, open the feedback screen
        ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Feedback.class);
                startActivity(i);
                // Must follow startActivity directly for the slide animation to apply.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        // if no youtube link available, hide the video card box
        if (youtubelink1 == null) {
            // Because the listener is set only in the else branch, a null video id can never be
            // passed to the player.
            LinearLayout cardBox7 = (LinearLayout) findViewById(R.id.cardBox7);
            cardBox7.setVisibility(View.GONE);
        } else {
            // if youtube button is clicked. load youtube video
            ibYouTube1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the video at 0 ms with autoplay and lightbox mode on, using the
                    // developer key from resources.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(
                            activity, getString(R.string.ytapi_developer), youtubelink1, 0, true, true);

                    if (intent != null) {
                        // Unresolvable intents would throw on start, so this shows the library's
                        // service-missing dialog in that case instead.
                        if (canResolveIntent(intent)) {
                            startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
                        } else {
                            YouTubeInitializationResult.SERVICE_MISSING
                                    .getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an unsuccessful player result is handled; all other combinations stop after the
        // superclass call.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) {
            YouTubeInitializationResult errorReason =
                    YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            // The library offers a dialog for errors the user can fix; any other reason is
            // formatted into ytapi_error and shown as a long toast.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, 0).show();
            } else {
                String errorMessage =
                        String.format(getString(R.string.ytapi_error), errorReason.toString());
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        // An empty or null match list means no installed activity can play the video.
        return resolveInfo != null && !resolveInfo.isEmpty();
    }
}
