/*
 * Fetches the home adverts for a city from the getHomeAdvertList SOAP service and returns them as
 * a HomeAdvertListResult. getObject sends cityId through LsSoapObject, then getResult walks the
 * reply's top-level children: the child named result gives the status, and each child named
 * lsHomeAdvertList becomes one HomeAdvertList.
 */
package com.velrorex.home.dao;

import android.util.Log;

import com.velrorex.home.vo.HomeAdvertList;
import com.velrorex.home.vo.HomeAdvertListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class HomeAdvertListDao {
	String methodName = "getHomeAdvertList";//webService方法名       
	
	public HomeAdvertListResult getObject(String cityId) throws Exception {
		//  request是请求对象，methodName是调用的方法名     
		SoapObject request = LsSoapObject.getSoapObject(methodName);
		request.addProperty("cityId",cityId);
		SoapObject rsp = LsSoapObject.getSoapData(request);
		return getResult(rsp);
	}

	/**解析*/
	public HomeAdvertListResult getResult(SoapObject rsp) {
		// Stays null when rsp is null, so a null return means there was no reply; otherwise an
		// object is returned even if no child could be parsed.
		HomeAdvertListResult combinationResult = null;
		List<HomeAdvertList> lsHomeAdvertList = null;
		if (rsp != null) {
			try {
				combinationResult = new HomeAdvertListResult();
				lsHomeAdvertList = new ArrayList<HomeAdvertList>();
				for (int i = 0; i < rsp.getPropertyCount(); i++) {
					// Each child is guarded on its own: a child that is not a SoapObject or lacks
					// a field is logged and skipped, and the loop goes on to the next one.
					try {
						SoapObject object = (SoapObject) rsp.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						rsp.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {//判断是否成功
							Result result = new Result();
							try {
								//返回code
								result.setCode(Integer.valueOf(ConstantList.getString(object.getProperty("code").toString())));
								// msg is read only for a non-zero code, so with code 0 the message
								// stays unset and a missing msg causes no error.
								if (result.getCode() != 0) {//返回信息
									result.setMsg(ConstantList.getString(object.getProperty("msg").toString()));
								}
								combinationResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("lsHomeAdvertList")) {
							HomeAdvertList homeAdvertList = new HomeAdvertList();
							homeAdvertList.setAdvertId(ConstantList
									.getString(object.getProperty("advertId").toString()));
							homeAdvertList.setTitle(ConstantList
									.getString(object.getProperty("title").toString()));
							homeAdvertList.setPicUrl(ConstantList
									.getString(object.getProperty("picUrl").toString()));
							homeAdvertList.setDtlUrl(ConstantList
									.getString(object.getProperty("dtlUrl").toString()));
							homeAdvertList.setCreTime(ConstantList
									.getString(object.getProperty("creTime").toString()));
							// Added only after all five fields are read, so a partly filled advert
							// never enters the list.
							lsHomeAdvertList.add(homeAdvertList);
						}
						
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (combinationResult != null) {
			// Attached even when empty, so callers get an empty list rather than null whenever rsp
			// was non-null.
			combinationResult.setLsHomeAdvertList(lsHomeAdvertList);
		}
		return combinationResult;
	}
}
