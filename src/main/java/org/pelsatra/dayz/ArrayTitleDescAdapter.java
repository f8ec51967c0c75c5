package org.pelsatra.dayz;

import android.content.Context;

import java.util.List;

/**
 * Rows of title and description (array_titledesc_list_item).
 */
public class ArrayTitleDescAdapter extends ArrayRowAdapter<ArrayTitleDescRowItem> {

	public ArrayTitleDescAdapter(Context context, int layout, List<ArrayTitleDescRowItem> items) {
		super(context, layout, items);
	}

	@Override
	String title(ArrayTitleDescRowItem item) {
		return item.getTitle();
	}

	@Override
	String desc(ArrayTitleDescRowItem item) {
		return item.getDesc();
	}
}
