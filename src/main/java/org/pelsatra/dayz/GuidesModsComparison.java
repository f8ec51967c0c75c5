/*
 * Lists game mods as rows of title, description and image, and opens a web page for the tapped
 * row. Titles, descriptions and links come from three string-array resources, and the images come
 * from a hard-coded array. All four are matched by index, so row i uses element i of each. A click
 * passes the link at the clicked position to ListLinksWebView and plays a slide transition, which
 * is reversed on back.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class GuidesModsComparison extends ActivityBaseGuides
{
	ListView listView;
	List<ArrayTitleDescImageRowItem> rowItems;
	String[] listlinks;
	Uri u;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String[] listtitle = getResources().getStringArray(R.array.list_guides_modscomparison_title);
		String[] listdesc = getResources().getStringArray(R.array.list_guides_modscomparison_desc);
		listlinks = getResources().getStringArray(R.array.list_guides_modscomparison_links);

		// The order must follow the title array resource, because entry i is the image for title
		// i; the generic drawable fills two slots, positions 6 and 22.
		Integer[] listimage = { R.drawable.guides_modscomparison_aftermath,
				R.drawable.guides_modscomparison_breakingpoint, R.drawable.guides_modscomparison_celle,
				R.drawable.guides_modscomparison_civilian, R.drawable.guides_modscomparison_dayz2017,
				R.drawable.guides_modscomparison_dayzplus, R.drawable.guides_modscomparison_generic,
				R.drawable.guides_modscomparison_epoch, R.drawable.guides_modscomparison_fallujah,
				R.drawable.guides_modscomparison_fusion, R.drawable.guides_modscomparison_huntinggrounds,
				R.drawable.guides_modscomparison_invasion1944, R.drawable.guides_modscomparison_isladuala,
				R.drawable.guides_modscomparison_lingorisland, R.drawable.guides_modscomparison_mercenary,
				R.drawable.guides_modscomparison_namalsk, R.drawable.guides_modscomparison_origins,
				R.drawable.guides_modscomparison_oring, R.drawable.guides_modscomparison_ovaron,
				R.drawable.guides_modscomparison_overwatch, R.drawable.guides_modscomparison_panthera,
				R.drawable.guides_modscomparison_podagorsk, R.drawable.guides_modscomparison_generic,
				R.drawable.guides_modscomparison_sahrini, R.drawable.guides_modscomparison_takistan,
				R.drawable.guides_modscomparison_taviana, R.drawable.guides_modscomparison_thirsk,
				R.drawable.guides_modscomparison_trinityisland, R.drawable.guides_modscomparison_unleashed,
				R.drawable.guides_modscomparison_utes, R.drawable.guides_modscomparison_zargabad };

		rowItems = new ArrayList<>();
		// The loop length comes from the titles, so listdesc and listimage need at least as many
		// entries; a shorter one throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < listtitle.length; i++)
		{
			ArrayTitleDescImageRowItem item = new ArrayTitleDescImageRowItem(listtitle[i], listdesc[i], listimage[i]);
			rowItems.add(item);
		}

		setContentView(R.layout.array_titledescimage_list);
		listView = (ListView) findViewById(R.id.list);
		ArrayTitleDescImageAdapter adapter = new ArrayTitleDescImageAdapter(this,
				R.layout.array_titledescimage_list_item, rowItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Indexes listlinks by list position, which works because rows are added in array
				// order; listlinks needs an entry for every row.
				String links = listlinks[position];

				Intent i = new Intent(getApplicationContext(), ListLinksWebView.class);
				Bundle b = new Bundle();
				// The link travels as a string extra under key_url, and the receiving activity has
				// to read that same key.
				b.putString("key_url", links);
				i.putExtras(b);

				startActivity(i);
				// Must follow startActivity to replace the default transition with a slide to the
				// left.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Reverses the forward slide when this screen closes.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
