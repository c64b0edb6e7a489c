/*
 * A scrolling tab strip that shows arrows where content is hidden. setSomeParam supplies the
 * strip, both arrows and the screen width. After each scroll, showAndHideArrow compares the
 * strip's width and scroll offset with that width. Until setSomeParam has run, the arrows are left
 * untouched.
 */
package com.velrorex.util.overridecontrol;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 可滑动的导航栏：根据滚动位置显示或隐藏左右箭头
 */
public class NewHorizontalScrollView extends HorizontalScrollView {
	private View mView;
	private ImageView leftImage;
	private ImageView rightImage;
	private int windowWidth = 0;

	public NewHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置导航栏、左右箭头和所在活动（取屏幕宽度）
	 */
	public void setSomeParam(View aView, ImageView lImage, ImageView rImage, Activity context) {
		this.mView = aView;
		this.leftImage = lImage;
		this.rightImage = rImage;
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWidth = dm.widthPixels;
	}

	/**
	 * 根据滚动位置显示或隐藏左右箭头
	 */
	private void showAndHideArrow() {
		if (mView == null || leftImage == null || rightImage == null)
			return;
		// A strip no wider than the screen cannot scroll, so both arrows hide.
		if (mView.getWidth() <= windowWidth) {
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
		} else if (getScrollX() <= 0) {
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.VISIBLE);
		} else if (getScrollX() + windowWidth >= mView.getWidth()) {
			leftImage.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
		} else {
			leftImage.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
	}
}
