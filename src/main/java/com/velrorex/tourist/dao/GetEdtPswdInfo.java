/*
 * Sends a password change for the logged-in tourist and reads the reply into a Result. Unlike the
 * other parsers here, the reply is flat: code and msg sit directly on soapData.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

/**
 * 修改密码接口
 * 
 * @Type GetEdtPswdInfo
 * 
 */
public class GetEdtPswdInfo {

	String methodName = "edtPswd";

	/**
	 * 
	 * @param lgPswd
	 * @param newLgPswd
	 * @param actLgPswd
	 * @return
	 * @throws Exception
	 */
	public Result getObject(String lgPswd, String newLgPswd, String actLgPswd)
			throws Exception {

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		// The tourist id is read from the shared ConstantList.user, which must be populated before
		// this call.
		soapObject.addProperty("touristId", ConstantList.user.getTouristId());
		soapObject.addProperty("lgPswd", lgPswd);
		soapObject.addProperty("newLgPswd", newLgPswd);
		soapObject.addProperty("actLgPswd", actLgPswd);

		SoapObject soapData = LsSoapObject.getSoapData(soapObject);
		Result result = getResult(soapData);

		return result;
	}

	/**
	 * 解析
	 * 
	 * @param soapData
	 * @return
	 */
	public Result getResult(SoapObject soapData) {
		// Returns null for a null reply, and also when code is missing or non-numeric. Code -1
		// copies the server's msg and code 0 gets a fixed success message. Any other code, such as
		// 2, leaves msg unset.
		Result result= null;
		Exception e;

		if (soapData != null) {
			try {
				result=new Result();
				result.setCode(Integer.valueOf(soapData.getProperty("code").toString()));
				if (result.getCode() == -1){
					result.setMsg(soapData.getProperty("msg").toString());
				}else if(result.getCode() ==0){
					result.setMsg("修改成功");
				}
			}catch (Exception e2) {
				e = e2;
				e.printStackTrace();
				return null;
			}
		}
		try {
			return result;
		} catch (Exception e3) {
			e = e3;
			e.printStackTrace();
		}
		return null;
	}

}
