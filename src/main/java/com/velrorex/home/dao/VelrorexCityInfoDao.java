/*
 * Parses the getVelrorexCity reply into a VelrorexCityResult that holds a status and at most one
 * city. getObject sends the name as the only property; getResult reads the child named result for
 * the code and the child named velrorexCity for cityId and name, and ignores other children.
 */
package com.velrorex.home.dao;

import android.util.Log;

import com.velrorex.home.vo.VelrorexCity;
import com.velrorex.home.vo.VelrorexCityResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Looks up a single city by name via getVelrorexCity.
 */
public class VelrorexCityInfoDao {
	String methodName = "getVelrorexCity";//webService方法名       
	
	public VelrorexCityResult getObject(String name) throws Exception {
		//  request是请求对象，methodName是调用的方法名     
		SoapObject request = LsSoapObject.getSoapObject(methodName);
		request.addProperty("name",name);
		SoapObject rsp = LsSoapObject.getSoapData(request);
		return getResult(rsp);
	}

	/**解析*/
	public VelrorexCityResult getResult(SoapObject rsp) {
		// Null only when rsp is null; a reply with neither child still yields an object with no
		// result and no city.
		VelrorexCityResult combinationResult = null;
		if (rsp != null) {
			try {
				combinationResult = new VelrorexCityResult();
				for (int i = 0; i < rsp.getPropertyCount(); i++) {
					try {
						// The cast fails for a child that is not a SoapObject; the exception is
						// logged below and only that child is skipped.
						SoapObject object = (SoapObject) rsp.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						rsp.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {//判断是否成功
							Result result = new Result();
							try {
								//返回code
								result.setCode(Integer.valueOf(ConstantList.getString(object.getProperty("code").toString())));
								// With code 0 msg is never read, so its absence then causes no
								// error.
								if (result.getCode() != 0) {//返回信息
									result.setMsg(ConstantList.getString(object.getProperty("msg").toString()));
								}
								combinationResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("velrorexCity")) {
							VelrorexCity combination = new VelrorexCity();
							combination.setCityId(ConstantList
									.getString(object.getProperty("cityId").toString()));
							combination.setName(ConstantList
									.getString(object.getProperty("name").toString()));
							// Set only after both fields are read; a later velrorexCity child
							// overwrites an earlier one, and a missing one leaves the city unset.
							combinationResult.setVelrorexCity(combination);
						}
						
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return combinationResult;
	}
}
