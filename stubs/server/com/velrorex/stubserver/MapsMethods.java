/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app (maps and scan). */
package com.velrorex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MapsMethods {
	static final String[] TOUR = { "tourId", "name", "btypeId", "stypeName", "levelName", "theme", "suitPeople",
			"averageCost", "openTime", "bestTravelTime", "suggestVisitTime", "tel", "address", "traffic",
			"longitude", "latitude", "picUrl", "synopsis", "intro", "audioUrl", "videoUrl", "bookSts", "wantGoNum",
			"haveGoNum", "lowestPrice" };
	static final String[] AREA = { "areaId", "tourId", "name", "mapId", "mapUrl", "mapX", "mapY", "picUrl", "intro",
			"audioUrl", "videoUrl", "areaDbType", "areaDbIP" };

	static void register(StubServer s) {
		// Spots around a position (table circumTour), nearest first, within distance metres (none: no limit),
		// of one type (btypeId, none: all) and with the name part given. GetGpsCircumListDao skips child 0.
		s.ws1("getGpsCircumList", new SoapMethod() {
			public Node call(Req req, Data data) {
				double lon = Double.parseDouble(req.get("longitude"));
				double lat = Double.parseDouble(req.get("latitude"));
				String distance = req.get("distance");
				double limit = distance.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(distance);
				String btypeId = req.get("btypeId");
				String name = req.get("name");
				final List<Object[]> found = new ArrayList<Object[]>();
				for (Map<String, String> row : data.rows("circumTour")) {
					long d = Math.round(metres(lon, lat, Double.parseDouble(row.get("longitude")),
							Double.parseDouble(row.get("latitude"))));
					if (d <= limit && (btypeId.isEmpty() || btypeId.equals(row.get("btypeId")))
							&& row.get("name").contains(name))
						found.add(new Object[] { Long.valueOf(d), row });
				}
				Collections.sort(found, new Comparator<Object[]>() {
					public int compare(Object[] a, Object[] b) {
						return ((Long) a[0]).compareTo((Long) b[0]);
					}
				});
				Node r = new Node("return");
				r.addResult(0, "");
				for (Object[] f : found) {
					@SuppressWarnings("unchecked")
					Map<String, String> row = (Map<String, String>) f[1];
					Node item = new Node("lsGpsCircum");
					item.add("distance", f[0]);
					item.addRow("tourList", row, "tourId", "name", "longitude", "latitude");
					r.add(item);
				}
				return r;
			}
		});
		// A picture code (table scanPic: objType 1 = spot in scanTour, 2 = area in scanArea, by objId).
		s.ws1("getScanPic", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> pic = data.find("scanPic", "scanPicNo", req.get("scanPicNo"));
				Map<String, String> tour = null, area = null;
				if (pic != null && "1".equals(pic.get("objType")))
					tour = data.find("scanTour", "tourId", pic.get("objId"));
				else if (pic != null && "2".equals(pic.get("objType")))
					area = data.find("scanArea", "areaId", pic.get("objId"));
				if (tour == null && area == null) {
					r.addResult(-1, "没有该编码");
					return r;
				}
				r.addResult(0, "");
				r.add("objType", pic.get("objType"));
				if (tour != null)
					r.addRow("tour", tour, TOUR);
				else
					r.addRow("tourArea", area, AREA);
				return r;
			}
		});
	}

	/** Distance in metres between two points (longitude, latitude in degrees). */
	static double metres(double lon1, double lat1, double lon2, double lat2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
