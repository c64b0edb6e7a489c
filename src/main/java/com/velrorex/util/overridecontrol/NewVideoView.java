/*
 * A VideoView whose measured size is always the static WIDTH and HEIGHT, whatever its layout asks
 * for. Both start at 0.
 */
package com.velrorex.util.overridecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 全屏拉伸的 VideoView：大小取 WIDTH、HEIGHT，使用前设为屏幕大小。
 */
public class NewVideoView extends VideoView {

	public static int WIDTH;
	public static int HEIGHT;

	public NewVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(WIDTH, HEIGHT);
	}
}
