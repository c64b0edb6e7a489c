/* Stand-in for the Baidu map SDK (com.baidu.mapapi): makes map status changes. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, Float.valueOf(status.zoom));
	}

	public static MapStatusUpdate newLatLng(LatLng point) {
		return new MapStatusUpdate(point, null);
	}
}
