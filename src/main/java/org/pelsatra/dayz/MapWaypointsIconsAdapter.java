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
	private static final int[] ICONS = { R.drawable.waypoint_pin, R.drawable.waypoint_tent, R.drawable.waypoint_car,
			R.drawable.waypoint_motorcycle, R.drawable.waypoint_aircraft, R.drawable.waypoint_helicopter,
			R.drawable.waypoint_boat, R.drawable.waypoint_house, R.drawable.waypoint_multiplehouses,
			R.drawable.waypoint_garage, R.drawable.waypoint_stronghold, R.drawable.waypoint_fire,
			R.drawable.waypoint_skull, R.drawable.waypoint_weapon };
	private final int layout;

	public MapWaypointsIconsAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(ICONS[position]);
		((TextView) view.findViewById(R.id.tvLabel)).setText(getItem(position));
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
}
