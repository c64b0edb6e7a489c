/*
 * Requests one page of strategies over SOAP and maps the reply into a StrategyListResult holding a
 * status and a list. getObject assembles the getStrategyList request, sends it through
 * LsSoapObject, and hands the reply to getResult. getResult appends one StrategyList per property
 * named lsStrategyList and reads the status from the property named result.
 */
package com.velrorex.strategy.dao;

import android.util.Log;

import com.velrorex.strategy.vo.StrategyList;
import com.velrorex.strategy.vo.StrategyListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetStrategyListDao {
	
	String methodName = "getStrategyList";
	
	public StrategyListResult getObject(int pageIndex,String title,String cityId,String disType)throws Exception{
		StrategyListResult strategylistresult = null;
		SoapObject rpc = LsSoapObject.getSoapObject(this.methodName);
		rpc.addProperty("cityId", ConstantList.cityId);
		rpc.addProperty("title", title);
		// An absent or empty disType falls back to "1", so the request always carries a disType
		// value.
		if(disType!=null&&!"".equals(disType)){
			rpc.addProperty("disType", disType);
		}else{
			rpc.addProperty("disType", "1");
		}
		rpc.addProperty("pageIndex", pageIndex);
		
		SoapObject soapobject = LsSoapObject.getSoapData(rpc);
		strategylistresult = getResult(soapobject);
		return strategylistresult;
	}
	
	@SuppressWarnings("unused")
	public StrategyListResult getResult(SoapObject result){
		StrategyListResult sResult = null;
		List<StrategyList> lsStrategyList = null;
		if (result != null) {
			try {
				sResult = new StrategyListResult();
				lsStrategyList = new ArrayList<StrategyList>();
				// Each repeated lsStrategyList property becomes one list row, so the rows keep the
				// order they have in the reply.
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject entity = null;
					try {
						entity = (SoapObject) result.getProperty(i);
						PropertyInfo propertyInfo = new PropertyInfo();
						result.getPropertyInfo(i, propertyInfo);
						if (propertyInfo.getName().equals("result")) {
							Result r = new Result();
							try {
								// A code that does not parse as an integer leaves the status
								// unset; msg is read only when the code is nonzero.
								r.setCode(Integer.valueOf(ConstantList.getString(entity.getProperty("code").toString())));
								if(r.getCode()!=0){
									r.setMsg(ConstantList.getString(entity.getProperty("msg").toString()));
								}
								sResult.setResult(r);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}
						if (propertyInfo.name.equals("lsStrategyList")) {
							StrategyList b = new StrategyList();
							// A row whose fields fail to read is left out, since add runs only
							// after all seven setters succeed; the other rows are still kept.
							try {
								b.setStrategyId(ConstantList.getString(String.valueOf(entity.getProperty("strategyId"))));
								b.setTitle(ConstantList.getString(String.valueOf(entity.getProperty("title"))));
								b.setPicUrl(ConstantList.getString(String.valueOf(entity.getProperty("picUrl"))));
								b.setVersion(ConstantList.getString(String.valueOf(entity.getProperty("version"))));
								b.setUpdateTime(ConstantList.getString(String.valueOf(entity.getProperty("updateTime"))));
								b.setDownloadNum(ConstantList.getString(String.valueOf(entity.getProperty("downloadNum"))));
								b.setHits(ConstantList.getString(String.valueOf(entity.getProperty("hits"))));
								lsStrategyList.add(b);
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
		// The list is attached only when a result object exists: a null reply returns null, and a
		// reply with no rows gets an empty list.
		if (sResult != null) {
			sResult.setLsStrategyList(lsStrategyList);
		}
		return sResult;
	}

}
