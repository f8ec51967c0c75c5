/*
 * Shows the detail page for one weapon record. The key from the launching intent selects a row
 * through DatabaseAdapter.getWeapon, and its columns are copied as HTML-parsed text into
 * layout_database_weapons. The saved theme chooses light card backgrounds, the class-name row
 * shows only under Prefs.prefClassNames, and the YouTube card is removed when no video name is
 * stored. Besides onCreate, the activity adds an action-bar menu whose search item opens
 * SearchNamalskWeapons, with up navigation enabled on the home icon. The database is opened and
 * closed within onCreate, so the click handlers use only values already copied out of the cursor.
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

public class DatabaseNamalskWeapons extends ActivityBaseDatabase {

	String WEAPON_ID;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, because until then they
		// return null.
		setContentView(R.layout.layout_database_weapons);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// "dark" is the default when no theme was saved. Only "light" changes anything, and an
		// unrecognised value behaves like dark.
		String theme = prefs.getString("setTheme", "dark");
		
		if(theme.equals("dark"))
		{
        	// Do Nothing
		}
		else if(theme.equals("light"))
		{
			// The light theme covers the scroll view and five cards, cardBox0 through cardBox4.
			// cardBox4 is also the YouTube card that may be removed later.
			ScrollView cardBoxMain = (ScrollView) findViewById(R.id.cardBoxMain);
			LinearLayout cardBox0 = (LinearLayout) findViewById(R.id.cardBox0);
			LinearLayout cardBox1 = (LinearLayout) findViewById(R.id.cardBox1);
			LinearLayout cardBox2 = (LinearLayout) findViewById(R.id.cardBox2);
			LinearLayout cardBox3 = (LinearLayout) findViewById(R.id.cardBox3);
			LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
			
			cardBoxMain.setBackgroundResource(R.drawable.layout_light);
	        cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
	        cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
	        cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
	        cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
	        cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
		}
				
		
		
		// Get the data from previous layout
		Bundle bundle = getIntent().getExtras();
		// The caller must supply the weapon's key under the extra "key", since getExtras() returns
		// null when the intent has no extras.
		String WEAPON_ID = bundle.getString("key");
		
		
		// Open the database and read all variables
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.open();
		// All columns are pulled from this cursor into strings before it is closed further down.
		// Nothing later reads the cursor again.
		Cursor data = mDbHelper.getWeapon(WEAPON_ID);
		final String id = DatabaseAdapter.GetColumnValue(data, "WeaponId");
		
		final String name = DatabaseAdapter.GetColumnValue(data, "Name");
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
		// These are final so the YouTube click listener can capture them. Being copied strings,
		// they outlive the closed cursor.
		final String youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");
		
		// Associate the variables with the layout objects
		final ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		TextView tVValueDamage = (TextView) findViewById(R.id.tVValueDamage);
		TextView tVValueShotsToKill = (TextView) findViewById(R.id.tVValueShotsToKill);
		TextView tVValueEffectiveRange = (TextView) findViewById(R.id.tVValueEffectiveRange);
		TextView tVValueAudibleRange = (TextView) findViewById(R.id.tVValueAudibleRange);
		TextView tVValueFireModes = (TextView) findViewById(R.id.tVValueFireModes);
		TextView tVValueRarity  = (TextView) findViewById(R.id.tVValueRarity);		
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
		final Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);		
				
		// Assign the new data to the layout objects
		
		setTitle(name);
		// The WeaponId value is used as a drawable name, so id "abc" loads R.drawable.abc.
		// getIdentifier yields 0 when no drawable of that name exists.
		iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		// Html.fromHtml turns any markup stored in a column into styled text, so stored formatting
		// shows as formatting rather than tags.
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
		bTYouTube1.setText(youtubename1);
		
		// Both the literal text "null" and an empty name count as no video. Either one removes
		// cardBox4 and leaves the button without a listener.
		if(youtubename1.equals("null") || youtubename1.equals(""))
		{
			// Hide the YouTube card when there is no video
			LinearLayout cardBox4 = (LinearLayout) findViewById(R.id.cardBox4);
			// GONE collapses the card so the layout closes up around it, rather than leaving a
			// blank space.
			cardBox4.setVisibility(LinearLayout.GONE);
		}
		else
		{		
			// Only display the "YouTube" button if one exists
			// Set up the button to open the video in the YouTube app
        	bTYouTube1.setOnClickListener(new Button.OnClickListener() 
        	{
            public void onClick(View view) {
            	try {
        			// The vnd.youtube: scheme is handled only by an app that understands YouTube
        			// ids. If none is installed, ActivityNotFoundException is caught and a short
        			// toast is shown instead of crashing.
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
		
		// Close the database connection
		data.close();
		// The database is closed before the class-name and feedback setup because neither of those
		// needs it. The listeners hold only strings.
		mDbHelper.close();
		
		// Display the class name if the user preference is set to show it
		if(Prefs.prefClassNames(getApplicationContext()))
		{
			// The label and the value are shown together only when the preference is enabled.
			// Otherwise they keep the layout's own visibility.
			tvLabelClassName.setVisibility(View.VISIBLE);
			tValueClassName.setVisibility(View.VISIBLE);
		}
		
        // Find the button on the layout
        ImageButton ibFeedback = (ImageButton) findViewById(R.id.ibFeedback);
 
        // Set up what happens when the button is pressed
       ibFeedback.setOnClickListener(new ImageButton.OnClickListener() 
       {
    	   // overridePendingTransition is called right after startActivity, so the slide animation
    	   // replaces the default one for this transition.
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
        
	}
	
	/**
	 * The menu is filled from menu_database before the parent's onCreateOptionsMenu runs. The
	 * parent's result is what this method returns, so the parent decides whether the menu is
	 * shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		
		// Enables the up navigation on the actionbar home icon
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		return super.onCreateOptionsMenu(menu);
	}

	// Invokes code specific with the menu item selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean isValid = false;
		// Only the search item is handled here. It opens SearchNamalskWeapons without finishing
		// this screen, and every other item, including the home icon, is passed to the parent,
		// whose result is returned.
		if (item.getItemId() == R.id.search) {
			Intent searchIntent = new Intent(getApplicationContext(), SearchNamalskWeapons.class);
			startActivity(searchIntent);
			isValid = true;
		}
		else
		{
			isValid = super.onOptionsItemSelected(item);
		}
		return isValid;
	}
	
	
}
