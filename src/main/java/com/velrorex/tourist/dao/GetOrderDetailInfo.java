/*
 * Fetches one order through the getOrderInfo SOAP method and copies its fields into an Order.
 * getObject sends the orderId through LsSoapObject and passes the reply to getResult. getResult
 * takes the first child property that can be read as a SoapObject and fills the Order from it.
 * Each field goes through String.valueOf before ConstantList.getString, so a null field value
 * becomes the text "null" instead of throwing.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.Order;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 我的预定订单详情
 */
public class GetOrderDetailInfo {
	String methodName="getOrderInfo";
	/**
	 * 取我的订单数据
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public Order getObject(String orderId) throws Exception{

		SoapObject request=LsSoapObject.getSoapObject(methodName);
		
		request.addProperty("orderId", orderId);
		
		SoapObject soapData=LsSoapObject.getSoapData(request);
		
		Order or=this.getResult(soapData);
		
		return or;
	
	}

	
	/**
	 * Returns null only for a null soapData. Otherwise an Order is always returned, with no fields
	 * set if no child parsed.
	 */
	public Order getResult(SoapObject soapData){
		
		Order ord = null;
		try {
			
			if(soapData!=null){
				ord=new Order();
				
				for(int i=0;i< soapData.getPropertyCount() ; i++ )
				{
					try {
						Object property = soapData.getProperty( i );
						
						// If this child is not a SoapObject, the cast throws, the catch logs it,
						// and the loop tries the next child.
						SoapObject so = (SoapObject) property;
						
						PropertyInfo info = new PropertyInfo();
						
						soapData.getPropertyInfo( i , info );
						
						ord.setOrderId(ConstantList.getString(String.
								valueOf(so.getProperty("orderId"))));
						
						ord.setPdtName(ConstantList.getString(String.
								valueOf(so.getProperty("pdtName"))));
						ord.setNum(ConstantList.getString(String.
								valueOf(so.getProperty("num"))));
						ord.setValidityStartTime(ConstantList.getString(String.
								valueOf(so.getProperty("validityStartTime"))));
						ord.setValidityEndTime(ConstantList.getString(String.
								valueOf(so.getProperty("validityEndTime"))));
						ord.setContactor(ConstantList.getString(String.
								valueOf(so.getProperty("contactor"))));
						ord.setPrice(ConstantList.getString(String.
								valueOf(so.getProperty("price"))));
						ord.setCellphone(ConstantList.getString(String.
								valueOf(so.getProperty("cellphone"))));
						ord.setEmail(ConstantList.getString(String.
								valueOf(so.getProperty("email"))));
						ord.setOdrAmount(ConstantList.getString(String.
								valueOf(so.getProperty("odrAmount"))));
						
						ord.setEmoneyId(ConstantList.getString(String.
								valueOf(so.getProperty("emoneyId"))));
						ord.setEmoneyAmount(ConstantList.getString(String.
								valueOf(so.getProperty("emoneyAmount"))));
						
						ord.setPayAmount(ConstantList.getString(String.
								valueOf(so.getProperty("payAmount"))));
						ord.setOdrSts(ConstantList.getString(String.
								valueOf(so.getProperty("odrSts"))));
						ord.setSmsCode(ConstantList.getString(String.
								valueOf(so.getProperty("smsCode"))));
						
						ord.setCodeUrl(ConstantList.getString(String.
								valueOf(so.getProperty("codeUrl"))));
						
						ord.setOdrTime(ConstantList.getString(String.
								valueOf(so.getProperty("odrTime"))));
						
						
						// Stops after the first child that fills every field. A child that throws
						// midway leaves its earlier fields on the Order, and a later child then
						// overwrites them. For example, if child 0 fails at price, child 1
						// supplies all the values.
						break;
						
					} catch ( Exception ex ) {
						
						ex.printStackTrace();
						
					}
				}
				
			}
			
			
			
			
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		
		
		
		return ord;
	}
}
