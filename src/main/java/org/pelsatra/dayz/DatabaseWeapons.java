/*
 * Shows the detail screen for one weapon, reading its row by the key passed in the launching
 * Intent. onCreate applies the light card backgrounds when the theme preference asks for them,
 * then opens DatabaseAdapter, fetches the row with getWeapon and copies its columns into strings.
 * It fills the layout's text views with those strings, attaches the video and feedback listeners,
 * and only then closes the cursor and the adapter. The class name row appears only when Prefs
 * allows it. The options menu offers a search entry that opens SearchWeapons, and every other item
 * goes to the superclass.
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

public class DatabaseWeapons extends ActivityBaseDatabase {
	String WEAPON_ID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_database_weapons);
		
		/* Checks to see if a theme needs to be set or not */
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    // Unless the stored value is exactly light, no backgrounds change. A missing preference
	    // therefore behaves like dark.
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
	    	
			// Five cards are restyled here, and cardBox4 is the same card that is hidden later
			// when the row has no video.
			cardBoxMain.setBackgroundResource(R.drawable.layout_light);
			cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
			cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
	    	
	    } else {
	    /* Just default to dark theme */
	    }

		// The row key must arrive in the Intent extras under the name key. The value is read once
		// and used only for the lookup below.
		Bundle extras = getIntent().getExtras();
		 
		// 1. get passed intent in
		String WEAPON_ID = extras.getString("key");
		 
		// 2. opening the database
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		// open must come before getWeapon, and the adapter stays open until all the column reads
		// below have finished.
		mDbHelper.open();
		 
		// 3. looking up the weapon by the passed key
		final Cursor data = mDbHelper.getWeapon(WEAPON_ID);

		// 4. associating database values with variables
		final String id = DatabaseAdapter.GetColumnValue(data, "WeaponId");
		// Every column is copied out of the cursor into its own string, so the views and listeners
		// never touch the cursor directly.
		String name = DatabaseAdapter.GetColumnValue(data, "Name");
		String classname = DatabaseAdapter.GetColumnValue(data, "ClassName");
		String damage = DatabaseAdapter.GetColumnValue(data, "Damage");
		String shotstokill = DatabaseAdapter.GetColumnValue(data, "ShotsToKill");
		String effectiverange = DatabaseAdapter.GetColumnValue(data, "EffectiveRange");
		String audiblerange = DatabaseAdapter.GetColumnValue(data, "AudibleRange");
		String firemodes = DatabaseAdapter.GetColumnValue(data, "FireModes");
		String rarity = DatabaseAdapter.GetColumnValue(data, "Rarity");
		String locations = DatabaseAdapter.GetColumnValue(data, "Locations");
		String variants = DatabaseAdapter.GetColumnValue(data, "Variants");
		String slot = DatabaseAdapter.GetColumnValue(data, "Slot");
		String magazinetypes = DatabaseAdapter.GetColumnValue(data, "MagazineTypes");
		String ammotypes = DatabaseAdapter.GetColumnValue(data, "AmmoTypes");
		String magazinesize = DatabaseAdapter.GetColumnValue(data, "MagazineSize");
		String rateoffire = DatabaseAdapter.GetColumnValue(data, "RateOfFire");
		String recoil = DatabaseAdapter.GetColumnValue(data, "Recoil");
		String attachments = DatabaseAdapter.GetColumnValue(data, "Attachments");
		String zeroing = DatabaseAdapter.GetColumnValue(data, "Zeroing");
		String brief = DatabaseAdapter.GetColumnValue(data, "Brief");
		final String youtubename1 = DatabaseAdapter.GetColumnValue(data, "YouTubeName1");
		// Both YouTube strings are final because the anonymous click listener captures
		// youtubelink1 and the visibility test reads youtubename1.
		final String youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");
		
		// 5. associating views with variables
		ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		TextView tVValueDamage = (TextView) findViewById(R.id.tVValueDamage);
		TextView tVValueShotsToKill = (TextView) findViewById(R.id.tVValueShotsToKill);
		TextView tVValueEffectiveRange = (TextView) findViewById(R.id.tVValueEffectiveRange);
		TextView tVValueAudibleRange = (TextView) findViewById(R.id.tVValueAudibleRange);
		TextView tVValueFireModes = (TextView) findViewById(R.id.tVValueFireModes);
		TextView tVValueRarity = (TextView) findViewById(R.id.tVValueRarity);
		TextView tVValueLocations = (TextView) findViewById(R.id.tVValueLocations);
		TextView tVValueVariants = (TextView) findViewById(R.id.tVValueVariants);
		TextView tVValueSlot = (TextView) findViewById(R.id.tVValueSlot);
		TextView tVValueMagazineTypes = (TextView) findViewById(R.id.tVValueMagazineTypes);
		TextView tVValueAmmoTypes = (TextView) findViewById(R.id.tVValueAmmoTypes);
		TextView tVValueMagazineSize = (TextView) findViewById(R.id.tVValueMagazineSize);
		TextView tVValueRateOfFire = (TextView) findViewById(R.id.tVValueRateOfFire);
		TextView tVValueRecoil = (TextView) findViewById(R.id.tVValueRecoil);
		TextView tVValueAttachments = (TextView) findViewById(R.id.tVValueAttachments);
		TextView tVValueZeroing = (TextView) findViewById(R.id.tVValueZeroing);
		TextView tVValueBrief = (TextView) findViewById(R.id.tVValueBrief);
		Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);
		
		// 6. sets activity title
		setTitle(name);
		
		// 7. associating the database info with the views of the layout
		iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		// Above, WeaponId doubles as a drawable name, and getIdentifier gives 0 when no drawable
		// matches. Each field is parsed by Html.fromHtml, so tags stored in a column such as
		// Attachments render as formatting.
		tValueClassName.setText(Html.fromHtml(classname));
		tVValueDamage.setText(Html.fromHtml(damage));
		tVValueShotsToKill.setText(Html.fromHtml(shotstokill));
		tVValueEffectiveRange.setText(Html.fromHtml(effectiverange));
		tVValueAudibleRange.setText(Html.fromHtml(audiblerange));
		tVValueFireModes.setText(Html.fromHtml(firemodes));
		tVValueRarity.setText(Html.fromHtml(rarity));
		tVValueLocations.setText(Html.fromHtml(locations));
		tVValueVariants.setText(Html.fromHtml(variants));
		tVValueSlot.setText(Html.fromHtml(slot));
		tVValueMagazineTypes.setText(Html.fromHtml(magazinetypes));
		tVValueAmmoTypes.setText(Html.fromHtml(ammotypes));
		tVValueMagazineSize.setText(Html.fromHtml(magazinesize));
		tVValueRateOfFire.setText(Html.fromHtml(rateoffire));
		tVValueRecoil.setText(Html.fromHtml(recoil));
		tVValueAttachments.setText(Html.fromHtml(attachments));
		tVValueZeroing.setText(Html.fromHtml(zeroing));
		tVValueBrief.setText(Html.fromHtml(brief));
		// The label is set as plain text even when the card is about to be collapsed.
		bTYouTube1.setText(youtubename1);
		
		// we add an onClickListener to the YouTube button, or hide its card if there is no video
		if (youtubename1.equals("null") || youtubename1.equals("")) {
			// Either the literal text null or an empty string in YouTubeName1 hides cardBox4, the
			// video card. For example, an empty column collapses the card and no listener is
			// attached to the button.
			LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
			cardBox4.setVisibility(View.GONE);
		} else {
			bTYouTube1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {	
					try {
						// The link is sent to the vnd.youtube scheme through ACTION_VIEW. If no
						// app can handle it, the resulting ActivityNotFoundException becomes a
						// short toast rather than a crash.
						final Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("vnd.youtube:" + youtubelink1));
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
			// The feedback listener is set before the cursor is closed, but it reads nothing from
			// it. context comes from ActivityBaseDatabase, since this class does not declare it.
			ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
			ibFeedback.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					Intent i = new Intent(context, Feedback.class);
					startActivity(i);
					// The slide animations override the default transition for the Feedback
					// activity that was just started.
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			});
		
		// Every value the views and listeners need has already been copied into a string, so the
		// cursor and the database can be released here.
		data.close();
		mDbHelper.close();
		
		// class names for items are hidden unless the user chooses to show them.
		if (Prefs.prefClassNames(getApplicationContext())) {
			// Both the label and the value become visible only when the preference returns true.
			// Otherwise they stay as the layout defines them.
			tvLabelClassName.setVisibility(TextView.VISIBLE);
			tValueClassName.setVisibility(TextView.VISIBLE);
		}
		  
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      getSupportMenuInflater().inflate(R.menu.menu_database, menu);
	      // Enabling the Up arrow here leaves its click to the superclass in
	      // onOptionsItemSelected.
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	      return super.onCreateOptionsMenu(menu);
	}
	   
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The search item opens SearchWeapons and counts as handled. Any other item falls through
		// to the superclass, whose answer is returned unchanged.
		if (item.getItemId() == R.id.search) {
			Intent settings_intent = new Intent(getApplicationContext(), SearchWeapons.class);
			startActivity(settings_intent);
			handled = true;
	    } else {
	    	handled = super.onOptionsItemSelected(item);
	    }
	    return handled;
	}
}
