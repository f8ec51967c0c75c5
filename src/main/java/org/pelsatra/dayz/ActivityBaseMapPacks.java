/*
 * Makes the map packs screen check row 4 of the sliding menu.
 */
package org.pelsatra.dayz;

/**
 * The map packs screen: the shared sliding menu with row 4 checked.
 */
public class ActivityBaseMapPacks extends ActivityBase {
	{
		slidingMenuPosition = 4;
	}
}
