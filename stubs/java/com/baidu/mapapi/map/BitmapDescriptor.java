/* Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker's icon. */
package com.baidu.mapapi.map;

import android.view.View;

/** A marker icon: the view it was made from (kept so that its texts can be read). */
public class BitmapDescriptor {
	private final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void recycle() {
	}
}
