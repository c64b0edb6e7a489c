/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map's state (centre, zoom, overlays); it draws nothing. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

/** Keeps the status and the overlays set on the map. */
public class BaiduMap {
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay o = options.create();
		overlays.add(o);
		return o;
	}

	/** The overlays on the map, in the order they were added. */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void clear() {
		overlays.clear();
	}
}
