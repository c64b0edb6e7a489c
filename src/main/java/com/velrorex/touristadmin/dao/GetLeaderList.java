/*
 * Queries the remote getLeaderList operation and turns its SOAP reply into a LeaderListResult.
 * getObject sends name, leaderNo and sex filters with a page index and a fixed page size of
 * twenty. getResult reads a "result" child for the status and turns each "lsLeader" child into one
 * Leader.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.Leader;
import com.velrorex.touristadmin.vo.LeaderListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 领队查询
 */
public class GetLeaderList {

	String methodName = "getLeaderList";
	
	/**
	 * Blank or null filters become empty strings, so the request always carries all five
	 * properties.
	 */
	public LeaderListResult getObject(String name,String leaderNo,String sex,int pageIndex) throws Exception {
		SoapObject rpc = LyjSoapObject.getSoapObject(methodName);
		if (name != null && !"".equals(name)) {
			rpc.addProperty("name",name);
		} else
			rpc.addProperty("name","");

		if (leaderNo != null && !"".equals(leaderNo)) {
			rpc.addProperty("leaderNo",leaderNo);
		} else
			rpc.addProperty("leaderNo","");
		
		if (sex != null && !"".equals(sex)) {
			rpc.addProperty("sex",sex);
		} else
			rpc.addProperty("sex","");
		
		rpc.addProperty("pageIndex", pageIndex);
		rpc.addProperty("pageRows", "20");

		SoapObject object = LyjSoapObject.getSoapData(rpc);
		return getResult(object);
	}

	/**
	 * A null reply gives null. Any other reply gives a result object, even when none of its
	 * children could be parsed.
	 */
	public LeaderListResult getResult(SoapObject object) {
		LeaderListResult enterpriseListResult = null;
		List<Leader> lsLeader = null;
			if (object != null) {
				try {
					enterpriseListResult = new LeaderListResult();
					lsLeader = new ArrayList<Leader>();
					for (int i = 0; i < object.getPropertyCount(); i++) {
						try {
							Object soapChild = (Object) object
									.getProperty(i);
							SoapObject so = (SoapObject) soapChild;
							PropertyInfo pi = new PropertyInfo();
							object.getPropertyInfo(i,
									pi);
							// The status code is parsed as an integer, and msg is read only when
							// the code is nonzero. A parse failure leaves the result status unset.
							if (pi.getName().equals("result")) {
								Result result = new Result();
								try {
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

							else if (pi.getName().equals("lsLeader")) {
								Leader p = new Leader();
								// Every leader field has its own try, so a bad property skips just
								// that field and the Leader is still added to the list.
								try {
									p
											.setLeaderId(ConstantList.getString(so.getProperty(
													"leaderId").toString()));
								} catch (Exception e) {

								}
								try {
									p
											.setName(ConstantList.getString(so.getProperty("name").toString()));
								} catch (Exception e) {

								}
								try {
									p
											.setLeaderNo(ConstantList.getString(so.getProperty("leaderNo").toString()));
								} catch (Exception e) {

								}
								try {
									p
											.setSex(ConstantList.getString(so.getProperty("sex").toString()));
								} catch (Exception e) {

								}
								try {
									p
											.setTaName(ConstantList.getString(so.getProperty("taName").toString()));
								} catch (Exception e) {

								}
								try {
									p.setLeaderDate(ConstantList.getString(so.getProperty("leaderDate")
											.toString()));
								} catch (Exception e) {

								}
								
								lsLeader.add(p);
							}
						} catch (Exception e) {
							Log.e("error", e.toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// Runs after the loop, so leaders parsed before an outer failure are still returned.
			if (enterpriseListResult != null) {
				enterpriseListResult.setLsLeader(lsLeader);
			}
			return enterpriseListResult;
	}
}
