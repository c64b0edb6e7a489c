/*
 * Queries the getSmartGuide SOAP operation and maps the reply into a SmartGuideResult holding a
 * status Result, a list of tours and a list of tour areas. getObject adds only the arguments that
 * are neither null nor empty, sends the request through LsSoapObject.getSoapData and passes the
 * reply to getResult. getResult walks every top-level property of the reply and sorts each one by
 * its element name into one of the three parts, ignoring any other names.
 */
package com.velrorex.main.dao;

import android.util.Log;

import com.velrorex.main.vo.SmartGuideResult;
import com.velrorex.main.vo.TourAreaList;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MainListDao {
	
	String methodName = "getSmartGuide";
	
	/**
	 * A null or empty argument is left out of the request rather than sent blank, so the server
	 * sees only the filters the caller supplied; for example, passing only queryType "1" sends
	 * just objType.
	 */
	public SmartGuideResult getObject(String queryType,String longitude,String latitude,String ciscoMapId,String mapX,String mapY) throws Exception{
		
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		
		if(queryType!=null&&!"".equals(queryType)){
			// The queryType argument travels under the element name objType.
			soapObject.addProperty("objType", queryType);
		}
		if(longitude!=null&&!"".equals(longitude)){
			soapObject.addProperty("longitude", longitude);
		}
		if(latitude!=null&&!"".equals(latitude)){
			soapObject.addProperty("latitude", latitude);
		}
		if(ciscoMapId!=null&&!"".equals(ciscoMapId)){
			soapObject.addProperty("ciscoMapId", ciscoMapId);
		}
		if(mapX!=null&&!"".equals(mapX)){
			soapObject.addProperty("mapX", mapX);
		}
		if(mapY!=null&&!"".equals(mapY)){
			soapObject.addProperty("mapY", mapY);
		}	
		
		SoapObject resultData = LsSoapObject.getSoapData(soapObject);
		SmartGuideResult result = getResult(resultData);

		return result;
	}

	public SmartGuideResult getResult(SoapObject resultData) {

		SmartGuideResult list = null;
		Result rs = null;
		List<TourList> tourList = null;
		List<TourAreaList> tourAreaList = null;
		TourList lsTourList = null;
		TourAreaList lsTourAreaList = null;
		
		if (resultData != null) {

			try {
				list = new SmartGuideResult();
				tourList = new ArrayList<TourList>();
				tourAreaList = new ArrayList<TourAreaList>();
				
				// Unlike the picture list parser, this loop starts at index 0, so the first
				// property of the reply is read too.
				for (int i=0; i < resultData.getPropertyCount(); i++) {
					try {

						Object obj = resultData.getProperty(i);
						// Each child must be a SoapObject; a plain value fails this cast, and the
						// inner catch logs it and moves on.
						SoapObject listEntity = (SoapObject) obj;
						PropertyInfo info = new PropertyInfo();
						resultData.getPropertyInfo(i, info);
						
						if(info.getName().equals("result")){
							rs = new Result();
							// The code text is parsed with Integer.valueOf, so a non-numeric code
							// throws NumberFormatException, which the inner catch logs.
							rs.setCode(Integer.valueOf(ConstantList.getString(listEntity.getProperty("code").toString())));
							// The msg field is read only for a non-zero code; with code 0 the
							// message stays unset.
							if (rs.getCode() != 0) {
								rs.setMsg(ConstantList.getString(listEntity.getProperty("msg").toString()));
							}
						}else if(info.getName().equals("lsTourList")){
							lsTourList = new TourList();
							// Fields use toString rather than String.valueOf, so a single missing
							// field throws and the whole tour entry is dropped instead of being
							// added with a blank field.
							lsTourList.setTourId(ConstantList.getString(listEntity.getProperty("tourId").toString()));									//景点编号
							lsTourList.setName(ConstantList.getString(listEntity.getProperty("name").toString()));											//景点名称
							lsTourList.setStypeName(ConstantList.getString(listEntity.getProperty("stypeName").toString()));																//景点小类名称
							lsTourList.setAverageCost(ConstantList.getString(listEntity.getProperty("averageCost").toString()));  														//人均消费
							lsTourList.setBestTravelTime(ConstantList.getString(listEntity.getProperty("bestTravelTime").toString()));													//最佳旅游时间
							lsTourList.setSuggestVisitTime(ConstantList.getString(listEntity.getProperty("suggestVisitTime").toString()));                     				//建议游玩时间
							lsTourList.setTel(ConstantList.getString(listEntity.getProperty("tel").toString()));																				//电话
							lsTourList.setAddress(ConstantList.getString(listEntity.getProperty("address").toString()));															//地址
							lsTourList.setLongitude(ConstantList.getString(listEntity.getProperty("longitude").toString()));																	//经度
							lsTourList.setLatitude(ConstantList.getString(listEntity.getProperty("latitude").toString()));															//纬度
							lsTourList.setPicUrl(ConstantList.getString(listEntity.getProperty("picUrl").toString()));				//景点图片链接
							lsTourList.setBookSts(ConstantList.getString(listEntity.getProperty("bookSts").toString()));															//是否在线预订 ( 1， 是 0否)
							lsTourList.setBtypeId(ConstantList.getString(listEntity.getProperty("btypeId").toString()));															//商家大类ID
							lsTourList.setOpenTime(ConstantList.getString(listEntity.getProperty("openTime").toString()));															//开放时间
							lsTourList.setLowestPrice(ConstantList.getString(listEntity.getProperty("lowestPrice").toString()));												//最低报价
							tourList.add(lsTourList);
						}else if(info.getName().equals("lsTourAreaList")){
							lsTourAreaList = new TourAreaList();
							lsTourAreaList.setAreaId(ConstantList.getString(listEntity.getProperty("areaId").toString()));
							lsTourAreaList.setName(ConstantList.getString(listEntity.getProperty("name").toString()));
							lsTourAreaList.setIntro(ConstantList.getString(listEntity.getProperty("intro").toString()));
							lsTourAreaList.setPicUrl(ConstantList.getString(listEntity.getProperty("picUrl").toString()));
							tourAreaList.add(lsTourAreaList);
						}
					} catch (Exception e) {
						// Catching per entry keeps one bad entry from aborting the rest of the
						// loop.
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return list;
			}
		}

		try {
			// If several result elements arrive, rs holds the last one parsed.
			list.setResult(rs);
			list.setLsTourAreaList(tourAreaList);
			list.setLsTourList(tourList);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	
	

}
