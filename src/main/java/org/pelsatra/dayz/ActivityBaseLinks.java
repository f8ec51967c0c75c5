/*
 * Makes every link screen check row 5 of the sliding menu.
 */
package org.pelsatra.dayz;

/**
 * Link screens: the shared sliding menu with row 5 checked.
 */
public class ActivityBaseLinks extends ActivityBase {
	{
		slidingMenuPosition = 5;
	}
}
