/*
 * Builds the spinner rows for choosing a waypoint icon. Each row pairs drawable n from the fixed
 * ICONS table with label n from the string array given to the constructor. getView recycles rows
 * through a ViewHolder tag, and getDropDownView reuses getView so the open list looks like the
 * closed spinner.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Spinner rows for the waypoint icons: icon n beside label n, in the order the map uses.
 */
public class MapWaypointsIconsAdapter extends ArrayAdapter<String> {
	/**
	 * Index n must match label n in items, so the labels array needs the same fourteen entries in
	 * this order; a longer items array would index past the end of this table.
	 */
	private static final int[] ICONS = { R.drawable.waypoint_pin, R.drawable.waypoint_tent, R.drawable.waypoint_car,
			R.drawable.waypoint_motorcycle, R.drawable.waypoint_aircraft, R.drawable.waypoint_helicopter,
			R.drawable.waypoint_boat, R.drawable.waypoint_house, R.drawable.waypoint_multiplehouses,
			R.drawable.waypoint_garage, R.drawable.waypoint_stronghold, R.drawable.waypoint_fire,
			R.drawable.waypoint_skull, R.drawable.waypoint_weapon };
	Context context;
	int layout;

	public MapWaypointsIconsAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(layout, parent, false);
			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The icon is chosen by position, not by the label text, so reordering either array breaks
		// the pairing.
		holder.ivIcon.setImageResource(ICONS[position]);
		holder.tvLabel.setText(getItem(position));

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The drop-down rows go through the same view and holder code, so both lists show an icon
		// beside each label.
		return getView(position, convertView, parent);
	}

	private class ViewHolder {
		ImageView ivIcon;
		TextView tvLabel;
	}
}
