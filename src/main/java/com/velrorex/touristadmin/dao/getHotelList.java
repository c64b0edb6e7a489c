/*
 * Searches hotels by name, region, type and level, one page at a time, and maps the SOAP reply
 * into a HotelListResult. getObject sends all four filters, turning a null or empty filter into an
 * empty string, plus pageIndex and pageRows. It then passes the LyjSoapObject.getSoapData reply to
 * getResult. getResult reads a "result" status child and turns each "lsHotel" child into a Hotel,
 * tolerating missing fields one by one.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Hotel;
import com.velrorex.touristadmin.vo.HotelListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class getHotelList {

	String methodName = "getHotelList";

	public HotelListResult getObject(String name, String region, String type, String level, int pageIndex,
			int pageRows) throws Exception {

		SoapObject soapObject = LyjSoapObject.getSoapObject(methodName);

		// Null and "" both become an empty property, so every request carries all six properties
		// in the same order. The request keys differ from the parameter names: region, type and
		// level go out as regionId, typeId and levelId.
		if (name != null && !"".equals(name)) {
			soapObject.addProperty("name", name);
		} else {
			soapObject.addProperty("name", "");
		}
		if (region != null && !"".equals(region)) {
			soapObject.addProperty("regionId", region);
		} else {
			soapObject.addProperty("regionId", "");
		}
		if (type != null && !"".equals(type)) {
			soapObject.addProperty("typeId", type);
		} else {
			soapObject.addProperty("typeId", "");
		}
		if (level != null && !"".equals(level)) {
			soapObject.addProperty("levelId", level);
		} else {
			soapObject.addProperty("levelId", "");
		}
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject.addProperty("pageRows", pageRows);
		SoapObject resultData = LyjSoapObject.getSoapData(soapObject);

		HotelListResult enter = getResult(resultData);

		return enter;
	}

	/**
	 * Returns null when resultData is null. Otherwise it returns a HotelListResult whose hotel
	 * list keeps reply order and is empty when no lsHotel child arrives.
	 */
	public HotelListResult getResult(SoapObject resultData) {
		HotelListResult regionListInfo = null;
		Hotel regionEntity = null;
		Result objResult = null;
		List<Hotel> regionList = null;
		if (resultData != null) {
			try {
				regionListInfo = new HotelListResult();
				regionList = new ArrayList<Hotel>();
				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					try {
						Object detail = resultData.getProperty(i);
						// A child that is not a SoapObject throws here. The outer catch logs it
						// and the child is skipped.
						SoapObject listEntity = (SoapObject) detail;

						PropertyInfo in = new PropertyInfo();

						resultData.getPropertyInfo(i, in);

						if (in.getName().equals("result")) {
							objResult = new Result();
							try {
								// A code of "0" leaves msg unread, while "3" also reads msg. A
								// non-numeric code throws before setResult, so the status stays
								// unset.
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
						} else if (in.getName().equals("lsHotel")) {

							// Each hotel field has its own try, unlike the other lists, so a
							// missing field leaves only that field unset. For example, a hotel
							// lacking website and fax is still added with its other seven fields
							// filled.
							regionEntity = new Hotel();
							try {
								regionEntity.setHotelId(ConstantList.getString(listEntity.getProperty("hotelId")
										.toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setName(ConstantList.getString(listEntity.getProperty("name")
										.toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setRegionName(ConstantList.getString(listEntity.getProperty(
										"regionName").toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setTypeName(ConstantList.getString(listEntity.getProperty("typeName")
										.toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setLevelName(ConstantList.getString(listEntity.getProperty("levelName")
										.toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setTel(ConstantList.getString(listEntity.getProperty("tel").toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setFax(ConstantList.getString(listEntity.getProperty("fax").toString()));

							} catch (Exception e) {
							}
							try {
								regionEntity.setWebsite(ConstantList.getString(listEntity.getProperty("website")
										.toString()));
							} catch (Exception e) {
							}
							try {
								regionEntity.setAddress(ConstantList.getString(listEntity.getProperty("address")
										.toString()));
							} catch (Exception e) {
							}

							// Every lsHotel child that casts to SoapObject reaches this line,
							// whatever fields failed above.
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
			regionListInfo.setLsHotel(regionList);
		}
		return regionListInfo;
	}

}
