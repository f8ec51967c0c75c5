/*
 * Shows a menu of guides, each row with a title and a description, and opens the guide screen that
 * matches the tapped row. The rows are built by pairing two resource arrays index by index. Back
 * plays a reverse slide and returns to Main, removing the screens above it.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListGuides extends ActivityBaseGuides {
	
	List<ArrayTitleDescRowItem> rowItems;
	ListView listView;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String[] listtitle = getResources().getStringArray(R.array.list_guides_title);
		// Read with the same index as listtitle, so this array must hold at least as many entries
		// as the titles, or the loop throws.
		String[] listdesc = getResources().getStringArray(R.array.list_guides_desc);
		
		rowItems = new ArrayList<ArrayTitleDescRowItem>();
		for (int i = 0; i < listtitle.length; i++) {
			ArrayTitleDescRowItem item = new ArrayTitleDescRowItem(listtitle[i], listdesc[i]);
			rowItems.add(item);
		}
		
		setContentView(R.layout.array_titledesc_list);
		
		listView = (ListView) findViewById(R.id.list);
		
		ArrayTitleDescAdapter adapter = new ArrayTitleDescAdapter(this, R.layout.array_titledesc_list_item, rowItems);
			
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 6 follow the order of list_guides_title; any other position
				// starts nothing, but the slide still plays.
				switch (position) {
				
					// Backpacks
					case 0:
						Intent i0 = new Intent(getApplicationContext(), GuidesBackpacks.class);
						startActivity(i0);
						
						break;
						
					// Controls
					case 1:
						Intent i1 = new Intent(getApplicationContext(), ListGuidesGameControls.class);
						startActivity(i1);
						
						break;
						
					// Survival
					case 2:
						Intent i2 = new Intent(getApplicationContext(), ListGuidesSurvival.class);
						startActivity(i2);
						
						break;
						
					// Sniper Correction
					case 3:
						Intent i3 = new Intent(getApplicationContext(), ListGuidesWeaponsSniperCorrection.class);
						startActivity(i3);
						
						break;
					
					// Epoch
					case 4:
						Intent i4 = new Intent(getApplicationContext(), ListGuidesEpoch.class);
						startActivity(i4);
						
						break;
						
					// Origins
					case 5:
						Intent i5 = new Intent(getApplicationContext(), ListGuidesOrigins.class);
						startActivity(i5);
						
						break;

					// Mods comparison
					case 6:
						Intent i6 = new Intent(getApplicationContext(), GuidesModsComparison.class);
						startActivity(i6);
						
						break;
				}
				
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
	}
	
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super, so the reverse slide applies to this finishing screen instead of the
		// default transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		Intent intent = new Intent(getApplicationContext(), Main.class);
		// If Main is already in the task, CLEAR_TOP removes the activities above it rather than
		// stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
}
