/*
 * Builds the edited-resource argument for a kSOAP call from five string properties: daqId, name,
 * longitude, latitude and synopsis, at indexes 0 to 4. getPropertyInfo names each element and
 * types it as a string, getProperty returns its value and setProperty writes a value back. The
 * three switches share one index order, and this order decides how the fields map to the request.
 */
package com.velrorex.tourist.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * updateDaq 的参数 daqEdt：修改后的资源信息
 */
public class DaqEdt implements KvmSerializable {

	private String daqId;
	private String name;
	/**
	 * Coordinates travel as text, so the caller must format them. Nothing here checks ranges, such
	 * as latitude lying between -90 and 90.
	 */
	private String longitude;
	private String latitude;
	private String synopsis;

	public void setDaqId(String daqId) {
		this.daqId = daqId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	@Override
	public Object getProperty(int index) {
		Object obj = null;
		// Index 2 returns longitude and index 3 returns latitude, matching the names that
		// getPropertyInfo gives those indexes. Out-of-range indexes return null.
		switch (index) {
		case 0:
			obj = daqId;
			break;
		case 1:
			obj = name;
			break;
		case 2:
			obj = longitude;
			break;
		case 3:
			obj = latitude;
			break;
		case 4:
			obj = synopsis;
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		// kSOAP reads indexes 0 to count minus 1, so this count must stay equal to the number of
		// cases in each switch.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "daqId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "name";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "longitude";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "latitude";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "synopsis";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// A null value throws a NullPointerException at toString(), and unknown indexes are
			// ignored.
			daqId = value.toString();
			break;
		case 1:
			name = value.toString();
			break;
		case 2:
			longitude = value.toString();
			break;
		case 3:
			latitude = value.toString();
			break;
		case 4:
			synopsis = value.toString();
			break;
		default:
			break;
		}
	}
}
