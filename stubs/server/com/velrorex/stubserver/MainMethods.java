/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app
 * (scenic spots, their pictures and reviews, scenic areas, travel notes), plus the pictures and
 * travel note pages they link to. */
package com.velrorex.stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class MainMethods {
	/** Spots farther than this from the position sent are not "nearby" (metres). */
	static final double NEAR = 20000;
	static final String[] TOUR_LIST = { "tourId", "name", "stypeName", "levelName", "averageCost", "openTime",
			"bestTravelTime", "suggestVisitTime", "tel", "address", "longitude", "latitude", "picUrl", "bookSts",
			"btypeId", "lowestPrice" };
	static final String[] TOUR = { "tourId", "name", "btypeId", "stypeName", "levelName", "theme", "suitPeople",
			"averageCost", "openTime", "bestTravelTime", "suggestVisitTime", "tel", "address", "traffic", "longitude",
			"latitude", "picUrl", "synopsis", "intro", "audioUrl", "videoUrl", "bookSts", "wantGoNum", "haveGoNum",
			"lowestPrice" };
	static final String[] AREA = { "areaId", "tourId", "name", "mapId", "mapUrl", "mapX", "mapY", "picUrl", "intro",
			"audioUrl", "videoUrl", "areaDbType", "areaDbIP" };
	static final String[] TRAVEL = { "travelId", "touristId", "touristName", "title", "travelTime", "days", "appUrl",
			"averageCost", "picUrl", "hits", "creTime", "praiseHits", "chkSts" };
	static final String[] LINKS = { "picUrl", "picUrlB", "picUrlS", "appUrl", "audioUrl", "videoUrl" };
	/** getTourCircumList's objType (1 hotels, 2 food, 3 spots) as the btypeId of a tour row (1 spot, 2 hotel, 4 food). */
	static final Map<String, String> CIRCUM_TYPE = new LinkedHashMap<String, String>();
	static {
		CIRCUM_TYPE.put("1", "2");
		CIRCUM_TYPE.put("2", "4");
		CIRCUM_TYPE.put("3", "1");
	}

	static void register(final StubServer s) {
		s.ws1("getSmartGuide", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				if (req.get("longitude").isEmpty() || req.get("latitude").isEmpty()) {
					r.addResult(-1, "没有位置信息");
					return r;
				}
				double lon = Double.parseDouble(req.get("longitude"));
				double lat = Double.parseDouble(req.get("latitude"));
				String type = req.get("objType").isEmpty() ? "1" : req.get("objType");
				r.addResult(0, "");
				for (Map<String, String> row : nearest(data.where("tour", "btypeId", type), lon, lat, null))
					r.add(row(s, "lsTourList", row, TOUR_LIST));
				return r;
			}
		});
		s.ws1("getTour", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> tour = data.find("tour", "tourId", req.get("tourId"));
				if (tour == null) {
					r.addResult(-1, "没有该景点");
					return r;
				}
				r.addResult(0, "");
				r.add(row(s, "tour", tour, TOUR));
				return r;
			}
		});
		s.ws1("updateTourGoNum", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> tour = data.find("tour", "tourId", req.get("tourId"));
				String field = "2".equals(req.get("updateType")) ? "wantGoNum"
						: "1".equals(req.get("updateType")) ? "haveGoNum" : null;
				if (tour == null || field == null)
					return r.add("code", -1).add("msg", tour == null ? "没有该景点" : "updateType 只能是 1 或 2");
				synchronized (data) {
					tour.put(field, String.valueOf((int) num(tour, field) + 1));
				}
				return r.add("code", 0).add("msg", "设置成功");
			}
		});
		s.ws1("getTourCircumList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> tour = data.find("tour", "tourId", req.get("tourId"));
				String btype = CIRCUM_TYPE.get(req.get("objType"));
				if (tour == null || btype == null) {
					r.addResult(-1, tour == null ? "没有该景点" : "objType 只能是 1、2、3");
					return r;
				}
				r.addResult(0, "");
				double lon = num(tour, "longitude");
				double lat = num(tour, "latitude");
				for (Map<String, String> row : nearest(data.where("tour", "btypeId", btype), lon, lat, tour)) {
					Node c = new Node("lsTourCircum").add("circumId", row.get("tourId"))
							.add("distance", Math.round(distance(lon, lat, row)));
					c.add(row(s, "tourList", row, TOUR_LIST));
					r.add(c);
				}
				return r;
			}
		});
		s.ws1("getTourPicList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> pic : data.where("tourPic", "objId", req.get("objId")))
					if (pic.get("objType").equals(req.get("objType")))
						r.add(row(s, "lsTourPic", pic, "picId", "name", "picUrlB", "picUrlS"));
				return r;
			}
		});
		s.ws1("getCommentList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> c : Data.page(comments(data, req.get("tourId")), req.get("pageIndex"), "20")) {
					Node n = new Node("lsComment");
					for (String f : new String[] { "commentId", "commentTime", "consumeDate", "content", "nickname",
							"overallScore" })
						n.add(f, c.get(f));
					for (Map<String, String> d : data.where("tourCommentDtl", "commentId", c.get("commentId")))
						n.add(new Node("lsCommentDtl").add("commentId", d.get("commentId")).add("dtlId", d.get("dtlId"))
								.add("itemScore", d.get("itemScore")).add("name", itemName(data, d.get("itemId"))));
					r.add(n);
				}
				return r;
			}
		});
		s.ws1("getOverallComment", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				List<Map<String, String>> all = comments(data, req.get("tourId"));
				if (all.isEmpty()) {
					// no overallScore: the app shows "no reviews"
					r.addResult(-1, "暂无点评");
					return r;
				}
				double sum = 0;
				Map<String, double[]> items = new LinkedHashMap<String, double[]>();
				for (Map<String, String> item : data.rows("commentItem"))
					items.put(item.get("itemId"), new double[2]);
				for (Map<String, String> c : all) {
					sum += Double.parseDouble(c.get("overallScore"));
					for (Map<String, String> d : data.where("tourCommentDtl", "commentId", c.get("commentId"))) {
						double[] acc = items.get(d.get("itemId"));
						if (acc != null) {
							acc[0] += Double.parseDouble(d.get("itemScore"));
							acc[1]++;
						}
					}
				}
				r.add("overallScore", one(sum / all.size()));
				r.addResult(0, "");
				for (Map.Entry<String, double[]> e : items.entrySet())
					r.add(new Node("lsOverallCommentDtl").add("name", itemName(data, e.getKey())).add("itemScore",
							e.getValue()[1] == 0 ? "0" : one(e.getValue()[0] / e.getValue()[1])));
				return r;
			}
		});
		s.ws1("saveComment", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element c = req.element("commentNew");
				if (c == null)
					return r.add("code", -1).add("msg", "没有点评内容");
				String touristId = Req.text(c, "touristId");
				String tourId = Req.text(c, "tourId");
				if (touristId.isEmpty())
					return r.add("code", -1).add("msg", "请先登录");
				if (data.find("tour", "tourId", tourId) == null)
					return r.add("code", -1).add("msg", "没有该景点");
				if (Req.text(c, "content").isEmpty())
					return r.add("code", -1).add("msg", "点评内容不能为空");
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("commentId", "");
				row.put("tourId", tourId);
				row.put("touristId", touristId);
				row.put("nickname", nickname(data, touristId));
				row.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				row.put("consumeDate", Req.text(c, "consumeDate"));
				row.put("overallScore", String.valueOf(Integer.parseInt(Req.text(c, "overallScore"))));
				row.put("content", Req.text(c, "content"));
				String commentId = data.insert("tourComment", "commentId", row).get("commentId");
				for (Element d : req.elements("lsCommentDtlNew")) {
					Map<String, String> dtl = new LinkedHashMap<String, String>();
					dtl.put("dtlId", "");
					dtl.put("commentId", commentId);
					dtl.put("itemId", Req.text(d, "itemId"));
					dtl.put("itemScore", String.valueOf(Integer.parseInt(Req.text(d, "itemScore"))));
					data.insert("tourCommentDtl", "dtlId", dtl);
				}
				return r.add("code", 0).add("msg", "保存成功");
			}
		});
		s.ws1("getTourArea", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> area = data.find("tourArea", "areaId", req.get("areaId"));
				if (area == null) {
					r.addResult(-1, "没有该景区");
					return r;
				}
				r.addResult(0, "");
				r.add(row(s, "tourArea", area, AREA));
				return r;
			}
		});
		s.ws1("getTravelList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : data.rows("travel"))
					// a member's own notes are listed from every city
					if (same(req, row, "touristId") && same(req, row, "chkSts")
							&& (!req.get("touristId").isEmpty() || same(req, row, "cityName"))
							&& row.get("title").contains(req.get("title")))
						rows.add(row);
				// 1 official recommendation, 2 publish time, 3 views, 4 likes; the largest first
				final String key = new String[] { "recommend", "creTime", "hits", "praiseHits" }[Math.max(0,
						Math.min(3, req.getInt("disType", 1) - 1))];
				Collections.sort(rows, new Comparator<Map<String, String>>() {
					public int compare(Map<String, String> a, Map<String, String> b) {
						if (key.equals("creTime"))
							return String.valueOf(b.get(key)).compareTo(String.valueOf(a.get(key)));
						return Double.compare(num(b, key), num(a, key));
					}
				});
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), "20"))
					r.add(row(s, "lsTravelList", row, TRAVEL));
				return r;
			}
		});
		// the web page of a travel note (its appUrl)
		s.http("/travelnote/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				String id = ex.getRequestURI().getPath().substring("/travelnote/".length());
				Map<String, String> t = s.data.find("travel", "travelId", id);
				if (t == null) {
					StubServer.reply(ex, 404, "text/plain", new byte[0]);
					return;
				}
				String html = "<html><head><meta charset=\"utf-8\"><title>" + Node.escape(t.get("title"))
						+ "</title></head><body><h1>" + Node.escape(t.get("title")) + "</h1><p>"
						+ Node.escape(String.valueOf(t.get("touristName"))) + " " + Node.escape(String.valueOf(t.get("creTime"))) + "</p><p>"
						+ Node.escape(String.valueOf(t.get("content"))) + "</p></body></html>";
				StubServer.reply(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		});
	}

	/** A row's fields as an element; links kept as a path in the data are served here. */
	static Node row(StubServer s, String name, Map<String, String> row, String... fields) {
		Node n = new Node(name);
		for (String f : fields) {
			String v = row.get(f);
			if (v != null && v.startsWith("/"))
				for (String link : LINKS)
					if (link.equals(f))
						v = s.base() + v;
			n.add(f, v);
		}
		return n;
	}

	/** An empty request value matches every row. */
	static boolean same(Req req, Map<String, String> row, String field) {
		return req.get(field).isEmpty() || req.get(field).equals(row.get(field));
	}

	/** The rows within NEAR of the point, nearest first, without the one left out. */
	static List<Map<String, String>> nearest(List<Map<String, String>> rows, final double lon, final double lat,
			Map<String, String> leftOut) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows)
			if (row != leftOut && num(row, "longitude") != 0 && distance(lon, lat, row) <= NEAR)
				out.add(row);
		Collections.sort(out, new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> b) {
				return Double.compare(distance(lon, lat, a), distance(lon, lat, b));
			}
		});
		return out;
	}

	/** Great-circle distance in metres from the point to a row's longitude/latitude. */
	static double distance(double lon, double lat, Map<String, String> row) {
		double lon2 = Math.toRadians(num(row, "longitude"));
		double lat2 = Math.toRadians(num(row, "latitude"));
		double lat1 = Math.toRadians(lat);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - Math.toRadians(lon)) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** A spot's comments, newest first. */
	static List<Map<String, String>> comments(Data data, String tourId) {
		List<Map<String, String>> all = data.where("tourComment", "tourId", tourId);
		Collections.sort(all, new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> b) {
				int c = b.get("commentTime").compareTo(a.get("commentTime"));
				return c != 0 ? c : Integer.parseInt(b.get("commentId")) - Integer.parseInt(a.get("commentId"));
			}
		});
		return all;
	}

	/** A number field; missing or empty counts as 0. */
	static double num(Map<String, String> row, String field) {
		String v = row.get(field);
		return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	static String itemName(Data data, String itemId) {
		Map<String, String> item = data.find("commentItem", "itemId", itemId);
		return item == null ? itemId : item.get("name");
	}

	/** The member's nickname where the member is known, else the id. */
	static String nickname(Data data, String touristId) {
		Map<String, String> t = data.find("tourist", "touristId", touristId);
		return t == null || t.get("nickname") == null || t.get("nickname").isEmpty() ? touristId : t.get("nickname");
	}

	static String one(double v) {
		return String.valueOf(Math.round(v * 10) / 10.0);
	}
}
