/*
 * Makes every Pro tools screen check row 10 of the sliding menu.
 */
package org.pelsatra.dayz;

/**
 * The Pro tools screens: the shared sliding menu with row 10 checked.
 */
public class ActivityBaseTools extends ActivityBase {
	{
		slidingMenuPosition = 10;
	}
}
