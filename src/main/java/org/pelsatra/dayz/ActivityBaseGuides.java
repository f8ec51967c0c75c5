/*
 * Makes every guide screen check row 3 of the sliding menu.
 */
package org.pelsatra.dayz;

/**
 * Guide screens: the shared sliding menu with row 3 checked.
 */
public class ActivityBaseGuides extends ActivityBase {
	{
		slidingMenuPosition = 3;
	}
}
