/*
 * Sends a DaqEdt as the "daqEdt" property of the remote "updateDaq" operation, then maps the
 * reply's code into a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.DaqEdt;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class UpdateDaqDao {

	String methodName = "updateDaq";
	
	public UpdateDaqDao() {
		
	}
	public  Result getObject(DaqEdt edt) throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("daqEdt", edt);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		return getResult(rs);
	}
	public Result getResult(SoapObject resultData) {
		Result result = null;
		if (resultData != null) {
			try {
				result = new Result();
				// Code 0 gives a fixed submit-success message and -1 the server's msg. Any
				// exception while reading, such as a reply with no code, makes the method return
				// null.
				result.setCode(Integer.valueOf(resultData.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(resultData.getProperty("msg").toString());
				} else if (result.getCode() == 0) {
					result.setMsg("提交成功");
				}


			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}
	
}
