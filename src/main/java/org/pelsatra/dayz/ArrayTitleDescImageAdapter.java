/*
 * Turns a list of ArrayTitleDescImageRowItem into rows with an image, a title and a description.
 * The given layout is inflated only when no recycled row exists, and its three views are cached in
 * a ViewHolder tagged on the row. Every later call reuses that holder and writes all three fields
 * again.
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
 * Rows of image, title and description (array_titledescimage_list_item).
 */
public class ArrayTitleDescImageAdapter extends ArrayAdapter<ArrayTitleDescImageRowItem> {
	Context context;
	int layout;

	public ArrayTitleDescImageAdapter(Context context, int layout, List<ArrayTitleDescImageRowItem> items) {
		super(context, layout, items);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ArrayTitleDescImageRowItem rowItem = getItem(position);

		// When no row is recycled, the layout is inflated without attaching it to the parent; it
		// must contain ivImage, tvTitle and tvDesc.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(layout, parent, false);
			holder = new ViewHolder();
			holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image, title and text are all reset on each call, so a recycled row carries nothing
		// over from the item it showed last.
		holder.ivImage.setImageResource(rowItem.getImageId());
		holder.tvTitle.setText(rowItem.getTitle());
		holder.tvDesc.setText(rowItem.getDesc());

		return convertView;
	}

	private class ViewHolder {
		ImageView ivImage;
		TextView tvTitle;
		TextView tvDesc;
	}
}
