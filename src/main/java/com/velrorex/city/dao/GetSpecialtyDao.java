/*
 * Fetches one specialty record from the getSpecialty SOAP operation and maps it into a Specialty.
 * getObject builds the request with the id, hands it to LsSoapObject.getSoapData, and passes the
 * returned SoapObject to getResult. getResult walks the response children and copies the fields of
 * the one named "specialty".
 */
package com.velrorex.city.dao;

import android.util.Log;

import com.velrorex.city.vo.Specialty;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetSpecialtyDao {
	// 调用方法名
	String methodName = "getSpecialty";

	/**
	 * Exceptions from building or exchanging the request reach the caller; only errors while
	 * parsing are absorbed, inside getResult.
	 */
	public Specialty getObject(String specialtyId) throws Exception {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("specialtyId", specialtyId);
		soapObject = LsSoapObject.getSoapData(soapObject);
		return getResult(soapObject);
	}

	/**
	 * 当查询结果为一个对象时用此方法
	 */
	public Specialty getResult(SoapObject soapObject) {
		Specialty entity = null;
		if (soapObject != null) {
			try {
				// A non-null response always yields a Specialty, which keeps unset fields when no
				// child is named "specialty"; only a null response returns null.
				entity = new Specialty();
				for (int i = 0; i < soapObject.getPropertyCount(); i++) {
					try {
						Object o = soapObject.getProperty(i);
						// The cast runs before the name check, so a child that is not a SoapObject
						// throws here, is logged and skipped.
						SoapObject so = (SoapObject) o;
						PropertyInfo info = new PropertyInfo();
						soapObject.getPropertyInfo(i, info);
						// If several children carry this name, each overwrites the previous one's
						// fields, and a read that fails midway leaves the fields already set on
						// the entity.
						if (info.getName().equals("specialty")) {
							entity.setSpecialtyId(ConstantList.getString(so
									.getProperty("specialtyId").toString()));
							entity.setName(ConstantList.getString(so
									.getProperty("name").toString()));
							entity.setTypeName(ConstantList.getString(so
									.getProperty("typeName").toString()));
							entity.setPicUrl(ConstantList.getString(so
									.getProperty("picUrl").toString()));
							entity.setSynopsis(ConstantList.getString(so
									.getProperty("synopsis").toString()));
							entity.setIntro(ConstantList.getString(so
									.getProperty("intro").toString()));
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
				return entity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entity;
	}
}
