/* Stand-in for the app's two SOAP web services (test sources): an XML element of a reply. */
package com.velrorex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An element of a SOAP reply: a leaf with text, or a parent of further elements. */
public final class Node {
	private final String name;
	private final String text;
	private final List<Node> children = new ArrayList<Node>();

	public Node(String name) {
		this(name, null);
	}

	private Node(String name, String text) {
		this.name = name;
		this.text = text;
	}

	/** Adds a leaf; a null value gives an empty element. */
	public Node add(String name, Object value) {
		children.add(new Node(name, value == null ? "" : String.valueOf(value)));
		return this;
	}

	public Node add(Node child) {
		children.add(child);
		return this;
	}

	/** Adds {@code <result><code/><msg/></result>}. */
	public Node addResult(int code, String msg) {
		return add(new Node("result").add("code", code).add("msg", msg));
	}

	/** Adds an element named {@code name} holding the given fields of a row (all of them when none are named). */
	public Node addRow(String name, Map<String, String> row, String... fields) {
		Node n = new Node(name);
		if (fields.length == 0) {
			for (Map.Entry<String, String> e : row.entrySet())
				n.add(e.getKey(), e.getValue());
		} else {
			for (String f : fields)
				n.add(f, row.get(f));
		}
		return add(n);
	}

	void write(StringBuilder out) {
		out.append('<').append(name).append('>');
		if (text != null)
			out.append(escape(text));
		for (Node c : children)
			c.write(out);
		out.append("</").append(name).append('>');
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
