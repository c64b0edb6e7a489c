/*
 * Fetches the places around a scenic spot for a given object type from the getTourCircumList
 * service and maps the reply into a TourCircumListResult. getObject sends tourId and objType and
 * passes the reply to getResult. getResult reads the status from the child named result and builds
 * a TourCircum for every lsTourCircum child. Each TourCircum holds a circumId, a distance and a
 * TourList that getTourList fills from that child's nested tourList element. A null reply yields
 * null.
 */
package com.velrorex.main.dao;

import android.util.Log;

import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourCircumListResult;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetTourCircumListDao {
	/**
	 * Operation name passed to LsSoapObject.getSoapObject for each request.
	 */
	String methodName = "getTourCircumList";

	/**
	 * 调用Webservice
	 * 
	 * @param tourId  景点ID
	 * @param objType 对象类型
	 * @return TourCircumListResult
	 * @throws Exception
	 */
	public TourCircumListResult getObject(String tourId, String objType)
			throws Exception {

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("tourId", tourId);
        // objType is sent as a string exactly as given; no check of its value is made here.
        soapObject.addProperty("objType", objType);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);

		TourCircumListResult result = getResult(resultData);

		return result;
	}

	/**
	 * 数据转换
	 * 
	 * @param resultData
	 *            SoapObject
	 * @return TourCircumListResult
	 */
	public TourCircumListResult getResult(SoapObject resultData) {

		// Stays null only when the reply is null.
		TourCircumListResult guideResult = null;

		if (resultData != null) {
			try {
				guideResult = new TourCircumListResult();
				List<TourCircum> list = new ArrayList<TourCircum>();

				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					// Each child is mapped in its own try, so a failing lsTourCircum entry is
					// logged and dropped while the others are kept.
					try {
						// 获取子节点第 i 项
						SoapObject listEntity = (SoapObject) resultData
								.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						resultData.getPropertyInfo(i, info);

						if (info.getName().equals("result")) {
							// 转换对象
							Result result = new Result();
							// Same status mapping as the other lookups: msg is read only when the
							// code is not 0, and an unparsable code leaves the status unset.
							result.setCode(Integer.valueOf(ConstantList.getString(listEntity
									.getProperty("code").toString())));

							if (result.getCode() != 0) {
								result.setMsg(ConstantList.getString(listEntity
										.getProperty("msg").toString()));
							}
							guideResult.setResult(result);

							continue;
						}

						if (info.getName().equals("lsTourCircum")) {
							// 转换对象
							TourCircum tourcircum = new TourCircum();
							tourcircum.setCircumId(ConstantList.getString(listEntity
									.getProperty("circumId").toString()));
							tourcircum.setDistance(ConstantList.getString(listEntity
									.getProperty("distance").toString()));
							
							// If the nested tourList is absent or not a SoapObject, the failure
							// reaches the inner catch. This TourCircum is then dropped, along with
							// the circumId and distance already read.
							SoapObject tourList = (SoapObject) listEntity.getProperty("tourList");
							tourcircum.setTourList(getTourList(tourList));
								
							list.add(tourcircum);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
				// Set after the loop, so failed entries are missing from the list rather than
				// present and empty.
				guideResult.setLsTourCircum(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return guideResult;
	}
	
	/**
	 * 内部对象转换
	 * 
	 * @param tourList
	 *            SoapObject(tourList)
	 * @return TourList
	 */
	
	public TourList getTourList(SoapObject tourList){
		// Fields are matched by scanning child names, unlike the fixed lookups elsewhere. Missing
		// fields stay unset, unknown names are ignored, order does not matter, and a repeated name
		// keeps the last value.
		TourList m_tourlist = new TourList();
		  // getPropertyCount is called outside the try, so a null tourList throws to the caller,
		  // where the whole TourCircum is dropped.
		  for (int i = 0; i < tourList.getPropertyCount(); i++) {
			// Each field has its own try with an empty catch, so one bad field is skipped silently
			// and the rest are still read.
			try {
				PropertyInfo info = new PropertyInfo();
				tourList.getPropertyInfo(i, info);
				if (info.getName().equals("tourId")) {
				    // The child at i is read through its own toString, so the value comes straight
				    // from that child without a second lookup by name.
				    m_tourlist.setTourId(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("name")) {
					m_tourlist.setName(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("stypeName")) {
					m_tourlist.setStypeName(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("levelName")) {
					m_tourlist.setLevelName(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("averageCost")) {
					m_tourlist.setAverageCost(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("openTime")) {
					m_tourlist.setOpenTime(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("bestTravelTime")) {
					m_tourlist.setBestTravelTime(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("suggestVisitTime")) {
					m_tourlist.setSuggestVisitTime(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("tel")) {
					m_tourlist.setTel(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("address")) {
					m_tourlist.setAddress(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("longitude")) {
					m_tourlist.setLongitude(ConstantList.getString(tourList.getProperty(i).toString()));
				} else if (info.getName().equals("latitude")) {
					m_tourlist.setLatitude(ConstantList.getString(tourList.getProperty(i).toString()));
				}else if (info.getName().equals("picUrl")) {
					m_tourlist.setPicUrl(ConstantList.getString(tourList.getProperty(i).toString()));
				}else if (info.getName().equals("bookSts")) {
					m_tourlist.setBookSts(ConstantList.getString(tourList.getProperty(i).toString()));
				}else if (info.getName().equals("lowestPrice")) {
					m_tourlist.setLowestPrice(ConstantList.getString(tourList.getProperty(i).toString()));
				}
			} catch (Exception e) {
				}
			}
		return m_tourlist;
	}
}
