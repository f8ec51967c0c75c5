/*
 * An Android activity that shows two rows of the "Weapons" table side by side. onCreate reads two
 * ids and two names from the launching intent's extras, then opens the database, creating it first
 * when DBHelper.checkDB reports false. It fetches one cursor per id, copies each column into a
 * String field, and closes both cursors and the adapter before touching any view. It then binds
 * the values to paired view sets. Text goes through Html.fromHtml, and each image is looked up as
 * a drawable whose resource name equals the row's _id.
 */
package org.pelsatra.dayz;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolsSideBySideWeaponsView extends ActivityBaseTools
{
	// Extras
	String KEY_ONEID;
	String KEY_ONENAME;
	String KEY_TWOID;
	String KEY_TWONAME;

	// Database
	String table = "Weapons";
	/**
	 * Each cursor holds the row for one id. It is valid only until it is closed later in onCreate,
	 * so every value the views need is first copied into the String fields below.
	 */
	Cursor cursorOne;
	Cursor cursorTwo;
	DBAdapter mDbAdapter;
	DBHelper mDbHelper;
	/**
	 * Column names loaded from R.array.array_columns_weapons. The same array is passed to getData
	 * for both ids, so both sides query the same columns.
	 */
	String[] array;

	// Data
	String idOne;
	String idTwo;
	String nameOne;
	String nameTwo;
	String damageOne;
	String damageTwo;
	String effectiveRangeOne;
	String effectiveRangeTwo;
	String audibleRangeOne;
	String audibleRangeTwo;
	String roundsOne;
	String roundsTwo;
	String rateOfFireOne;
	String rateOfFireTwo;
	String fireModesOne;
	String fireModesTwo;
	String attachmentsOne;
	String attachmentsTwo;
	String rarityOne;
	String rarityTwo;

	// Views
	ImageView ivImageOne;
	TextView tvValueNameOne;
	TextView tvValueDamageOne;
	TextView tvValueEffectiveRangeOne;
	TextView tvValueAudibleRangeOne;
	TextView tvValueRoundsOne;
	TextView tvValueRateOfFireOne;
	TextView tvValueFireModesOne;
	TextView tvValueAttachmentsOne;
	TextView tvValueRarityOne;

	ImageView ivImageTwo;
	TextView tvValueNameTwo;
	TextView tvValueDamageTwo;
	TextView tvValueEffectiveRangeTwo;
	TextView tvValueAudibleRangeTwo;
	TextView tvValueRoundsTwo;
	TextView tvValueRateOfFireTwo;
	TextView tvValueFireModesTwo;
	TextView tvValueAttachmentsTwo;
	TextView tvValueRarityTwo;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tools_sidebyside_weapons_view);

		// Get intent extras
		Bundle extras = getIntent().getExtras();
		// The activity must be started with these extras, because getExtras returns null when the
		// intent carries none. Only the two ids drive the queries below.
		KEY_ONEID = extras.getString("key_oneid");
		KEY_ONENAME = extras.getString("key_onename");
		KEY_TWOID = extras.getString("key_twoid");
		KEY_TWONAME = extras.getString("key_twoname");

		// Columns array 
		array = getResources().getStringArray(R.array.array_columns_weapons);

		// Adapters
		mDbAdapter = new DBAdapter(context);
		mDbHelper = new DBHelper(context);

		// Create and open database
		if (!mDbHelper.checkDB())
		{
			// createDB runs only when checkDB reports false. This way the database exists before
			// the shared openDB call and the queries that follow.
			mDbAdapter.createDB();
			mDbAdapter.openDB();
		}
		mDbAdapter.openDB();

		// Get data
		cursorOne = mDbAdapter.getData(KEY_ONEID, table, array);
		// The second query uses the same table and column list, so the two sides stay comparable
		// field by field.
		cursorTwo = mDbAdapter.getData(KEY_TWOID, table, array);

		// Read values from cursor One
		idOne = DBAdapter.GetColumnValue(cursorOne, "_id");
		nameOne = DBAdapter.GetColumnValue(cursorOne, "Name");
		damageOne = DBAdapter.GetColumnValue(cursorOne, "Damage");
		effectiveRangeOne = DBAdapter.GetColumnValue(cursorOne, "EffectiveRange");
		audibleRangeOne = DBAdapter.GetColumnValue(cursorOne, "AudibleRange");
		roundsOne = DBAdapter.GetColumnValue(cursorOne, "Rounds");
		rateOfFireOne = DBAdapter.GetColumnValue(cursorOne, "RateOfFire");
		fireModesOne = DBAdapter.GetColumnValue(cursorOne, "FireModes");
		attachmentsOne = DBAdapter.GetColumnValue(cursorOne, "Attachments");
		rarityOne = DBAdapter.GetColumnValue(cursorOne, "Rarity");

		// Read values from cursor Two
		idTwo = DBAdapter.GetColumnValue(cursorTwo, "_id");
		nameTwo = DBAdapter.GetColumnValue(cursorTwo, "Name");
		damageTwo = DBAdapter.GetColumnValue(cursorTwo, "Damage");
		effectiveRangeTwo = DBAdapter.GetColumnValue(cursorTwo, "EffectiveRange");
		audibleRangeTwo = DBAdapter.GetColumnValue(cursorTwo, "AudibleRange");
		roundsTwo = DBAdapter.GetColumnValue(cursorTwo, "Rounds");
		rateOfFireTwo = DBAdapter.GetColumnValue(cursorTwo, "RateOfFire");
		fireModesTwo = DBAdapter.GetColumnValue(cursorTwo, "FireModes");
		attachmentsTwo = DBAdapter.GetColumnValue(cursorTwo, "Attachments");
		rarityTwo = DBAdapter.GetColumnValue(cursorTwo, "Rarity");
		// The cursors are closed only after every column has been copied into a String. Moving
		// these closes above the reads would leave them reading a closed cursor.
		cursorOne.close();
		cursorTwo.close();
		// The adapter is closed before any view is bound. Nothing below this point touches the
		// database.
		mDbAdapter.close();

		// Assign views to ids
		// Side One
		ivImageOne = (ImageView) findViewById(R.id.ivImageOne);
		tvValueNameOne = (TextView) findViewById(R.id.tvValueNameOne);
		tvValueDamageOne = (TextView) findViewById(R.id.tvValueDamageOne);
		tvValueEffectiveRangeOne = (TextView) findViewById(R.id.tvValueEffectiveRangeOne);
		tvValueAudibleRangeOne = (TextView) findViewById(R.id.tvValueAudibleRangeOne);
		tvValueRoundsOne = (TextView) findViewById(R.id.tvValueRoundsOne);
		tvValueRateOfFireOne = (TextView) findViewById(R.id.tvValueRateOfFireOne);
		tvValueFireModesOne = (TextView) findViewById(R.id.tvValueFireModesOne);
		tvValueAttachmentsOne = (TextView) findViewById(R.id.tvValueAttachmentsOne);
		tvValueRarityOne = (TextView) findViewById(R.id.tvValueRarityOne);

		// Side Two
		ivImageTwo = (ImageView) findViewById(R.id.ivImageTwo);
		tvValueNameTwo = (TextView) findViewById(R.id.tvValueNameTwo);
		tvValueDamageTwo = (TextView) findViewById(R.id.tvValueDamageTwo);
		tvValueEffectiveRangeTwo = (TextView) findViewById(R.id.tvValueEffectiveRangeTwo);
		tvValueAudibleRangeTwo = (TextView) findViewById(R.id.tvValueAudibleRangeTwo);
		tvValueRoundsTwo = (TextView) findViewById(R.id.tvValueRoundsTwo);
		tvValueRateOfFireTwo = (TextView) findViewById(R.id.tvValueRateOfFireTwo);
		tvValueFireModesTwo = (TextView) findViewById(R.id.tvValueFireModesTwo);
		tvValueAttachmentsTwo = (TextView) findViewById(R.id.tvValueAttachmentsTwo);
		tvValueRarityTwo = (TextView) findViewById(R.id.tvValueRarityTwo);

		// Assign data to views
		// Side One
		ivImageOne.setImageResource(getResources().getIdentifier(idOne, "drawable", getPackageName()));
		// Html.fromHtml renders any HTML tags stored in a column as styled text rather than
		// showing them literally.
		tvValueNameOne.setText(Html.fromHtml(nameOne));
		tvValueDamageOne.setText(Html.fromHtml(damageOne));
		tvValueEffectiveRangeOne.setText(Html.fromHtml(effectiveRangeOne));
		tvValueAudibleRangeOne.setText(Html.fromHtml(audibleRangeOne));
		tvValueRoundsOne.setText(Html.fromHtml(roundsOne));
		tvValueRateOfFireOne.setText(Html.fromHtml(rateOfFireOne));
		tvValueFireModesOne.setText(Html.fromHtml(fireModesOne));
		tvValueAttachmentsOne.setText(Html.fromHtml(attachmentsOne));
		tvValueRarityOne.setText(Html.fromHtml(rarityOne));

		// Side Two
		ivImageTwo.setImageResource(getResources().getIdentifier(idTwo, "drawable", getPackageName()));
		tvValueNameTwo.setText(Html.fromHtml(nameTwo));
		tvValueDamageTwo.setText(Html.fromHtml(damageTwo));
		tvValueEffectiveRangeTwo.setText(Html.fromHtml(effectiveRangeTwo));
		tvValueAudibleRangeTwo.setText(Html.fromHtml(audibleRangeTwo));
		tvValueRoundsTwo.setText(Html.fromHtml(roundsTwo));
		tvValueRateOfFireTwo.setText(Html.fromHtml(rateOfFireTwo));
		tvValueFireModesTwo.setText(Html.fromHtml(fireModesTwo));
		tvValueAttachmentsTwo.setText(Html.fromHtml(attachmentsTwo));
		tvValueRarityTwo.setText(Html.fromHtml(rarityTwo));
	}
}
