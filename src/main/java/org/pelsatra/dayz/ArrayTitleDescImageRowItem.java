/*
 * Holds one row of ArrayTitleDescImageAdapter: two strings and a drawable resource id, set once in
 * the constructor and read through getters.
 */
package org.pelsatra.dayz;

/**
 * A list row with a title, a description and an image.
 */
public class ArrayTitleDescImageRowItem {
	private String title;
	private String desc;
	private int imageId;

	public ArrayTitleDescImageRowItem(String title, String desc, int imageId) {
		this.title = title;
		this.desc = desc;
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public int getImageId() {
		return imageId;
	}
}
