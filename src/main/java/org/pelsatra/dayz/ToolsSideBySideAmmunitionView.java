/*
 * Shows two Ammunition rows side by side, identified by the ids passed as extras. Each row is
 * fetched by id using the column list from the array_columns_ammunition resource. Its fields are
 * copied into Strings, and the cursors and database are closed before any view is filled. Each
 * value is then rendered as HTML into a left or right text view, and each row's _id doubles as the
 * name of its drawable image.
 */
package org.pelsatra.dayz;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolsSideBySideAmmunitionView extends ActivityBaseTools {
	
	DBAdapter mDbAdapter;
	DBHelper mDbHelper;
	Cursor cursorOne, cursorTwo;
	/**
	 * Names arrive along with the ids, but the names on screen come from the database rows.
	 */
	String KEY_ONEID, KEY_ONENAME, KEY_TWOID, KEY_TWONAME;
	String table = "Ammunition";
	String[] array;
	String idOne, idTwo, nameOne, nameTwo, damageOne, damageTwo;
	String audibleRangeOne, rarityOne, usedInOne, roundsOne, caliberOne;
	String audibleRangeTwo, rarityTwo, usedInTwo, roundsTwo, caliberTwo;
	ImageView ivImageOne, ivImageTwo;
	TextView tvValueNameOne, tvValueNameTwo, tvValueDamageOne, tvValueDamageTwo;
	TextView tvValueAudibleRangeOne, tvValueAudibleRangeTwo, tvValueRarityOne, tvValueRarityTwo;
	TextView tvValueUsedInOne, tvValueUsedInTwo, tvValueRoundsOne, tvValueRoundsTwo;
	TextView tvValueCaliberOne, tvValueCaliberTwo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tools_sidebyside_ammunition_view);
		
		Bundle b = getIntent().getExtras();
		KEY_ONEID = b.getString("key_oneid");
		KEY_ONENAME = b.getString("key_onename");
		KEY_TWOID = b.getString("key_twoid");
		KEY_TWONAME = b.getString("key_twoname");
		
		// Column list passed to getData; every column read below is looked up in the cursor this
		// list produces.
		array = getResources().getStringArray(R.array.array_columns_ammunition);
		
		mDbAdapter = new DBAdapter(context);
		mDbHelper = new DBHelper(context);
		// When checkDB returns false, the database is created; it is then opened before the two
		// queries.
		if(!mDbHelper.checkDB()){
	        mDbAdapter.createDB();
	        mDbAdapter.openDB();
	    }
		mDbAdapter.openDB();
		
		// Both rows are read through the same open adapter, one cursor per id from the extras.
		cursorOne = mDbAdapter.getData(KEY_ONEID, table, array);
		cursorTwo = mDbAdapter.getData(KEY_TWOID, table, array);
		idOne = DBAdapter.GetColumnValue(cursorOne, "_id");
		nameOne = DBAdapter.GetColumnValue(cursorOne, "Name");
		damageOne = DBAdapter.GetColumnValue(cursorOne, "Damage");
		audibleRangeOne = DBAdapter.GetColumnValue(cursorOne, "AudibleRange");
		roundsOne = DBAdapter.GetColumnValue(cursorOne, "Rounds");
		caliberOne = DBAdapter.GetColumnValue(cursorOne, "Caliber");
		rarityOne = DBAdapter.GetColumnValue(cursorOne, "Rarity");
		usedInOne = DBAdapter.GetColumnValue(cursorOne, "UsedIn");
		
		idTwo = DBAdapter.GetColumnValue(cursorTwo, "_id");
		nameTwo = DBAdapter.GetColumnValue(cursorTwo, "Name");
		damageTwo = DBAdapter.GetColumnValue(cursorTwo, "Damage");
		audibleRangeTwo = DBAdapter.GetColumnValue(cursorTwo, "AudibleRange");
		roundsTwo = DBAdapter.GetColumnValue(cursorTwo, "Rounds");
		caliberTwo = DBAdapter.GetColumnValue(cursorTwo, "Caliber");
		rarityTwo = DBAdapter.GetColumnValue(cursorTwo, "Rarity");
		usedInTwo = DBAdapter.GetColumnValue(cursorTwo, "UsedIn");
		// The values are already copied into Strings, so the cursors and the database can be
		// closed before the views are touched.
		cursorOne.close();
		cursorTwo.close();
		mDbAdapter.close();
		
		ivImageOne = (ImageView) findViewById(R.id.ivImageOne);
		tvValueNameOne = (TextView) findViewById(R.id.tvValueNameOne);
		tvValueDamageOne = (TextView) findViewById(R.id.tvValueDamageOne);
		tvValueAudibleRangeOne = (TextView) findViewById(R.id.tvValueAudibleRangeOne);
		tvValueRoundsOne = (TextView) findViewById(R.id.tvValueRoundsOne);
		tvValueCaliberOne = (TextView) findViewById(R.id.tvValueCaliberOne);
		tvValueRarityOne = (TextView) findViewById(R.id.tvValueRarityOne);
		tvValueUsedInOne = (TextView) findViewById(R.id.tvValueUsedInOne);
		
		ivImageTwo = (ImageView) findViewById(R.id.ivImageTwo);
		tvValueNameTwo = (TextView) findViewById(R.id.tvValueNameTwo);
		tvValueDamageTwo = (TextView) findViewById(R.id.tvValueDamageTwo);
		tvValueAudibleRangeTwo = (TextView) findViewById(R.id.tvValueAudibleRangeTwo);
		tvValueRoundsTwo = (TextView) findViewById(R.id.tvValueRoundsTwo);
		tvValueCaliberTwo = (TextView) findViewById(R.id.tvValueCaliberTwo);
		tvValueRarityTwo = (TextView) findViewById(R.id.tvValueRarityTwo);
		tvValueUsedInTwo = (TextView) findViewById(R.id.tvValueUsedInTwo);
		
		// The row's _id is used as a drawable name; getIdentifier returns 0 when no drawable has
		// that name.
		ivImageOne.setImageResource(getResources().getIdentifier(idOne, "drawable", getPackageName()));
		// Html.fromHtml interprets tags stored in the column, so markup in the database text
		// appears formatted rather than as raw tags.
		tvValueNameOne.setText(Html.fromHtml(nameOne));
		tvValueDamageOne.setText(Html.fromHtml(damageOne));
		tvValueAudibleRangeOne.setText(Html.fromHtml(audibleRangeOne));
		tvValueRoundsOne.setText(Html.fromHtml(roundsOne));
		tvValueCaliberOne.setText(Html.fromHtml(caliberOne));
		tvValueRarityOne.setText(Html.fromHtml(rarityOne));
		tvValueUsedInOne.setText(Html.fromHtml(usedInOne));
		
		// The right-hand side repeats the same steps for the second row, so both sides stay
		// aligned field by field.
		ivImageTwo.setImageResource(getResources().getIdentifier(idTwo, "drawable", getPackageName()));
		tvValueNameTwo.setText(Html.fromHtml(nameTwo));
		tvValueDamageTwo.setText(Html.fromHtml(damageTwo));
		tvValueAudibleRangeTwo.setText(Html.fromHtml(audibleRangeTwo));
		tvValueRoundsTwo.setText(Html.fromHtml(roundsTwo));
		tvValueCaliberTwo.setText(Html.fromHtml(caliberTwo));
		tvValueRarityTwo.setText(Html.fromHtml(rarityTwo));
		tvValueUsedInTwo.setText(Html.fromHtml(usedInTwo));
	}
}
