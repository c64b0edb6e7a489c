/*
 * Loads the type entries for one object type from the SOAP service into a TypeListResult.
 * getObject sends objType through LyjSoapObject.getSoapData, and getResult collects a status from
 * the result property and one Type from each lsType property.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Type;
import com.velrorex.touristadmin.vo.TypeListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 类别列表
 * 
 */
public class getTypeList {
	String methodName = "getTypeList";

	/**
	 * 类别列表
	 * @param objType
	 * @return 得到Result
	 * @throws Exception
	 */
	public TypeListResult getObject(String objType) throws Exception {
		SoapObject object = LyjSoapObject.getSoapObject(methodName);
		// objType is added as given, with no null or empty check.
		object.addProperty("objType", objType);
		SoapObject enterobject = LyjSoapObject.getSoapData(object);
		TypeListResult result = getResult(enterobject);
		return result;
	}

	/**
	 * 解析数据Result
	 * @param enterobject
	 * @return 得到Result
	 */
	public TypeListResult getResult(SoapObject enterobject) {
		// Returns null only when the reply is null; any other reply gives a result whose list may
		// be empty.
		TypeListResult regionListInfo = null;
		List<Type> regionList = null;
		if (enterobject != null)
			try {
				regionListInfo = new TypeListResult();
				regionList = new ArrayList<Type>();
				for (int i = 0; i < enterobject.getPropertyCount(); i++) {
					try {
						// A property that is not a SoapObject fails this cast and is skipped by
						// the inner catch.
						SoapObject listEntity = (SoapObject) enterobject
								.getProperty(i);
						PropertyInfo propertyInfo = new PropertyInfo();
						enterobject.getPropertyInfo(i, propertyInfo);
						if (propertyInfo.getName().equals("result")) {
							Result result = new Result();
							try {
								result.setCode(Integer.valueOf(ConstantList
										.getString(listEntity
												.getProperty("code")
												.toString())));
								// msg is read only for a non-zero code.
								if (result.getCode() != 0) {
									result.setMsg(ConstantList
											.getString(listEntity.getProperty(
													"msg").toString()));
								}
								regionListInfo.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else {
							if (propertyInfo.getName().equals("lsType")) {
								Type provinceInfo = new Type();
								// These three reads share one try. If typeId, objType or name is
								// missing, the exception is logged by the inner catch and that
								// Type is not added at all.
								provinceInfo.setTypeId(ConstantList
										.getString(listEntity.getProperty(
												"typeId").toString()));
								provinceInfo.setObjType(ConstantList
										.getString(listEntity.getProperty(
												"objType").toString()));
								provinceInfo.setName(ConstantList
										.getString(listEntity.getProperty(
												"name").toString()));
								regionList.add(provinceInfo);
							}
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		if (regionListInfo != null)
			regionListInfo.setLsType(regionList);
		return regionListInfo;
	}
}
