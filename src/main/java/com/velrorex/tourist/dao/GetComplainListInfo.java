/*
 * Fetches one page of the tourist's complaints under getComplainList and returns them as plain
 * maps instead of value objects. getObject sends the tourist id from ConstantList.user, empty
 * title and replySts values, the page index and a fixed page size of 20, and getResult turns each
 * list entry into a map.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: 获得投诉列表
 * @ClassName: GetComplainListInfo
 */
public class GetComplainListInfo {
	String methodName = "getComplainList";

	/**
	 * 接口方法
	 * 
	 * @Title: getObject
	 * @param pageIndex
	 * 分页索引值
	 * @return List<Map<String,Object>>
	 */
	public List<Map<String, Object>> getObject(int pageIndex) throws Exception {
		SoapObject newSoap = LsSoapObject.getSoapObject(methodName);
		newSoap.addProperty("touristId", ConstantList.user.getTouristId());
		newSoap.addProperty("title", "");
		newSoap.addProperty("replySts", "");
		newSoap.addProperty("pageIndex", pageIndex);
		newSoap.addProperty("pageRows", 20);
		SoapObject object = LsSoapObject.getSoapData(newSoap);
		List<Map<String, Object>> complainResult = getResult(object);
		return complainResult;

	}

	/**
	 * Each map has the keys complainId, title, enterpriseName, complainTime and replySts. Entries
	 * are taken by position, not by element name: with four properties in the response, indices 1
	 * to 3 give at most three maps.
	 */
	public List<Map<String, Object>> getResult(SoapObject object) {
		List<Map<String, Object>> listReturn = null;
		if (object != null) {
			try {
				listReturn = new ArrayList<Map<String, Object>>();
				// index 0 is skipped; list entries start at index 1
				for (int i = 1; i < object.getPropertyCount(); i++) {
					try {
						// Any entry that is not a SoapObject, or that throws while being read, is
						// dropped silently by the empty catch.
						SoapObject info2 = (SoapObject) object.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						object.getPropertyInfo(i, info);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("complainId",
								ConstantList.getString(String.valueOf(info2
										.getProperty("complainId"))));
						map.put("title", ConstantList.getString(String
								.valueOf(info2.getProperty("title"))));
						map.put("enterpriseName", ConstantList.getString(String
								.valueOf(info2.getProperty("enterpriseName"))));
						map.put("complainTime", ConstantList.getString(String
								.valueOf(info2.getProperty("complainTime"))));
						map.put("replySts", ConstantList.getString(String
								.valueOf(info2.getProperty("replySts"))));
						listReturn.add(map);
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return listReturn;
	}

}
