/*
 * Fetches the comment items for one object type over SOAP and maps the reply into a
 * LyjCommentItemListResult. getObject builds a request from methodName with an objType property,
 * sends it through LyjSoapObject.getSoapData, and passes the reply to getResult. getResult walks
 * the reply's top-level children by name: a "result" child becomes the status, and each
 * "lsCommentItem" child becomes one LyjCommentItem.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.LyjCommentItem;
import com.velrorex.touristadmin.vo.LyjCommentItemListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class getCommentItemList {

	/**
	 * This is the only value handed to LyjSoapObject.getSoapObject, so it decides which request
	 * getObject builds.
	 */
	String methodName = "getCommentItemList";

	public LyjCommentItemListResult getObject(String objType) throws Exception {

		SoapObject soapObject = LyjSoapObject.getSoapObject(methodName);
		soapObject.addProperty("objType", objType);
		SoapObject resultData = LyjSoapObject.getSoapData(soapObject);

		LyjCommentItemListResult enter = getResult(resultData);

		return enter;
	}

	/**
	 * Returns null only when resultData is null. Otherwise it returns a result whose item list
	 * keeps reply order and is empty when no entry parses.
	 */
	public LyjCommentItemListResult getResult(SoapObject resultData) {
		LyjCommentItemListResult regionListInfo = null;
		LyjCommentItem regionEntity = null;
		Result objResult = null;
		List<LyjCommentItem> regionList = null;
		if (resultData != null) {
			try {
				regionListInfo = new LyjCommentItemListResult();
				regionList = new ArrayList<LyjCommentItem>();
				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					try {
						Object detail = resultData.getProperty(i);
						// A child that is not a SoapObject throws ClassCastException here. The
						// catch below logs it and the loop moves on to the next child.
						SoapObject listEntity = (SoapObject) detail;

						PropertyInfo in = new PropertyInfo();

						resultData.getPropertyInfo(i, in);

						if (in.getName().equals("result")) {
							objResult = new Result();
							try {
								// The code is parsed as an int. A code of "0" leaves msg unread,
								// while "3" also reads msg. A non-numeric code throws, so
								// setResult is skipped. A later "result" child replaces an earlier
								// one.
								objResult.setCode(Integer.valueOf(ConstantList.getString(listEntity
										.getProperty("code").toString())));
								if (objResult.getCode() != 0) {
									objResult.setMsg(ConstantList.getString(listEntity.getProperty("msg")
											.toString()));
								}
								regionListInfo.setResult(objResult);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (in.getName().equals("lsCommentItem")) {
							regionEntity = new LyjCommentItem();
							regionEntity.setItemId(ConstantList.getString(listEntity.getProperty("itemId")
									.toString()));
							regionEntity.setItemName(ConstantList.getString(listEntity.getProperty("itemName")
									.toString()));

							// The item is added only after both fields are read, so an entry
							// missing itemId or itemName is dropped whole rather than added
							// half-filled.
							regionList.add(regionEntity);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (regionListInfo != null) {
			regionListInfo.setLsCommentItem(regionList);
		}
		return regionListInfo;
	}

}
