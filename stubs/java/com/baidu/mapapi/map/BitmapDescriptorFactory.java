/* Stand-in for the Baidu map SDK (com.baidu.mapapi): makes marker icons. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(view);
	}
}
