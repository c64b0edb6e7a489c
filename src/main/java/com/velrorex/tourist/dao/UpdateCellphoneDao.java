/*
 * Changes a tourist's cellphone number through the remote "updateCellphone" operation. It sends
 * the tourist id, the new number and a verification code, then maps the reply to a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class UpdateCellphoneDao {

	String methodName = "updateCellphone";
	
	public UpdateCellphoneDao() {
		
	}
	/**
	 * 修改手机号(touristId,cellphone,verifyCode)
	 * @param touristId
	 * @param cellphone
	 * @param verifyCode
	 * @return
	 */
	public  Result getObject(String touristId,String cellphone,String verifyCode){
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("touristId", touristId);
		soapObject.addProperty("cellphone", cellphone);
		soapObject.addProperty("verifyCode", verifyCode);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		Result enter = getResult(rs);
		return enter;
	}
	public Result getResult(SoapObject resultData){
		Result result = null;
		if(resultData != null){
			try {
				result = new Result();
				// A null reply, or a code that is missing or not an integer, returns null.
				// Otherwise code -1 copies msg, code 0 sets an empty message, and other codes keep
				// the Result's initial msg.
				result.setCode(Integer.valueOf(resultData.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(resultData.getProperty("msg").toString());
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
