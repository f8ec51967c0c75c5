package org.pelsatra.dayz;

import android.content.Context;

import java.util.List;

/**
 * Rows of image, title and description (array_titledescimage_list_item).
 */
public class ArrayTitleDescImageAdapter extends ArrayRowAdapter<ArrayTitleDescImageRowItem> {

	public ArrayTitleDescImageAdapter(Context context, int layout, List<ArrayTitleDescImageRowItem> items) {
		super(context, layout, items);
	}

	@Override
	String title(ArrayTitleDescImageRowItem item) {
		return item.getTitle();
	}

	@Override
	String desc(ArrayTitleDescImageRowItem item) {
		return item.getDesc();
	}

	@Override
	int image(ArrayTitleDescImageRowItem item) {
		return item.getImageId();
	}
}
