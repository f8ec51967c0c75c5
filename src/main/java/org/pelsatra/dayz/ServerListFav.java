/*
 * Shows the saved favourite servers in a list and lets the user add a server through a dialog or
 * remove one with a long press. Rows come from a ServerListDBHandler cursor that a
 * SimpleCursorAdapter binds to the item layout, using the shared from/to column-to-view mapping.
 * After every delete or add, the old cursor is closed, the table is queried again, and a fresh
 * adapter replaces the one on the list. The empty-list text is shown or hidden to match the
 * adapter count.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class ServerListFav extends SherlockActivity {
	
	/**
	 * Dialog id passed to showDialog from the menu and matched again in onCreateDialog.
	 */
	private static final int dialogAdd= 0;
	
	Activity activity = this;
	Context context = this;
	SimpleCursorAdapter dataAdapter;
	ListView listView;
	Cursor cursor;
	TextView tvNoItem;
	String[] array;
	String name, host, port, island, passworded, country;
	TextView etName, etHost, etPort, etIsland, etPassworded, etCountry;
	String[] from;
	int[] to;
	Boolean wantToCloseDialog = false;
	AlertDialog adAdd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_serverlist_main);
		tvNoItem = (TextView)findViewById(R.id.tvNoItem);
		
		ServerListDBHandler db = new ServerListDBHandler(this);
		
		// Each column name here lines up by position with the view id at the same index in to, so
		// _id fills tvId and country fills tvCountry.
		from = new String[] {"_id", "name", "host", "port", "island", "serverid", "country"};
		to = new int[] {R.id.tvId, R.id.tvName, R.id.tvHost, R.id.tvPort, R.id.tvIsland, R.id.tvServerId, R.id.tvCountry};
		
		listView = (ListView)findViewById(R.id.list);
		cursor = db.getAllServers(from);
		dataAdapter = new SimpleCursorAdapter(context, R.layout.layout_serverlist_main_item, cursor, from, to, 0);
		
		// On an empty table the adapter is not attached here; onResume attaches it later either
		// way.
		if (dataAdapter.getCount() != 0 ) {
			listView.setAdapter(dataAdapter);
		}
		else {
			tvNoItem.setVisibility(View.VISIBLE);
		}
		
		// The row id is read back from the text of the hidden tvId view rather than taken from the
		// id parameter. Returning true consumes the long press.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tvId = ((TextView) view.findViewById(R.id.tvId));
				String ids = tvId.getText().toString();
				ServerListDBHandler db = new ServerListDBHandler(context);
				int idsint = Integer.parseInt(ids);
				db.deleteServer(idsint);
				// The old cursor is closed before the new query so it is not left open once the
				// adapter is replaced.
				cursor.close();
				cursor = db.getAllServers(array);
				dataAdapter = new SimpleCursorAdapter(context, R.layout.layout_serverlist_main_item, cursor, from, to, 0);
				listView.setAdapter(dataAdapter);
				if (dataAdapter.getCount() == 0) {
					tvNoItem.setVisibility(View.VISIBLE);
				}
				Toast.makeText(getApplicationContext(), getString(R.string.serverlist_removedfromfav), Toast.LENGTH_SHORT).show();
				return true;
			}
		});
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case dialogAdd:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = LayoutInflater.from(this);
			final View layout = inflater.inflate(R.layout.layout_serverlist_add, null);

			builder.setView(layout);			
			
			etName = (TextView)layout.findViewById(R.id.etName);
			etHost = (TextView)layout.findViewById(R.id.etHost);
			etPort = (TextView)layout.findViewById(R.id.etPort);					
			etIsland = (TextView)layout.findViewById(R.id.etIsland);
			etPassworded = (TextView)layout.findViewById(R.id.etPassworded);
			etCountry = (TextView)layout.findViewById(R.id.etCountry);
			
			// Replaced after show() so the dialog stays open when required fields are missing
			builder.setPositiveButton(getString(R.string.serverlist_bt_add), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {}
			});
			
			adAdd = builder.create();
			adAdd.show();
			// The button only exists after show(), so the real listener is attached here. It
			// closes the dialog only through the explicit dismiss below.
			adAdd.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
				@Override
		    	public void onClick(View v) {
					wantToCloseDialog = false;

					ServerListDBHandler db = new ServerListDBHandler(context);
					
					name = etName.getText().toString();
					host = etHost.getText().toString();
					port = etPort.getText().toString();
					island = etIsland.getText().toString();
					passworded = etPassworded.getText().toString();
					country = etCountry.getText().toString();
					
					if (name.matches("") || host.matches("") || port.matches("")) {
						MapMethods.toastShort(context, getString(R.string.serverlist_requiredfields));
						wantToCloseDialog = false;
					}
					else {
						// Optional fields left blank are stored as "n/a" instead of an empty
						// string.
						if (island.equals("")) {
							island = "n/a";
						}
						
						if (passworded.equals("")) {
							passworded = "n/a";
						}
						
						if (country.equals("")) {
							country = "n/a";
						}
						
						db.addServer(new ServerListDB("", name, host, port, island, country));
						
						cursor.close();
						cursor = db.getAllServers(array);
						dataAdapter = new SimpleCursorAdapter(context, R.layout.layout_serverlist_main_item, cursor, from, to, 0);
						listView.setAdapter(dataAdapter);
						
						// At least one row now exists, so the empty-list text is hidden without
						// checking the count.
						tvNoItem.setVisibility(View.GONE);
						
						Toast.makeText(getApplicationContext(), getString(R.string.serverlist_addedtofav), Toast.LENGTH_SHORT).show();
						
						wantToCloseDialog = true;
						
						if (wantToCloseDialog) {
							adAdd.dismiss();
						}
					}
		    	}
			});
			break;
		}
		return super.onCreateDialog(id);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getSupportMenuInflater().inflate(R.menu.menu_serverlist_fav, menu);
	    return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
 
        switch (item.getItemId()) {
        case R.id.serverlist_add:
        	// Opens the add dialog through the id handled in onCreateDialog.
        	showDialog(dialogAdd);
            result = true;
            break;
        case R.id.serverlist_list:
        	Intent in = new Intent(getApplicationContext(), ServerList.class);
			startActivity(in);
			// Slides the new screen in from the right; onBackPressed uses the opposite pair.
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
 
        return result;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		ServerListDBHandler db = new ServerListDBHandler(this);
		
		from = new String[] {"_id", "name", "host", "port", "island", "serverid", "country"};
		to = new int[] {R.id.tvId, R.id.tvName, R.id.tvHost, R.id.tvPort, R.id.tvIsland, R.id.tvServerId, R.id.tvCountry};
		
		listView = (ListView)findViewById(R.id.list);
		// onCreate always runs first and sets cursor, so it is non-null here; closing it before
		// the new query keeps only one open cursor.
		cursor.close();
		cursor = db.getAllServers(from);
		dataAdapter = new SimpleCursorAdapter(context, R.layout.layout_serverlist_main_item, cursor, from, to, 0);
		
		listView.setAdapter(dataAdapter);
		
		// Both branches are set because the list may have become empty or non-empty since the
		// screen was last shown.
		if (dataAdapter.getCount() == 0) {
			tvNoItem.setVisibility(View.VISIBLE);
		}
		else {
			tvNoItem.setVisibility(View.GONE);
		}		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
