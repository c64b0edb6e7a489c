/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app. */
package com.velrorex.stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Member services: collected resources (daq) with their pictures, attendance, plans, bonus and withdrawals,
 * points and exchanges, rating campaigns and votes, complaints and advice. Pictures uploaded as Base64 JPEG
 * are kept in their row and served at /daqpic/ID.jpg. Every reply holds a result (or code) first, so an empty
 * page is still a complex element.
 */
final class ServicesMethods {
	private static final String PAGE_ROWS = "20";
	private static final String[] DAQ_FIELDS = { "daqId", "name", "provinceName", "cityName", "regionName",
			"commercialName", "trafficName", "landmark", "btypeName", "stypeName", "levelName", "theme", "suitPeople",
			"averageCost", "openTime", "bestTravelTime", "suggestVisitTime", "tel", "address", "traffic", "longitude",
			"latitude", "synopsis", "intro", "chkSts", "daqLevel", "creTime" };
	private static final String[] PIC_FIELDS = { "name", "picId", "picUrlB", "picUrlS" };

	static void register(final StubServer s) {
		// ---------- collected resources ----------
		s.ws1("getDaqList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				List<Map<String, String>> rows = data.where("daq", "touristId", req.get("touristId"));
				rows = filter(filter(rows, "name", req.get("name")), "chkSts", req.get("chkSts"));
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsDaq", row, "daqId", "name", "chkSts", "daqLevel", "creTime");
				return r;
			}
		});
		s.ws1("getDaq", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> daq = data.find("daq", "daqId", req.get("daqId"));
				if (daq == null)
					return r.addResult(-1, "没有该资源的信息");
				r.addResult(0, "");
				Node d = new Node("daq");
				for (String f : DAQ_FIELDS)
					d.add(f, daq.get(f));
				for (Map<String, String> pic : data.where("daqPic", "daqId", daq.get("daqId")))
					d.addRow("lsDaqPic", pic(s, pic), PIC_FIELDS);
				for (Map<String, String> m : data.where("daqCheckModify", "daqId", daq.get("daqId")))
					d.addRow("lsDaqCheckModify", m, "modifyId", "opinion", "creTime");
				return r.add(d);
			}
		});
		// A new resource waits for review (chkSts "1") and needs a name and at least one picture.
		s.ws1("saveDaq", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element daqNew = req.element("daqNew");
				List<Element> pics = req.elements("lsDaqPicNew");
				if (daqNew == null || Req.text(daqNew, "name").isEmpty())
					return r.add("code", -1).add("msg", "资源名称不能为空！");
				if (pics.isEmpty())
					return r.add("code", -1).add("msg", "请选择图片！");
				if (!picsValid(pics))
					return r.add("code", -1).add("msg", "图片格式不正确！");
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("daqId", "");
				for (String f : new String[] { "touristId", "name", "longitude", "latitude", "synopsis" })
					row.put(f, Req.text(daqNew, f));
				row.put("chkSts", "1");
				row.put("daqLevel", "");
				row.put("creTime", now());
				data.insert("daq", "daqId", row);
				savePics(s, data, row.get("daqId"), pics);
				return r.add("code", 0).add("msg", "");
			}
		});
		s.ws1("getDaqPicList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> pic : data.where("daqPic", "daqId", req.get("daqId")))
					r.addRow("lsDaqPic", pic(s, pic), PIC_FIELDS);
				return r;
			}
		});
		s.ws1("saveDaqPicNew", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				if (data.find("daq", "daqId", req.get("daqId")) == null)
					return r.add("code", -1).add("msg", "没有该资源的信息");
				List<Element> pics = req.elements("lsDaqPicNew");
				if (pics.isEmpty())
					return r.add("code", -1).add("msg", "请选择图片！");
				if (!picsValid(pics))
					return r.add("code", -1).add("msg", "图片格式不正确！");
				savePics(s, data, req.get("daqId"), pics);
				return r.add("code", 0).add("msg", "");
			}
		});
		s.ws1("deleteDaqPic", deleting("daqPic", "picId", "没有该图片"));
		// An edited resource goes back to review.
		s.ws1("updateDaq", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element edt = req.element("daqEdt");
				Map<String, String> daq = edt == null ? null : data.find("daq", "daqId", Req.text(edt, "daqId"));
				if (daq == null)
					return r.add("code", -1).add("msg", "没有该资源的信息");
				if (Req.text(edt, "name").isEmpty())
					return r.add("code", -1).add("msg", "资源名称不能为空！");
				synchronized (data) {
					for (String f : new String[] { "name", "longitude", "latitude", "synopsis" })
						daq.put(f, Req.text(edt, f));
					daq.put("chkSts", "1");
				}
				return r.add("code", 0).add("msg", "");
			}
		});
		s.http("/daqpic/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				String id = path.substring("/daqpic/".length()).replace(".jpg", "");
				Map<String, String> pic = s.data.find("daqPic", "picId", id);
				if (pic == null || pic.get("binaryPic") == null) {
					StubServer.reply(ex, 404, "text/plain", new byte[0]);
					return;
				}
				StubServer.reply(ex, 200, "image/jpeg", Base64.getMimeDecoder().decode(pic.get("binaryPic")));
			}
		});

		// ---------- attendance ----------
		s.ws1("getAtdAttendanceList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("atdAttendance", "touristId", req.get("touristId"));
				rows = filter(rows, "attendanceDate", req.get("title"));
				rows = filter(filter(rows, "lateSts", req.get("lateSts")), "earlySts", req.get("earlySts"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), req.get("pageRows")))
					r.addRow("lsAtdAttendance", row, "attendanceId", "attendanceDate", "workStartTime", "workEndTime",
							"lateSts", "earlySts");
				return r;
			}
		});

		// ---------- plans ----------
		s.ws1("getPlanList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("plan", "touristId", req.get("touristId"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsPlanList", row, "creTime", "planId", "name");
				return r;
			}
		});
		s.ws1("getPlan", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> plan = data.find("plan", "planId", req.get("planId"));
				if (plan == null)
					return r.addResult(-1, "没有该计划的信息");
				r.addResult(0, "");
				Node p = new Node("plan");
				for (String f : new String[] { "creTime", "planId", "name", "memo" })
					p.add(f, plan.get(f));
				for (Map<String, String> dtl : data.where("planDtl", "planId", plan.get("planId")))
					p.addRow("lsPlanDtl", dtl, "dtlId", "tourId", "name", "btypeId");
				return r.add(p);
			}
		});

		// ---------- bonus ----------
		// Totals over all the member's rows: type "1" is earned, type "2" used.
		s.ws1("getBonusList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				List<Map<String, String>> rows = data.where("bonus", "touristId", req.get("touristId"));
				BigDecimal total = sum(rows, "bonusAmount", "bonusType", "1");
				BigDecimal used = sum(rows, "bonusAmount", "bonusType", "2");
				r.add("surplusBonus", total.subtract(used).setScale(2).toPlainString());
				r.add("totalBonus", total.setScale(2).toPlainString());
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsBonus", row, "bonusId", "source", "tab", "tabId", "bonusAmount", "bonusType",
							"bonusTime");
				return r;
			}
		});
		s.ws1("getBonusWithdrawalList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("bonusWithdrawal", "touristId", req.get("touristId"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsBonusWithdrawal", row, "withdrawalId", "amount", "bankAccount", "bank",
							"bankAccountName", "tel", "withdrawalSts", "reason", "creTime");
				return r;
			}
		});

		// ---------- points ----------
		s.ws1("getItgDetailList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				List<Map<String, String>> rows = data.where("itgDetail", "touristId", req.get("touristId"));
				BigDecimal total = sum(rows, "itgScore", "itgType", "1");
				BigDecimal used = sum(rows, "itgScore", "itgType", "2");
				r.add("surplusItgScore", total.subtract(used).toPlainString());
				r.add("totalItgScore", total.toPlainString());
				r.add("useItgScore", used.toPlainString());
				r.addResult(0, "");
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsItgDetail", row, "itgId", "source", "tab", "tabId", "itgScore", "itgType", "itgTime");
				return r;
			}
		});
		s.ws1("getItgExchangeList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("itgExchange", "touristId", req.get("touristId"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsItgExchange", row, "exchangeId", "giftId", "giftName", "exchangeNum", "itgScore",
							"csnName", "csnAddr", "csnPostalcode", "csnTel", "exchangeSts", "reason", "applyTime");
				return r;
			}
		});

		// ---------- ratings ----------
		// voteCount: how many votes this cellphone has cast in the campaign.
		s.ws1("getComparisionList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> votes = data.where("comparisionVote", "cellphone", req.get("cellphone"));
				for (Map<String, String> row : Data.page(data.rows("comparision"), req.get("pageIndex"), PAGE_ROWS)) {
					Node c = new Node("lsComparision");
					c.add("cpnId", row.get("cpnId")).add("name", row.get("name"));
					c.add("voteCount", filter(votes, "cpnId", row.get("cpnId")).size());
					r.add(c);
				}
				return r;
			}
		});
		s.ws1("getComparisionVoteList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("comparisionVote", "cellphone", req.get("cellphone"));
				rows = filter(rows, "cpnId", req.get("cpnId"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsComparisionVote", row, "voteId", "tourName", "content", "voteTime", "voteType",
							"chkTime", "chkSts");
				return r;
			}
		});

		// ---------- complaints ----------
		// The list's first child is skipped by the client, so result comes first and the rows follow it.
		s.ws1("getComplainList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("complain", "touristId", req.get("touristId"));
				rows = filter(filter(rows, "title", req.get("title")), "replySts", req.get("replySts"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), req.get("pageRows")))
					r.addRow("lsComplain", row, "complainId", "title", "enterpriseName", "complainTime", "replySts");
				return r;
			}
		});
		s.ws1("getComplainInfo", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("complain", "complainId", req.get("complainId"));
				if (row == null)
					return r.addResult(-1, "该投诉不存在");
				r.addResult(0, "");
				return r.addRow("complain", row, "complainId", "title", "enterpriseName", "content", "complainTime",
						"replySts", "replyContent", "replyTime");
			}
		});
		s.ws1("saveComplain", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element n = req.element("complainNew");
				String msg = n == null ? "投诉标题不能为空！"
						: Req.text(n, "title").isEmpty() ? "投诉标题不能为空！"
								: Req.text(n, "enterpriseName").isEmpty() ? "投诉企业不能为空！"
										: Req.text(n, "content").isEmpty() ? "投诉内容不能为空！" : null;
				if (msg != null)
					return r.add("code", -1).add("msg", msg);
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("complainId", "");
				for (String f : new String[] { "touristId", "title", "enterpriseName", "content" })
					row.put(f, Req.text(n, f));
				row.put("complainTime", now());
				row.put("replySts", "0");
				row.put("replyContent", "");
				row.put("replyTime", "");
				data.insert("complain", "complainId", row);
				return r.add("code", 0).add("msg", "");
			}
		});
		s.ws1("deleteComplain", deleting("complain", "complainId", "该投诉不存在"));

		// ---------- advice ----------
		s.ws1("getAdviceList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				List<Map<String, String>> rows = data.where("advice", "touristId", req.get("touristId"));
				rows = filter(filter(rows, "title", req.get("title")), "replySts", req.get("replySts"));
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), req.get("pageRows")))
					r.addRow("lsAdvice", row, "adviceId", "title", "adviceTime", "replySts");
				return r;
			}
		});
		s.ws1("getAdviceInfo", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("advice", "adviceId", req.get("adviceId"));
				if (row == null)
					return r.addResult(-1, "该咨询建议不存在");
				r.addResult(0, "");
				return r.addRow("advice", row, "adviceId", "title", "content", "adviceTime", "replySts",
						"replyContent", "replyTime");
			}
		});
		s.ws1("saveAdvice", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element n = req.element("adviceNew");
				String msg = n == null ? "标题不能为空！"
						: Req.text(n, "title").isEmpty() ? "标题不能为空！"
								: Req.text(n, "content").isEmpty() ? "内容不能为空！" : null;
				if (msg != null)
					return r.add("code", -1).add("msg", msg);
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("adviceId", "");
				for (String f : new String[] { "touristId", "title", "content" })
					row.put(f, Req.text(n, f));
				row.put("adviceTime", now());
				row.put("replySts", "0");
				row.put("replyContent", "");
				row.put("replyTime", "");
				data.insert("advice", "adviceId", row);
				return r.add("code", 0).add("msg", "");
			}
		});
		s.ws1("deleteAdvice", deleting("advice", "adviceId", "该咨询建议不存在"));
	}

	/** Deletes the rows whose field equals the request's value of it; none there gives code -1 with the message. */
	private static SoapMethod deleting(final String table, final String field, final String missing) {
		return new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				if (!data.delete(table, field, req.get(field)))
					return r.add("code", -1).add("msg", missing);
				return r.add("code", 0).add("msg", "");
			}
		};
	}

	/** The rows whose field equals the value; an empty value filters nothing. */
	static List<Map<String, String>> filter(List<Map<String, String>> rows, String field, String value) {
		if (value == null || value.isEmpty())
			return rows;
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows)
			if (value.equals(row.get(field)))
				out.add(row);
		return out;
	}

	private static BigDecimal sum(List<Map<String, String>> rows, String field, String typeField, String type) {
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, String> row : filter(rows, typeField, type))
			total = total.add(new BigDecimal(row.get(field)));
		return total;
	}

	/** Whether every uploaded picture is a JPEG sent as Base64. */
	private static boolean picsValid(List<Element> pics) {
		for (Element p : pics) {
			byte[] b;
			try {
				b = Base64.getMimeDecoder().decode(Req.text(p, "binaryPic"));
			} catch (IllegalArgumentException e) {
				return false;
			}
			if (b.length < 3 || (b[0] & 0xff) != 0xFF || (b[1] & 0xff) != 0xD8)
				return false;
		}
		return true;
	}

	/** A picture row whose addresses on this server (starting with "/") are made whole. */
	private static Map<String, String> pic(StubServer s, Map<String, String> pic) {
		Map<String, String> out = new LinkedHashMap<String, String>(pic);
		for (String f : new String[] { "picUrlB", "picUrlS" })
			if (out.get(f).startsWith("/"))
				out.put(f, s.base() + out.get(f));
		return out;
	}

	/** Stores each uploaded picture (Base64 JPEG) under the resource; it is served at /daqpic/ID.jpg. */
	private static void savePics(StubServer s, Data data, String daqId, List<Element> pics) {
		for (Element p : pics) {
			String pic = Req.text(p, "binaryPic");
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("picId", "");
			row.put("daqId", daqId);
			row.put("name", Req.text(p, "name"));
			row.put("binaryPic", pic);
			data.insert("daqPic", "picId", row);
			String url = s.base() + "/daqpic/" + row.get("picId") + ".jpg";
			row.put("picUrlB", url);
			row.put("picUrlS", url);
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
