/*
 * Stand-in for the app's two SOAP web services (ws1 and ws2) and the plain HTTP answers the app fetches itself.
 * Test sources only: tests and the start run it in-process on a free local port; `main` runs it alone.
 */
package com.velrorex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
	static final String NS1 = "http://service.tourapp.example/";
	static final String NS2 = "http://service.partnerws.example/";
	/** The one picture behind every picture address of the data (/media/NAME.png): a small grey square. */
	static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGNw6j6FFTEMLQkAoBFlwbrNGYsAAAAASUVORK5CYII=");
	private static StubServer local;

	public final Data data = new Data();
	private final HttpServer http;
	private final Map<String, SoapMethod> ws1 = new HashMap<String, SoapMethod>();
	private final Map<String, SoapMethod> ws2 = new HashMap<String, SoapMethod>();

	private StubServer(int port) throws Exception {
		data.load(StubServer.class.getResourceAsStream("data.xml"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/ws1", soap(ws1, NS1));
		http.createContext("/ws2", soap(ws2, NS2));
		http.createContext("/media/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				if (ex.getRequestURI().getPath().endsWith(".png"))
					reply(ex, 200, "image/png", PNG);
				else
					reply(ex, 404, "text/plain", new byte[0]);
			}
		});
		HomeMethods.register(this);
		MainMethods.register(this);
		CityMethods.register(this);
		CombinationMethods.register(this);
		TouristAdminMethods.register(this);
		AccountMethods.register(this);
		ServicesMethods.register(this);
		MapsMethods.register(this);
		http.start();
	}

	/** Starts a server on the port (0: a free one). */
	public static StubServer start(int port) throws Exception {
		return new StubServer(port);
	}

	/** Starts one server on a free local port, once, and points the app's address settings at it. */
	public static synchronized StubServer startLocal() {
		if (local == null) {
			try {
				local = start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("velrorex.ws1", local.base() + "/ws1");
			System.setProperty("velrorex.ws2", local.base() + "/ws2");
			System.setProperty("velrorex.webws", local.base() + "/webws/");
		}
		return local;
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public void ws1(String method, SoapMethod m) {
		ws1.put(method, m);
	}

	public void ws2(String method, SoapMethod m) {
		ws2.put(method, m);
	}

	/** Serves a plain HTTP path. */
	public void http(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	/** The server's log; it stands in for the SMS that would carry a verify code. */
	public static void log(String line) {
		System.out.println("[stub server] " + line);
	}

	public static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private HttpHandler soap(final Map<String, SoapMethod> methods, final String ns) {
		return new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String xml;
				int status = 200;
				try {
					Req req = new Req(methodElement(ex.getRequestBody()));
					SoapMethod m = methods.get(req.method);
					if (m == null)
						throw new IllegalArgumentException("no method " + req.method);
					StringBuilder out = new StringBuilder();
					out.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
					out.append("<n0:").append(req.method).append("Response xmlns:n0=\"").append(ns).append("\">");
					m.call(req, data).write(out);
					out.append("</n0:").append(req.method).append("Response></soap:Body></soap:Envelope>");
					xml = out.toString();
				} catch (Exception e) {
					status = 500;
					xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
							+ "<faultcode>soap:Server</faultcode><faultstring>" + com.velrorex.stubserver.Node.escape(String.valueOf(e))
							+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
					log("fault: " + e);
				}
				reply(ex, status, "text/xml;charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml)
						.getBytes(StandardCharsets.UTF_8));
			}
		};
	}

	private static Element methodElement(InputStream body) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = body.read(b)) > 0;)
			buf.write(b, 0, n);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element env = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(buf.toByteArray()))
				.getDocumentElement();
		for (Element part : Req.elements(env, "Body"))
			for (Node n = part.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					return (Element) n;
		throw new IllegalArgumentException("no SOAP body");
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		log("serving ws1 at " + s.base() + "/ws1 and ws2 at " + s.base() + "/ws2");
	}
}
