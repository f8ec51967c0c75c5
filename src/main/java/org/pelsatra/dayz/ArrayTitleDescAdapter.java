/*
 * Turns a list of ArrayTitleDescRowItem into list rows. getView inflates the layout only when no
 * recycled row is offered and caches its two TextViews in a ViewHolder kept as the row's tag. It
 * then fills those views from the item at that position.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of title and description (array_titledesc_list_item).
 */
public class ArrayTitleDescAdapter extends ArrayAdapter<ArrayTitleDescRowItem> {
	Context context;
	int layout;

	public ArrayTitleDescAdapter(Context context, int layout, List<ArrayTitleDescRowItem> items) {
		super(context, layout, items);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ArrayTitleDescRowItem rowItem = getItem(position);

		// A null convertView means there is no recycled row, so one is inflated without attaching
		// it to the parent; the layout must contain tvTitle and tvDesc.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(layout, parent, false);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			convertView.setTag(holder);
		} else {
			// A recycled row always carries the holder set when it was inflated, so no
			// findViewById lookups are needed.
			holder = (ViewHolder) convertView.getTag();
		}

		// Both fields are set on every call, so a reused row never shows the text of the item it
		// showed before.
		holder.tvTitle.setText(rowItem.getTitle());
		holder.tvDesc.setText(rowItem.getDesc());

		return convertView;
	}

	private class ViewHolder {
		TextView tvTitle;
		TextView tvDesc;
	}
}
