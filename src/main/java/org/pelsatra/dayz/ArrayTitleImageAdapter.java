package org.pelsatra.dayz;

import android.content.Context;

import java.util.List;

/**
 * Rows of image and title (array_titleimage_list_item).
 */
public class ArrayTitleImageAdapter extends ArrayRowAdapter<ArrayTitleImageRowItem> {

	public ArrayTitleImageAdapter(Context context, int layout, List<ArrayTitleImageRowItem> items) {
		super(context, layout, items);
	}

	@Override
	String title(ArrayTitleImageRowItem item) {
		return item.getTitle();
	}

	@Override
	int image(ArrayTitleImageRowItem item) {
		return item.getImageId();
	}
}
