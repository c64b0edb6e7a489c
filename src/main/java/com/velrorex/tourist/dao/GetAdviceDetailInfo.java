/*
 * Fetches one advice entry by id over SOAP and fills an Advice from the reply. getObject builds
 * and sends the request, then getResult walks the reply's children by name: a result child
 * supplies the status code and message, and an advice child supplies the entry's fields.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.Advice;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetAdviceDetailInfo {
	String methodName = "getAdviceInfo";

	public GetAdviceDetailInfo() {

	}

	public Advice getObject(String adviceId) throws Exception {
		SoapObject soap = LsSoapObject.getSoapObject(methodName);
		soap.addProperty("adviceId", adviceId);
		SoapObject result = LsSoapObject.getSoapData(soap);

		Advice lsAdvice = getResult(result);
		return lsAdvice;
	}

	/**
	 * Returns null only for a null reply; otherwise an Advice is always returned, with fields left
	 * unset for any child that is absent or fails to parse.
	 */
	public Advice getResult(SoapObject result) {
		Advice lsAdvice = null;
		if (result != null) {
			try {
				lsAdvice = new Advice();
				for (int i = 0; i < result.getPropertyCount(); i++) {
					try {
						Object p = result.getProperty(i);
						// A child that is not a SoapObject throws here and is logged and skipped
						// by the inner catch, so only nested objects are read.
						SoapObject object = (SoapObject) p;
						PropertyInfo info = new PropertyInfo();
						result.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {
							Result lsResult = new Result();
							try {
								lsResult.setCode(Integer.valueOf(ConstantList.getString(object.getProperty("code").toString())));
								// msg is read only for a nonzero code, so a successful result
								// carries no message.
								if (lsResult.getCode() != 0) {
									lsResult.setMsg(ConstantList.getString(object.getProperty("msg").toString()));
								}
								lsAdvice.setResult(lsResult);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("advice")) {
							try {
								// String.valueOf turns a null property value into the text null
								// instead of throwing, unlike the toString used for code.
								lsAdvice.setAdviceId(ConstantList.getString(String.valueOf(object.getProperty("adviceId"))));
								lsAdvice.setTitle(ConstantList.getString(String.valueOf(object.getProperty("title"))));
								lsAdvice.setContent(ConstantList.getString(String.valueOf(object.getProperty("content"))));
								lsAdvice.setAdviceTime(ConstantList.getString(String.valueOf(object.getProperty("adviceTime"))));
								lsAdvice.setReplySts(ConstantList.getString(String.valueOf(object.getProperty("replySts"))));
								lsAdvice.setReplyContent(ConstantList.getString(String.valueOf(object.getProperty("replyContent"))));
								lsAdvice.setReplyTime(ConstantList.getString(String.valueOf(object.getProperty("replyTime"))));
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}

					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lsAdvice;
	}

}
