// Stand-in for the SlidingLayer library (not served by any registry): a FrameLayout usable as an
// XML tag that is hidden until openLayer shows it; closeLayer hides it again.
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
	public static final int STICK_TO_RIGHT = -1;
	public static final int STICK_TO_LEFT = -2;

	private boolean closeOnTapEnabled = true;

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void setStickTo(int stickTo) {
	}

	public void setCloseOnTapEnabled(boolean enabled) {
		closeOnTapEnabled = enabled;
	}

	public boolean isOpened() {
		return getVisibility() == VISIBLE;
	}

	public void openLayer(boolean smoothAnim) {
		setVisibility(VISIBLE);
	}

	public void closeLayer(boolean smoothAnim) {
		setVisibility(GONE);
	}
}
