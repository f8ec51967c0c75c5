// Stand-in for the SlidingMenu library (not served by any registry): a small working replacement
// with only the members this app calls. The menu view sits beside the content and toggle() shows
// and hides it; with TOUCHMODE_MARGIN a drag from the left edge opens it, and the view under the
// drag gets no click.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	private final LinearLayout behind;
	private final LinearLayout above;
	private int touchMode = TOUCHMODE_MARGIN;
	private float downX = -1;

	public SlidingMenu(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		behind = new LinearLayout(context);
		behind.setVisibility(GONE);
		above = new LinearLayout(context);
		addView(behind, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
	}

	/** Moves the activity's content into this view and puts this view in its place. */
	public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
		// slideStyle and actionbarOverlay are ignored, so this never wraps the whole window as the
		// library's SLIDING_WINDOW does.
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		while (parent.getChildCount() > 0) {
			View child = parent.getChildAt(0);
			parent.removeViewAt(0);
			above.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int res) {
		setMenu(LayoutInflater.from(getContext()).inflate(res, behind, false));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Ignored: the menu always sits on the left, while the library also places it on the right or
	 * on both sides.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
		touchMode = mode;
	}

	/**
	 * Like setShadowWidthRes and setBehindOffsetRes, ignored: no fade, shadow or offset, unlike
	 * the library.
	 */
	public void setFadeDegree(float degree) {
	}

	public void setShadowWidthRes(int res) {
	}

	public void setBehindOffsetRes(int res) {
	}

	public void setBehindWidth(int width) {
		behind.getLayoutParams().width = width;
		behind.requestLayout();
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		behind.setVisibility(VISIBLE);
	}

	public void showContent() {
		behind.setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchMode == TOUCHMODE_NONE || isMenuShowing()) {
			return false;
		}
		float margin = 48 * getResources().getDisplayMetrics().density;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX() < margin ? ev.getX() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && downX >= 0 && ev.getX() - downX > margin) {
			showMenu();
			downX = -1;
			return true;
		}
		return false;
	}

	/** Keeps a drag that no child took, as one from the very edge. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return onInterceptTouchEvent(ev) || downX >= 0;
	}
}
