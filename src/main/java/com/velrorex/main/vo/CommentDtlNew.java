/*
 * Lets ksoap2 serialize one item score by index. getPropertyCount reports two properties, and each
 * index maps to the same field in getProperty, getPropertyInfo and setProperty.
 */
package com.velrorex.main.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 点评的一个分项评分，作为 lsCommentDtlNew 传给 ksoap2。The property index sets the order and
 * name each field has in the request.
 */
public class CommentDtlNew implements KvmSerializable{

	private String itemId;
	private String itemScore;

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemScore(String itemScore) {
		this.itemScore = itemScore;
	}

	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return this.itemId;
		case 1:
			return this.itemScore;
			default:break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// An index outside 0..1 yields null or is ignored. Adding a field means raising this count
		// and adding a case to each of the three switches.
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			info.name = "itemId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "itemScore";
			info.type = PropertyInfo.STRING_CLASS;
			break;
			default:break;
		}
	}

	@Override
	public void setProperty(int index, Object obj) {
		switch(index){
		case 0:
			// obj must not be null, because toString is called on it.
			this.itemId = obj.toString();
			break;
		case 1:
			this.itemScore = obj.toString();
			break;
			default:break;
		}
	}

}
