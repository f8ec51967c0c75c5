/*
 * Lists guide topics in three expandable groups and, on a child tap, opens ListLinksWebView with a
 * link chosen by group and child position from three string-array resources. prepareListData fills
 * the header list and the header-to-children map, and onCreate must run it before creating the
 * ExpandListAdapter that takes both. The options menu uses the same menu resource and dialog as
 * ListGuidesEpoch.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListGuidesOrigins extends ActivityBaseGuides {
    ListView listView;
	String url;
	Intent i;
	/**
	 * Replaced on each child tap; holds only the "key_url" extra read by the web view.
	 */
	Bundle b;
	ExpandListAdapter listAdapter;
	ExpandableListView expandListView;
	/**
	 * Header order fixes group positions: index 0 is the first group shown and the first case in
	 * the click switch.
	 */
	List<String> listDataHeader;
	/**
	 * Header text is the key, so two equal headers would leave one group's children overwritten.
	 */
	HashMap<String, List<String>> listDataChild;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.expand_list_main);
        
        // get the listview
        expandListView = (ExpandableListView) findViewById(R.id.expandlistview);
 
        // preparing list data
        prepareListData();
 
        // Created after prepareListData so the adapter receives filled collections.
        listAdapter = new ExpandListAdapter(this, listDataHeader, listDataChild);
 
        // setting list adapter
        expandListView.setAdapter(listAdapter);
        
        // Expands each of the three groups; the indices match the three headers added in
        // prepareListData.
        expandListView.expandGroup(0);
        expandListView.expandGroup(1);
        expandListView.expandGroup(2);
        
        // listview on child click listener
        expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
 
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {

				i = new Intent(getApplicationContext(), ListLinksWebView.class);
				b = new Bundle();
				
				// One link array per group; each is loaded on every tap and only the matching one
				// is read.
				String [] listlinks0 = getResources().getStringArray(R.array.list_guides_origins_links_0);
				String [] listlinks1 = getResources().getStringArray(R.array.list_guides_origins_links_1);
				String [] listlinks2 = getResources().getStringArray(R.array.list_guides_origins_links_2);
				
				// Example: tapping "Flying Fortress" (group 2, child 1) reads listlinks2[1]; group
				// 1 has ten children, so its link array needs at least ten entries in the same
				// order.
				switch (groupPosition) {
				case 0:
					String links0 = listlinks0[childPosition];
					b.putString("key_url", links0);
					break;
				case 1:
					String links1 = listlinks1[childPosition];
					b.putString("key_url", links1);
					break;
				case 2:
					String links2 = listlinks2[childPosition];
					b.putString("key_url", links2);
					break;
				}
				
				// pass the url via intent values to the webview.!!
				i.putExtras(b);
				startActivity(i);
				// Slide-in animation for the opened web view, set immediately after starting it.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				// False reports the child click as not handled here.
				return false;				
			}
		});
        
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
        	public boolean onGroupClick(ExpandableListView parent, View v,
        								int groupPosition, long id) {
        		// True swallows header taps, so the groups expanded at start stay open.
        		return true;
        	}
    	});
    }
    
    
	/*
     * Preparing the list data
     */
    private void prepareListData() {
        // New lists on every call, so calling it again does not duplicate entries.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
 
        // Adding header data
        listDataHeader.add("• Getting Started •");
        listDataHeader.add("• Other Guides •");
        listDataHeader.add("• Tutorials •");
 
        // Adding child data
        List<String> listChild0 = new ArrayList<String>();
        listChild0.add("A Beginners Guide");
        listChild0.add("How to install Origins");
        listChild0.add("Game Controls");
        listChild0.add("Origins Secrets");
        listChild0.add("Survival Tactics");
 
        List<String> listChild1 = new ArrayList<String>();
        listChild1.add("Zombies");
        listChild1.add("Survivors");
        listChild1.add("Heroes");
        listChild1.add("Bandits");
        listChild1.add("Animals");
        listChild1.add("Skill Tree");
        listChild1.add("Salvation City");
        listChild1.add("NPC's");
        listChild1.add("Loot");
        listChild1.add("Clan System");
 
        List<String> listChild2 = new ArrayList<String>();
        listChild2.add("Customizable Vehicles");
        listChild2.add("Flying Fortress");
        listChild2.add("House Building");
        listChild2.add("Garage Building");
        listChild2.add("Stronghold");
        listChild2.add("Camping Tent");
        listChild2.add("Storage Box");
        listChild2.add("Cooking");
        listChild2.add("Campfire");
        listChild2.add("Harvesting wood");
        
        // Children are stored under the exact header strings, reused from listDataHeader.
        listDataChild.put(listDataHeader.get(0), listChild0);
        listDataChild.put(listDataHeader.get(1), listChild1);
        listDataChild.put(listDataHeader.get(2), listChild2);
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getSupportMenuInflater();
        // Inflates menu_guides_epoch, the same resource ListGuidesEpoch uses, so both screens show
        // the same items.
        inflater.inflate(R.menu.menu_guides_epoch, menu);
        return super.onCreateOptionsMenu(menu);
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_epoch_whyonline: {
                // Opens DialogGuidesEpoch through the inherited context.
                DialogGuidesEpoch.showDialog(context, null);
                break;
            }
         
        	default:
                // Unhandled items fall through to the base class, whose result is returned.
                return super.onOptionsItemSelected(item);
        }

        // Only the dialog case reaches here; true marks the item handled.
        return true;
    }
}
