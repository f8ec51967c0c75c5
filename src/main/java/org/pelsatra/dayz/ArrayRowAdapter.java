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
 * Shared base of the row adapters: inflates the row layout and fills its title, description and
 * image views, where the layout has them.
 */
abstract class ArrayRowAdapter<T> extends ArrayAdapter<T> {
	private final int layout;

	ArrayRowAdapter(Context context, int layout, List<T> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	abstract String title(T item);

	String desc(T item) {
		return null;
	}

	int image(T item) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		T item = getItem(position);
		((TextView) view.findViewById(R.id.tvTitle)).setText(title(item));
		TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
		if (tvDesc != null) {
			tvDesc.setText(desc(item));
		}
		ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
		if (ivImage != null) {
			ivImage.setImageResource(image(item));
		}
		return view;
	}
}
