/*
 * Calls the remote "sendVerifyCode" operation for one cellphone number and turns the reply into a
 * Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class SendVerifyCodeDao {
	
	String methodName = "sendVerifyCode";
	
	public SendVerifyCodeDao() {
		
	}
	public  Result getObject(String cellphone){
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("cellphone", cellphone);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		Result enter = getResult(rs);
		return enter;
	}
	public Result getResult(SoapObject rs){
		Result result = null;
		if(rs != null){
			try {
				result = new Result();
				// Code 0 gives an empty message and -1 the server's msg. Other codes leave msg as
				// Result starts it. A null or malformed reply returns null.
				result.setCode(Integer.valueOf(rs.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(rs.getProperty("msg").toString());
				} else if (result.getCode() == 0) {
					result.setMsg("");
				}
				
			} catch (Exception e) {
				return null;
			}
		}
		try {
			return result;
		} catch (Exception e1) {
			return null;
		}
	}
}
