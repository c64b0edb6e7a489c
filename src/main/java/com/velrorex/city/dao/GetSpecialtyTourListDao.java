/*
 * Fetches one page of tours linked to a specialty from the getSpecialtyTourList SOAP operation.
 * getObject sends the specialty id and page index through LsSoapObject. getResult turns each
 * response child named "lsTourList" into a TourList, wraps it in its own TourCircum and keeps them
 * in response order. A null response gives null; any other response gives a list, possibly empty.
 */
package com.velrorex.city.dao;

import android.util.Log;

import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetSpecialtyTourListDao {
	// 调用方法名
	String methodName = "getSpecialtyTourList";

	/**
	 * pageIndex is boxed to Integer by addProperty; exceptions raised while building or exchanging
	 * the request propagate to the caller.
	 */
	public List<TourCircum> getObject(String specialtyId, int pageIndex)
			throws Exception {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("specialtyId", specialtyId);
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject = LsSoapObject.getSoapData(soapObject);
		return getResult(soapObject);
	}

	public List<TourCircum> getResult(SoapObject soapObject) {
		List<TourCircum> list = null;
		if (soapObject != null) {
			try {
				// The list is created before the loop, so a response with no matching children
				// returns an empty list rather than null.
				list = new ArrayList<TourCircum>();
				for (int i = 0; i < soapObject.getPropertyCount(); i++) {
					try {
						Object o = soapObject.getProperty(i);
						// Casting before the name check means a child that is not a SoapObject
						// throws ClassCastException, is logged and skipped.
						SoapObject so = (SoapObject) o;
						PropertyInfo info = new PropertyInfo();
						soapObject.getPropertyInfo(i, info);
						if (info.getName().equals("lsTourList")) {
							TourCircum tourCircum = new TourCircum();
							TourList entity = new TourList();
							// Each field calls toString on the property value, so a null value
							// throws NullPointerException; because list.add follows all the
							// setters, that tour is then dropped rather than added half-filled.
							entity.setTourId(ConstantList.getString(so
									.getProperty("tourId").toString()));
							entity.setName(ConstantList.getString(so
									.getProperty("name").toString()));
							entity.setBtypeId(ConstantList.getString(so
									.getProperty("btypeId").toString()));
							entity.setStypeName(ConstantList.getString(so
									.getProperty("stypeName").toString()));
							entity.setLevelName(ConstantList.getString(so
									.getProperty("levelName").toString()));
							entity.setAverageCost(ConstantList.getString(so
									.getProperty("averageCost").toString()));
							entity.setOpenTime(ConstantList.getString(so
									.getProperty("openTime").toString()));
							entity.setBestTravelTime(ConstantList.getString(so
									.getProperty("bestTravelTime").toString()));
							entity.setSuggestVisitTime(ConstantList.getString(so
									.getProperty("suggestVisitTime").toString()));
							entity.setTel(ConstantList.getString(so.getProperty(
									"tel").toString()));
							entity.setAddress(ConstantList.getString(so
									.getProperty("address").toString()));
							entity.setLongitude(ConstantList.getString(so
									.getProperty("longitude").toString()));
							entity.setLatitude(ConstantList.getString(so
									.getProperty("latitude").toString()));
							entity.setPicUrl(ConstantList.getString(so
									.getProperty("picUrl").toString()));
							entity.setBookSts(ConstantList.getString(so
									.getProperty("bookSts").toString()));
							entity.setLowestPrice(ConstantList.getString(so
									.getProperty("lowestPrice").toString()));
							// Only the TourList part of each TourCircum is set here.
							tourCircum.setTourList(entity);
							list.add(tourCircum);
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
