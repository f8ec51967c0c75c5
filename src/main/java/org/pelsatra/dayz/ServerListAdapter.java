/*
 * Feeds a list view from six parallel string lists, where index i in every list describes the same
 * server. getCount takes its size from the name list, and getView reads position from all six.
 * Each of the other five lists must therefore be at least as long as the name list, or get throws
 * IndexOutOfBoundsException. Row views are inflated once and then recycled, with their text views
 * cached in a ViewHolder stored as the view's tag.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ServerListAdapter extends BaseAdapter {
	Activity activity;
	LayoutInflater inflater;
	ArrayList<String> ltServerId;
	ArrayList<String> ltName;
	ArrayList<String> ltHost;
	ArrayList<String> ltPort;
	ArrayList<String> ltIsland;
	ArrayList<String> ltCountry;
	
	ArrayList<String> Names;
	ArrayList<String> Original_Names;

	/**
	 * The lists are kept by reference, so caller edits show after notifyDataSetChanged.
	 */
	public ServerListAdapter(Activity act,
		ArrayList<String> serverId,
		ArrayList<String> name,
		ArrayList<String> host,
		ArrayList<String> port,
		ArrayList<String> island,
		ArrayList<String> country) {

		ltServerId = serverId;
		ltName = name;
		ltHost = host;
		ltPort = port;
		ltIsland = island;
		ltCountry = country;

		activity = act;
	}

	@Override
	public int getCount() {
		// Only the name list decides the row count; for example three names and two ports makes
		// row 2 fail at the port lookup.
		return ltName.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position,
		View convertView,
		ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means the list has no old row to recycle, so a row is inflated and
		// its views are looked up once.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.layout_serverlist_main_item, null);
			holder = new ViewHolder();
			holder.tvServerId = (TextView) convertView.findViewById(R.id.tvServerId);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvHost = (TextView) convertView.findViewById(R.id.tvHost);
			holder.tvPort = (TextView) convertView.findViewById(R.id.tvPort);
			holder.tvIsland = (TextView) convertView.findViewById(R.id.tvIsland);
			holder.tvCountry = (TextView) convertView.findViewById(R.id.tvCountry);
			// The tag lets the else branch reuse the cached views without repeating the six
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is rewritten on each call because a recycled view still shows the values of
		// the row it last held.
		holder.tvServerId.setText(ltServerId.get(position));
		holder.tvName.setText(ltName.get(position));
		holder.tvHost.setText(ltHost.get(position));
		holder.tvPort.setText(ltPort.get(position));
		holder.tvIsland.setText(ltIsland.get(position));
		holder.tvCountry.setText(ltCountry.get(position));

		return convertView;
	}

	/**
	 * Caches one row's text views; it lives only as the tag of that row's view.
	 */
	private class ViewHolder {
		TextView tvServerId;
		TextView tvName;
		TextView tvHost;
		TextView tvPort;
		TextView tvIsland;
		TextView tvCountry;
	}
}
