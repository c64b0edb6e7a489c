/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app. */
package com.velrorex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * City themes, specialties and travel guides (ws1). Tables: theme, tour, themeTour (themeId, tourId),
 * specialty (belongs to a theme), specialtyTour (specialtyId, tourId), strategy. Every reply starts with a
 * result, so an empty list still comes back as an element with children (the DAOs skip it).
 */
final class CityMethods {
	/** Page size of every paged list here (the app asks for the next page after 20 rows). */
	private static final String PAGE_ROWS = "20";
	private static final String[] TOUR_FIELDS = { "tourId", "name", "btypeId", "stypeName", "levelName",
			"averageCost", "openTime", "bestTravelTime", "suggestVisitTime", "tel", "address", "longitude",
			"latitude", "picUrl", "bookSts", "lowestPrice" };
	private static final String[] SPECIALTY_LIST_FIELDS = { "specialtyId", "name", "typeName", "picUrl",
			"synopsis" };
	private static final String[] STRATEGY_FIELDS = { "strategyId", "title", "version", "appPicUrl", "theme",
			"guideMapUrl", "level", "circum", "season", "cost", "consume", "intro", "reason", "traffic", "memo",
			"updateTime", "downloadNum", "hits" };

	static void register(final StubServer s) {
		s.ws1("getThemeList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.where("theme", "cityId", req.get("cityId")))
					if (row.get("typeId").equals(req.get("typeId")))
						r.addRow("lsThemeList", row, "themeId", "name", "picUrl");
				return r;
			}
		});
		s.ws1("getTheme", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("theme", "themeId", req.get("themeId"));
				if (row == null)
					return r.addResult(-1, "没有该主题");
				r.addResult(0, "");
				return r.addRow("theme", row, "themeId", "typeId", "name", "picUrl", "intro", "objType");
			}
		});
		s.ws1("getThemeTourList", new SoapMethod() {
			public Node call(Req req, Data data) {
				List<Map<String, String>> tours = new ArrayList<Map<String, String>>();
				// bookSts "1": bookable places only; null, "" and "0" filter nothing
				boolean bookable = req.get("bookSts").equals("1");
				for (Map<String, String> tour : linked(data, "themeTour", "themeId", req.get("themeId")))
					if (tour.get("name").contains(req.get("name")) && (!bookable || "1".equals(tour.get("bookSts"))))
						tours.add(tour);
				return tourList(tours, req);
			}
		});
		s.ws1("getThemeSpecialtyList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : data.where("specialty", "themeId", req.get("themeId")))
					if (row.get("name").contains(req.get("name")))
						rows.add(row);
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsSpecialtyList", row, SPECIALTY_LIST_FIELDS);
				return r;
			}
		});
		s.ws1("getSpecialty", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("specialty", "specialtyId", req.get("specialtyId"));
				if (row == null)
					return r.addResult(-1, "没有该特产");
				r.addResult(0, "");
				return r.addRow("specialty", row, "specialtyId", "name", "typeName", "picUrl", "synopsis", "intro");
			}
		});
		s.ws1("getSpecialtyTourList", new SoapMethod() {
			public Node call(Req req, Data data) {
				return tourList(linked(data, "specialtyTour", "specialtyId", req.get("specialtyId")), req);
			}
		});
		s.ws1("getStrategyList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : data.where("strategy", "cityId", req.get("cityId")))
					if (row.get("title").contains(req.get("title")))
						rows.add(row);
				// disType 1 官方推荐 (the stored order), 2 newest update first, 3 most downloads first
				String disType = req.get("disType");
				if (disType.equals("2"))
					Collections.sort(rows, descending("updateTime", false));
				else if (disType.equals("3"))
					Collections.sort(rows, descending("downloadNum", true));
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsStrategyList", row, "strategyId", "title", "picUrl", "version", "updateTime",
							"downloadNum", "hits");
				return r;
			}
		});
		s.ws1("getStrategy", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("strategy", "strategyId", req.get("strategyId"));
				if (row == null)
					return r.addResult(-1, "没有该攻略");
				r.addResult(0, "");
				Map<String, String> out = new LinkedHashMap<String, String>(row);
				// a guide map kept on this server is stored as its path
				if (out.get("guideMapUrl") != null && out.get("guideMapUrl").startsWith("/"))
					out.put("guideMapUrl", s.base() + out.get("guideMapUrl"));
				return r.addRow("strategy", out, STRATEGY_FIELDS);
			}
		});
	}

	/** The places a link table joins to one key, in the link table's order. */
	private static List<Map<String, String>> linked(Data data, String table, String field, String value) {
		List<Map<String, String>> tours = new ArrayList<Map<String, String>>();
		for (Map<String, String> link : data.where(table, field, value)) {
			Map<String, String> tour = data.find("tour", "tourId", link.get("tourId"));
			if (tour != null)
				tours.add(tour);
		}
		return tours;
	}

	private static Node tourList(List<Map<String, String>> tours, Req req) {
		Node r = new Node("return");
		r.addResult(0, "");
		for (Map<String, String> tour : Data.page(tours, req.get("pageIndex"), PAGE_ROWS))
			r.addRow("lsTourList", tour, TOUR_FIELDS);
		return r;
	}

	private static Comparator<Map<String, String>> descending(final String field, final boolean number) {
		return new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> b) {
				if (number)
					return Long.compare(Long.parseLong(b.get(field)), Long.parseLong(a.get(field)));
				return b.get(field).compareTo(a.get(field));
			}
		};
	}
}
