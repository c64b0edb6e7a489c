/*
 * Builds a VelrorexCityListResult from the reply. getResult sorts the top-level children, taking
 * the status from the child named result and one VelrorexCity from each child named
 * lsVelrorexCity, kept in reply order.
 */
package com.velrorex.home.dao;

import android.util.Log;

import com.velrorex.home.vo.VelrorexCity;
import com.velrorex.home.vo.VelrorexCityListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Calls getVelrorexCityList, which takes no arguments, and parses the returned city list.
 */
public class VelrorexCityDao {
	/**
	 * Package-visible and not final, so changing it changes which remote operation getObject
	 * calls.
	 */
	String methodName = "getVelrorexCityList";//webService方法名       
	
	public VelrorexCityListResult getObject() throws Exception {
		//  request是请求对象，methodName是调用的方法名     
		SoapObject request = LsSoapObject.getSoapObject(methodName);
		SoapObject rsp = LsSoapObject.getSoapData(request);
		return getResult(rsp);
	}

	/**解析*/
	public VelrorexCityListResult getResult(SoapObject rsp) {
		VelrorexCityListResult combinationResult = null;
		List<VelrorexCity> lsVelrorexCity = null;
		if (rsp != null) {
			try {
				combinationResult = new VelrorexCityListResult();
				lsVelrorexCity = new ArrayList<VelrorexCity>();
				for (int i = 0; i < rsp.getPropertyCount(); i++) {
					// A failure inside one child, such as a missing cityId or name, skips just
					// that city; the others are still collected.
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
								combinationResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("lsVelrorexCity")) {
							VelrorexCity velrorexCity = new VelrorexCity();
							velrorexCity.setCityId(ConstantList
									.getString(object.getProperty("cityId").toString()));
							velrorexCity.setName(ConstantList
									.getString(object.getProperty("name").toString()));
							lsVelrorexCity.add(velrorexCity);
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
			// Set whenever rsp was non-null, so an empty reply gives an empty list, not null.
			combinationResult.setLsVelrorexCity(lsVelrorexCity);
		}
		return combinationResult;
	}
}
