/*
 * Fetches the full region list and maps the SOAP reply into a RegionListResult. getObject sends a
 * request with no properties. getResult reads a "result" status child plus one Region, holding
 * regionId and name, per "lsRegion" child.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Region;
import com.velrorex.touristadmin.vo.RegionListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class getRegionList {

	String methodName = "getRegionList";

	public RegionListResult getObject() throws Exception {

		SoapObject soapObject = LyjSoapObject.getSoapObject(methodName);
		SoapObject resultData = LyjSoapObject.getSoapData(soapObject);

		RegionListResult enter = getResult(resultData);

		return enter;
	}

	/**
	 * Returns null when resultData is null. Otherwise regions appear in reply order, and the list
	 * is set even when empty.
	 */
	public RegionListResult getResult(SoapObject resultData) {
		RegionListResult regionListInfo = null;
		Region regionEntity = null;
		Result objResult = null;
		List<Region> regionList = null;
		if (resultData != null) {
			try {
				regionListInfo = new RegionListResult();
				regionList = new ArrayList<Region>();
				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					try {
						Object detail = resultData.getProperty(i);
						SoapObject listEntity = (SoapObject) detail;

						PropertyInfo in = new PropertyInfo();

						resultData.getPropertyInfo(i, in);

						if (in.getName().equals("result")) {
							objResult = new Result();
							try {
								// A code of "0" skips msg, while "3" reads it as well. A code that
								// is not a number throws, leaving the status unset.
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
						} else if (in.getName().equals("lsRegion")) {
							regionEntity = new Region();
							regionEntity.setRegionId(ConstantList.getString(listEntity.getProperty("regionId")
									.toString()));
							regionEntity.setName(ConstantList.getString(listEntity.getProperty("name").toString()));

							// The region is added only after regionId and name are both read. A
							// child missing either is logged and skipped.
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
			regionListInfo.setLsRegion(regionList);
		}
		return regionListInfo;
	}

}
