/*
 * Fetches one strategy by id over SOAP and maps the reply into a StrategyResult. getObject builds
 * a getStrategy request with LsSoapObject, sends it, and passes the returned SoapObject to
 * getResult. getResult walks the reply's top-level properties and fills the status from the one
 * named result and the strategy fields from the one named strategy. Mapping errors are logged and
 * skipped rather than thrown, so a partly readable reply still yields a result object, while
 * failures in the request step propagate out of getObject.
 */
package com.velrorex.strategy.dao;

import android.util.Log;

import com.velrorex.strategy.vo.Strategy;
import com.velrorex.strategy.vo.StrategyResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetStrategyDao {
	
	/**
	 * Name of the remote operation, passed to LsSoapObject.getSoapObject to build the request.
	 */
	String methodName = "getStrategy";
	
	/**
	 * Sends strategyId as the request's only parameter and returns getResult's mapping of the
	 * reply, which is null when the reply object is null.
	 */
	public StrategyResult getObject(String strategyId)throws Exception{
		StrategyResult strategyresult = null;
		SoapObject rpc = LsSoapObject.getSoapObject(this.methodName);
		rpc.addProperty("strategyId", strategyId);
		SoapObject soapobject = LsSoapObject.getSoapData(rpc);
		strategyresult = getResult(soapobject);
		return strategyresult;
	}
	
	@SuppressWarnings("unused")
	public StrategyResult getResult(SoapObject result){
		// Stays null when result is null, so callers must check for null before reading it.
		StrategyResult sResult = null;
		if (result != null) {
			try {
				sResult = new StrategyResult();
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject entity = null;
					try {
						// The cast throws for a property that is not a SoapObject; the catch below
						// logs it and moves on to the next property.
						entity = (SoapObject) result.getProperty(i);
						PropertyInfo propertyInfo = new PropertyInfo();
						result.getPropertyInfo(i, propertyInfo);
						if (propertyInfo.getName().equals("result")) {
							Result r = new Result();
							try {
								r.setCode(Integer.valueOf(ConstantList.getString(entity.getProperty("code").toString())));
								// msg is read only for a nonzero code, so a success reply needs no
								// msg element; if the code text does not parse as an integer,
								// Integer.valueOf throws before setCode and setResult is skipped.
								if(r.getCode()!=0){
									r.setMsg(ConstantList.getString(entity.getProperty("msg").toString()));
								}
								sResult.setResult(r);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}
						if (propertyInfo.name.equals("strategy")) {
							// Any exception while reading these fields drops the whole Strategy,
							// since setStrategy runs only after every field has been read.
							Strategy b = new Strategy();
							try {
								// String.valueOf turns a null property into the text "null" before
								// ConstantList.getString receives it.
								b.setStrategyId(ConstantList.getString(String.valueOf(entity.getProperty("strategyId"))));
								b.setTitle(ConstantList.getString(String.valueOf(entity.getProperty("title"))));
								b.setVersion(ConstantList.getString(String.valueOf(entity.getProperty("version"))));
								b.setAppPicUrl(ConstantList.getString(String.valueOf(entity.getProperty("appPicUrl"))));
								b.setTheme(ConstantList.getString(String.valueOf(entity.getProperty("theme"))));
								b.setGuideMapUrl(ConstantList.getString(String.valueOf(entity.getProperty("guideMapUrl"))));
								b.setLevel(ConstantList.getString(String.valueOf(entity.getProperty("level"))));
								b.setCircum(ConstantList.getString(String.valueOf(entity.getProperty("circum"))));
								b.setSeason(ConstantList.getString(String.valueOf(entity.getProperty("season"))));
								b.setCost(ConstantList.getString(String.valueOf(entity.getProperty("cost"))));
								b.setConsume(ConstantList.getString(String.valueOf(entity.getProperty("consume"))));
								b.setIntro(ConstantList.getString(String.valueOf(entity.getProperty("intro"))));
								b.setReason(ConstantList.getString(String.valueOf(entity.getProperty("reason"))));
								b.setTraffic(ConstantList.getString(String.valueOf(entity.getProperty("traffic"))));
								b.setMemo(ConstantList.getString(String.valueOf(entity.getProperty("memo"))));
								b.setUpdateTime(ConstantList.getString(String.valueOf(entity.getProperty("updateTime"))));
								b.setDownloadNum(ConstantList.getString(String.valueOf(entity.getProperty("downloadNum"))));
								b.setHits(ConstantList.getString(String.valueOf(entity.getProperty("hits"))));
								sResult.setStrategy(b);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sResult;
	}

}
