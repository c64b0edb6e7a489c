/*
 * Fetches the levels defined for one object type and maps the SOAP reply into a LevelListResult.
 * getObject sends objType through LyjSoapObject. getResult then reads a "result" status child plus
 * one Level per "lsLevel" child, each with levelId, objType and name.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Level;
import com.velrorex.touristadmin.vo.LevelListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class getLevelList {

	String methodName = "getLevelList";

	public LevelListResult getObject(String objType) throws Exception {

		SoapObject soapObject = LyjSoapObject.getSoapObject(methodName);
		soapObject.addProperty("objType", objType);
		SoapObject resultData = LyjSoapObject.getSoapData(soapObject);

		LevelListResult enter = getResult(resultData);

		return enter;
	}

	/**
	 * Returns null only for a null reply. Otherwise the level list is always set, and it is empty
	 * if no lsLevel child parses.
	 */
	public LevelListResult getResult(SoapObject resultData) {
		LevelListResult regionListInfo = null;
		Level regionEntity = null;
		Result objResult = null;
		List<Level> regionList = null;
		if (resultData != null) {
			try {
				regionListInfo = new LevelListResult();
				regionList = new ArrayList<Level>();
				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					try {
						Object detail = resultData.getProperty(i);
						SoapObject listEntity = (SoapObject) detail;

						PropertyInfo in = new PropertyInfo();

						resultData.getPropertyInfo(i, in);

						if (in.getName().equals("result")) {
							objResult = new Result();
							try {
								// A code of "0" skips msg, while "3" reads it too. A code that is
								// not a number throws, so setResult never runs for this child.
								objResult.setCode(Integer.valueOf(ConstantList.getString(listEntity
										.getProperty("code").toString())));
								if (objResult.getCode() != 0) {
									objResult.setMsg(ConstantList.getString(listEntity.getProperty("msg")
											.toString()));
								}
								regionListInfo.setResult(objResult);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (in.getName().equals("lsLevel")) {

							regionEntity = new Level();
							regionEntity.setLevelId(ConstantList.getString(listEntity.getProperty("levelId")
									.toString()));
							regionEntity.setObjType(ConstantList.getString(listEntity.getProperty("objType")
									.toString()));
							regionEntity.setName(ConstantList.getString(listEntity.getProperty("name").toString()));

							// This line is reached only when all three fields were read. An entry
							// missing any of them is logged and left out.
							regionList.add(regionEntity);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (regionListInfo != null) {
			regionListInfo.setLsLevel(regionList);
		}
		return regionListInfo;
	}

}
