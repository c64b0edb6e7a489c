/*
 * Fetches one page of specialties under a theme from the getThemeSpecialtyList SOAP operation,
 * sending a theme id, a name and a page index. getResult builds a Specialty from each response
 * child named "lsSpecialtyList", keeping response order. Null input gives null; any other input
 * gives a list that may be empty.
 */
package com.velrorex.city.dao;

import android.util.Log;

import com.velrorex.city.vo.Specialty;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetThemeSpecialtyListDao {
	// 调用方法名
	String methodName = "getThemeSpecialtyList";

	/**
	 * The parameters are added in this order, with pageIndex boxed to Integer; request errors
	 * propagate to the caller.
	 */
	public List<Specialty> getObject(String themeId, String name, int pageIndex)
			throws Exception {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("themeId", themeId);
		soapObject.addProperty("name", name);
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject = LsSoapObject.getSoapData(soapObject);
		return getResult(soapObject);
	}

	public List<Specialty> getResult(SoapObject soapObject) {
		List<Specialty> list = null;
		if (soapObject != null) {
			try {
				list = new ArrayList<Specialty>();
				for (int i = 0; i < soapObject.getPropertyCount(); i++) {
					try {
						Object o = soapObject.getProperty(i);
						SoapObject so = (SoapObject) o;
						PropertyInfo info = new PropertyInfo();
						soapObject.getPropertyInfo(i, info);
						if (info.getName().equals("lsSpecialtyList")) {
							// Only id, name, type name, picture URL and synopsis are filled; intro
							// stays unset, unlike in GetSpecialtyDao.
							Specialty entity = new Specialty();
							entity.setSpecialtyId(ConstantList.getString(String
									.valueOf(so.getProperty("specialtyId"))));
							entity.setName(ConstantList.getString(String
									.valueOf(so.getProperty("name"))));
							entity.setTypeName(ConstantList.getString(String
									.valueOf(so.getProperty("typeName"))));
							entity.setPicUrl(ConstantList.getString(String
									.valueOf(so.getProperty("picUrl"))));
							// String.valueOf renders a null value as "null", so a null field does
							// not cause the item to be dropped.
							entity.setSynopsis(ConstantList.getString(String
									.valueOf(so.getProperty("synopsis"))));
							list.add(entity);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
