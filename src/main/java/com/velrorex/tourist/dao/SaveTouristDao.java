/*
 * Registers a new tourist by packing a cellphone number, password and nickname into a TouristNew.
 * The object is sent as the "touristNew" property of the remote "saveTourist" operation, and the
 * reply's code and msg are mapped into a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.TouristNew;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SaveTouristDao {

	String methodName = "saveTourist";
	
	public SaveTouristDao() {
		
	}
	// 注册游客
	public  Result getObject(String cellphone,String pswd,String nickname){
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		TouristNew touristNew = new TouristNew();
		touristNew.setCellphone(cellphone);
		touristNew.setNickname(nickname);
		touristNew.setPswd(pswd);
		
		PropertyInfo p = new PropertyInfo();
		p.setName("touristNew");
		p.setValue(touristNew);
 		p.setType(touristNew.getClass());
		soapObject.addProperty(p);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		Result enter = getResult(rs);
		return enter;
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
				// Code -1 copies the server's msg, 0 sets an empty message, and other codes leave
				// msg unset. A null reply, or a missing or non-integer code, yields null instead
				// of a Result.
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
