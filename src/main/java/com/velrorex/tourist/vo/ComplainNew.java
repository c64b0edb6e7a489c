/*
 * Describes a new complaint as four strings that ksoap2 reads and writes by index through
 * KvmSerializable. Indexes 0 to 3 map to touristId, title, enterpriseName and content in
 * getProperty, getPropertyInfo and setProperty alike, and getPropertyCount reports 4. These four
 * methods must stay in step. The fields have no getters, so they are read only through
 * getProperty.
 */
package com.velrorex.tourist.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class ComplainNew implements KvmSerializable {

	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String touristId;
	private String title;
	private String enterpriseName;
	private String content;

	/**
	 * An index outside 0 to 3 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		Object obj = null;
		switch (index) {
		case 0:
			obj = touristId;
			break;
		case 1:
			obj = title;
			break;
		case 2:
			obj = enterpriseName;
			break;
		case 3:
			obj = content;
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	/**
	 * Sets the wire name and the String type for one index; for index 2 the name becomes
	 * enterpriseName. Any other index leaves info unchanged.
	 */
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
			info.name = "enterpriseName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "content";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		default:
			break;
		}
	}

	/**
	 * Stores value.toString(), so a null value throws NullPointerException; an index outside 0 to
	 * 3 is ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			touristId = value.toString();
			break;
		case 1:
			title = value.toString();
			break;
		case 2:
			enterpriseName = value.toString();
			break;
		case 3:
			content = value.toString();
			break;
		default:
			break;
		}
	}
}
