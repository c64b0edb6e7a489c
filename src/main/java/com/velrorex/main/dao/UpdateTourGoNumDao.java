/*
 * Calls the updateTourGoNum SOAP operation with a tour id and an update type, and reduces the
 * reply to a message string: the server's msg for code -1, or a fixed success text for code 0.
 */
package com.velrorex.main.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class UpdateTourGoNumDao {

	String methodName = "updateTourGoNum";

	public String getObject(String updateType, String tourId) throws Exception {

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("tourId", tourId);
		soapObject.addProperty("updateType", updateType);
		SoapObject resultData = LsSoapObject.getSoapData(soapObject);
		String result = getResult(resultData);

		return result;

	}

	public String getResult(SoapObject resultData) {
		Result rs = null;
		if (resultData != null) {

			try {
				rs = new Result();
				rs.setCode(Integer.valueOf(resultData.getProperty("code")
						.toString()));
				if (rs.getCode() == -1) {
					rs.setMsg(resultData.getProperty("msg").toString());
				} else if (rs.getCode() == 0) {
					rs.setMsg("设置成功");
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

		try {
			// With no reply, rs is still null, so getMsg throws and the catch turns that into a
			// null return.
			return rs.getMsg();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
