/*
 * Submits feedback (a title and content) for the logged-in tourist to the remote "saveAdvice"
 * operation. The feedback is wrapped, with the tourist's id, in an AdviceNew sent as a typed
 * property named "adviceNew". The reply is then turned into a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.AdviceNew;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SaveAdviceInfo {

	String methodName = "saveAdvice";
	
	public SaveAdviceInfo() {
		
	}
	//title,content
	public  Result getObject(String title,String content) throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
 		// ConstantList.user must be set before this call. If it is null, getTouristId throws, and
 		// the exception leaves getObject.
 		LoginUser user = ConstantList.user;
 		AdviceNew advNew = new AdviceNew();
 		advNew.setTouristId(user.getTouristId());
 		advNew.setTitle(title);
 		advNew.setContent(content);
 		PropertyInfo p = new PropertyInfo();
 		p.setName("adviceNew");
 		p.setValue(advNew);
 		p.setType(advNew.getClass());
		soapObject.addProperty(p);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		Result enter = getResult(rs);
		return enter;
	}
	public Result getResult(SoapObject rs){
		Result result = null;
		if(rs != null){
			try {
				result = new Result();
				// Code 0 yields a fixed success message, -1 the server's msg, and other codes no
				// message. A null reply, or a missing or non-numeric code, gives null.
				result.setCode(Integer.valueOf(rs.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(rs.getProperty("msg").toString());
				} else if (result.getCode() == 0) {
					result.setMsg("添加成功");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}
}
