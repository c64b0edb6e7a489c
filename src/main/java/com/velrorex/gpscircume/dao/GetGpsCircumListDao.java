/*
 * Fetches nearby-place groups from the "getGpsCircumList" SOAP service and maps the reply to
 * TourCircum objects. getObject builds the request from the coordinates, distance, category and
 * name, then calls getSoapData and passes the reply to getResult. getResult keeps only
 * "lsGpsCircum" entries, and each entry's nested "tourList" is parsed by getTourList.
 */
package com.velrorex.gpscircume.dao;

import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * activity-web service 获取周边列表
 */
public class GetGpsCircumListDao {
	
	String methodName = "getGpsCircumList";
	
	public List<TourCircum> getObject(String latitude,String longitude,String distance,String btypeId,String stypeId,String levelId,String name )throws Exception {
		
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);//网络名称
		soapObject.addProperty("longitude", longitude);//经度
		soapObject.addProperty("latitude",  latitude);//纬度
		soapObject.addProperty("distance",  distance);
		soapObject.addProperty("btypeId", btypeId);
		soapObject.addProperty("stypeId", "");
		soapObject.addProperty("levelId", "");
		soapObject.addProperty("name", name);
		SoapObject soapResult = LsSoapObject.getSoapData(soapObject);//返回结果
		List<TourCircum> tourCircumList = null;
		tourCircumList = getResult(soapResult);//结果实体
		return tourCircumList;
	}
	
	public List<TourCircum> getResult(SoapObject result) {
		List<TourCircum> tourCircumList = null;
		if (result != null) {
			try {
				tourCircumList = new ArrayList<TourCircum>();
				// Starts at index 1, so the first property of the reply is never read.
				for(int i=1;i<result.getPropertyCount();i++){
					// A failure inside this block, such as a failed cast or a missing "distance"
					// or "tourList", skips only that entry.
					try {
						/**
						 * 获取属性数据
						 */
						SoapObject soapObject = (SoapObject) result.getProperty(i);
						PropertyInfo property = new PropertyInfo();
						result.getPropertyInfo(i, property);
						if(property.name.equals("lsGpsCircum")){
							TourCircum tourCircum = new TourCircum();
							tourCircum.setDistance(soapObject.getProperty("distance").toString());
							SoapObject tasksoapObject = (SoapObject)soapObject.getProperty("tourList");
							tourCircum.setTourList(getTourList(tasksoapObject));
							tourCircumList.add(tourCircum);
						}
					} catch (Exception e) {
						
					}
				}
				// An empty list means a reply was received with no readable entries. Null is
				// returned only when the reply itself is null.
				return tourCircumList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		return tourCircumList;
	}
	
	/**
	 *  解析返回结果对象
	 * */
	public TourList getTourList(SoapObject soapObject) {
		TourList m_tourlist = new TourList();
		// Matches fields by property name, in any order, and ignores unknown names. A repeated
		// name overwrites the earlier value, and a missing name leaves its field unset.
		for(int i=0;i<soapObject.getPropertyCount();i++){
			PropertyInfo property;
			try {
				property = new PropertyInfo();
				soapObject.getPropertyInfo(i, property);
				if(property.getName().equals("tourId")){
					m_tourlist.setTourId(ConstantList.getString(soapObject.getProperty(i).toString()));
				}else if(property.getName().equals("name")){
					m_tourlist.setName(ConstantList.getString(soapObject.getProperty(i).toString()));
				}else if(property.getName().equals("longitude")){
					m_tourlist.setLongitude(ConstantList.getString(soapObject.getProperty(i).toString()));
				}else if(property.getName().equals("latitude")){
					m_tourlist.setLatitude(ConstantList.getString(soapObject.getProperty(i).toString()));
				}
				
			} catch (Exception e) {
				
			}
		}
		return m_tourlist;
	}

}
