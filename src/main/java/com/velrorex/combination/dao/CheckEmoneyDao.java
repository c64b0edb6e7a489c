/*
 * Sends one emoney id to the remote checkEmoney SOAP operation and turns the reply into a
 * CheckEmoneyResult. getObject builds and sends the request through LsSoapObject, then passes the
 * reply to getResult. getResult walks the reply's children to fill a Result status and an
 * emoneyAmount string.
 */
package com.velrorex.combination.dao;

import android.util.Log;

import com.velrorex.combination.vo.CheckEmoneyResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CheckEmoneyDao {
	
	/**
	 * Operation name given to LsSoapObject.getSoapObject when each request is built.
	 */
	String methodName="checkEmoney";
	
	public CheckEmoneyResult getObject(String emoneyId)throws Exception{
		SoapObject mSo=LsSoapObject.getSoapObject(methodName);
		mSo.addProperty("emoneyId", emoneyId);
		// Exceptions from building or sending the request reach the caller, because only the
		// parsing in getResult catches errors.
		SoapObject resultStr=LsSoapObject.getSoapData(mSo);
		CheckEmoneyResult result= this.getResult(resultStr);		
		return result;
	}
	
	public CheckEmoneyResult getResult(SoapObject resultStr){
		// Stays null only when the reply itself is null, so callers must check for null before
		// reading the status.
		CheckEmoneyResult backResult = null;
		if(resultStr!=null){
			try {
				backResult=new CheckEmoneyResult();			
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					try {
						SoapObject soap = (SoapObject) resultStr.getProperty(i);
						PropertyInfo propertyInfo=new PropertyInfo();
						resultStr.getPropertyInfo(i, propertyInfo);
						// The code is read first, and msg is read only when the code is non-zero,
						// so a code of 0 leaves msg unset.
						if(propertyInfo.getName().equals("result")){
							Result result=new Result();
							try{
								result.setCode(Integer.valueOf(ConstantList.getString(soap.getProperty("code").toString())));
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soap.getProperty("msg").toString()));
								}
								backResult.setResult(result);
							}catch(Exception ex){
								Log.e("error", ex.toString());
								// A status block that fails to parse skips the emoneyAmount step
								// for this index only, and the loop still tries the remaining
								// children.
								continue;
							}
						}
						try{
							// emoneyAmount is read from the top-level reply rather than from the
							// child, and the null check makes the first successful read stick on
							// later passes.
							if(backResult.getEmoneyAmount()==null){
								backResult.setEmoneyAmount(resultStr.getProperty("emoneyAmount").toString());
							}
						}catch(Exception ex){
							Log.e("error", ex.toString());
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
