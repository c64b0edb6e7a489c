/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app (maps and scan). */
package com.velrorex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The nearby map and the picture codes, on the spots (table tour) and scenic areas (tourArea) of the main area. */
final class MapsMethods {
	static void register(final StubServer s) {
		// Spots around a position, nearest first, within distance metres (none: no limit), of one type
		// (btypeId, none: all) and with the name part given. GetGpsCircumListDao skips child 0.
		s.ws1("getGpsCircumList", new SoapMethod() {
			public Node call(Req req, Data data) {
				final double lon = Double.parseDouble(req.get("longitude"));
				final double lat = Double.parseDouble(req.get("latitude"));
				String distance = req.get("distance");
				double limit = distance.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(distance);
				List<Map<String, String>> found = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : data.rows("tour"))
					if (MainMethods.distance(lon, lat, row) <= limit && MainMethods.same(req, row, "btypeId")
							&& row.get("name").contains(req.get("name")))
						found.add(row);
				Collections.sort(found, new Comparator<Map<String, String>>() {
					public int compare(Map<String, String> a, Map<String, String> b) {
						return Double.compare(MainMethods.distance(lon, lat, a), MainMethods.distance(lon, lat, b));
					}
				});
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : found) {
					Node item = new Node("lsGpsCircum");
					item.add("distance", Math.round(MainMethods.distance(lon, lat, row)));
					item.addRow("tourList", row, "tourId", "name", "longitude", "latitude");
					r.add(item);
				}
				return r;
			}
		});
		// A picture code (table scanPic: objType 1 = a spot, 2 = a scenic area, by objId).
		s.ws1("getScanPic", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> pic = data.find("scanPic", "scanPicNo", req.get("scanPicNo"));
				Map<String, String> tour = null, area = null;
				if (pic != null && "1".equals(pic.get("objType")))
					tour = data.find("tour", "tourId", pic.get("objId"));
				else if (pic != null && "2".equals(pic.get("objType")))
					area = data.find("tourArea", "areaId", pic.get("objId"));
				if (tour == null && area == null) {
					r.addResult(-1, "没有该编码");
					return r;
				}
				r.addResult(0, "");
				r.add("objType", pic.get("objType"));
				if (tour != null)
					r.add(MainMethods.row(s, "tour", tour, MainMethods.TOUR));
				else
					r.add(MainMethods.row(s, "tourArea", area, MainMethods.AREA));
				return r;
			}
		});
	}
}
