/*
 * Calls the remote getGuideList operation with name, icNo and sex filters for one page of twenty
 * rows, and turns the SOAP reply into a GuideListResult. getObject builds the request and passes
 * the response to getResult. getResult walks the reply's top-level children: a "result" child
 * supplies the status code and message, and each "lsGuide" child becomes one Guide.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Guide;
import com.velrorex.touristadmin.vo.GuideListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 导游查询
 */
public class GetGuideList {

	String methodName = "getGuideList";
	
	/**
	 * Null or empty filters are sent as empty strings, so every property is present in the
	 * request. pageIndex is sent as a number, while pageRows is the fixed string "20". Nothing is
	 * caught here, so failures of the call reach the caller.
	 */
	public GuideListResult getObject(String name,String icNo,String sex,int pageIndex) throws Exception {
		SoapObject rpc = LyjSoapObject.getSoapObject(methodName);
		if (name != null && !"".equals(name)) {
			rpc.addProperty("name",name);
		} else
			rpc.addProperty("name","");

		if (icNo != null && !"".equals(icNo)) {
			rpc.addProperty("icNo",icNo);
		} else
			rpc.addProperty("icNo","");
		
		if (sex != null && !"".equals(sex)) {
			rpc.addProperty("sex",sex);
		} else
			rpc.addProperty("sex","");
		
		rpc.addProperty("pageIndex", pageIndex);
		rpc.addProperty("pageRows", "20");

		SoapObject object = LyjSoapObject.getSoapData(rpc);
		GuideListResult enter = getResult(object);
		return enter;
	}

	/**
	 * Returns null only when object is null. Otherwise it returns a result whose guide list may be
	 * empty and whose status may be unset, if the result child was missing or unreadable.
	 */
	public GuideListResult getResult(SoapObject object) {
		GuideListResult enterpriseListResult = null;
		List<Guide> lsguide = null;
		if (object != null) {
			try {
				enterpriseListResult = new GuideListResult();
				lsguide = new ArrayList<Guide>();
				for (int i = 0; i < object.getPropertyCount(); i++) {
					try {
						// A child that is not a SoapObject throws on this cast. The inner catch
						// logs it and the loop moves on to the next child.
						Object soapChild = (Object) object
								.getProperty(i);
						SoapObject so = (SoapObject) soapChild;
						PropertyInfo pi = new PropertyInfo();
						object.getPropertyInfo(i,
								pi);
						if (pi.getName().equals("result")) {
							Result result = new Result();
							try {
								// The message is read only for a nonzero code. If the code cannot
								// be parsed, no Result is stored at all.
								result.setCode(Integer.valueOf(ConstantList.getString(so.getProperty(
										"code").toString())));
								if (result.getCode() != 0)
									result.setMsg(ConstantList.getString(so.getProperty("msg")
											.toString()));
								enterpriseListResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}

						else if (pi.getName().equals("lsGuide")) {
							// Each field is read in its own try, so a missing property leaves just
							// that field unset. For example, a guide without picUrl still joins
							// the list with its other fields filled.
							Guide p = new Guide();
							try {
								p
										.setGuideId(ConstantList.getString(so.getProperty(
												"guideId").toString()));
							} catch (Exception e) {

							}
							try {
								p
										.setName(ConstantList.getString(so.getProperty("name").toString()));
							} catch (Exception e) {

							}
							try {
								p
										.setIcNo(ConstantList.getString(so.getProperty("icNo").toString()));
							} catch (Exception e) {

							}
							try {
								p
										.setSex(ConstantList.getString(so.getProperty("sex").toString()));
							} catch (Exception e) {

							}
							try {
								p
										.setNational(ConstantList.getString(so.getProperty("national").toString()));
							} catch (Exception e) {

							}
							try {
								p.setLanguage(ConstantList.getString(so.getProperty("language")
										.toString()));
							} catch (Exception e) {

							}
							try {
								p.setLanguageLevel(ConstantList.getString(so.getProperty(
										"languageLevel").toString()));
							} catch (Exception e) {

							}
							try {
								p.setGuideLevel(ConstantList.getString(so.getProperty(
										"guideLevel").toString()));
							} catch (Exception e) {

							}
							try {
								p.setGuideStar(ConstantList.getString(so.getProperty("guideStar")
										.toString()));
							} catch (Exception e) {

							}
							try {
								p
										.setGuideStarTime(ConstantList.getString(so.getProperty("guideStarTime").toString()));
							} catch (Exception e) {

							}
							try {
								p
										.setWorkProperty(ConstantList.getString(so.getProperty("workProperty").toString()));
							} catch (Exception e) {

							}
							try {
								p.setPicUrl(ConstantList.getString(so.getProperty("picUrl").toString()));
							} catch (Exception e) {

							}  
							
							lsguide.add(p);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Attached after the loop, so guides parsed before any outer failure are still returned.
		if (enterpriseListResult != null) {
			enterpriseListResult.setLsGuide(lsguide);
		}
		return enterpriseListResult;
	}
}
