/*
 * Carries five string fields of a new comment through ksoap2's KvmSerializable contract, which the
 * serializer walks by index rather than by field name. Indices 0 to 4 map, in the same fixed
 * order, to touristId, tourId, consumeDate, overallScore and content across getProperty,
 * getPropertyInfo and setProperty. getPropertyCount reports 5, so exactly those indices are
 * visited. Callers fill the fields with the setters before serialization.
 */
package com.velrorex.main.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class CommentNew implements KvmSerializable{

	private String touristId;
	private String tourId;
	private String consumeDate;
	private String overallScore;
	private String content;
	
	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}

	public void setTourId(String tourId) {
		this.tourId = tourId;
	}

	public void setConsumeDate(String consumeDate) {
		this.consumeDate = consumeDate;
	}

	public void setOverallScore(String overallScore) {
		this.overallScore = overallScore;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public Object getProperty(int index) {
		// The order here must match getPropertyInfo; any index outside 0 to 4 falls through to
		// null.
		switch(index){
		case 0:
			return touristId;
		case 1:
			return this.tourId;
		case 2:
			return this.consumeDate;
		case 3:
			return this.overallScore;
		case 4:
			return this.content;
			default:break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switch methods; raising it without adding
		// cases leaves those indices with no name and a null value.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Each property is declared as a string type, so every value is serialized as text.
		switch(index){
		case 0:
			info.name = "touristId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "tourId";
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
			info.name = "content";
			info.type = PropertyInfo.STRING_CLASS;
			break;
			default:break;
		}
	}

	@Override
	public void setProperty(int index, Object obj) {
		// Stores obj.toString(), so a null obj throws NullPointerException; indices outside 0 to 4
		// are ignored.
		switch(index){
		case 0:
			this.touristId = obj.toString();
			break;
		case 1:
			this.tourId = obj.toString();
			break;
		case 2:
			this.consumeDate = obj.toString();
			break;
		case 3:
			this.overallScore = obj.toString();
			break;
		case 4:
			this.content = obj.toString();
			break;
			default:break;
		}
	}

}
