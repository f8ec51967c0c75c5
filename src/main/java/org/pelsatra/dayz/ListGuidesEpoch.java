/*
 * Shows guide topics in a four-group expandable list and opens ListLinksWebView with a link taken
 * from string-array resources when a child row is tapped. onCreate must call prepareListData
 * before building the ExpandListAdapter, because the adapter is given the header list and the
 * header-to-children map that method fills. The tapped group position picks one of four link
 * arrays, and the child position indexes into it. The options menu adds one item that opens a
 * dialog.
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

public class ListGuidesEpoch extends ActivityBaseGuides {
    ListView listView;
	String url;
	Intent i;
	/**
	 * Rebuilt on every child tap, so it only ever carries the single "key_url" extra for the web
	 * view.
	 */
	Bundle b;
	ExpandListAdapter listAdapter;
	ExpandableListView expandListView;
	/**
	 * Group titles in display order; a title's index here is the groupPosition that the child
	 * click listener switches on.
	 */
	List<String> listDataHeader;
	/**
	 * Keyed by header text, so headers must stay distinct or a later put would replace an earlier
	 * group's children.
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
 
        // Both collections are already filled at this point; building the adapter before
        // prepareListData would hand it null references.
        listAdapter = new ExpandListAdapter(this, listDataHeader, listDataChild);
 
        // setting list adapter
        expandListView.setAdapter(listAdapter);
        
        // Opens all four groups at start; the indices 0 to 3 match the four headers
        // prepareListData adds, so a removed group would make one of these calls refer to a
        // missing position.
        expandListView.expandGroup(0);
        expandListView.expandGroup(1);
        expandListView.expandGroup(2);
        expandListView.expandGroup(3);
        
        // listview on child click listener
        expandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
 
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {

				i = new Intent(getApplicationContext(), ListLinksWebView.class);
				b = new Bundle();
				
				// All four link arrays are read on each tap; the switch below uses only the one
				// that matches the tapped group.
				String [] listlinks0 = getResources().getStringArray(R.array.list_guides_epoch_links_0);
				String [] listlinks1 = getResources().getStringArray(R.array.list_guides_epoch_links_1);
				String [] listlinks2 = getResources().getStringArray(R.array.list_guides_epoch_links_2);
				String [] listlinks3 = getResources().getStringArray(R.array.list_guides_epoch_links_3);
				
				// Example: tapping "Traders" (group 1, child 2) reads listlinks1[2], so each link
				// array must follow the child order in prepareListData and have at least as many
				// entries as that group has children.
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
				case 3:
					String links3 = listlinks3[childPosition];
					b.putString("key_url", links3);
					break;
				}
				
				// pass the url via intent values to the webview.!!
				i.putExtras(b);
				startActivity(i);
				// Replaces the default animation with a slide from the right; it is called right
				// after startActivity so it applies to this transition.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				// Returning false reports the click as not handled by this listener.
				return false;				
			}
		});
        
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
        	public boolean onGroupClick(ExpandableListView parent, View v,
        								int groupPosition, long id) {
        		// Consuming every group click keeps the groups opened in onCreate from being
        		// collapsed by tapping their headers.
        		return true;
        	}
    	});
    }
    
    
	/*
     * Preparing the list data
     */
    private void prepareListData() {
        // Fresh collections on each call, so earlier data is dropped rather than appended to.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
 
        // Adding header data
        listDataHeader.add("• Base Building & Crafting •");
        listDataHeader.add("• Economy & Vehicles •");
        listDataHeader.add("• Player & Enhancements •");
        listDataHeader.add("• Environmental & Spawn Events •");
 
        // Adding child data
        List<String> listChild0 = new ArrayList<String>();
        listChild0.add("Modular Building System");
        listChild0.add("Crafting System");
        listChild0.add("30 Meter Plot Pole");
        listChild0.add("Fueling Options");
        listChild0.add("Lighting System");
 
        List<String> listChild1 = new ArrayList<String>();
        listChild1.add("Currency");
        listChild1.add("Smelting");
        listChild1.add("Traders");
        listChild1.add("Vehicle Ownership");
        listChild1.add("Vehicle Upgrades");
 
        List<String> listChild2 = new ArrayList<String>();
        listChild2.add("Rare Loot");
        listChild2.add("More Wearable Clothing");
        listChild2.add("Backpacks");
        listChild2.add("Tagging System");
        listChild2.add("Kill Message Boards");
        listChild2.add("Nametag System");
        listChild2.add("Infected Player");
        listChild2.add("Surrendering");
 
        List<String> listChild3 = new ArrayList<String>();
        listChild3.add("Documents");
        listChild3.add("Out of Bounds Radiation");
        listChild3.add("Fishing");
        listChild3.add("Harvesting System");
        listChild3.add("Tree Cutting System");
        listChild3.add("Harvesting Zombie Corpse");
        listChild3.add("Dynamic Debris");
        listChild3.add("Epoch Spawn Events");
        
        // Each child list is stored under its header's text, taken from listDataHeader so the key
        // matches the displayed title exactly.
        listDataChild.put(listDataHeader.get(0), listChild0);
        listDataChild.put(listDataHeader.get(1), listChild1);
        listDataChild.put(listDataHeader.get(2), listChild2);
        listDataChild.put(listDataHeader.get(3), listChild3);
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the ActionBarSherlock inflater, matching the Menu type this override receives.
        MenuInflater inflater = this.getSupportMenuInflater();
        inflater.inflate(R.menu.menu_guides_epoch, menu);
        return super.onCreateOptionsMenu(menu);
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Shows the guide info dialog; context is not declared in this class and comes from
            // the base activity.
            case R.id.menu_epoch_whyonline: {
                DialogGuidesEpoch.showDialog(context, null);
                break;
            }
         
        	default:
                // Any other item goes to the base class, and its result is returned directly.
                return super.onOptionsItemSelected(item);
        }

        // Reached only after the dialog case; true marks the selection as consumed.
        return true;
    }
}
