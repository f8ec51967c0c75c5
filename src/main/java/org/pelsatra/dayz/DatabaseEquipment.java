/*
 * Shows the detail screen for one equipment record, chosen by the "key" string extra of the
 * launching intent. The record is read through DatabaseAdapter, and its column values are rendered
 * as HTML into the layout's text views. The image is the drawable whose resource name equals the
 * record's EquipmentId. A light theme preference restyles the cards before any data is loaded. The
 * video button depends on the record: one fixed id opens the backpack guide, a blank or "null"
 * name hides the video card, and any other name launches a YouTube link. The options menu adds a
 * search action.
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

public class DatabaseEquipment extends ActivityBaseDatabase
{
	String EQUIPMENT_ID;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_database_equipment);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());	
		// The theme defaults to "dark" when the preference has never been set. The dark branch
		// does nothing, so the layout's own backgrounds stay, and any value other than "dark" or
		// "light" gets the same result.
		String setTheme = prefs.getString("setTheme", "dark");
		
		if(setTheme.equals("dark"))
		{
			
		}
		else if(setTheme.equals("light"))
		{
			// These lookups only work after setContentView has inflated the layout. In light mode
			// the scroll view and all seven cards, cardBox0 to cardBox6, get light drawables.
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

		// The launching intent must carry extras with a "key" string. getExtras returns null when
		// there are none, and the next line would then fail.
		final Bundle b = getIntent().getExtras();
		final String EQUIPMENT_ID = b.getString("key");

		// The adapter stays open only until the end of onCreate. Every column read has to happen
		// between open() and the close() calls further down.
		DatabaseAdapter mDbHelper = new DatabaseAdapter(this);
		mDbHelper.open();

		Cursor data = mDbHelper.getEquipment(EQUIPMENT_ID);

		// Each value is looked up by column name in the single cursor. Only youtubelink1 is final,
		// because it is the only value used inside a click listener.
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
		// Rendering through Html.fromHtml lets stored values carry markup such as bold text or
		// line breaks instead of showing the tags.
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
		
		// The backpack record is checked before the blank-name test, so its card is never hidden.
		// finish() drops this screen, so Back from the guide does not return to it.
		if(EQUIPMENT_ID.equals("equipment_tool_backpack"))
		{
			bTYouTube1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					// Send them to guide GuidesSurvivalBackpacks
					Intent i = new Intent(getApplicationContext(), GuidesSurvivalBackpacks.class);
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			});
		}
		else if(youtubename1.equals("null") || youtubename1.equals(""))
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
						// For example, a link value of "abc123" becomes the URI
						// "vnd.youtube:abc123". When no app handles that scheme, startActivity
						// throws ActivityNotFoundException, which is caught here to show a toast.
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
		
		// Closing here is safe for the listeners because they only use the link string captured
		// above, never the cursor.
		data.close();
		mDbHelper.close();
		
		// CORRECT PREFERENCES!
		if(Prefs.prefClassNames(getApplicationContext()) == true)
		{
			// The class name label and value are made visible only when the preference is on.
			// Otherwise they keep whatever visibility the layout gives them.
			tvLabelClassName.setVisibility(View.VISIBLE);
			tValueClassName.setVisibility(View.VISIBLE);
		}
		
		// FloatingActionButton - Feedback
		ImageButton ibFeedback = (ImageButton) this.findViewById(R.id.ibFeedback);
        ibFeedback.setOnClickListener(new View.OnClickListener()
        {
        	@Override
        	public void onClick(View arg0)
        	{
        		Intent i = new Intent(context, Feedback.class);
        		// Feedback opens on top of this screen without finishing it, so Back returns to
        		// the same record.
        		startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        	}
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getSupportMenuInflater().inflate(R.menu.menu_database, menu);
		// Turns on the up arrow in the action bar alongside the inflated database menu.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		return super.onCreateOptionsMenu(menu);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only the search item is handled here. Any other item, the up arrow included, goes to the
		// superclass.
		switch(item.getItemId()) 
		{
			case R.id.search:
				// Search opens SearchEquipment on top of this screen, which stays in the back
				// stack.
				Intent i = new Intent(getApplicationContext(), SearchEquipment.class);
				startActivity(i);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
