/*
 * Shows the tools menu from two parallel string arrays and opens ServerList or ListToolsSideBySide
 * for the first two rows; back returns to Main.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListTools extends ActivityBaseTools {
	
    ListView listView ;
    List<ArrayTitleDescRowItem> rowItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

        String[] listtitle = getResources().getStringArray(R.array.list_tools_title);
        String[] listdesc = getResources().getStringArray(R.array.list_tools_desc);

        rowItems = new ArrayList<ArrayTitleDescRowItem>();
        // Pairs titles and descriptions by index, so listdesc must be at least as long as
        // listtitle or the loop throws.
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
				
				// Only positions 0 and 1 start an activity; any other row just plays the slide.
				switch (position) {
				case 0:
					
					Intent i0 = new Intent(getApplicationContext(), ServerList.class);
					startActivity(i0);
					break;
				case 1:
					
					Intent i1 = new Intent(getApplicationContext(), ListToolsSideBySide.class);
					startActivity(i1);
					break;
				}
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after super finishes this screen, so the reverse slide applies to its exit;
		// CLEAR_TOP below then clears activities above an existing Main.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);		
		Intent intent = new Intent(getApplicationContext(), Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);		
	}
}
