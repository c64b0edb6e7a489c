/* Stand-in for the Baidu map SDK (com.baidu.mapapi): a change of the map's centre and/or zoom. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change to a map's status: a new centre, and a new zoom when one is given. */
public class MapStatusUpdate {
	final LatLng target;
	final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus current) {
		LatLng t = target != null ? target : current.target;
		float z = zoom != null ? zoom.floatValue() : current.zoom;
		return new MapStatus(t, z);
	}
}
