/* Stand-in for the ksoap2-android library (org.ksoap2): a SOAP element with named properties in order. */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A SOAP element: namespace, name and its properties in order. A property is a nested SoapObject
 * (an element with children, or an empty one: anyType{}) or a value (a leaf: its text as a String).
 */
public class SoapObject {
	protected String namespace;
	protected String name;
	protected final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		info.value = value;
		info.type = value == null ? PropertyInfo.STRING_CLASS : value.getClass();
		return addProperty(info);
	}

	public SoapObject addProperty(PropertyInfo info) {
		properties.add(info);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	/** The value of the first property of that name; a missing one throws. */
	public Object getProperty(String name) {
		PropertyInfo info = find(name);
		if (info == null)
			throw new RuntimeException("illegal property: " + name);
		return info.value;
	}

	public boolean hasProperty(String name) {
		return find(name) != null;
	}

	/** Copies name, type and value of the property at that index into info. */
	public void getPropertyInfo(int index, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.type = p.type;
		info.value = p.value;
	}

	private PropertyInfo find(String name) {
		for (PropertyInfo p : properties)
			if (name.equals(p.name))
				return p;
		return null;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(name == null ? "anyType" : name).append('{');
		for (PropertyInfo p : properties)
			b.append(p.name).append('=').append(p.value).append("; ");
		return b.append('}').toString();
	}
}
