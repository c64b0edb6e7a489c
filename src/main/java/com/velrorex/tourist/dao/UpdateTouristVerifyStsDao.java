/*
 * Updates a tourist's verification status by sending a cellphone number and verification code to
 * the remote "updateTouristVerifySts" operation, then maps the reply into a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class UpdateTouristVerifyStsDao {

	String methodName = "updateTouristVerifySts";
	
	public UpdateTouristVerifyStsDao() {
		
	}
	// 根据手机验证码修改状态
	public  Result getObject(String cellphone,String verifyCode){
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("cellphone", cellphone);
		soapObject.addProperty("verifyCode", verifyCode);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		return getResult(rs);
	}
	/**
	 * 解析返回数据
	 * @param rs
	 * @return
	 */
	public Result getResult(SoapObject rs){
		Result result = null;
		if(rs != null){
			try {
				result = new Result();
				// Code 0 sets a fixed registration-success message, -1 copies the server's msg,
				// and other codes leave msg unset. A null reply or an unreadable code returns
				// null.
				result.setCode(Integer.valueOf(rs.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(rs.getProperty("msg").toString());
				} else if (result.getCode() == 0) {
					result.setMsg("注册成功！");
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
