/*
 * Logs a tourist in through the remote "login" operation and turns the response into a LoginUser.
 * getObject sends the operator code and password. getResult stores the response's atdSts in the
 * shared static ConstantList.atdSts and reads result.code. Unless that code is -1, it copies the
 * fields of each property named "tourist" into the user. The Result holding the code, and the msg
 * on failure, is attached to the returned user.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LoginVelrorexDao {
	
	String methodName = "login";
	
	public  LoginVelrorexDao() {
		
	}
	/**
	 * 
	 * @param lgOpcode
	 * @param lgPswd
	 * @return
	 * @throws Exception 
	 */
	public  LoginUser getObject(String lgOpcode,String lgPswd) throws Exception{
		LoginUser user = null;
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("lgOpcode", lgOpcode);
		soapObject.addProperty("lgPswd", lgPswd);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		user = getResult(rs);
		return user;
	}

	/**
	 * 解析返回数据：atdSts、result(code, msg)、tourist
	 * @param rs
	 * @return
	 */
	public LoginUser getResult(SoapObject rs){
		LoginUser user = null;
		Result result = null;
		if(rs != null){
			try {
				// user and result are created only for a non-null response. A null response leaves
				// user null, so the setResult call below throws, is caught, and the method returns
				// null.
				user = new LoginUser();
				result = new Result();
				try {
					// The login status goes into shared static state, not into the returned user.
					// A missing atdSts is only logged, and parsing goes on.
					ConstantList.atdSts = ConstantList.getString(rs.getProperty("atdSts").toString());
				} catch (Exception e) {
					try {
						Log.i("======atdsts出错======","返回数据不存在atdSts字段(该消息是本地判断)");
					} catch (Exception e2) {
						e2.printStackTrace();
						return null;
					}
				}
				// 处理返回结果
				SoapObject itemSoapObject = (SoapObject)rs.getProperty("result");
				// A missing result element or a non-numeric code throws here, and the outer catch
				// turns that into a null return.
				result.setCode(Integer.valueOf(itemSoapObject.getProperty("code").toString()));
				// 如果成功，则读取返回实体
				if (result.getCode() != -1) {
					// Each property is cast to SoapObject. Scalar properties such as atdSts fail
					// the cast, and the per-item catch skips them without stopping the loop. Only
					// entries named "tourist" are copied; if several appear, the last one's values
					// win.
					for (int i = 0; i < rs.getPropertyCount(); i++) {
						try {
							Object property2 = rs.getProperty(i);
							SoapObject pii = (SoapObject) property2;
							PropertyInfo piii = new PropertyInfo();
							rs.getPropertyInfo(i, piii);
							if(piii.name.equals("tourist")){
								user.setTouristId(ConstantList.getString(String.valueOf(pii.getProperty("touristId"))));
								user.setName(ConstantList.getString(String.valueOf(pii.getProperty("name"))));
								user.setNickname(ConstantList.getString(String.valueOf(pii.getProperty("nickname"))));
								user.setSex(ConstantList.getString(String.valueOf(pii.getProperty("sex"))));
								user.setCellphone(ConstantList.getString(String.valueOf(pii.getProperty("cellphone"))));
								user.setEmail(ConstantList.getString(String.valueOf(pii.getProperty("email"))));
								user.setBirthday(ConstantList.getString(String.valueOf(pii.getProperty("birthday"))));
								user.setAddress(ConstantList.getString(String.valueOf(pii.getProperty("address"))));
								user.setInterest(ConstantList.getString(String.valueOf(pii.getProperty("interest"))));
								user.setPicUrl(ConstantList.getString(String.valueOf(pii.getProperty("picUrl"))));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				} else {
					// On code -1 only the message is kept, and the user's tourist fields stay
					// unset.
					result.setMsg(itemSoapObject.getProperty("msg").toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		try {
			user.setResult(result);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		return user;
	}
	
}
