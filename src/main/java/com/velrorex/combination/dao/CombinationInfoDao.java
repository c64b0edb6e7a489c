/*
 * Loads the details of one combination by id from the getCombination SOAP operation. getObject
 * sends the id through LsSoapObject and hands the reply to getResult. getResult parses the result
 * child into a Result status and the combination child into a single Combination carrying price,
 * validity, sales and descriptive text.
 */
package com.velrorex.combination.dao;

import android.util.Log;

import com.velrorex.combination.vo.Combination;
import com.velrorex.combination.vo.CombinationResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CombinationInfoDao {
	
	String methodName="getCombination";
	
	public CombinationResult getObject(String combinationId)throws Exception{
		SoapObject mSo=LsSoapObject.getSoapObject(methodName);
		mSo.addProperty("combinationId",combinationId);
		SoapObject resultStr=LsSoapObject.getSoapData(mSo);
		CombinationResult result= this.getResult(resultStr);		
		return result;
	}
	
	/**
	 * Returns null only for a null reply. Otherwise a CombinationResult is returned even when both
	 * the status and the combination are missing.
	 */
	public CombinationResult getResult(SoapObject resultStr){
		CombinationResult backResult = null;
		if(resultStr!=null){
			try {
				backResult=new CombinationResult();
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					try {
						SoapObject soap = (SoapObject) resultStr.getProperty(i);
						PropertyInfo propertyInfo=new PropertyInfo();
						resultStr.getPropertyInfo(i, propertyInfo);
						if(propertyInfo.getName().equals("result")){
							Result result=new Result();
							// Status parsing has its own catch, so a malformed status block does
							// not stop the loop before it reaches the combination child.
							try{
								result.setCode(Integer.valueOf(ConstantList.getString(soap.getProperty("code").toString())));
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soap.getProperty("msg").toString()));
								}
								backResult.setResult(result);
							}catch(Exception ex){
								Log.e("error", ex.toString());
							}
						}else if(propertyInfo.getName().equals("combination")){
							// The Combination is stored only after all fourteen fields are read.
							// If any read throws, getCombination stays unset while the status may
							// still be present.
							Combination c=new Combination();
							c.setCombinationId(ConstantList.getString(soap.getProperty("combinationId").toString()));
							c.setName(ConstantList.getString(soap.getProperty("name").toString()));
							c.setValidityStartTime(ConstantList.getString(soap.getProperty("validityStartTime").toString()));
							c.setValidityEndTime(ConstantList.getString(soap.getProperty("validityEndTime").toString()));
							c.setPicUrl(ConstantList.getString(soap.getProperty("picUrl").toString()));
							c.setPrice(ConstantList.getString(soap.getProperty("price").toString()));
							c.setMarketPrice(ConstantList.getString(soap.getProperty("marketPrice").toString()));
							c.setEmoneySts(ConstantList.getString(soap.getProperty("emoneySts").toString()));
							c.setSaleNum(ConstantList.getString(soap.getProperty("saleNum").toString()));
							c.setSoldOutNum(ConstantList.getString(soap.getProperty("soldOutNum").toString()));
							c.setEffectTmeNum(ConstantList.getString(soap.getProperty("effectTmeNum").toString()));
							c.setCharacteristic(ConstantList.getString(soap.getProperty("characteristic").toString()));
							c.setCost(ConstantList.getString(soap.getProperty("cost").toString()));
							c.setPrompt(ConstantList.getString(soap.getProperty("prompt").toString()));
							// If the reply carries more than one combination child, each later one
							// replaces the previous one.
							backResult.setCombination(c);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return backResult;
	}
}
