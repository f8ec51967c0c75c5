/*
 * Binds sliding-menu rows from a list of SlidingMenuRowItem. Each row view is inflated once from
 * the given layout, and its image and title views are cached in a ViewHolder stored as the view's
 * tag. Recycled views reuse that holder instead of looking their children up again.
 */
package org.pelsatra.dayz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Sliding-menu rows (slidingmenu_list_item): icon and title. The row's background shows the
 * checked row as activated.
 */
public class SlidingMenuArrayAdapter extends ArrayAdapter<SlidingMenuRowItem> {
	Context context;
	int layout;

	public SlidingMenuArrayAdapter(Context context, int layout, List<SlidingMenuRowItem> items) {
		super(context, layout, items);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		SlidingMenuRowItem rowItem = getItem(position);

		// A non-null convertView is a recycled row whose tag must be a ViewHolder; that holds
		// because every view this adapter inflates gets one set.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(layout, parent, false);
			holder = new ViewHolder();
			holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both fields are set on every call, so a recycled row never keeps the previous item's
		// icon or title.
		holder.ivImage.setImageResource(rowItem.getImageId());
		holder.tvTitle.setText(rowItem.getTitle());

		return convertView;
	}

	private class ViewHolder {
		ImageView ivImage;
		TextView tvTitle;
	}
}
