/*
 * Builds the new-advice argument for a kSOAP call from three string properties: touristId, title
 * and content, at indexes 0 to 2. getPropertyInfo gives each element its name and string type,
 * getProperty returns its value and setProperty writes a value back. All three switches must keep
 * the same index order.
 */
package com.velrorex.tourist.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * saveAdvice 的参数 adviceNew：新的咨询建议
 */
public class AdviceNew implements KvmSerializable {

	private String touristId;
	private String title;
	private String content;

	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public Object getProperty(int index) {
		Object obj = null;
		// For example, index 1 returns title, matching the name "title" that getPropertyInfo gives
		// index 1. Any index outside 0 to 2 returns null.
		switch (index) {
		case 0:
			obj = touristId;
			break;
		case 1:
			obj = title;
			break;
		case 2:
			obj = content;
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		// kSOAP reads indexes 0 to count minus 1, so this count must equal the number of cases in
		// each switch.
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "touristId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "title";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "content";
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
			touristId = value.toString();
			break;
		case 1:
			title = value.toString();
			break;
		case 2:
			content = value.toString();
			break;
		default:
			break;
		}
	}
}
