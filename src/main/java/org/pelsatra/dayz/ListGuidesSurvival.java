/*
 * Shows a plain list of survival guide titles from a string-array resource and opens a separate
 * activity for each title that is tapped. The item's position chooses the activity class in a
 * switch, so the resource order must match the cases 0 to 10. Every tap ends with the same slide
 * transition.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListGuidesSurvival extends ActivityBaseGuides {
    ListView listView;
    Parcelable state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Read before setContentView; the array gives both the rows shown and the positions the
        // click switch relies on.
        String[] list = getResources().getStringArray(R.array.list_guides_survival_title);
        
        setContentView(R.layout.layout_list_dark);
        listView = (ListView) findViewById(R.id.list);
        // Each title is drawn with layout_list_item through the raw ArrayAdapter, so row positions
        // follow the array order.
        listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.layout_list_item, list));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Example: tapping the third title (position 2) starts
            	// GuidesSurvivalBuildingAStash, so inserting a title into the array shifts every
            	// later row onto the wrong activity.
            	switch (position) {
	            	case 0:
	            		Intent i0 = new Intent(getApplicationContext(), GuidesSurvivalBlood.class);
	            		startActivity(i0);
	            		break;
	            	case 1:
	            		Intent i1 = new Intent(getApplicationContext(), GuidesSurvivalBoilingWater.class);
	            		startActivity(i1);
	            		break;
	            	case 2:
	            		Intent i2 = new Intent(getApplicationContext(), GuidesSurvivalBuildingAStash.class);
	            		startActivity(i2);
	            		break;
	            	case 3:
	            		Intent i3 = new Intent(getApplicationContext(), GuidesSurvivalCharacters.class);
	            		startActivity(i3);
	            		break;
	            	case 4:
	            		Intent i4 = new Intent(getApplicationContext(), GuidesSurvivalCommunication.class);
	            		startActivity(i4);
	            		break;
	            	case 5:
	            		Intent i5 = new Intent(getApplicationContext(), GuidesSurvivalHowToCraft.class);
	            		startActivity(i5);
	            		break;
	            	case 6:
	            		Intent i6 = new Intent(getApplicationContext(), GuidesSurvivalHowToFindNorth.class);
	            		startActivity(i6);
	            		break;
	            	case 7:
	            		Intent i7 = new Intent(getApplicationContext(), GuidesSurvivalHowToHunt.class);
	            		startActivity(i7);
	            		break;
	            	case 8:
	            		Intent i8 = new Intent(getApplicationContext(), GuidesSurvivalHowToThrow.class);
	            		startActivity(i8);
	            		break;
	            	case 9:
	            		Intent i9 = new Intent(getApplicationContext(), GuidesSurvivalStatusEffects.class);
	            		startActivity(i9);
	            		break;
	            	case 10:
	            		Intent i10 = new Intent(getApplicationContext(), GuidesSurvivalTemperature.class);
	            		startActivity(i10);
	            		break;
            	}
            	// Runs after the switch for any position and replaces the default animation of the
            	// activity just started.
            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
