/*
 * Immutable pair of an image resource id and a title, read by SlidingMenuArrayAdapter to fill one
 * row.
 */
package org.pelsatra.dayz;

/**
 * One sliding-menu row: icon and title.
 */
public class SlidingMenuRowItem {
	private int imageId;
	private String title;

	public SlidingMenuRowItem(int imageId, String title) {
		this.imageId = imageId;
		this.title = title;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}
}
