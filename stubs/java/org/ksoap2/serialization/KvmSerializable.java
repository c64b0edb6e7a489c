/* Stand-in for the ksoap2-android library (org.ksoap2): an object that writes itself as a nested SOAP element. */
package org.ksoap2.serialization;

import java.util.Hashtable;

/** An object sent as a nested element: one child element per property, in index order. */
public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	/** Fills in the name (and type) of the property at that index. */
	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
