/*
 * Fetches the picture list for one object from the getTourPicList SOAP operation and turns the
 * reply into a TourPicListResult. getObject sends objType and objId through
 * LsSoapObject.getSoapData and passes the reply to getResult, which can also parse a reply
 * received elsewhere.
 */
package com.velrorex.main.dao;

import com.velrorex.main.vo.TourPic;
import com.velrorex.main.vo.TourPicListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetTourPicListDao {
	
	
	String methodName = "getTourPicList";
	
	public TourPicListResult getObject(String objType, String objId) throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		
		soapObject.addProperty("objType", objType);
		soapObject.addProperty("objId", objId);
		
		SoapObject resultData = LsSoapObject.getSoapData(soapObject);
		TourPicListResult result = getResult(resultData);

		return result;
	}
	

/**
 * 解析SoapObject成TourPicListResult
 */
	public TourPicListResult getResult(SoapObject resultData) {
		TourPicListResult list = null;
		List<TourPic> lsTourPic = null;
		TourPic entity = null;
		
		if (resultData != null) {

			try {
				list = new TourPicListResult();
				lsTourPic = new ArrayList<TourPic>();
				// Starts at index 1, so property 0 of the reply is never read, and only properties
				// named lsTourPic become TourPic entries.
				for (int i=1; i < resultData.getPropertyCount(); i++) {
					try {
						Object obj = resultData.getProperty(i);
						// A property that is not a SoapObject makes this cast throw, and the inner
						// catch drops that entry silently.
						SoapObject listEntity = (SoapObject) obj;
						PropertyInfo info = new PropertyInfo();
						resultData.getPropertyInfo(i, info);
						if(info.name.equals("lsTourPic")){
							entity =new TourPic();
							// String.valueOf turns a missing field into the text "null" instead of
							// throwing.
							entity.setPicId(ConstantList.getString(String.valueOf(listEntity.getProperty("picId"))));
							entity.setName(ConstantList.getString(String.valueOf(listEntity.getProperty("name"))));
							entity.setPicUrlB(ConstantList.getString(String.valueOf(listEntity.getProperty("picUrlB"))));
							entity.setPicUrlS(ConstantList.getString(String.valueOf(listEntity.getProperty("picUrlS"))));
							lsTourPic.add(entity);
						}
						
					} catch (Exception e) {

					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		list.setLsTourPic(lsTourPic);
		return list;
	}

}
