/*
 * Fetches one page of combinations from the getCombinationList SOAP operation as a
 * CombinationListResult. getObject either sends a filtered search or sends a lookup by tour id,
 * and it passes the reply to getResult. getResult parses the result child into a Result status and
 * collects every lsCombination child into a list, then attaches the list at the end.
 */
package com.velrorex.combination.dao;

import android.util.Log;

import com.velrorex.combination.vo.CombinationList;
import com.velrorex.combination.vo.CombinationListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CombinationDao {

	String methodName="getCombinationList";
	
	public CombinationListResult getObject(String cityTourId,String cityId,String name,String typeId,String priceType,String disType,int pageIndex)throws Exception{
		SoapObject mSo=LsSoapObject.getSoapObject(methodName);
		// An empty cityTourId means a filtered search, and the city comes from the shared
		// ConstantList.cityId. cityTourId must not be null, because equals is called on it before
		// any request is sent.
		if(cityTourId.equals("")){
			mSo.addProperty("tourId",cityTourId);
			mSo.addProperty("cityId",ConstantList.cityId);
			
			// name is sent only when it is non-null, non-empty and differs from the fixed text
			// compared here; otherwise the property is left out entirely rather than sent empty.
			if(name!=null&&!name.equals("搜索条件")&&!"".equals(name)){
				mSo.addProperty("name",name);
			}
			mSo.addProperty("typeId",typeId);
			mSo.addProperty("priceType",priceType);
			mSo.addProperty("disType",disType);
			mSo.addProperty("pageIndex",pageIndex);
		}else{
			// With a tour id, every filter is sent as an empty string, so only tourId and
			// pageIndex narrow the query.
			mSo.addProperty("tourId",cityTourId);
			mSo.addProperty("cityId","");
			mSo.addProperty("name","");
			mSo.addProperty("typeId","");
			mSo.addProperty("priceType","");
			mSo.addProperty("disType","");
			mSo.addProperty("pageIndex",pageIndex);
		}
		
		SoapObject resultStr=LsSoapObject.getSoapData(mSo);
		CombinationListResult result= this.getResult(resultStr);		
		return result;
	}
	
	/**
	 * Returns null only for a null reply. For any other reply the list is attached even when no
	 * lsCombination child parses, so callers get an empty list rather than null.
	 */
	public CombinationListResult getResult(SoapObject resultStr){
		CombinationListResult backResult = null;
		List<CombinationList> list=null;
		if(resultStr!=null){
			try {
				backResult=new CombinationListResult();
				list=new ArrayList<CombinationList>();
				
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					try {
						SoapObject soap = (SoapObject) resultStr.getProperty(i);
						PropertyInfo propertyInfo=new PropertyInfo();
						resultStr.getPropertyInfo(i, propertyInfo);
						if(propertyInfo.getName().equals("result")){
							Result result=new Result();
							try{
								result.setCode(Integer.valueOf(ConstantList.getString(soap.getProperty("code").toString())));
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soap.getProperty("msg").toString()));
								}
								backResult.setResult(result);
							}catch(Exception ex){
								// A bad status block is logged here, and parsing continues with
								// the rest of the children, so items can still load without a
								// status.
								Log.e("error", ex.toString());
							}
						}else if(propertyInfo.getName().equals("lsCombination")){
							// If reading any of these fields throws, the per-item catch drops the
							// whole entry, so the list holds only entries whose every field was
							// read.
							CombinationList entity=new CombinationList();
							entity.setCombinationId(ConstantList.getString(soap.getProperty("combinationId").toString()));
							entity.setName(ConstantList.getString(soap.getProperty("name").toString()));
							entity.setValidityStartTime(ConstantList.getString(soap.getProperty("validityStartTime").toString()));
							entity.setValidityEndTime(ConstantList.getString(soap.getProperty("validityEndTime").toString()));
							entity.setPicUrl(ConstantList.getString(soap.getProperty("picUrl").toString()));
							entity.setPrice(ConstantList.getString(soap.getProperty("price").toString()));
							entity.setEmoneySts(ConstantList.getString(soap.getProperty("emoneySts").toString()));
							
							entity.setSaleNum(ConstantList.getString(soap.getProperty("saleNum").toString()));
							entity.setSoldOutNum(ConstantList.getString(soap.getProperty("soldOutNum").toString()));
							
							list.add(entity);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The list is attached after the loop, so entries parsed before an error in the outer try
		// are still returned.
		if(backResult!=null){
			backResult.setLsCombination(list);
		}
		return backResult;
	}
}
