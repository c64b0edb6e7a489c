/*
 * Fetches one tour map by id from the "getTourMap" SOAP service and turns the reply into a
 * TourMapResult. getResult walks every top-level property. "result" becomes a Result with a code
 * and, only when the code is non-zero, a message. "tourMap" becomes a TourMap with its id, name
 * and URL, and any other names are ignored.
 */
package com.velrorex.gpscircume.dao;

import android.util.Log;

import com.velrorex.gpscircume.vo.TourMap;
import com.velrorex.gpscircume.vo.TourMapResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * activity-web service 获得旅游图信息
 *
 */
public class getTourMapDao {
	
	String methodName = "getTourMap";
	
	public TourMapResult getObject(String ciscoMapId)throws Exception {
		
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);//网络名称
		soapObject.addProperty("ciscoMapId", ciscoMapId);
		SoapObject soapResult = LsSoapObject.getSoapData(soapObject);//返回结果
		TourMapResult enter = getResult(soapResult);//结果实体
		return enter;
	}
	
	public TourMapResult getResult(SoapObject result) {
		// Stays null only when the reply is null. Otherwise a TourMapResult is returned even if
		// neither part could be read.
		TourMapResult enter = null;
		if (result != null) {
			try {
				enter = new TourMapResult();
				for(int i=0;i<result.getPropertyCount();i++){
					try {
						/**
						 * 获取属性数据
						 */
						SoapObject soapObject = (SoapObject) result.getProperty(i);
						PropertyInfo property = new PropertyInfo();
						result.getPropertyInfo(i, property);
						if(!property.getName().equals("result")){
							if(property.getName().equals("tourMap")){
								TourMap tourMap = new TourMap();
								tourMap.setMapId(ConstantList.getString(soapObject.getProperty("mapId").toString()));
								tourMap.setName(ConstantList.getString(soapObject.getProperty("name").toString()));
								tourMap.setMapUrl(ConstantList.getString(soapObject.getProperty("mapUrl").toString()));
								enter.setTourMap(tourMap);
							}
						}else{
							Result rs = new Result();
							try {
								
								rs.setCode(Integer.valueOf(ConstantList.getString(soapObject.getProperty("code").toString())));
								// A code of 0 carries no message, so getMsg stays unset in that
								// case.
								if(rs.getCode()!=0){
									rs.setMsg(ConstantList.getString(soapObject.getProperty("msg").toString()));
								}
								enter.setResult(rs);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
				return enter;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		return enter;
	}
}
