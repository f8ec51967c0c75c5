// Stand-in for the SlidingLayer library (not served by any registry): a FrameLayout usable as an
// XML tag that is hidden until openLayer shows it; closeLayer hides it again.
package com.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	/**
	 * Ignored here, unlike the library, where it sets the layer's edge.
	 */
	public void setStickTo(int stickTo) {
	}

	public void setCloseOnTapEnabled(boolean enabled) {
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
