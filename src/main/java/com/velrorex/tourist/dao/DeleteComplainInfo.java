/*
 * Sends a deleteComplain SOAP request carrying one complaint id and turns the reply into a Result
 * whose code and message describe the outcome.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class DeleteComplainInfo {
	String methodName = "deleteComplain";

	public DeleteComplainInfo() {

	}

	public Result getObject(String complainId) throws Exception {
		SoapObject soap = LsSoapObject.getSoapObject(methodName);
		soap.addProperty("complainId", complainId);
		SoapObject result = LsSoapObject.getSoapData(soap);
		
		Result lsResult = getResult(result);
		return lsResult;
	}

	/**
	 * Returns null for a null reply or when code is missing or not an integer; code -1 copies msg
	 * from the reply, 0 gets a fixed success text, and any other code leaves msg unset.
	 */
	public Result getResult(SoapObject result) {
		Result lsResult = null;
		if (result != null) {
			try {
				lsResult = new Result();
				lsResult.setCode(Integer.valueOf(result.getProperty("code").toString()));
				if(lsResult.getCode()==-1){
					lsResult.setMsg(result.getProperty("msg").toString());
				}else if(lsResult.getCode()==0){
					lsResult.setMsg("删除成功");
				}
			} catch (Exception e) {
				e.printStackTrace();
				lsResult = null;
			}
		}
		return lsResult;
	}

}
