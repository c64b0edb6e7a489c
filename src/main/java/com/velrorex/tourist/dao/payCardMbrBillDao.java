/*
 * Sends a bill id to the remote "payCardMbrBill" operation and returns the reply's code as a
 * Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

public class payCardMbrBillDao {

	String methodName = "payCardMbrBill";

	public payCardMbrBillDao() {

	}

	public Result getObject(String billId) {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("billId", billId);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		return getResult(rs);
	}

	public Result getResult(SoapObject rs) {
		Result result = null;
		if (rs != null) {
			try {
				result = new Result();
				// Only code -1 sets a message, taken from msg; other codes leave msg unset. A null
				// or unreadable reply returns null.
				result.setCode(Integer.valueOf(rs.getProperty("code")
						.toString()));
				if (result.getCode() == -1) {
					result.setMsg(rs.getProperty("msg").toString());
				}
			} catch (Exception e) {
				result = null;
			}
		}

		return result;
	}

}
