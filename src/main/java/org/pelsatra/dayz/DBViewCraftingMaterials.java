/*
 * Shows the detail screen for one crafting material. onCreate takes the row id from the launching
 * intent and reads the name, recipes and description from the Crafting table. It closes the cursor
 * and adapter, then binds those values as rendered HTML and wires the feedback button.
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

public class DBViewCraftingMaterials extends ActivityBaseDatabase {

    DBAdapter mDbAdapter;
    DBHelper mDbHelper;
    String table = "Crafting";
    String CRAFTING_ID;
    String id, name, craftingrecipes, description, className;
    String array[];

    ImageView ivImage;
    Cursor cursor;
    TextView tvValueCraftingRecipes, tvValueDescription, tvLabelClassName, tvValueClassName;
    boolean isProInstalled;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the base class's isInstalled whether the named package is on the device and keeps
        // the answer in isProInstalled.
        isProInstalled = isInstalled("org.pelsatra.dzcpro");

        setContentView(R.layout.layout_database_crafting);

        Bundle extras = getIntent().getExtras();
        // Requires a "key_id" string extra; if the intent has no extras, getExtras() returns null
        // and this throws.
        CRAFTING_ID = extras.getString("key_id");

        array = getResources().getStringArray(R.array.array_columns_crafting);

        mDbAdapter = new DBAdapter(context);
        mDbHelper = new DBHelper(context);

        // Creates the database only when the helper reports it absent; the open below runs either
        // way.
        if (!mDbHelper.checkDB()) {
            mDbAdapter.createDB();
            mDbAdapter.openDB();
        }

        // Open database
        mDbAdapter.openDB();

        // All four columns are read before the cursor and adapter are closed below.
        cursor = mDbAdapter.getData(CRAFTING_ID, table, array);
        id = DBAdapter.GetColumnValue(cursor, "_id");
        name = DBAdapter.GetColumnValue(cursor, "Name");
        craftingrecipes = DBAdapter.GetColumnValue(cursor, "CraftingRecipes");
        description = DBAdapter.GetColumnValue(cursor, "Description");
        cursor.close();
        mDbAdapter.close();


        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvValueCraftingRecipes = (TextView) findViewById(R.id.tvValueCraftingRecipes);
        tvValueDescription = (TextView) findViewById(R.id.tvValueDescription);

        setTitle(name);
        // The _id is reused as a drawable name, so each row's image must be named after its id.
        ivImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
        // Both texts are parsed as HTML so stored markup shows as styling.
        tvValueCraftingRecipes.setText(Html.fromHtml(craftingrecipes));
        tvValueDescription.setText(Html.fromHtml(description));

        // if feedback button is clicked, open the feedback screen
        ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Feedback.class);
                startActivity(i);
                // Placed directly after startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

}
