/*
 * Sends a client version string to the getVersion service and returns a VersionResult with the
 * status, an update flag and the offered version's number, content and download URL. getObject
 * sends version as the only property, and getResult fills the result from the children named
 * result and version.
 */
package com.velrorex.home.dao;

import android.util.Log;

import com.velrorex.home.vo.Version;
import com.velrorex.home.vo.VersionResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VershonDao {
	String methodName = "getVersion";//webService方法名        
	
	public VersionResult getObject(String version) throws Exception {
		//  request是请求对象，methodName是调用的方法名     
		SoapObject request = LsSoapObject.getSoapObject(methodName);
		request.addProperty("version", version);
		SoapObject rsp = LsSoapObject.getSoapData(request);
		return getResult(rsp);
	}

	/**解析*/
	public VersionResult getResult(SoapObject rsp) {
		VersionResult combinationResult = null;
		if (rsp != null) {
			try {
				combinationResult = new VersionResult();
				for (int i = 0; i < rsp.getPropertyCount(); i++) {
					try {
						SoapObject object = (SoapObject) rsp.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						rsp.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {//判断是否成功
							Result result = new Result();
							try {
								//返回code
								result.setCode(Integer.valueOf(ConstantList.getString(object.getProperty("code").toString())));
								if (result.getCode() != 0) {//返回信息
									result.setMsg(ConstantList.getString(object.getProperty("msg").toString()));
								}
								// updateSts is read from the outer reply, not from the result
								// child, and before setResult: if it is missing, the exception
								// also skips setResult, so the status is lost along with the flag.
								combinationResult.setUpdateSts(ConstantList.getString(rsp.getProperty("updateSts").toString()));
								combinationResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("version")) {
							Version combination = new Version();
							combination.setVersion(ConstantList
									.getString(object.getProperty("version").toString()));
							combination.setContent(ConstantList
									.getString(object.getProperty("content").toString()));
							combination.setDownloadUrl(ConstantList
									.getString(object.getProperty("downloadUrl").toString()));
							// Set only after all three fields are read; a missing downloadUrl, for
							// example, leaves no version at all.
							combinationResult.setVersion(combination);
						}
						
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null only for a null rsp; otherwise either the status or the version may be absent.
		return combinationResult;
	}
}
