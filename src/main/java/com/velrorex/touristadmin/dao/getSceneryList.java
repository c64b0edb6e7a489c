/*
 * Fetches one page of scenery records from the SOAP service and turns the reply into a
 * SceneryListResult. getObject builds the request from the filters and paging values, sends it
 * through LyjSoapObject.getSoapData and passes the reply to getResult. getResult walks the reply's
 * top-level properties: one named result supplies the status, and each one named lsScenery becomes
 * one Scenery.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Scenery;
import com.velrorex.touristadmin.vo.SceneryListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 景区列表
 * 
 */
public class getSceneryList {
	String methodName = "getSceneryList";

	/**
	 * 景区列表
	 * @param name
	 * @param provinceId
	 * @param typeId
	 * @param levelId
	 * @param pageIndex
	 * @param pageRows
	 * @return 得到Result
	 * @throws Exception
	 */
	public SceneryListResult getObject(String name, String provinceId,
			String typeId, String levelId, int pageIndex, int pageRows)
			throws Exception {
		// Each filter is always sent. Null and empty both become an empty string, and provinceId
		// travels under the key regionId.
		SoapObject object = LyjSoapObject.getSoapObject(methodName);
		if (name != null && !"".equals(name)) {
			object.addProperty("name", name);
		} else {
			object.addProperty("name", "");
		}
		if (provinceId != null && !"".equals(provinceId)) {
			object.addProperty("regionId", provinceId);
		} else {
			object.addProperty("regionId", "");
		}
		if (typeId != null && !"".equals(typeId)) {
			object.addProperty("typeId", typeId);
		} else {
			object.addProperty("typeId", "");
		}
		if (levelId != null && !"".equals(levelId)) {
			object.addProperty("levelId", levelId);
		} else {
			object.addProperty("levelId", "");
		}
		// Paging values are not range-checked; whatever the caller passes reaches the service
		// unchanged.
		object.addProperty("pageIndex", pageIndex);
		object.addProperty("pageRows", pageRows);
		// Exceptions from the call propagate out of getObject, while a null reply makes getResult
		// return null.
		SoapObject enterobject = LyjSoapObject.getSoapData(object);
		SceneryListResult result = getResult(enterobject);
		return result;
	}

	/**
	 * 解析数据Result
	 * 
	 * @param enterobject
	 * @return 得到Result
	 */
	public SceneryListResult getResult(SoapObject enterobject) {
		// Both stay null when enterobject is null, so the method returns null rather than an empty
		// result. Any non-null reply yields a result whose list may be empty.
		SceneryListResult regionListInfo = null;
		List<Scenery> regionList = null;
		if (enterobject != null)
			try {
				regionListInfo = new SceneryListResult();
				regionList = new ArrayList<Scenery>();
				for (int i = 0; i < enterobject.getPropertyCount(); i++) {
					try {
						// The cast runs before the name check. A property that is not a SoapObject
						// throws here, the inner catch logs it, and the loop moves on to the next
						// property.
						SoapObject listEntity = (SoapObject) enterobject
								.getProperty(i);
						PropertyInfo propertyInfo = new PropertyInfo();
						enterobject.getPropertyInfo(i, propertyInfo);
						// The message is read only when code is not 0, and a later result property
						// replaces an earlier one. Example: result{code=0} plus two lsScenery
						// entries gives code 0, no message and a two-item list in reply order.
						if (propertyInfo.getName().equals("result")) {
							Result result = new Result();
							try {
								result.setCode(Integer.valueOf(ConstantList
										.getString(listEntity
												.getProperty("code")
												.toString())));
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
							if (propertyInfo.getName().equals("lsScenery")) {
								Scenery provinceInfo = new Scenery();
								// Each field has its own try, so a missing or unreadable field
								// skips only that setter and the Scenery is still added.
								try {
									provinceInfo.setSceneryId(ConstantList.getString(listEntity
											.getProperty("sceneryId").toString()));
								} catch (Exception e) {
								}
								try {
									provinceInfo.setName(ConstantList
											.getString(listEntity.getProperty(
													"name").toString()));
								} catch (Exception e) {
								}
								try {
									provinceInfo.setRegionName(ConstantList.getString(listEntity
													.getProperty("regionName").toString()));
								} catch (Exception e) {
								}
								try {
									provinceInfo.setTypeName(ConstantList.getString(listEntity
													.getProperty("typeName").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setLevelName(ConstantList.getString(listEntity
											.getProperty("levelName").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setTel(ConstantList
											.getString(listEntity.getProperty(
													"tel").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setFax(ConstantList
											.getString(listEntity.getProperty(
													"fax").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setOpenTime(ConstantList
											.getString(listEntity.getProperty(
													"openTime").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setWebsite(ConstantList
											.getString(listEntity.getProperty(
													"website").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setBestTravelTime(ConstantList
											.getString(listEntity.getProperty(
													"bestTravelTime").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setAddress(ConstantList
											.getString(listEntity.getProperty(
													"address").toString()));
								} catch (Exception e) {
								}
								
								try {
									provinceInfo.setSuggestVisitTime(ConstantList
											.getString(listEntity.getProperty(
													"suggestVisitTime").toString()));
								} catch (Exception e) {
								}
								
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
		// The list is attached only when a result object exists.
		if (regionListInfo != null)
			regionListInfo.setLsScenery(regionList);
		return regionListInfo;
	}
}
