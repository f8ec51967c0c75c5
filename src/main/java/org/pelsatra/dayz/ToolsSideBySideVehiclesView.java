/*
 * Shows two Vehicles rows side by side, identified by the ids passed as extras. Each row is
 * fetched by id using the column list from the array_columns_vehicles resource. Nine fields and
 * the _id are copied into Strings, and the cursors and database are closed before any view is
 * filled. Each field is then rendered as HTML into a left (One) or right (Two) text view, and each
 * row's _id also names its drawable image.
 */
package org.pelsatra.dayz;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolsSideBySideVehiclesView extends ActivityBaseTools{
	
	DBAdapter mDbAdapter;
	DBHelper mDbHelper;
	Cursor cursorOne, cursorTwo;
	/**
	 * The name extras are read, but the names on screen come from the database rows.
	 */
	String KEY_ONEID, KEY_ONENAME, KEY_TWOID, KEY_TWONAME;
	/**
	 * Table queried for both rows; it matches the KEY_TABLE value that routes the compare button
	 * to this screen.
	 */
	String table = "Vehicles";
	String[] array;
	String idOne, idTwo, nameOne, nameTwo;
	String topSpeedOne, speedOffRoadOne, fuelCapacityOne, seatsOne, itemSlotsOne, weaponSlotsOne, backpackSlotsOne, rarityOne;
	String topSpeedTwo, speedOffRoadTwo, fuelCapacityTwo, seatsTwo, itemSlotsTwo, weaponSlotsTwo, backpackSlotsTwo, rarityTwo;
	ImageView ivImageOne, ivImageTwo;
	TextView tvValueNameOne, tvValueNameTwo, tvValueTopSpeedOne, tvValueTopSpeedTwo;
	TextView tvValueSpeedOffRoadOne, tvValueSpeedOffRoadTwo, tvValueFuelCapacityOne, tvValueFuelCapacityTwo;
	TextView tvValueSeatsOne, tvValueSeatsTwo, tvValueItemSlotsOne, tvValueItemSlotsTwo;
	TextView tvValueWeaponSlotsOne, tvValueWeaponSlotsTwo, tvValueBackpackSlotsOne, tvValueBackpackSlotsTwo;
	TextView tvValueRarityOne, tvValueRarityTwo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tools_sidebyside_vehicles_view);
		
		Bundle b = getIntent().getExtras();
		KEY_ONEID = b.getString("key_oneid");
		KEY_ONENAME = b.getString("key_onename");
		KEY_TWOID = b.getString("key_twoid");
		KEY_TWONAME = b.getString("key_twoname");
		
		// Column list passed to getData; each column name read below, including _id and Name, is
		// looked up in the cursor this list produces.
		array = getResources().getStringArray(R.array.array_columns_vehicles);
		
		mDbAdapter = new DBAdapter(context);
		mDbHelper = new DBHelper(context);
		// When checkDB returns false, the database is created; either way it is opened before the
		// queries run.
		if(!mDbHelper.checkDB()){
	        mDbAdapter.createDB();
	        mDbAdapter.openDB();
	    }
		mDbAdapter.openDB();
		
		// Two separate lookups through the same open adapter, one per id, so the two sides may
		// name the same row.
		cursorOne = mDbAdapter.getData(KEY_ONEID, table, array);
		cursorTwo = mDbAdapter.getData(KEY_TWOID, table, array);
		// Values for the left side, read by column name; the same ten names are read for the right
		// side below.
		idOne = DBAdapter.GetColumnValue(cursorOne, "_id");
		nameOne = DBAdapter.GetColumnValue(cursorOne, "Name");
		topSpeedOne = DBAdapter.GetColumnValue(cursorOne, "TopSpeed");
		speedOffRoadOne = DBAdapter.GetColumnValue(cursorOne, "SpeedOffRoad");
		fuelCapacityOne = DBAdapter.GetColumnValue(cursorOne, "FuelCapacity");
		seatsOne = DBAdapter.GetColumnValue(cursorOne, "Seats");
		itemSlotsOne = DBAdapter.GetColumnValue(cursorOne, "ItemSlots");
		weaponSlotsOne = DBAdapter.GetColumnValue(cursorOne, "WeaponSlots");
		backpackSlotsOne = DBAdapter.GetColumnValue(cursorOne, "BackpackSlots");
		rarityOne = DBAdapter.GetColumnValue(cursorOne, "Rarity");
		
		idTwo = DBAdapter.GetColumnValue(cursorTwo, "_id");
		nameTwo = DBAdapter.GetColumnValue(cursorTwo, "Name");
		topSpeedTwo = DBAdapter.GetColumnValue(cursorTwo, "TopSpeed");
		speedOffRoadTwo = DBAdapter.GetColumnValue(cursorTwo, "SpeedOffRoad");
		fuelCapacityTwo = DBAdapter.GetColumnValue(cursorTwo, "FuelCapacity");
		seatsTwo = DBAdapter.GetColumnValue(cursorTwo, "Seats");
		itemSlotsTwo = DBAdapter.GetColumnValue(cursorTwo, "ItemSlots");
		weaponSlotsTwo = DBAdapter.GetColumnValue(cursorTwo, "WeaponSlots");
		backpackSlotsTwo = DBAdapter.GetColumnValue(cursorTwo, "BackpackSlots");
		rarityTwo = DBAdapter.GetColumnValue(cursorTwo, "Rarity");
		// Everything needed is now held in Strings, so the cursors and the database connection are
		// released before the views are filled.
		cursorOne.close();
		cursorTwo.close();
		mDbAdapter.close();
		
		// Views for the left side; the IDs ending in One belong to the first row and those ending
		// in Two to the second.
		ivImageOne = (ImageView) findViewById(R.id.ivImageOne);
		tvValueNameOne = (TextView) findViewById(R.id.tvValueNameOne);
		tvValueTopSpeedOne = (TextView) findViewById(R.id.tvValueTopSpeedOne);
		tvValueSpeedOffRoadOne = (TextView) findViewById(R.id.tvValueSpeedOffRoadOne);
		tvValueFuelCapacityOne = (TextView) findViewById(R.id.tvValueFuelCapacityOne);
		tvValueSeatsOne = (TextView) findViewById(R.id.tvValueSeatsOne);
		tvValueItemSlotsOne = (TextView) findViewById(R.id.tvValueItemSlotsOne);
		tvValueWeaponSlotsOne = (TextView) findViewById(R.id.tvValueWeaponSlotsOne);
		tvValueBackpackSlotsOne = (TextView) findViewById(R.id.tvValueBackpackSlotsOne);
		tvValueRarityOne = (TextView) findViewById(R.id.tvValueRarityOne);
		
		ivImageTwo = (ImageView) findViewById(R.id.ivImageTwo);
		tvValueNameTwo = (TextView) findViewById(R.id.tvValueNameTwo);
		tvValueTopSpeedTwo = (TextView) findViewById(R.id.tvValueTopSpeedTwo);
		tvValueSpeedOffRoadTwo = (TextView) findViewById(R.id.tvValueSpeedOffRoadTwo);
		tvValueFuelCapacityTwo = (TextView) findViewById(R.id.tvValueFuelCapacityTwo);
		tvValueSeatsTwo = (TextView) findViewById(R.id.tvValueSeatsTwo);
		tvValueItemSlotsTwo = (TextView) findViewById(R.id.tvValueItemSlotsTwo);
		tvValueWeaponSlotsTwo = (TextView) findViewById(R.id.tvValueWeaponSlotsTwo);
		tvValueBackpackSlotsTwo = (TextView) findViewById(R.id.tvValueBackpackSlotsTwo);
		tvValueRarityTwo = (TextView) findViewById(R.id.tvValueRarityTwo);
		
		// The row's _id is used as a drawable name; getIdentifier returns 0 when the package has
		// no drawable with that name.
		ivImageOne.setImageResource(getResources().getIdentifier(idOne, "drawable", getPackageName()));
		// Html.fromHtml interprets tags stored in the column, so markup in the database text
		// appears formatted rather than as raw tags.
		tvValueNameOne.setText(Html.fromHtml(nameOne));
		tvValueTopSpeedOne.setText(Html.fromHtml(topSpeedOne));
		tvValueSpeedOffRoadOne.setText(Html.fromHtml(speedOffRoadOne));
		tvValueFuelCapacityOne.setText(Html.fromHtml(fuelCapacityOne));
		tvValueSeatsOne.setText(Html.fromHtml(seatsOne));
		tvValueItemSlotsOne.setText(Html.fromHtml(itemSlotsOne));
		tvValueWeaponSlotsOne.setText(Html.fromHtml(weaponSlotsOne));
		tvValueBackpackSlotsOne.setText(Html.fromHtml(backpackSlotsOne));
		tvValueRarityOne.setText(Html.fromHtml(rarityOne));
		
		// The right side repeats the same steps for the second row, so each field lines up with
		// its left counterpart.
		ivImageTwo.setImageResource(getResources().getIdentifier(idTwo, "drawable", getPackageName()));
		tvValueNameTwo.setText(Html.fromHtml(nameTwo));
		tvValueTopSpeedTwo.setText(Html.fromHtml(topSpeedTwo));
		tvValueSpeedOffRoadTwo.setText(Html.fromHtml(speedOffRoadTwo));
		tvValueFuelCapacityTwo.setText(Html.fromHtml(fuelCapacityTwo));
		tvValueSeatsTwo.setText(Html.fromHtml(seatsTwo));
		tvValueItemSlotsTwo.setText(Html.fromHtml(itemSlotsTwo));
		tvValueWeaponSlotsTwo.setText(Html.fromHtml(weaponSlotsTwo));
		tvValueBackpackSlotsTwo.setText(Html.fromHtml(backpackSlotsTwo));
		// Rarity is the last field filled; no further state changes after the views are populated.
		tvValueRarityTwo.setText(Html.fromHtml(rarityTwo));
	}
}
