/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app. */
package com.velrorex.stubserver;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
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

/**
 * Package tours, vouchers and booking (ws1), and the WeChat pay key lookup (plain HTTP under /webws/).
 * Tables: combinationType, combination (cityId; tourId = the place it is booked at; price in whole yuan),
 * emoney (the vouchers; usedSts "1" = used) and orderInfo (the orders, shared with AccountMethods).
 */
final class CombinationMethods {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String PAGE_ROWS = "20";
	private static final String[] LIST_FIELDS = { "combinationId", "name", "validityStartTime", "validityEndTime",
			"picUrl", "price", "emoneySts", "saleNum", "soldOutNum" };
	private static final String[] FIELDS = { "combinationId", "name", "validityStartTime", "validityEndTime",
			"picUrl", "price", "marketPrice", "emoneySts", "saleNum", "soldOutNum", "effectTmeNum", "characteristic",
			"cost", "prompt" };
	private static final String[] ORDER_FIELDS = { "orderId", "pdtName", "num", "validityStartTime",
			"validityEndTime", "contactor", "cellphone", "email", "odrAmount", "emoneyId", "emoneyAmount", "payAmount",
			"odrSts", "smsCode", "codeUrl", "odrTime" };
	/** Price ranges of priceType 1..4 (yuan, lower bound exclusive except the first). */
	private static final int[][] PRICE_RANGES = { { -1, 50 }, { 50, 100 }, { 100, 200 }, { 200, Integer.MAX_VALUE } };

