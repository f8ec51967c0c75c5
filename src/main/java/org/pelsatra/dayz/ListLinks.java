/*
 * Builds a list of link rows, each with a title and a description from two parallel string arrays,
 * and opens ListLinksWebView with the URL that matches the tapped row. A switch on the row
 * position sets the url field, which is then passed as the "key_url" extra. Back navigation
 * returns to Main.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListLinks extends ActivityBaseLinks {
    ListView listView;
    List<ArrayTitleDescRowItem> rowItems;
	/**
	 * Set by the click switch just before it is put into the intent; it keeps the last value
	 * chosen between taps.
	 */
	String url;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String[] listtitle = getResources().getStringArray(R.array.list_links_title);
        String[] listdesc = getResources().getStringArray(R.array.list_links_desc);

        rowItems = new ArrayList<ArrayTitleDescRowItem>();
        // The loop runs over the title array, so the description array needs at least as many
        // entries, or listdesc[i] throws.
        for (int i = 0; i < listtitle.length; i++) {
            ArrayTitleDescRowItem item = new ArrayTitleDescRowItem(listtitle[i], listdesc[i]);
            rowItems.add(item);
        }

        setContentView(R.layout.array_titledesc_list);
        listView = (ListView) findViewById(R.id.list);
        // Declared final so the anonymous listener below could capture it; rows are drawn from
        // rowItems in the order they were built.
        final ArrayTitleDescAdapter adapter = new ArrayTitleDescAdapter(this, R.layout.array_titledesc_list_item, rowItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Positions 0 to 8 must line up with the order of list_links_title, since each
            	// case fixes the URL for one row.
            	switch (position) {
	            	case 0:
	            		url = "http://guide-home.example"; break;
	            	case 1:
	            		url = "http://dayz.gamepedia.com/Changelog"; break;
	            	case 2:
	            		url = "http://dayzmod.com/forum"; break;
	            	case 3:
	            		url = "http://i.reddit.com/r/dayz"; break;
	            	case 4:
	            		url = "https://twitter.com/rocket2guns"; break;
	            	case 5:
	            		url = "http://dayzintel.com"; break;
	            	case 6:
	            		url = "http://dayzdb.com"; break;
	            	case 7:
	            		url = "http://dayzwiki.com"; break;
	            	case 8:
	            		url = "http://dayz.wikia.com"; break;
            	}
            	
				// pass the url via intent values to the webview.!!
            	Intent i = new Intent(getApplicationContext(), ListLinksWebView.class);
            	Bundle b = new Bundle();
            	// Stored under "key_url", the same key the guide screens use, so the web view
            	// reads every link the same way.
            	b.putString("key_url", url);
            	i.putExtras(b);
            	startActivity(i);
            	// Slide animation for the web view, applied right after startActivity.
            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });        
    }

    
    @Override
    public void onBackPressed() {
        // The default back behaviour runs first and finishes this activity.
        super.onBackPressed();
    	Intent intent = new Intent(getApplicationContext(), Main.class);
    	// With FLAG_ACTIVITY_CLEAR_TOP, an existing Main instance in the task is brought forward
    	// and the activities above it are closed, instead of a second Main being stacked.
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    }
    
}
