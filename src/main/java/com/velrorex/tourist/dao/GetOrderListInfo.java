/*
 * Loads one page of the current tourist's orders through the getOrderList SOAP method and returns
 * them as a list of maps keyed by field name. getObject takes the tourist id from the shared
 * ConstantList.user and adds the optional filters and fixed paging. It then passes the reply to
 * getResult, which turns each child named lsOrder into one map of eight string values.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 我的预定订单列表
 */
public class GetOrderListInfo {
	String methodName="getOrderList";
	/**
	 * 取我的订单列表数据
	 * @param pageIndex
	 * @param orderId
	 * @param odrSts
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, Object>> getObject(int pageIndex,String orderId,String odrSts)throws Exception{
		
		SoapObject request=LsSoapObject.getSoapObject(methodName);
		
		// ConstantList.user must be set before this call, or getTouristId is called on null and
		// throws.
		request.addProperty("touristId", ConstantList.user.getTouristId());
		// A null or empty filter is sent as an empty string, so the property is always present in
		// the request.
		if(orderId!=null&&(!"".equals(orderId))){
			request.addProperty("orderId", orderId);
		}else
		  request.addProperty("orderId", "");
		if(odrSts!=null&&!"".equals(odrSts)){
			request.addProperty("odrSts", odrSts);
		}else
		request.addProperty("odrSts", "");
		
		// The time range is always sent empty, and the page size below is fixed at 20 rows.
		request.addProperty("timeFrom", "");
		request.addProperty("timeTo", "");
		
		
		request.addProperty("pageIndex",pageIndex);
		
		request.addProperty("pageRows",20);
		
		SoapObject soapData=LsSoapObject.getSoapData(request);
		
		List<Map<String, Object>> lis=this.getResult(soapData);
		
		return lis;
	}
	
			/**
			 * 返回XML解析后的入预定出游列表入口方法
			 * @param soapData
			 * @return List
			 */
			public List<Map<String,Object>> getResult( SoapObject soapData ){
				
				Map<String, Object> map = null;
				
				List<Map<String, Object>> lst = null;
				
				try {
					
					if ( soapData != null ) {
						
						lst = new ArrayList<Map<String,Object>>();
						
						for(int i = 0 ; i < soapData.getPropertyCount() ; i++ ) {
							
							try {
								Object property = soapData.getProperty(i);
								
								SoapObject so = (SoapObject) property;
								
								PropertyInfo info = new PropertyInfo();
								
								 soapData.getPropertyInfo( i , info );
								
								if( info.name.equals( "lsOrder" ) ){
									// A fresh map is created for each order, so every list entry
									// is a separate object.
									map = new HashMap<String, Object>();
									
									map.put("orderId",ConstantList.getString(String.
											valueOf(so.getProperty("orderId"))));
									map.put("pdtName",ConstantList.getString(String.
											valueOf(so.getProperty("pdtName"))));
									map.put("num", ConstantList.getString(String.
											valueOf(so.getProperty("num"))));
									map.put("payAmount", ConstantList.getString(String.
											valueOf(so.getProperty("payAmount"))));
									map.put("odrSts", ConstantList.getString(String.
											valueOf(so.getProperty("odrSts"))));
									
									map.put("validityStartTime", ConstantList.getString(String.
											valueOf(so.getProperty("validityStartTime"))));
									
									map.put("validityEndTime", ConstantList.getString(String.
											valueOf(so.getProperty("validityEndTime"))));
									
									map.put("odrTime", ConstantList.getString(String.
											valueOf(so.getProperty("odrTime"))));
									
									lst.add( map );
								}
								
							} catch( Exception ex ) {
								Log.e( "error" , ex.toString() );
							}
						}
					}
				} catch ( Exception ex ) {
					ex.printStackTrace();
				}
				return lst;
			}
	
	
}
