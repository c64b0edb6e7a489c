/*
 * Fetches one page of travel-note list entries from a SOAP service and turns the reply into a
 * TravelListResult. getObject builds the request with LsSoapObject, adds the filter values and the
 * current city from the shared ConstantList.cityName, sends it, and passes the reply to getResult.
 * getResult walks the reply's top-level children and keeps only those named "lsTravelList". It
 * copies each field of those children into a TravelList after cleaning it with
 * ConstantList.getString, so absent values arrive as empty strings.
 */
package com.velrorex.travelnotes.dao;

import com.velrorex.travelnotes.vo.TravelList;
import com.velrorex.travelnotes.vo.TravelListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/******************************************************
 * 描述：获取游记首页列表<br>
 *******************************************************
 */
public class GetTravelListDao {

	/**
	 * Name of the remote operation; LsSoapObject.getSoapObject uses it to build the request
	 * envelope.
	 */
	String methodName = "getTravelList";

	/**
	 * Exceptions from building or sending the request reach the caller, while parse problems are
	 * handled inside getResult. A null reply from getSoapData makes this return null.
	 */
	public TravelListResult getObject(int pageIndex, String title,
			String chkSts, String touristId, String disType) throws Exception {
		SoapObject obj = LsSoapObject.getSoapObject(methodName);

		obj.addProperty("touristId", touristId);
		obj.addProperty("title", title);
		obj.addProperty("chkSts", chkSts);
		// A null or empty disType is sent as "1", so the request always carries a disType value.
		if (disType != null && !"".equals(disType)) {
			obj.addProperty("disType", disType);
		} else {
			obj.addProperty("disType", "1");
		}
		// The city is read from a mutable static at call time, so whatever city was last stored
		// there decides which entries come back.
		obj.addProperty("cityName", ConstantList.cityName);
		obj.addProperty("pageIndex", pageIndex);

		SoapObject soapObject = LsSoapObject.getSoapData(obj);
		TravelListResult travelListResult = getResult(soapObject);

		return travelListResult;

	}

	/**
	 * @param soapObject
	 * soapObject转实体
	 */
	public TravelListResult getResult(SoapObject soapObject) {

		// Stays null when the reply is null, so callers must check before using the list.
		TravelListResult travelListResult = null;

		if (null != soapObject) {

			try {

				travelListResult = new TravelListResult();
				List<TravelList> lsTravelList = new ArrayList<TravelList>();

				SoapObject detailObj;
				for (int currentChild = 0; currentChild < soapObject
						.getPropertyCount(); currentChild++) {
					// Each child is parsed in its own try, so a child that is not a SoapObject, or
					// that fails while its fields are read, is printed and skipped, and the rest
					// are still parsed.
					try {

						Object obj = soapObject.getProperty(currentChild);
						detailObj = (SoapObject) obj;

						PropertyInfo pInfo = new PropertyInfo();
						// The element name comes from the PropertyInfo filled by index, because
						// the child value alone does not carry its name.
						soapObject.getPropertyInfo(currentChild, pInfo);
						String name = pInfo.name;

						if (name.equals("lsTravelList")) {
							TravelList travelList = new TravelList();

							// String.valueOf followed by getString turns ksoap2's "anyType{}" text
							// for an empty element into "" and strips HTML tags and entities from
							// real values.
							travelList.setTravelId(ConstantList
									.getString(String.valueOf(detailObj
											.getProperty("travelId"))));
							travelList.setTouristId(ConstantList
									.getString(String.valueOf(detailObj
											.getProperty("touristId"))));
							travelList.setTouristName(ConstantList
									.getString(String.valueOf(detailObj
											.getProperty("touristName"))));
							travelList.setTitle(ConstantList.getString(String
									.valueOf(detailObj.getProperty("title"))));
							travelList
									.setTravelTime(ConstantList
											.getString(String.valueOf(detailObj
													.getProperty("travelTime"))));
							travelList.setDays(ConstantList.getString(String
									.valueOf(detailObj.getProperty("days"))));
							travelList
									.setAppUrl(ConstantList.getString(String
											.valueOf(detailObj
													.getProperty("appUrl"))));
							travelList
									.setAverageCost(ConstantList
											.getString(String.valueOf(detailObj
													.getProperty("averageCost"))));
							travelList.setPicUrl(ConstantList.getString(String
									.valueOf(detailObj.getProperty("picUrl"))));
							travelList.setHits(ConstantList.getString(String
									.valueOf(detailObj.getProperty("hits"))));
							travelList.setCreTime(ConstantList.getString(String
									.valueOf(detailObj.getProperty("creTime"))));
							travelList
									.setPraiseHits(ConstantList
											.getString(String.valueOf(detailObj
													.getProperty("praiseHits"))));
							travelList.setChkSts(ConstantList.getString(String
									.valueOf(detailObj.getProperty("chkSts"))));

							lsTravelList.add(travelList);

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// If no child matches, the result holds an empty list rather than null.
				travelListResult.setLsTravelList(lsTravelList);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return travelListResult;
	}

}
