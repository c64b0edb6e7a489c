/*
 * Loads one page of the current tourist's advice list over SOAP and flattens each entry into a map
 * of four string fields.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetAdviceListInfo {
	String methodName = "getAdviceList";

	public GetAdviceListInfo() {

	}

	public List<Map<String, Object>> getObject(int pageIndex) throws Exception {
		SoapObject soap = LsSoapObject.getSoapObject(methodName);
		// The tourist id comes from the shared ConstantList.user, so a user must be set before
		// this call; title and replySts are sent empty and each page asks for 20 rows.
		soap.addProperty("touristId", ConstantList.user.getTouristId());
		soap.addProperty("title", "");
		soap.addProperty("replySts", "");
		soap.addProperty("pageIndex", pageIndex);
		soap.addProperty("pageRows", 20);

		SoapObject result = LsSoapObject.getSoapData(soap);

		List<Map<String, Object>> lsAdviceResult = getResult(result);
		return lsAdviceResult;
	}

	public List<Map<String, Object>> getResult(SoapObject result) {
		List<Map<String, Object>> lsAdviceResult = null;
		if (result != null) {
			try {
				lsAdviceResult = new ArrayList<Map<String, Object>>();
				// Index 0 is skipped and each later property becomes one row; with four
				// properties, indices 1 to 3 give up to three maps.
				for (int i = 1; i < result.getPropertyCount(); i++) {
					// A row whose property is not a SoapObject or fails to read is logged and left
					// out, so the list can be shorter than the reply.
					try {
						Object p = result.getProperty(i);
						SoapObject object = (SoapObject) p;
						PropertyInfo info = new PropertyInfo();
						result.getPropertyInfo(i, info);
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("adviceId", ConstantList.getString(String.valueOf(object.getProperty("adviceId"))));
						map.put("title", ConstantList.getString(String.valueOf(object.getProperty("title"))));
						map.put("adviceTime", ConstantList.getString(String.valueOf(object.getProperty("adviceTime"))));
						map.put("replySts", ConstantList.getString(String.valueOf(object.getProperty("replySts"))));

						lsAdviceResult.add(map);
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lsAdviceResult;
	}

}
