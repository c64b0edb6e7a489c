/* Stand-in for the app's SOAP web services (test sources): the methods of one area of the app. */
package com.velrorex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/** Home screen: cities, adverts, the invitation SMS, and the app's version with its download. */
final class HomeMethods {
	static void register(final StubServer s) {
		s.ws1("getVelrorexCityList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.rows("velrorexCity"))
					r.addRow("lsVelrorexCity", row, "cityId", "name");
				return r;
			}
		});
		s.ws1("getVelrorexCity", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> city = data.find("velrorexCity", "name", req.get("name"));
				if (city == null)
					return r.addResult(-1, "没有该城市的信息");
				r.addResult(0, "");
				return r.addRow("velrorexCity", city, "cityId", "name");
			}
		});
		s.ws1("getHomeAdvertList", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				r.addResult(0, "");
				for (Map<String, String> row : data.where("homeAdvert", "cityId", req.get("cityId")))
					r.addRow("lsHomeAdvertList", row, "advertId", "title", "picUrl", "dtlUrl", "creTime");
				return r;
			}
		});
		// The reply has code (and msg) at the top level, with no result element.
		s.ws1("shareApp", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				String phone = req.get("cellphone");
				if (!phone.matches("1\\d{10}"))
					return r.add("code", -1).add("msg", "手机号码格式不正确！");
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("shareId", "");
				row.put("cellphone", phone);
				data.insert("shareApp", "shareId", row);
				StubServer.log("SMS to " + phone + ": 您的好友邀请您下载旅游APP");
				return r.add("code", 0);
			}
		});
		// updateSts "1" when the latest version is newer than the client's; then the version element follows.
		s.ws1("getVersion", new SoapMethod() {
			public Node call(Req req, Data data) {
				Node r = new Node("return");
				Map<String, String> latest = null;
				for (Map<String, String> row : data.rows("version"))
					if (latest == null || compare(row.get("version"), latest.get("version")) > 0)
						latest = row;
				boolean newer = latest != null && compare(latest.get("version"), req.get("version")) > 0;
				r.addResult(0, "");
				r.add("updateSts", newer ? "1" : "0");
				if (newer) {
					Node v = new Node("version");
					v.add("version", latest.get("version")).add("content", latest.get("content"));
					String url = latest.get("downloadUrl");
					v.add("downloadUrl", url.startsWith("/") ? s.base() + url : url);
					r.add(v);
				}
				return r;
			}
		});
		// The download host: serves the package of a version. It is not signed with the app's key.
		s.http("/download/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				if (s.data.find("version", "downloadUrl", path) == null) {
					StubServer.reply(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
					return;
				}
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(buf);
				zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
				zip.write("<manifest package=\"com.velrorex\"/>".getBytes("UTF-8"));
				zip.closeEntry();
				zip.close();
				StubServer.reply(ex, 200, "application/vnd.android.package-archive", buf.toByteArray());
			}
		});
	}

	/** Compares dotted version numbers ("1.10" > "1.9"); an empty one is the lowest. */
	static int compare(String a, String b) {
		String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
		String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q)
				return p < q ? -1 : 1;
		}
		return 0;
	}
}
