/* Stand-in for the app's zxing camera port (com.zxing.view): the viewfinder drawn over the preview; a plain view. */
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain transparent view over the preview; drawViewfinder only asks for a redraw. */
public final class ViewfinderView extends View {
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}
}
