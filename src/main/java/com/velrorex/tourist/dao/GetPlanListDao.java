/*
 * Calls the getPlanList SOAP method for one tourist and page, and maps the reply into a
 * PlanListResult. getObject sends the request through LsSoapObject. getResult reads the result
 * child into a Result and each lsPlanList child into a PlanList with its creation time, id and
 * name.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.PlanList;
import com.velrorex.tourist.vo.PlanListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetPlanListDao {

	String methodName = "getPlanList";
	/**
	 * 取我的计划列表
	 */
	public PlanListResult getObject( String touristId ,
			int pageIndex ) {

		PlanListResult result = null;

		SoapObject request = LsSoapObject.getSoapObject( methodName );
		request.addProperty("touristId", touristId );
		request.addProperty( "pageIndex" , pageIndex );

		SoapObject soapData = LsSoapObject.getSoapData( request );

		result = this.getResult( soapData );

		return result;
	}

	/**
	 * Returns null when soapData is null. Otherwise the list is attached after the loop and holds
	 * only entries whose three fields all read without throwing.
	 */
	public PlanListResult getResult( SoapObject soapData ) {

		PlanListResult bt = null;
		List<PlanList> lst = null;

		try {
			if ( soapData != null ) {
				bt = new PlanListResult();
				lst = new ArrayList<PlanList>();

				for( int i = 0 ; i < soapData.getPropertyCount() ; i++) {
					try {
						Object property = soapData.getProperty(i);
						// Children that are not SoapObjects fail this cast and are skipped by the
						// catch.
						SoapObject so = (SoapObject) property;
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo( i , info );
						if ( info.getName().equals( "result" ) ) {
							Result rs = new Result();
							try{
							rs.setCode(Integer.valueOf(
									ConstantList.getString(so.getProperty("code").toString())));
							// The message is read only when the code is nonzero. A non-numeric
							// code throws inside the inner try, leaving no Result stored, while
							// the loop carries on.
							if(rs.getCode() != 0 )
								rs.setMsg(ConstantList.getString(so.getProperty("msg").toString()));
							bt.setResult( rs );
							}catch(Exception ex){
								Log.e( "error" , ex.toString());
							}
						} else if( info.getName().equals( "lsPlanList" ) ) {
							PlanList m = new PlanList();
							m.setCreTime(ConstantList.getString(so.getProperty("creTime").toString()));
							m.setPlanId(ConstantList.getString(so.getProperty("planId").toString()));
							m.setName(ConstantList.getString(so.getProperty("name").toString()));
							
							lst.add(m);
						}
					} catch( Exception ex ) {
						Log.e( "error" , ex.toString() );
					}
				}
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		if ( bt != null ) {
			bt.setLsPlanList(lst);
		}
		return bt;
	}

}
