/*
 * Shows the detail screen for one equipment record, chosen by the "key" string extra of the
 * launching intent. It uses the same getEquipment query and equipment layout as the other
 * equipment screen. The row's columns are rendered as HTML into text views, and the image is the
 * drawable named after EquipmentId. The light theme restyles the background and seven cards. The
 * video card is hidden when the record has no video name. Otherwise its button opens the YouTube
 * link, and no record gets special treatment. The class defines no menu handlers of its own.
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

public class DatabaseNamalskEquipment extends ActivityBaseDatabase
{
	String EQUIPMENT_ID;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_database_equipment);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());	
		// The theme defaults to "dark" when unset. Only "light" restyles; any other value leaves
		// the layout's backgrounds as they are.
		String setTheme = prefs.getString("setTheme", "dark");
		
		if(setTheme.equals("dark"))
		{
			
		}
		else if(setTheme.equals("light"))
		{
			// These views exist only after setContentView, so the theme is applied after it. Every
			// card from cardBox0 to cardBox6 gets the light drawable.
			ScrollView cardBoxMain = (ScrollView) this.findViewById(R.id.cardBoxMain);
        	LinearLayout cardBox0 = (LinearLayout) this.findViewById(R.id.cardBox0);
        	LinearLayout cardBox1 = (LinearLayout) this.findViewById(R.id.cardBox1);
        	LinearLayout cardBox2 = (LinearLayout) this.findViewById(R.id.cardBox2);
        	LinearLayout cardBox3 = (LinearLayout) this.findViewById(R.id.cardBox3);
        	LinearLayout cardBox4 = (LinearLayout) this.findViewById(R.id.cardBox4);
        	LinearLayout cardBox5 = (LinearLayout) this.findViewById(R.id.cardBox5);
        	LinearLayout cardBox6 = (LinearLayout) this.findViewById(R.id.cardBox6);
        	
           	// BACKGROUND
        	cardBoxMain.setBackgroundResource(R.drawable.layout_light);
        	// ELEMENTS
        	cardBox0.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox1.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox2.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox3.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox4.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox5.setBackgroundResource(R.drawable.layout_cardbox_light);
           	cardBox6.setBackgroundResource(R.drawable.layout_cardbox_light);
		}

		// The intent must carry extras with a "key" string, or b is null and the next line fails.
		final Bundle b = getIntent().getExtras();
		final String EQUIPMENT_ID = b.getString("key");

		// The adapter stays open until the close() calls near the end of onCreate. All reads from
		// the cursor must happen before them.
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.open();

		Cursor data = mDbHelper.getEquipment(EQUIPMENT_ID);

		String id = DatabaseAdapter.GetColumnValue(data, "EquipmentId");
		String name = DatabaseAdapter.GetColumnValue(data, "Name");
		String classname = DatabaseAdapter.GetColumnValue(data, "ClassName");
		String usage = DatabaseAdapter.GetColumnValue(data, "Usage");
		String tobeusedwith = DatabaseAdapter.GetColumnValue(data, "ToBeUsedWith");
		String duration = DatabaseAdapter.GetColumnValue(data, "Duration");
		String stacksof = DatabaseAdapter.GetColumnValue(data, "StacksOf");
		String inventoryslots = DatabaseAdapter.GetColumnValue(data, "InventorySlots");
		String rarity = DatabaseAdapter.GetColumnValue(data, "Rarity");
		String locations = DatabaseAdapter.GetColumnValue(data, "Locations");
		String variants = DatabaseAdapter.GetColumnValue(data, "Variants");
		String brief = DatabaseAdapter.GetColumnValue(data, "Brief");
		String youtubename1 = DatabaseAdapter.GetColumnValue(data, "YouTubeName1");
		// The link is final so the click listener below can capture it. Closing the cursor later
		// does not affect that captured string.
		final String youtubelink1 = DatabaseAdapter.GetColumnValue(data, "YouTubeLink1");
		
		// Main Layout - Views
		ImageView iVImage = (ImageView) findViewById(R.id.iVImage);
		TextView tvLabelClassName = (TextView) findViewById(R.id.tVLabelClassName);
		TextView tValueClassName = (TextView) findViewById(R.id.tVValueClassName);
		TextView tVValueUsage = (TextView) findViewById(R.id.tVValueUsage);
		TextView tVValueToBeUsedWith = (TextView) findViewById(R.id.tVValueToBeUsedWith);
		TextView tVValueDuration = (TextView) findViewById(R.id.tVValueDuration);
		TextView tVValueStacksOf = (TextView) findViewById(R.id.tVValueStacksOf);
		TextView tVValueInventorySlots = (TextView) findViewById(R.id.tVValueInventorySlots);
		TextView tVValueRarity = (TextView) findViewById(R.id.tVValueRarity);
		TextView tVValueLocations = (TextView) findViewById(R.id.tVValueLocations);
		TextView tVValueVariants = (TextView) findViewById(R.id.tVValueVariants);
		TextView tVValueBrief = (TextView) findViewById(R.id.tVValueBrief);
		Button bTYouTube1 = (Button) findViewById(R.id.bTYouTube1);
		
		// Title
		this.setTitle(name);
		
		// Main Layout - Get Image
		iVImage.setImageResource(getResources().getIdentifier(id, "drawable", getPackageName()));
		
		// Main Layout - Set TextViews
		tValueClassName.setText(Html.fromHtml(classname));
		// Html.fromHtml renders markup stored in the values, such as bold text or line breaks,
		// instead of showing raw tags.
		tVValueUsage.setText(Html.fromHtml(usage));
		tVValueToBeUsedWith.setText(Html.fromHtml(tobeusedwith));
		tVValueDuration.setText(Html.fromHtml(duration));
		tVValueStacksOf.setText(Html.fromHtml(stacksof));
		tVValueInventorySlots.setText(Html.fromHtml(inventoryslots));
		tVValueRarity.setText(Html.fromHtml(rarity));
		tVValueLocations.setText(Html.fromHtml(locations));
		tVValueVariants.setText(Html.fromHtml(variants));
		tVValueBrief.setText(Html.fromHtml(brief));
		
		// Main Layout - Set Buttons
		bTYouTube1.setText(youtubename1);
		
		// The literal text "null" or an empty string means there is no video, and the whole video
		// card is removed from the layout.
		if(youtubename1.equals("null") || youtubename1.equals(""))
		{
			// HIDE VIDEO BOXES IF EMPTY!
			LinearLayout cardBox6 = (LinearLayout) findViewById(R.id.cardBox6);
			cardBox6.setVisibility(View.GONE);
		}
		else
		{
			bTYouTube1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{		
					try 
					{
						// For example, link "abc123" becomes "vnd.youtube:abc123". Without an app
						// for that scheme, startActivity throws ActivityNotFoundException, and the
						// catch shows a toast instead.
						Intent i0 = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubelink1));
						startActivity(i0);
					} 
					catch (ActivityNotFoundException ex) 
					{
						Toast.makeText(getApplicationContext(), R.string.toast_error_ytnotinstalled, Toast.LENGTH_SHORT).show();
				   	}
				}
			});
		}
		
		// FloatingActionButton - Feedback
		ImageButton ibFeedback = (ImageButton) this.findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener()
        {
        	@Override
        	public void onClick(View arg0)
        	{
        		Intent i = new Intent(context, Feedback.class);
        		// Feedback opens on top without finishing this screen, so Back returns to the same
        		// record.
        		startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        	}
        });
		
		// The cursor and adapter are closed here, after the feedback listener is set. Neither
		// listener reads from them, so the order does not matter.
		data.close();
		mDbHelper.close();
		
		// CORRECT PREFERENCES!
		if(Prefs.prefClassNames(getApplicationContext()) == true)
		{
			// The class name row becomes visible only when the preference is on. Otherwise it
			// keeps the layout's default visibility.
			tvLabelClassName.setVisibility(View.VISIBLE);
			tValueClassName.setVisibility(View.VISIBLE);
		}
	}
}
