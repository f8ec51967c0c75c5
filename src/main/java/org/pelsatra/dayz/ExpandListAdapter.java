/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. Counts and items are found by first taking the header at a group position and
 * then looking it up in the map. Group and child views share one helper, which reuses or inflates
 * a plain TextView and sets its text.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list of headers, each with the child rows stored under its text. Children are
 * selectable so that a tap reaches the list's child-click listener.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {
	/**
	 * These fields keep the caller's list and map rather than copies, so changes to them show up
	 * on the next redraw.
	 */
	private final Context context;
	private final List<String> headers;
	private final HashMap<String, List<String>> children;

	public ExpandListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
		this.context = context;
		this.headers = headers;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return headers.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every header must have an entry in the map, or get returns null and size() fails. Two
		// equal headers share one child list.
		return children.get(headers.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return headers.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(headers.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so an id only names a row within the
		// data as it is now.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return text(R.layout.expand_list_group, (String) getGroup(groupPosition), convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return text(R.layout.expand_list_item, (String) getChild(groupPosition, childPosition), convertView, parent);
	}

	private View text(int layout, String text, View convertView, ViewGroup parent) {
		// Each layout's root must be the TextView itself. A recycled view is reused without
		// checking, and the cast would fail for any other root.
		TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
		view.setText(text);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
