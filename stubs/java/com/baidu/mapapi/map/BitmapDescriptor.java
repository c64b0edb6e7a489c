/* Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker's icon. */
package com.baidu.mapapi.map;

import android.view.View;

/** A marker icon: the view it was made from (kept so that its texts can be read). */
public class BitmapDescriptor {
	private final View view;
	private boolean recycled;

	BitmapDescriptor(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public boolean isRecycled() {
		return recycled;
	}

	public void recycle() {
		recycled = true;
	}
}
