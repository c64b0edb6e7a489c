/*
 * Files a complaint about a named enterprise on behalf of the logged-in tourist. getObject packs
 * the title, enterpriseName, content and the tourist's id into a ComplainNew and sends it as the
 * "complainNew" property of the remote "saveComplain" operation. getResult maps the reply to a
 * Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.ComplainNew;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SaveComplainInfo {

	String methodName = "saveComplain";
	
	public SaveComplainInfo() {
		
	}
	//title,enterpriseName,content
	public  Result getObject(String title,String enterpriseName,String content) throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
 		// Precondition: ConstantList.user is already set. A null user makes getTouristId throw out
 		// of getObject.
 		LoginUser user = ConstantList.user;
 		ComplainNew comNew = new ComplainNew();
 		comNew.setTouristId(user.getTouristId());
 		comNew.setTitle(title);
 		comNew.setEnterpriseName(enterpriseName);
 		comNew.setContent(content);
 		PropertyInfo p = new PropertyInfo();
 		p.setName("complainNew");
 		p.setValue(comNew);
 		p.setType(comNew.getClass());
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
				// Example: a reply with code "0" gives a Result with code 0 and the fixed success
				// message. Code "-1" copies msg. A null reply or a code that cannot be parsed
				// returns null.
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
