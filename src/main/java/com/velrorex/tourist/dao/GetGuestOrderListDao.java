/*
 * Requests one page of a guest's orders by cellphone, optionally filtered by order id and status.
 * It collects each "lsOrder" element into an OrderList inside an OrderListResult. getObject shapes
 * the request, and getResult parses each reply child in its own try, logging and skipping
 * failures.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.OrderList;
import com.velrorex.tourist.vo.OrderListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 *订单列表接口
 */
public class GetGuestOrderListDao {
	
	String methodName="getGuestOrderList";
	/**
	 * 
	 * @param pageIndex
	 * @param cellphone
	 * @param orderId
	 * @param odrSts
	 * @return
	 * @throws Exception
	 */
	public OrderListResult getObject(int pageIndex,String cellphone,String orderId,String odrSts)throws Exception{
		SoapObject soapObject=LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("cellphone", cellphone);
		// Null and empty filters both go out as "", so the orderId and odrSts keys are always
		// present; getObject(1, phone, null, "") sends orderId "" and odrSts "".
		if(orderId!=null&&!"".equals(orderId)){
			soapObject.addProperty("orderId", orderId);
		}else{
			soapObject.addProperty("orderId", "");
		}
		if(odrSts!=null&&!"".equals(odrSts)){
			soapObject.addProperty("odrSts", odrSts);
		}else{
			soapObject.addProperty("odrSts", "");
		}
		
		// The time range is always sent empty and the page size is fixed at 20 rows, so callers
		// can filter only by phone, order id and status.
		soapObject.addProperty("timeFrom", "");
		soapObject.addProperty("timeTo", "");
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject.addProperty("pageRows", 20);
		SoapObject soapData = LsSoapObject.getSoapData(soapObject);
		
		OrderListResult result =getResult(soapData);
		
		return result;
		
	}
	/**
	 * @param soapData
	 * @return 解析完毕后的OrderListResult类型结果集
	 */
	public OrderListResult getResult(SoapObject soapData) {
		
		// Returns null only for a null reply. Otherwise the list is attached even when empty, so a
		// non-null result always carries a list to iterate.
		OrderListResult orderListResult = null;
		List<OrderList> orderList= null;
		if (soapData != null) {
			try {
				orderListResult = new OrderListResult();
				orderList = new ArrayList<OrderList>();
					
				for (int i = 0; i < soapData.getPropertyCount(); i++) {
					try {
						SoapObject soapObject = (SoapObject) soapData
						.getProperty(i);
					
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo(i, info);
					
						if (info.getName().equals("result")) {
							Result result = new Result();
							try {
								result.setCode(Integer.valueOf(ConstantList
										.getString(soapObject.getProperty("code")
												.toString())));

								if (result.getCode() != 0) {
									result.setMsg(ConstantList.getString(soapObject
											.getProperty("msg").toString()));
								}
								orderListResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
								// continue jumps to the next child after a failed status parse.
								continue;
							}
						}
						
							
						// Each "lsOrder" child becomes one entry, in reply order. A child that
						// throws partway is logged and dropped, because add runs only after every
						// field is read.
						if (info.name.equals("lsOrder")) {
							OrderList orders = new OrderList();

							orders.setOrderId(ConstantList.getString(String
									.valueOf(soapObject.getProperty("orderId"))));
							orders.setPdtName(ConstantList.getString(String
									.valueOf(soapObject.getProperty("pdtName"))));
							orders.setNum(ConstantList.getString(String
									.valueOf(soapObject.getProperty("num"))));
							orders.setPayAmount(ConstantList.getString(String
									.valueOf(soapObject.getProperty("payAmount"))));
							orders
									.setOdrSts(ConstantList.getString(String
											.valueOf(soapObject.getProperty("odrSts"))));
							orders.setValidityStartTime(ConstantList
									.getString(String.valueOf(soapObject
											.getProperty("validityStartTime"))));
							orders.setValidityEndTime(ConstantList
									.getString(String.valueOf(soapObject
											.getProperty("validityEndTime"))));
							orders.setOdrTime(ConstantList.getString(String
									.valueOf(soapObject.getProperty("odrTime"))));
							
							orderList.add(orders);
							
						}	
						
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (orderListResult != null) {
			// The list is attached after the loop, so entries added before any outer failure are
			// kept.
			orderListResult.setLsOrder(orderList);
		}
		return orderListResult;
	}
}
