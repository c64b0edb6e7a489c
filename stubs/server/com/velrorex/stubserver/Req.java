/* Stand-in for the app's two SOAP web services (test sources): a parsed SOAP request. */
package com.velrorex.stubserver;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The method element of a SOAP request and its properties. */
public final class Req {
	public final String method;
	private final Element body;

	Req(Element body) {
		this.body = body;
		this.method = body.getLocalName();
	}

	/** Text of the first property of that name: "" when absent or sent as null. */
	public String get(String name) {
		Element e = element(name);
		return e == null ? "" : e.getTextContent().trim();
	}

	public int getInt(String name, int whenEmpty) {
		String v = get(name);
		return v.isEmpty() ? whenEmpty : Integer.parseInt(v);
	}

	/** The first property of that name (for values sent as nested elements), or null. */
	public Element element(String name) {
		List<Element> all = elements(body, name);
		return all.isEmpty() ? null : all.get(0);
	}

	/** Every property of that name, in order. */
	public List<Element> elements(String name) {
		return elements(body, name);
	}

	/** The children of a parent element that bear that name. */
	public static List<Element> elements(Element parent, String name) {
		List<Element> out = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				if (local.equals(name))
					out.add((Element) n);
			}
		}
		return out;
	}

	/** Text of a child of a nested element: "" when absent. */
	public static String text(Element parent, String name) {
		List<Element> all = elements(parent, name);
		return all.isEmpty() ? "" : all.get(0).getTextContent().trim();
	}
}
