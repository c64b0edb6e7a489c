/*
 * Loads one order by id and parses the reply into an OrderInfoResult holding a status Result and
 * an Order. getObject sends the request, and getResult walks the reply children, building the
 * Order from the "order" element. Each child is parsed in its own try, so a bad one is logged and
 * skipped.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.Order;
import com.velrorex.tourist.vo.OrderInfoResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Holds no state besides the operation name, so one instance can serve repeated lookups.
 */
public class GetGuestOrderInfoDao {
	String methodName="getGuestOrderInfo";
	/**
	 * 
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public OrderInfoResult getObject(String orderId)throws Exception{
		SoapObject soapObject=LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("orderId", orderId);
		SoapObject soapData = LsSoapObject.getSoapData(soapObject);
		
		// Send failures propagate from getSoapData; parse failures are handled inside getResult.
		OrderInfoResult result =getResult(soapData);
		
		return result;
		
	}
	/**
	 * @param soapData
	 * @return 解析完毕后的OrderInfoResult类型结果集
	 */
	public OrderInfoResult getResult(SoapObject soapData) {
		
		// Returns null only for a null reply. If no "order" child arrives, the Order is left
		// unset, not replaced by an empty one as GetDaqDao does with its Daq.
		OrderInfoResult orderInfoResult = null;
		if (soapData != null) {
			try {
				orderInfoResult = new OrderInfoResult();
					
				for (int i = 0; i < soapData.getPropertyCount(); i++) {
					try {
						// The cast runs before the name checks, so a plain-value child throws here
						// and is skipped by the outer catch.
						SoapObject soapObject = (SoapObject) soapData
						.getProperty(i);
					
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo(i, info);
					
						if (info.getName().equals("result")) {
							Result result = new Result();
							try {
								// code must parse as an integer. msg is read only when code is
								// nonzero.
								result.setCode(Integer.valueOf(ConstantList
										.getString(soapObject.getProperty("code")
												.toString())));

								if (result.getCode() != 0) {
									result.setMsg(ConstantList.getString(soapObject
											.getProperty("msg").toString()));
								}
								orderInfoResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
								// After a failed status parse, continue moves to the next child
								// and skips the order check below, which a "result" child would
								// not match anyway.
								continue;
							}
						}
						
							
						// This is a separate if rather than else-if, so every child is tested
						// against both names. info.name is read directly instead of through
						// getName.
						if (info.name.equals("order")) {
							// A new Order is built per match. If the reply had two "order"
							// children, the later one would replace the earlier on the result.
							Order order = new Order();

							order.setOrderId(ConstantList.getString(String
									.valueOf(soapObject.getProperty("orderId"))));
							order.setPdtName(ConstantList.getString(String
									.valueOf(soapObject.getProperty("pdtName"))));
							order.setNum(ConstantList.getString(String
									.valueOf(soapObject.getProperty("num"))));
							order.setPrice(ConstantList.getString(String
									.valueOf(soapObject.getProperty("price"))));
							order.setValidityStartTime(ConstantList
									.getString(String.valueOf(soapObject
											.getProperty("validityStartTime"))));
							order.setValidityEndTime(ConstantList
									.getString(String.valueOf(soapObject
											.getProperty("validityEndTime"))));
							order.setContactor(ConstantList.getString(String
									.valueOf(soapObject.getProperty("contactor"))));
							order.setCellphone(ConstantList.getString(String
									.valueOf(soapObject.getProperty("cellphone"))));
							order
									.setEmail(ConstantList.getString(String
											.valueOf(soapObject.getProperty("email"))));
							order.setOdrAmount(ConstantList.getString(String
									.valueOf(soapObject.getProperty("odrAmount"))));
							order.setEmoneyId(ConstantList.getString(String
									.valueOf(soapObject.getProperty("emoneyId"))));
							order.setEmoneyAmount(ConstantList.getString(String
									.valueOf(soapObject.getProperty("emoneyAmount"))));
							order.setPayAmount(ConstantList.getString(String
									.valueOf(soapObject.getProperty("payAmount"))));
							order
									.setOdrSts(ConstantList.getString(String
											.valueOf(soapObject.getProperty("odrSts"))));
							order.setSmsCode(ConstantList.getString(String
									.valueOf(soapObject.getProperty("smsCode"))));
							order.setCodeUrl(ConstantList.getString(String
									.valueOf(soapObject.getProperty("codeUrl"))));
							order
									.setOdrTime(ConstantList.getString(String
											.valueOf(soapObject.getProperty("odrTime"))));
							// The Order is attached only after every field is read, so one that
							// fails partway is never attached.
							orderInfoResult.setOrder(order);
							
						}	
						
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return orderInfoResult;
	}
}
