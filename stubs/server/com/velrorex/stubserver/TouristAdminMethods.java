/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app. */
package com.velrorex.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;


/**
 * Tourism bureau window (ws2): travel agencies, scenery, hotels, guides, leaders, the region/type/level pickers
 * and the comments on them. Object types: 1 agency, 2 scenery, 3 hotel, 4 guide, 5 leader.
 */
final class TouristAdminMethods {
	/** Table and id field of each object type, indexed by objType. */
	private static final String[][] OBJECTS = { null, { "taAgency", "taId" }, { "taScenery", "sceneryId" },
			{ "taHotel", "hotelId" }, { "taGuide", "guideId" }, { "taLeader", "leaderId" } };

	static void register(final StubServer s) {
		s.ws2("getTaList", new SoapMethod() {
			public Node call(Req req, Data data) {
				return places(req, data, "taAgency", "lsTa", "taId", "name", "regionName", "typeName", "levelName",
						"tel", "fax", "email", "website", "zip", "address");
			}
		});
		s.ws2("getSceneryList", new SoapMethod() {
			public Node call(Req req, Data data) {
				return places(req, data, "taScenery", "lsScenery", "sceneryId", "name", "regionName", "typeName",
						"levelName", "tel", "fax", "openTime", "website", "bestTravelTime", "address",
						"suggestVisitTime");
			}
		});
		s.ws2("getHotelList", new SoapMethod() {
			public Node call(Req req, Data data) {
				return places(req, data, "taHotel", "lsHotel", "hotelId", "name", "regionName", "typeName",
						"levelName", "tel", "fax", "website", "address");
			}
		});
		s.ws2("getGuideList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(people(req, data, "taGuide", "icNo"), req.get("pageIndex"),
						req.get("pageRows"))) {
					Map<String, String> out = new LinkedHashMap<String, String>(row);
					out.put("picUrl", s.base() + "/media/guide" + row.get("guideId") + ".png");
					r.addRow("lsGuide", out, "guideId", "name", "icNo", "sex", "national", "language",
							"languageLevel", "guideLevel", "guideStar", "guideStarTime", "workProperty", "picUrl");
				}
				return r;
			}
		});
		s.ws2("getLeaderList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(people(req, data, "taLeader", "leaderNo"),
						req.get("pageIndex"), req.get("pageRows")))
					r.addRow("lsLeader", row, "leaderId", "name", "leaderNo", "sex", "taName", "leaderDate");
				return r;
			}
		});
		s.ws2("getRegionList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.rows("taRegion"))
					r.addRow("lsRegion", row, "regionId", "name");
				return r;
			}
		});
		s.ws2("getTypeList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.where("taType", "objType", req.get("objType")))
					r.addRow("lsType", row, "typeId", "objType", "name");
				return r;
			}
		});
		s.ws2("getLevelList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.where("taLevel", "objType", req.get("objType")))
					r.addRow("lsLevel", row, "levelId", "objType", "name");
				return r;
			}
		});
		s.ws2("getCommentItemList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.where("taCommentItem", "objType", req.get("objType")))
					r.addRow("lsCommentItem", row, "itemId", "itemName");
				return r;
			}
		});
		s.ws2("getCommentList", new SoapMethod() {
			public Node call(Req req, Data data) {
				String objType = req.get("objType");
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : data.where("taComment", "objType", objType))
					if (row.get("objId").equals(req.get("objId")))
						rows.add(row);
				// newest first
				Collections.sort(rows, new Comparator<Map<String, String>>() {
					public int compare(Map<String, String> a, Map<String, String> b) {
						return Integer.parseInt(b.get("commentId")) - Integer.parseInt(a.get("commentId"));
					}
				});
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), req.get("pageRows"))) {
					Node c = new Node("lsComment");
					for (String f : new String[] { "commentId", "commentTime", "consumeDate", "content", "overallScore" })
						c.add(f, row.get(f));
					for (Map<String, String> dtl : data.where("taCommentDtl", "commentId", row.get("commentId"))) {
						Map<String, String> item = null;
						for (Map<String, String> it : data.where("taCommentItem", "objType", objType))
							if (it.get("itemId").equals(dtl.get("itemId")))
								item = it;
						c.add(new Node("lsCommentDtl").add("commentId", dtl.get("commentId"))
								.add("itemScore", dtl.get("itemScore"))
								.add("itemName", item == null ? "" : item.get("itemName")));
					}
					r.add(c);
				}
				return r;
			}
		});
		// The reply has code (and msg) at the top level, with no result element.
		s.ws2("saveComment", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element c = req.element("commentNew");
				if (c == null)
					return r.add("code", -1).add("msg", "点评信息不完整");
				String objType = Req.text(c, "objType");
				String objId = Req.text(c, "objId");
				if (!objType.matches("[1-5]") || data.find(OBJECTS[Integer.parseInt(objType)][0],
						OBJECTS[Integer.parseInt(objType)][1], objId) == null)
					return r.add("code", -1).add("msg", "点评对象不存在");
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("commentId", "");
				row.put("objType", objType);
				row.put("objId", objId);
				row.put("commentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				for (String f : new String[] { "consumeDate", "content", "overallScore", "name", "cellphone" })
					row.put(f, Req.text(c, f));
				data.insert("taComment", "commentId", row);
				for (Element d : req.elements("lsCommentDtlNew")) {
					Map<String, String> dtl = new LinkedHashMap<String, String>();
					dtl.put("dtlId", "");
					dtl.put("commentId", row.get("commentId"));
					dtl.put("itemId", Req.text(d, "itemId"));
					dtl.put("itemScore", Req.text(d, "itemScore"));
					data.insert("taCommentDtl", "dtlId", dtl);
				}
				return r.add("code", 0);
			}
		});
	}

	/** Agencies, scenery or hotels filtered by name (part of it), region, type and level, one page of them. */
	private static Node places(Req req, Data data, String table, String element, String... fields) {
		Node r = new Node("return");
		r.addResult(0, "");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : data.rows(table))
			if (row.get("name").contains(req.get("name")) && matches(row, "regionId", req.get("regionId"))
					&& matches(row, "typeId", req.get("typeId")) && matches(row, "levelId", req.get("levelId")))
				rows.add(row);
		for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), req.get("pageRows"))) {
			Map<String, String> out = new LinkedHashMap<String, String>(row);
			out.put("regionName", name(data, "taRegion", "regionId", row.get("regionId")));
			out.put("typeName", name(data, "taType", "typeId", row.get("typeId")));
			out.put("levelName", name(data, "taLevel", "levelId", row.get("levelId")));
			r.addRow(element, out, fields);
		}
		return r;
	}

	/** Guides or leaders filtered by name and card number (parts of them) and sex. */
	private static List<Map<String, String>> people(Req req, Data data, String table, String noField) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : data.rows(table))
			if (row.get("name").contains(req.get("name")) && row.get(noField).contains(req.get(noField))
					&& matches(row, "sex", req.get("sex")))
				rows.add(row);
		return rows;
	}

	/** An empty filter matches every row. */
	private static boolean matches(Map<String, String> row, String field, String value) {
		return value.isEmpty() || value.equals(row.get(field));
	}

	private static String name(Data data, String table, String idField, String id) {
		Map<String, String> row = data.find(table, idField, id);
		return row == null ? "" : row.get("name");
	}
}
