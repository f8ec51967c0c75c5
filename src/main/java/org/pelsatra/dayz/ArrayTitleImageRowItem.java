/*
 * Holds a row title and a drawable resource id for ArrayTitleImageAdapter; both are fixed at
 * construction.
 */
package org.pelsatra.dayz;

/**
 * A list row with a title and an image.
 */
public class ArrayTitleImageRowItem {
	private String title;
	private int imageId;

	public ArrayTitleImageRowItem(String title, int imageId) {
		this.title = title;
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public int getImageId() {
		return imageId;
	}
}