	static void register(final StubServer s) {
		s.ws1("getCombinationList", new SoapMethod() {
			public Node call(Req req, Data data) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				String tourId = req.get("tourId");
				for (Map<String, String> row : data.rows("combination")) {
					if (!tourId.isEmpty()) {
						if (tourId.equals(row.get("tourId")))
							rows.add(row);
					} else if (row.get("cityId").equals(req.get("cityId")) && row.get("name").contains(req.get("name"))
							&& (req.get("typeId").isEmpty() || req.get("typeId").equals(row.get("typeId")))
							&& inRange(req.get("priceType"), num(row, "price"))) {
						rows.add(row);
					}
				}
				sort(rows, req.get("disType"));
				Node r = new Node("return").addResult(0, "");
				for (Map<String, String> row : Data.page(rows, req.get("pageIndex"), PAGE_ROWS))
					r.addRow("lsCombination", row, LIST_FIELDS);
				return r;
			}
		});
		s.ws1("getCombinationTypeList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return").addResult(0, "");
				for (Map<String, String> row : data.rows("combinationType"))
					r.addRow("lsCombinationType", row, "name", "typeId");
				return r;
			}
		});
		s.ws1("getCombination", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("combination", "combinationId", req.get("combinationId"));
				if (row == null)
					return r.addResult(-1, "没有该产品");
				return r.addResult(0, "").addRow("combination", row, FIELDS);
			}
		});
		s.ws1("checkEmoney", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> e = data.find("emoney", "emoneyId", req.get("emoneyId"));
				if (e == null)
					return r.addResult(-1, "抵值券不存在");
				if ("1".equals(e.get("usedSts")))
					return r.addResult(-1, "该抵值券已使用");
				return r.addResult(0, "").add("emoneyAmount", e.get("emoneyAmount"));
			}
		});
		s.ws1("saveOrder", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Element n = req.element("orderNew");
				if (n == null)
					return r.addResult(-1, "订单信息不完整");
				Map<String, String> c = data.find("combination", "combinationId", Req.text(n, "combinationId"));
				String touristId = Req.text(n, "touristId");
				String num = Req.text(n, "num");
				String contactor = Req.text(n, "contactor");
				String phone = Req.text(n, "cellphone");
				String email = Req.text(n, "email");
				String emoneyId = Req.text(n, "emoneyId");
				if (c == null)
					return r.addResult(-1, "没有该产品");
				if (!touristId.equals("0") && data.find("tourist", "touristId", touristId) == null)
					return r.addResult(-1, "该用户不存在");
				if (!num.matches("[0-9]{1,4}") || Integer.parseInt(num) < 1)
					return r.addResult(-1, "请输入正确的预定数量");
				if (contactor.isEmpty())
					return r.addResult(-1, "联系人不能为空");
				if (!phone.matches("1[0-9]{10}"))
					return r.addResult(-1, "请输入正确的手机号码");
				if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
					return r.addResult(-1, "请输入正确的电子邮箱");
				Map<String, String> e = null;
				if (!emoneyId.equals("0") && !emoneyId.isEmpty()) {
					if ("0".equals(c.get("emoneySts")))
						return r.addResult(-1, "该产品不支持抵值卷");
					e = data.find("emoney", "emoneyId", emoneyId);
					if (e == null)
						return r.addResult(-1, "抵值券不存在");
					if ("1".equals(e.get("usedSts")))
						return r.addResult(-1, "该抵值券已使用");
				}
				int odrAmount = num(c, "price") * Integer.parseInt(num);
				int emoneyAmount = e == null ? 0 : num(e, "emoneyAmount");
				int payAmount = Math.max(0, odrAmount - emoneyAmount);
				Map<String, String> o = new LinkedHashMap<String, String>();
				o.put("orderId", "");
				o.put("touristId", touristId);
				o.put("combinationId", c.get("combinationId"));
				o.put("pdtName", c.get("name"));
				o.put("num", num);
				o.put("price", c.get("price"));
				o.put("odrAmount", String.valueOf(odrAmount));
				o.put("emoneyId", e == null ? "" : emoneyId);
				o.put("emoneyAmount", e == null ? "" : String.valueOf(emoneyAmount));
				o.put("payAmount", String.valueOf(payAmount));
				// a free order is issued at once; the others wait for payment
				o.put("odrSts", payAmount == 0 ? "1" : "0");
				o.put("smsCode", payAmount == 0 ? String.format("%06d", RANDOM.nextInt(1000000)) : "");
				o.put("codeUrl", "");
				o.put("contactor", contactor);
				o.put("cellphone", phone);
				o.put("email", email);
				o.put("validityStartTime", c.get("validityStartTime"));
				o.put("validityEndTime", c.get("validityEndTime"));
				o.put("odrTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				data.insert("orderInfo", "orderId", o);
				if (e != null) {
					e.put("usedSts", "1");
					e.put("orderId", o.get("orderId"));
				}
				c.put("soldOutNum", String.valueOf(num(c, "soldOutNum") + Integer.parseInt(num)));
				if (payAmount == 0)
					StubServer.log("SMS to " + phone + ": order " + o.get("orderId") + " code " + o.get("smsCode"));
				return r.addResult(0, "").addRow("order", o, ORDER_FIELDS);
			}
		});
		// the WeChat pay key of an order: what the app needs to hand the order to WeChat
		s.http("/webws/WeiXinGetKey", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String orderId = query(ex.getRequestURI().getRawQuery(), "orderId");
				Map<String, String> o = s.data.find("orderInfo", "orderId", orderId);
				String json;
				if (o == null) {
					json = "{\"retcode\":-1,\"retmsg\":\"订单不存在\"}";
				} else if (!"0".equals(o.get("odrSts")) || num(o, "payAmount") <= 0) {
					json = "{\"retcode\":-2,\"retmsg\":\"该订单无需支付\"}";
				} else {
					// In this stub the prepay id is made from an MD5 of the order id and order
					// time, so the same order always gets the same id and WeChat Pay never issued
					// it. A real prepay id comes from WeChat Pay's unified order call.
					String prepayId = "wx" + md5("prepay:" + o.get("orderId") + ":" + o.get("odrTime")).substring(0, 24);
					String nonce = new BigInteger(64, RANDOM).toString(16);
					String time = String.valueOf(System.currentTimeMillis() / 1000);
					String pkg = "Sign=WXPay";
					// In this stub the sign is the upper-case MD5 of noncestr, package, prepayid,
					// timestamp and total_fee, with total_fee in fen (payAmount in yuan times
					// 100). It has no appid, no partnerid and no merchant key. WeChat Pay signs an
					// app payment over appid, noncestr, package, partnerid, prepayid and
					// timestamp, with the merchant key appended, so this sign does not follow that
					// scheme.
					String sign = md5("noncestr=" + nonce + "&package=" + pkg + "&prepayid=" + prepayId + "&timestamp="
							+ time + "&total_fee=" + num(o, "payAmount") * 100).toUpperCase();
					json = "{\"retcode\":0,\"retmsg\":\"ok\",\"prepayid\":\"" + prepayId + "\",\"noncestr\":\"" + nonce
							+ "\",\"timestamp\":\"" + time + "\",\"package\":\"" + pkg + "\",\"sign\":\"" + sign + "\"}";
				}
				StubServer.reply(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			}
		});
	}

	static int num(Map<String, String> row, String field) {
		String v = row.get(field);
		if (v == null || v.isEmpty())
			return 0;
		int dot = v.indexOf('.');
		return Integer.parseInt(dot < 0 ? v : v.substring(0, dot));
	}

	static boolean inRange(String priceType, int price) {
		if (!priceType.matches("[1-4]"))
			return true;
		int[] range = PRICE_RANGES[Integer.parseInt(priceType) - 1];
		return price > range[0] && price <= range[1];
	}

	/** disType 1 (or none) 推荐: data order; 2 销量: most sold first; 3 最新: newest first; 4 价格: cheapest first. */
	static void sort(List<Map<String, String>> rows, final String disType) {
		if (disType.equals("3")) {
			Collections.reverse(rows);
		} else if (disType.equals("2") || disType.equals("4")) {
			Collections.sort(rows, new Comparator<Map<String, String>>() {
				public int compare(Map<String, String> a, Map<String, String> b) {
					if (disType.equals("2"))
						return Integer.compare(num(b, "soldOutNum"), num(a, "soldOutNum"));
					return Integer.compare(num(a, "price"), num(b, "price"));
				}
			});
		}
	}

	static String query(String query, String name) {
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.startsWith(name + "="))
					try {
						return java.net.URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
					} catch (java.io.UnsupportedEncodingException e) {
						throw new IllegalStateException(e);
					}
		return "";
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
