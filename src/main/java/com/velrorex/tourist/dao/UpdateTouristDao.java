/*
 * Saves profile edits for the logged-in tourist. getObject copies the given fields and the id of
 * ConstantList.user into a TouristEdt and sends it as the "touristEdt" property of the remote
 * "updateTourist" operation. getResult maps the reply to a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.tourist.vo.TouristEdt;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UpdateTouristDao {

	String methodName = "updateTourist";
	
	public UpdateTouristDao() {
		
	}
	/**
	 * The parameters come in a different order from the setters below: email first, then nickname
	 * and name. Call sites must follow this signature.
	 */
	public  Result getObject(String email,String nickname,String name,String sex,String birthday,String address,String interest){
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
 		// ConstantList.user must already be set. A null user makes getTouristId throw a
 		// NullPointerException, which this method does not catch.
 		LoginUser user = ConstantList.user;
 		TouristEdt touristEdt = new TouristEdt();
 		touristEdt.setTouristId(user.getTouristId());
 		touristEdt.setName(name);
 		touristEdt.setNickname(nickname);
 		touristEdt.setSex(sex);
 		touristEdt.setEmail(email);
 		touristEdt.setBirthday(birthday);
 		touristEdt.setAddress(address);
 		touristEdt.setInterest(interest);
 		PropertyInfo p = new PropertyInfo();
 		p.setName("touristEdt");
 		p.setValue(touristEdt);
 		p.setType(touristEdt.getClass());
		soapObject.addProperty(p);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		return getResult(rs);
	}
	public Result getResult(SoapObject rs){
		Result result = null;
		if(rs != null){
			try {
				result = new Result();
				// Code 0 yields a fixed save-success message and -1 the server's msg. A null or
				// malformed reply returns null.
				result.setCode(Integer.valueOf(rs.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(rs.getProperty("msg").toString());
				} else if (result.getCode() == 0) {
					result.setMsg("保存成功！");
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
