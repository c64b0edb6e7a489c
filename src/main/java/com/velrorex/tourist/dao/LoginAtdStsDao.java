/*
 * Calls the remote "login" operation with an operator code and password and returns only the
 * atdSts value from the response. getObject builds and sends the request, and getResult extracts
 * that one field, leaving every other field of the response unread.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import org.ksoap2.serialization.SoapObject;

public class LoginAtdStsDao {
	
	String methodName = "login";
	public  LoginAtdStsDao() {
		
	}
	/**
	 * 
	 * @param lgOpcode
	 * @param lgPswd
	 * @return
	 * @throws Exception 
	 */
	public  String getObject(String lgOpcode,String lgPswd) throws Exception{
		String atdSts = "0";
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("lgOpcode", lgOpcode);
		soapObject.addProperty("lgPswd", lgPswd);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		System.out.print(rs);
		System.out.print(rs);
		System.out.print(rs);
		System.out.print(rs);
		atdSts = getResult(rs);
		return atdSts;
	}

	/**
	 * 处理回转信息
	 * expSts=================
	expMsg=====================
	code=-1
	msg=您的用户名或密码不正确
	expSts=EXP_STS_SM_ERR
	atdSts=ATD_STS_UNVRF
	===========================
	 * 
	 * @param rs
	 * @return
	 */
	public String getResult(SoapObject rs){
		// "0" is what comes back when the response is null or has no atdSts property. A failed
		// lookup lands in the catch, which only writes a local log line.
		String atdSts = "0";
		if(rs != null){
			try {
				// When the property exists, its string form is passed through
				// ConstantList.getString before it is returned.
				atdSts = ConstantList.getString(rs.getProperty("atdSts").toString());
			} catch (Exception e) {
				try {
					Log.i("======atdsts出错======","返回数据不存在atdSts字段(该消息是本地判断)");
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return atdSts;
		
	}
}
