package org.pelsatra.dayz;

import android.content.Context;

import java.util.List;

/**
 * Sliding-menu rows (slidingmenu_list_item): icon and title. The row's background shows the
 * checked row as activated.
 */
public class SlidingMenuArrayAdapter extends ArrayRowAdapter<SlidingMenuRowItem> {

	public SlidingMenuArrayAdapter(Context context, int layout, List<SlidingMenuRowItem> items) {
		super(context, layout, items);
	}

	@Override
	String title(SlidingMenuRowItem item) {
		return item.getTitle();
	}

	@Override
	int image(SlidingMenuRowItem item) {
		return item.getImageId();
	}
}
