/* Stand-in for the ksoap2-android library (org.ksoap2): the name, type and value of one SOAP property. */
package org.ksoap2.serialization;

/** Name, type and value of one property of a SOAP element. */
public class PropertyInfo {
	public static final Class<String> STRING_CLASS = String.class;

	public String name;
	public Object type;
	public Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
