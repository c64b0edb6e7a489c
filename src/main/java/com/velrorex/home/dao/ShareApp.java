/*
 * Sends a cellphone number to the shareApp service and reads code and msg straight from the top
 * level of the reply, not from a nested result child.
 */
package com.velrorex.home.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class ShareApp {
	String methodName = "shareApp";//webService方法名      
	
	public Result getObject(String cellphone) throws Exception {
		//  request是请求对象，methodName是调用的方法名     
		SoapObject request = LsSoapObject.getSoapObject(methodName);
		request.addProperty("cellphone", cellphone);
		SoapObject rsp = LsSoapObject.getSoapData(request);
		return getResult(rsp);
	}

	/**解析*/
	public Result getResult(SoapObject rsp) {
		Result result = null;
		if (rsp != null) {
			try {
				result = new Result();
				result.setCode(Integer.valueOf(rsp.getProperty("code").toString()));
				// Code -1 takes the server's msg, code 0 gets a fixed success text, and any other
				// code leaves the message unset.
				if (result.getCode() == -1) {
					result.setMsg(rsp.getProperty("msg").toString());
				}else if (result.getCode() == 0) {
					result.setMsg("分享成功！");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A missing or non-numeric code lands here, so null means either no reply or an
				// unreadable one.
				result = null;
			}
		}
		return result;
	}
}
