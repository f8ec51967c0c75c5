/*
 * Shows live details for one server whose id arrives in the intent extra "key_serverid". It first
 * checks for a connected mobile or Wi-Fi network. Then isServerAvailable probes the list URL for
 * HTTP 200. On success startParsing fetches that server's XML and fills the text views from its
 * "server" elements. Visibility of the progress, body, no-server and no-network views and the
 * refresh button marks each state, and refresh runs the same check again.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServerListDialogInfo extends Activity {

	String KEY_SERVERID;

	TextView tvState;
	TextView tvHost;
	TextView tvPort;
	TextView tvName;
	TextView tvPlayers;
	TextView tvPassworded;
	TextView tvMission;
	TextView tvIsland;

	Button btRefresh;
	TextView tvNoServer;
	TextView tvNoNetwork;

	LinearLayout llBody;
	LinearLayout llNoId;
	LinearLayout llProgress;

	final String NODE_SERVER = "server";
	final String NODE_STATE = "state";
	final String NODE_HOST = "host";
	final String NODE_PORT = "port";
	final String NODE_NAME = "name";
	final String NODE_PLAYERS = "players";
	final String NODE_PASSWORDED = "passworded";
	final String NODE_MISSION = "mission";
	final String NODE_ISLAND = "island";

	String textUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_serverlist_dialog_info);

		Intent i= getIntent();
		Bundle extras=i.getExtras();
		// Needs an extras bundle; without one getExtras returns null and this line throws.
		KEY_SERVERID = extras.getString("key_serverid");
		// Built once, so refresh probes the URL that was set when this screen opened.
		textUrl = Prefs.prefServerListUrl(this) + "/server/list";

		llBody = (LinearLayout) findViewById(R.id.llBody);
		llProgress = (LinearLayout) findViewById(R.id.llProgress);
		tvNoServer = (TextView) findViewById(R.id.tvNoServer);
		tvNoNetwork = (TextView) findViewById(R.id.tvNoNetwork);
		btRefresh = (Button) findViewById(R.id.btRefresh);

		tvState = (TextView) findViewById(R.id.tvState);
		tvHost = (TextView) findViewById(R.id.tvHost);
		tvPort = (TextView) findViewById(R.id.tvPort);
		tvName = (TextView) findViewById(R.id.tvName);
		tvPlayers = (TextView) findViewById(R.id.tvPlayers);
		tvPassworded = (TextView) findViewById(R.id.tvPassworded);
		tvMission = (TextView) findViewById(R.id.tvMission);
		tvIsland = (TextView) findViewById(R.id.tvIsland);

		// The body stays hidden until startParsing's onPostExecute shows it.
		llBody.setVisibility(View.GONE);

		if (isNetworkOnline() == true) {
			isServerAvailable serverAvailable = new isServerAvailable();
			serverAvailable.execute(textUrl);
			llProgress.setVisibility(View.VISIBLE);
		} else {
			llProgress.setVisibility(View.GONE);
			tvNoNetwork.setVisibility(View.VISIBLE);
			btRefresh.setVisibility(View.VISIBLE);
		}

		btRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clears old error messages before a retry, so only the progress view shows while
				// the probe runs.
				if (isNetworkOnline() == true) {
					isServerAvailable serverAvailable = new isServerAvailable();
					serverAvailable.execute(textUrl);
					llProgress.setVisibility(View.VISIBLE);
					tvNoNetwork.setVisibility(View.GONE);
					tvNoServer.setVisibility(View.GONE);
					btRefresh.setVisibility(View.GONE);
				} else {
					tvNoNetwork.setVisibility(View.VISIBLE);
					tvNoServer.setVisibility(View.GONE);
					btRefresh.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Checking for Network availability/Checking Internet Connection
	 */
	public boolean isNetworkOnline() {
		// Only mobile and Wi-Fi are checked, in that order; any other network type, or an
		// exception from the system service, yields false.
		boolean status=false;
		try {
			ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (netInfo != null &&
				netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status= true;
			} else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				if( netInfo!= null &&
					netInfo.getState() == NetworkInfo.State.CONNECTED)
					status= true;

			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;

		}
		return status;
	}

	/**
	 * Reports reachability as the string "true" or "false" so onPostExecute can choose the next
	 * state.
	 */
	public class isServerAvailable extends AsyncTask <String,Void, String> {
		/**
		 * Stays 0 if the request never gets a status code.
		 */
		private int response = 0;
		private String flag = "false";


		@Override
		protected String doInBackground(String... urltest) {
			URL url;
			URLConnection urlConn;
			HttpURLConnection httpConn;
			try {
				url = new URL(urltest[0]);
				urlConn = url.openConnection();
				// No read timeout is set, so waiting for the response is not bounded by this.
				urlConn.setConnectTimeout(2500); //.setConnectTimeout(2500) == 2.5 sek
				httpConn = (HttpURLConnection) urlConn;
				// This sets a process-wide property, so it affects every later HttpURLConnection
				// in the app, not only this one.
				System.setProperty("http.keepAlive", "false");
				// getResponseCode sends the request; a 404, for example, leaves flag "false".
				response = httpConn.getResponseCode();

				if (response == HttpURLConnection.HTTP_OK) {
					flag ="true";
				} else
				{
					flag ="false";
				}
			} catch (Exception e) {
				e.printStackTrace();
				ServerListDialogInfo.this.runOnUiThread(new Runnable() {
					public void run() {
						btRefresh.setVisibility(View.VISIBLE);
						llProgress.setVisibility(View.GONE);
					}
				});
			}
			return flag;
		}



		@Override
		protected void onPostExecute(String recieve) {

			// Progress stays visible here; startParsing hides it when it finishes.
			if (recieve.equalsIgnoreCase("true")) {
				new startParsing().execute();
				tvNoServer.setVisibility(View.GONE);
				btRefresh.setVisibility(View.GONE);
			} else if (recieve.equalsIgnoreCase("false")) {
					tvNoServer.setVisibility(View.VISIBLE);
					btRefresh.setVisibility(View.VISIBLE);
					llProgress.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Downloads and parses the server's XML off the main thread, then fills the views in
	 * onPostExecute.
	 */
	private class startParsing extends AsyncTask<String, Void, String> {

		Document doc;


		/**
		 * The same parser builds the document in doInBackground and reads values in onPostExecute.
		 */
		ServerListDialogInfoXMLHandler parser = new ServerListDialogInfoXMLHandler();

		@Override
		protected void onPreExecute() {
			llBody.setVisibility(View.GONE);
			llProgress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			URL url = null;

			try {
				// On IOException doc stays null; the catch in onPostExecute then absorbs the
				// failed lookup, and the body shows whatever the views already held.
				url = new URL(Prefs.prefServerListUrl(ServerListDialogInfo.this) + "/server/xml/" + KEY_SERVERID + ".xml");
				doc = parser.getDocument(url);

			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			llBody.setVisibility(View.VISIBLE);
			llProgress.setVisibility(View.GONE);

			try {
				NodeList nl = doc.getElementsByTagName(NODE_SERVER);

				// Each "server" element overwrites the same views, so with several matches the
				// last one is shown.
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					tvState.setText(parser.getValue(e, NODE_STATE));
					tvHost.setText(parser.getValue(e, NODE_HOST));
					tvPort.setText(parser.getValue(e, NODE_PORT));
					tvPlayers.setText(parser.getValue(e, NODE_PLAYERS));
					tvName.setText(parser.getValue(e, NODE_NAME));
					tvMission.setText(parser.getValue(e, NODE_MISSION));
					tvIsland.setText(parser.getValue(e, NODE_ISLAND));
					// Only the exact text "true" shows Yes; "TRUE" or an empty value shows No.
					if (parser.getValue (e, NODE_PASSWORDED).equals("true")) {
						tvPassworded.setText("Yes");
					} else {
						tvPassworded.setText("No");
					}


				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

	}
	
	
}
