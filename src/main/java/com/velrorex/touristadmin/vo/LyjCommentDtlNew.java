/*
 * Sends one item id and its score to ksoap2 as two string properties: index 0 is itemId and index
 * 1 is itemScore in every KvmSerializable method, and getPropertyCount reports those two.
 */
package com.velrorex.touristadmin.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 发布评论明细: the score given to one comment item, sent with saveComment.
 * */
public class LyjCommentDtlNew implements KvmSerializable{
	
	String itemId;//点评项
	String itemScore;//点评项评分
	
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setItemScore(String itemScore) {
		this.itemScore = itemScore;
	}

	/**
	 * Indexes other than 0 and 1 return null, as do fields never set.
	 */
	@Override
	public Object getProperty(int index) {
		Object object = null;
		switch (index) {
		case 0:
			object = itemId;
			break;
		case 1:
			object = itemScore;
			break;
		default:break;
		}
		return object;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch(index)
		{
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

	/**
	 * Converts value with toString, so it must be non-null; the score is kept as text and not
	 * checked as a number, and other indexes are ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch(index)
		{
			case 0:
				itemId = value.toString();
				break;
			case 1:
				itemScore = value.toString();
				break;
			default:break;
		}
	}
}
