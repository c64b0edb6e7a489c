/*
 * Carries a new comment as seven string fields for a ksoap2 SOAP request. Callers fill it through
 * the setters. The serializer then reads it by index through getPropertyCount, getPropertyInfo and
 * getProperty. Index i names the same field in all three switches: 0 objType, 1 objId, 2
 * consumeDate, 3 overallScore, 4 name, 5 cellphone, 6 content. This makes that order the order of
 * the request's elements.
 */
package com.velrorex.touristadmin.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 发布评论
 * */
public class LyjCommentNew implements KvmSerializable{
	
	String objType;
	String objId;
	String consumeDate;//消费日期
	String overallScore;//综合性评分
	String name;//真实姓名
	String cellphone;//手机号
	String content;//评价内容
	
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public void setConsumeDate(String consumeDate) {
		this.consumeDate = consumeDate;
	}
	public void setOverallScore(String overallScore) {
		this.overallScore = overallScore;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the field at index 0 to 6. Any other index returns null. An unset field also yields
	 * null.
	 */
	@Override
	public Object getProperty(int index) {
		Object object = null;
		switch (index) {
		case 0:
			object = objType;
			break;
		case 1:
			object = objId;
			break;
		case 2:
			object = consumeDate;
			break;
		case 3:
			object = overallScore;
			break;
		case 4:
			object = name;
			break;
		case 5:
			object = cellphone;
			break;
		case 6:
			object = content;
			break;
		default:break;
		}
		return object;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switches. If a field is added without
		// raising this count, the field is never serialized.
		return 7;
	}

	/**
	 * Fills the element name and type for each index and declares every field as a string. For an
	 * index outside 0 to 6, info is left as the caller passed it. The names must match the names
	 * the receiving service expects.
	 */
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
	
		switch(index)
		{
		case 0:
			info.name = "objType";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "objId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "consumeDate";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "overallScore";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "name";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "cellphone";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "content";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		default:break;
		}
		
	}

	/**
	 * Stores value.toString() into the field for the index. The value must be non-null, or
	 * toString throws. Indices outside 0 to 6 are ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		
		switch(index)
		{
			case 0:
				objType = value.toString();
				break;
			case 1:
				objId = value.toString();
				break;
			case 2:
				consumeDate = value.toString();
				break;
			case 3:
				overallScore = value.toString();
				break;
			case 4:
				name = value.toString();
				break;
			case 5:
				cellphone = value.toString();
				break;
			case 6:
				content = value.toString();
				break;
			default:break;
		}
		
	}
}
