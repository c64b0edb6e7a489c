/*
 * Submits a new order to the saveOrder SOAP operation and reads back the order the reply returns.
 * getObject adds the OdrNew object as the orderNew property, sends it through LsSoapObject and
 * passes the reply to getResult. getResult fills an OrderResult with the Result status and with an
 * OrderInfo copied field by field from the order child.
 */
package com.velrorex.combination.dao;

import android.util.Log;

import com.velrorex.combination.vo.OdrNew;
import com.velrorex.combination.vo.OrderInfo;
import com.velrorex.combination.vo.OrderResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class NewOrderDao {
	
	String methodName="saveOrder";
	
	/**
	 * Exceptions from building or sending the request reach the caller, while parsing failures are
	 * only logged.
	 */
	public OrderResult getObject(OdrNew orderNew)throws Exception{
		SoapObject mSo=LsSoapObject.getSoapObject(methodName);
		mSo.addProperty("orderNew",orderNew);
		SoapObject resultStr=LsSoapObject.getSoapData(mSo);
		OrderResult result= this.getResult(resultStr);		
		return result;
	}
	
	/**
	 * Returns null only for a null reply. Otherwise the order stays unset unless an order child is
	 * read completely.
	 */
	public OrderResult getResult(SoapObject resultStr){
		OrderResult backResult = null;
		// A single OrderInfo is shared by every order child the loop meets, so a later order child
		// overwrites the fields of an earlier one.
		OrderInfo combination=new OrderInfo();
		if(resultStr!=null){
			try {
				backResult=new OrderResult();
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					try {
						SoapObject soap = (SoapObject) resultStr.getProperty(i);
						PropertyInfo propertyInfo=new PropertyInfo();
						resultStr.getPropertyInfo(i, propertyInfo);
						if(propertyInfo.getName().equals("result")){
							Result result=new Result();
							try{
								result.setCode(Integer.valueOf(ConstantList.getString(soap.getProperty("code").toString())));
								// msg is read only when the code is non-zero, so a code of 0
								// leaves msg unset.
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soap.getProperty("msg").toString()));
								}
								backResult.setResult(result);
							}catch(Exception ex){
								Log.e("error", ex.toString());
							}
						}else if(propertyInfo.getName().equals("order")){
							// All sixteen fields must read without throwing before setOrder runs.
							// A failure part-way leaves the OrderInfo detached, and the per-item
							// catch only logs it.
							combination.setOrderId(ConstantList.getString(soap.getProperty("orderId").toString()));  
							combination.setPdtName(ConstantList.getString(soap.getProperty("pdtName").toString()));
							combination.setNum(ConstantList.getString(soap.getProperty("num").toString())); 
							combination.setValidityStartTime(ConstantList.getString(soap.getProperty("validityStartTime").toString())); 
							combination.setValidityEndTime(ConstantList.getString(soap.getProperty("validityEndTime").toString())); 
							combination.setContactor(ConstantList.getString(soap.getProperty("contactor").toString()));
							combination.setCellphone(ConstantList.getString(soap.getProperty("cellphone").toString()));
							combination.setEmail(ConstantList.getString(soap.getProperty("email").toString())); 
							combination.setOdrAmount(ConstantList.getString(soap.getProperty("odrAmount").toString())); 
							combination.setEmoneyId(ConstantList.getString(soap.getProperty("emoneyId").toString())); 
							combination.setEmoneyAmount(ConstantList.getString(soap.getProperty("emoneyAmount").toString())); 
							combination.setPayAmount(ConstantList.getString(soap.getProperty("payAmount").toString())); 
							combination.setOdrSts(ConstantList.getString(soap.getProperty("odrSts").toString())); 
							combination.setSmsCode(ConstantList.getString(soap.getProperty("smsCode").toString()));
							combination.setCodeUrl(ConstantList.getString(soap.getProperty("codeUrl").toString()));
							combination.setOdrTime(ConstantList.getString(soap.getProperty("odrTime").toString()));
							backResult.setOrder(combination);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return backResult;
	}
}
