/*
 * Shows the servers that a remote list service returns. onCreate wires the list and starts one
 * background fetch. The task downloads the XML and copies each server element's fields into a new
 * ServerListXMLItem. onPostExecute then swaps that item into the servers field and builds the
 * adapter from it. The click handler reads servers by row position, so the adapter's rows and the
 * ids it looks up must come from the same item.
 */
package org.pelsatra.dayz;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.URL;

/**
 * Server browser: fetches the list from the server-list service and shows it; a row opens that
 * server's info screen.
 */
public class ServerList extends ActivityBaseTools {
	ListView listView;
	TextView tvNoItem;
	/**
	 * Starts empty and is replaced as a whole in onPostExecute, so it is never null when the click
	 * handler reads it.
	 */
	ServerListXMLItem servers = new ServerListXMLItem();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_serverlist_main);
		listView = (ListView) findViewById(R.id.list);
		tvNoItem = (TextView) findViewById(R.id.tvNoItem);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(context, ServerListDialogInfo.class);
				// position indexes the id list of the same item the adapter was built from, so row
				// n opens server n.
				i.putExtra("key_serverid", servers.getServerId().get(position));
				startActivity(i);
			}
		});
		// The task starts on every onCreate, so a re-created screen fetches the list again.
		new FetchList().execute(Prefs.prefServerListUrl(context) + "/server/list");
	}

	private class FetchList extends AsyncTask<String, Void, ServerListXMLItem> {
		@Override
		protected ServerListXMLItem doInBackground(String... urls) {
			ServerListXMLItem item = new ServerListXMLItem();
			ServerListDialogInfoXMLHandler parser = new ServerListDialogInfoXMLHandler();
			try {
				// getDocument returns null for a non-200 or non-XML reply; the next line then
				// throws, and the catch ends the loop, leaving the item with no servers.
				Document doc = parser.getDocument(new URL(urls[0]));
				NodeList nl = doc.getElementsByTagName("server");
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					// getValue returns "" for a missing tag, so each server still gets a value for
					// every field.
					item.setServerId(parser.getValue(e, "id"));
					item.setName(parser.getValue(e, "name"));
					item.setHost(parser.getValue(e, "host"));
					item.setPort(parser.getValue(e, "port"));
					item.setIsland(parser.getValue(e, "island"));
					item.setCountry(parser.getValue(e, "country"));
					item.setMission(parser.getValue(e, "mission"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return item;
		}

		@Override
		protected void onPostExecute(ServerListXMLItem item) {
			servers = item;
			listView.setAdapter(new ServerListAdapter(ServerList.this, item.getServerId(), item.getName(), item.getHost(),
					item.getPort(), item.getIsland(), item.getCountry()));
			// The empty-state text shows whenever no names were read, which also covers a failed
			// fetch.
			tvNoItem.setVisibility(item.getName().isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
