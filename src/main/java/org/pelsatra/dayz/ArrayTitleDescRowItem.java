/*
 * Holds the title and description that ArrayTitleDescAdapter shows in one row, set once through
 * the constructor.
 */
package org.pelsatra.dayz;

/**
 * A list row with a title and a description.
 */
public class ArrayTitleDescRowItem {
	private String title;
	private String desc;

	public ArrayTitleDescRowItem(String title, String desc) {
		this.title = title;
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
}
