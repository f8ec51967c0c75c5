/*
 * Holds one saved waypoint: title, notes, icon and coordinates, all as strings, plus an int id.
 * The no-argument constructor leaves every field null and id 0, to be filled through the setters.
 */
package org.pelsatra.dayz;

/**
 * One saved waypoint: a row of MapWaypointsDBHandler's table.
 */
public class MapWaypointsDB {
	private int id;
	private String title;
	private String notes;
	private String icon;
	/**
	 * The coordinates are kept exactly as the strings they were given; nothing here parses or
	 * checks them.
	 */
	private String lat;
	private String lng;

	public MapWaypointsDB() {
	}

	public MapWaypointsDB(String title, String notes, String icon, String lat, String lng) {
		this.title = title;
		this.notes = notes;
		this.icon = icon;
		this.lat = lat;
		this.lng = lng;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
