/*
 * Retrieves the list of combination types from the getCombinationTypeList SOAP operation, which is
 * called with no parameters. getObject sends the bare request through LsSoapObject and passes the
 * reply to getResult. getResult parses the result status and reduces each lsCombinationType child
 * to a name and a typeId, then stores the list on a CombinationTypeResult.
 */
package com.velrorex.combination.dao;

import android.util.Log;

import com.velrorex.combination.vo.CombinationType;
import com.velrorex.combination.vo.CombinationTypeResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CombinationTypeDao {
	
	String methodName="getCombinationTypeList";
	
	public CombinationTypeResult getObject()throws Exception{
		SoapObject mSo=LsSoapObject.getSoapObject(methodName);
		SoapObject resultStr=LsSoapObject.getSoapData(mSo);
		CombinationTypeResult result= this.getResult(resultStr);		
		return result;
	}
	
	/**
	 * A null reply gives null. Any other reply gets a list, which is empty when no type child
	 * parses.
	 */
	public CombinationTypeResult getResult(SoapObject resultStr){
		CombinationTypeResult backResult = null;
		List<CombinationType> list=null;
		if(resultStr!=null){
			try {
				backResult=new CombinationTypeResult();
				list=new ArrayList<CombinationType>();
				
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					try {
						SoapObject soap = (SoapObject) resultStr.getProperty(i);
						PropertyInfo propertyInfo=new PropertyInfo();
						resultStr.getPropertyInfo(i, propertyInfo);
						if(propertyInfo.getName().equals("result")){
							Result result=new Result();
							try{
								result.setCode(Integer.valueOf(ConstantList.getString(soap.getProperty("code").toString())));
								// msg is read only for non-zero codes, so a successful reply
								// without a msg field still parses.
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soap.getProperty("msg").toString()));
								}
								backResult.setResult(result);
							}catch(Exception ex){
								Log.e("error", ex.toString());
							}
						}else if(propertyInfo.getName().equals("lsCombinationType")){
							// An entry that fails on either field is dropped by the per-item catch
							// instead of being added half filled.
							CombinationType entity=new CombinationType();
							entity.setName(ConstantList.getString(soap.getProperty("name").toString()));
							entity.setTypeId(ConstantList.getString(soap.getProperty("typeId").toString()));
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
		if(backResult!=null){
			// The list is attached outside the try, so entries collected before an outer failure
			// are kept.
			backResult.setLsCombinationType(list);
		}
		return backResult;
	}
	
}
