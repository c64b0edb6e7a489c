/* Stand-in for the app's two SOAP web services (test sources): their data, held in memory. */
package com.velrorex.stubserver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Tables of rows, loaded from an XML file whose root holds one element a row: the element's name is the table,
 * its attributes the fields. What the app saves is kept here until the server stops.
 */
public final class Data {
	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<String, List<Map<String, String>>>();

	public Data load(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Map<String, String> row = new LinkedHashMap<String, String>();
			NamedNodeMap attrs = n.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++)
				row.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			rows(n.getNodeName()).add(row);
		}
		return this;
	}

	/** The live list of a table's rows (created empty when unknown). */
	public synchronized List<Map<String, String>> rows(String table) {
		List<Map<String, String>> rows = tables.get(table);
		if (rows == null) {
			rows = new ArrayList<Map<String, String>>();
			tables.put(table, rows);
		}
		return rows;
	}

	/** The rows whose field equals the value. */
	public synchronized List<Map<String, String>> where(String table, String field, String value) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(table))
			if (value.equals(row.get(field)))
				out.add(row);
		return out;
	}

	/** The first row whose field equals the value, or null. */
	public synchronized Map<String, String> find(String table, String field, String value) {
		List<Map<String, String>> all = where(table, field, value);
		return all.isEmpty() ? null : all.get(0);
	}

	/** Adds a row; when its id field is empty it gets the next number in the table. */
	public synchronized Map<String, String> insert(String table, String idField, Map<String, String> row) {
		String id = row.get(idField);
		if (id == null || id.isEmpty()) {
			int max = 0;
			for (Map<String, String> r : rows(table)) {
				try {
					max = Math.max(max, Integer.parseInt(r.get(idField)));
				} catch (NumberFormatException e) {
					// ids that are not numbers do not count
				}
			}
			row.put(idField, String.valueOf(max + 1));
		}
		rows(table).add(row);
		return row;
	}

	public synchronized boolean delete(String table, String field, String value) {
		return rows(table).removeAll(where(table, field, value));
	}

	/** One page of a list: pageIndex counts from 1; an empty index or size gives the whole list. */
	public static <T> List<T> page(List<T> all, String pageIndex, String pageRows) {
		if (pageIndex == null || pageIndex.isEmpty() || pageRows == null || pageRows.isEmpty())
			return all;
		int size = Integer.parseInt(pageRows);
		int from = Math.max(0, (Integer.parseInt(pageIndex) - 1) * size);
		if (from >= all.size())
			return new ArrayList<T>();
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}
}
