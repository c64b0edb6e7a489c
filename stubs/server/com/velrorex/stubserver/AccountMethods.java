/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app. */
package com.velrorex.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Member account and orders (ws1). Tables: tourist (touristId, cellphone = login name, pswd, profile
 * fields, atdSts, verifySts "1" = phone verified, lockSts "1" = locked), verifyCode (cellphone, code,
 * checked "1" once checkVerifyCode accepted it) and orderInfo (the orders; touristId "0" = a guest's).
 */
final class AccountMethods {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final String[] TOURIST_FIELDS = { "touristId", "name", "nickname", "sex", "cellphone", "email",
			"birthday", "address", "interest", "picUrl" };
	private static final String[] EDIT_FIELDS = { "name", "nickname", "sex", "email", "birthday", "address",
			"interest" };
	private static final String[] ORDER_LIST_FIELDS = { "orderId", "pdtName", "num", "payAmount", "odrSts",
			"validityStartTime", "validityEndTime", "odrTime" };
	private static final String[] ORDER_FIELDS = { "orderId", "pdtName", "num", "validityStartTime",
			"validityEndTime", "contactor", "price", "cellphone", "email", "odrAmount", "emoneyId", "emoneyAmount",
			"payAmount", "odrSts", "smsCode", "codeUrl", "odrTime" };

	static void register(StubServer s) {
		s.ws1("login", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> t = data.find("tourist", "cellphone", req.get("lgOpcode"));
				if (t == null || !t.get("pswd").equals(req.get("lgPswd")))
					return r.add("atdSts", "0").addResult(-1, "您的用户名或密码不正确");
				if ("1".equals(t.get("lockSts")))
					return r.add("atdSts", "0").addResult(-1, "您的账号已被锁定");
				if (!"1".equals(t.get("verifySts")))
					return r.add("atdSts", "0").addResult(-1, "您的手机号尚未验证");
				r.add("atdSts", t.get("atdSts")).addResult(0, "");
				return r.addRow("tourist", t, TOURIST_FIELDS);
			}
		});
		s.ws1("saveTourist", new SoapMethod() {
			public Node call(Req req, Data data) {
				Element n = req.element("touristNew");
				String phone = n == null ? "" : Req.text(n, "cellphone");
				if (!isPhone(phone))
					return code(-1, "请输入正确的手机号");
				if (Req.text(n, "pswd").isEmpty())
					return code(-1, "登录密码不能为空");
				Map<String, String> t = data.find("tourist", "cellphone", phone);
				if (t != null && "1".equals(t.get("verifySts")))
					return code(-1, "该手机号已注册");
				if (t == null) {
					t = new LinkedHashMap<String, String>();
					for (String f : TOURIST_FIELDS)
						t.put(f, "");
					t.put("cellphone", phone);
					t.put("atdSts", "0");
					t.put("verifySts", "0");
					t.put("lockSts", "0");
					data.insert("tourist", "touristId", t);
				}
				t.put("pswd", Req.text(n, "pswd"));
				t.put("nickname", Req.text(n, "nickname"));
				sendCode(data, phone);
				return code(0, "");
			}
		});
		s.ws1("updateTouristVerifySts", new SoapMethod() {
			public Node call(Req req, Data data) {
				Map<String, String> t = data.find("tourist", "cellphone", req.get("cellphone"));
				if (t == null)
					return code(-1, "该手机号尚未注册");
				if (!codeMatches(data, req.get("cellphone"), req.get("verifyCode")))
					return code(-1, "验证码不正确");
				data.delete("verifyCode", "cellphone", req.get("cellphone"));
				t.put("verifySts", "1");
				return code(0, "");
			}
		});
		s.ws1("sendVerifyCode", new SoapMethod() {
			public Node call(Req req, Data data) {
				if (!isPhone(req.get("cellphone")))
					return code(-1, "请输入正确的手机号");
				sendCode(data, req.get("cellphone"));
				return code(0, "");
			}
		});
		s.ws1("checkVerifyCode", new SoapMethod() {
			public Node call(Req req, Data data) {
				if (!codeMatches(data, req.get("cellphone"), req.get("verifyCode")))
					return code(-1, "验证码不正确");
				data.find("verifyCode", "cellphone", req.get("cellphone")).put("checked", "1");
				return code(0, "");
			}
		});
		s.ws1("checkLgOpcode", new SoapMethod() {
			public Node call(Req req, Data data) {
				Map<String, String> t = data.find("tourist", "cellphone", req.get("lgOpcode"));
				if (t == null || !"1".equals(t.get("verifySts")))
					return code(-1, "该用户不存在");
				if ("1".equals(t.get("lockSts")))
					return code(2, "");
				sendCode(data, t.get("cellphone"));
				return code(0, "");
			}
		});
		s.ws1("resetPswd", new SoapMethod() {
			public Node call(Req req, Data data) {
				Map<String, String> t = data.find("tourist", "cellphone", req.get("lgOpcode"));
				Map<String, String> v = data.find("verifyCode", "cellphone", req.get("lgOpcode"));
				if (t == null || v == null || !"1".equals(v.get("checked")))
					return code(-1, "请先验证手机号");
				if (req.get("newLgPswd").isEmpty())
					return code(-1, "新密码不能为空");
				data.delete("verifyCode", "cellphone", req.get("lgOpcode"));
				t.put("pswd", req.get("newLgPswd"));
				return code(0, "");
			}
		});
		s.ws1("edtPswd", new SoapMethod() {
			public Node call(Req req, Data data) {
				Map<String, String> t = data.find("tourist", "touristId", req.get("touristId"));
				if (t == null || !t.get("pswd").equals(req.get("lgPswd")))
					return code(-1, "原密码不正确");
				if (req.get("newLgPswd").isEmpty())
					return code(-1, "新密码不能为空");
				if (!req.get("newLgPswd").equals(req.get("actLgPswd")))
					return code(-1, "两次输入的新密码不一致");
				t.put("pswd", req.get("newLgPswd"));
				return code(0, "");
			}
		});
		s.ws1("updateTourist", new SoapMethod() {
			public Node call(Req req, Data data) {
				Element n = req.element("touristEdt");
				Map<String, String> t = n == null ? null : data.find("tourist", "touristId", Req.text(n, "touristId"));
				if (t == null)
					return code(-1, "该用户不存在");
				for (String f : EDIT_FIELDS)
					t.put(f, Req.text(n, f));
				return code(0, "");
			}
		});
		s.ws1("updateCellphone", new SoapMethod() {
			public Node call(Req req, Data data) {
				Map<String, String> t = data.find("tourist", "touristId", req.get("touristId"));
				String phone = req.get("cellphone");
				if (t == null)
					return code(-1, "该用户不存在");
				if (!isPhone(phone))
					return code(-1, "请输入正确的手机号");
				if (!codeMatches(data, phone, req.get("verifyCode")))
					return code(-1, "验证码不正确");
				if (data.find("tourist", "cellphone", phone) != null)
					return code(-1, "该手机号已被使用");
				data.delete("verifyCode", "cellphone", phone);
				t.put("cellphone", phone);
				return code(0, "");
			}
		});
		s.ws1("getOrderList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return").addResult(0, "");
				for (Map<String, String> row : orders(data.where("orderInfo", "touristId", req.get("touristId")), req))
					r.addRow("lsOrder", row, ORDER_LIST_FIELDS);
				return r;
			}
		});
		s.ws1("getOrderInfo", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("orderInfo", "orderId", req.get("orderId"));
				if (row == null)
					return r.addResult(-1, "没有该订单");
				return r.addRow("order", row, ORDER_FIELDS);
			}
		});
		s.ws1("getGuestOrderList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				if (!verified(data, req.get("cellphone")))
					return r.addResult(-1, "请先验证手机号");
				r.addResult(0, "");
				List<Map<String, String>> guest = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : data.where("orderInfo", "cellphone", req.get("cellphone")))
					if ("0".equals(row.get("touristId")))
						guest.add(row);
				for (Map<String, String> row : orders(guest, req))
					r.addRow("lsOrder", row, ORDER_LIST_FIELDS);
				return r;
			}
		});
		s.ws1("getGuestOrderInfo", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> row = data.find("orderInfo", "orderId", req.get("orderId"));
				if (row == null || !"0".equals(row.get("touristId")) || !verified(data, row.get("cellphone")))
					return r.addResult(-1, "没有该订单");
				r.addResult(0, "");
				return r.addRow("order", row, ORDER_FIELDS);
			}
		});
	}

	/** A reply of the Result-only DAOs: top-level code and msg. */
	static Node code(int code, String msg) {
		return new Node("return").add("code", code).add("msg", msg);
	}

	static boolean isPhone(String s) {
		return s.matches("1[0-9]{10}");
	}

	/** Makes a new code for the phone and "sends" it (the server log stands in for the SMS). */
	static void sendCode(Data data, String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		data.delete("verifyCode", "cellphone", phone);
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("cellphone", phone);
		row.put("code", code);
		row.put("checked", "0");
		data.rows("verifyCode").add(row);
		StubServer.log("SMS to " + phone + ": verify code " + code);
	}

	static boolean codeMatches(Data data, String phone, String code) {
		Map<String, String> v = data.find("verifyCode", "cellphone", phone);
		return v != null && !code.isEmpty() && v.get("code").equals(code);
	}

	/** Whether a code sent to the phone has been accepted by checkVerifyCode. */
	static boolean verified(Data data, String phone) {
		Map<String, String> v = data.find("verifyCode", "cellphone", phone);
		return v != null && "1".equals(v.get("checked"));
	}

	/** The orders filtered by orderId and odrSts (empty: any), newest first, one page. */
	static List<Map<String, String>> orders(List<Map<String, String>> all, Req req) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : all)
			if ((req.get("orderId").isEmpty() || req.get("orderId").equals(row.get("orderId")))
					&& (req.get("odrSts").isEmpty() || req.get("odrSts").equals(row.get("odrSts"))))
				rows.add(row);
		Collections.reverse(rows);
		return Data.page(rows, req.get("pageIndex"), req.get("pageRows"));
	}
}
