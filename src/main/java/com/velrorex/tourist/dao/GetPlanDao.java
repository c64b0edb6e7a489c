/*
 * Fetches one plan by id through the getPlan SOAP method and builds a PlanResult holding its
 * status and the Plan with its detail rows. getObject sends the planId and passes the reply to
 * getResult. getResult reads the result child into a Result and the plan child into a Plan.
 * mlsPlanDtl then collects that plan's lsPlanDtl children as PlanDtl entries.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.Plan;
import com.velrorex.tourist.vo.PlanDtl;
import com.velrorex.tourist.vo.PlanResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetPlanDao {

	String methodName = "getPlan";

	public PlanResult getObject( String planId ) {
		PlanResult result = null;

		SoapObject request = LsSoapObject.getSoapObject( methodName );
		request.addProperty( "planId", planId );

		SoapObject soapData = LsSoapObject.getSoapData( request );

		result = this.getResult( soapData );

		return result;
	}

	/**
	 * Returns null for a null soapData. The Plan is attached only after the loop, so the result
	 * carries a null plan when no plan child was read.
	 */
	public PlanResult getResult( SoapObject soapData ) {

		PlanResult bt = null;

		Plan plan = null;

		try {
			if ( soapData != null ) {
				bt = new PlanResult();

				for ( int i = 0; i < soapData.getPropertyCount(); i++ ) {
					try {
						Object property = soapData.getProperty( i );
						SoapObject so = (SoapObject) property;

						PropertyInfo info = new PropertyInfo();

						soapData.getPropertyInfo( i, info );

						// A non-numeric code or a failed msg read is caught inside this branch, so
						// no Result is stored, but the loop continues to the plan child.
						if ( info.getName().equals( "result" ) ) {
							Result rs = new Result();
							try{
							rs.setCode(Integer.valueOf(
									ConstantList.getString(so.getProperty("code").toString())));
							if(rs.getCode() != 0)
								rs.setMsg(ConstantList.getString(so.getProperty("msg").toString()));

							bt.setResult(rs);
							}catch(Exception ex){
								Log.e( "error" , ex.toString());
							}
						} else if ( info.getName().equals( "plan" ) ) {
							// The Plan is assigned before its fields are read, so if a read
							// throws, the partly filled Plan is still attached. A later plan child
							// would replace it.
							plan = new Plan();
							plan.setCreTime(ConstantList.getString(so.getProperty("creTime").toString()));
							plan.setPlanId(ConstantList.getString(so.getProperty("planId").toString()));
							plan.setName(ConstantList.getString(so.getProperty("name").toString()));
							plan.setMemo(ConstantList.getString(so.getProperty("memo").toString()));
							plan.setLsPlanDtl(mlsPlanDtl(so));					
						} 
					} catch ( Exception ex ) {
						Log.e( "error" , ex.toString() );
					}
				}
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}

		if ( bt != null ) {
			bt.setPlan(plan);
		}

		return bt;
	}
	/**
	 * Scans the plan object's own children, not the top-level reply. The list is created before
	 * the loop, and one catch wraps the whole loop. So a null object or a failing read returns
	 * what was collected so far, possibly an empty list.
	 */
	public List<PlanDtl> mlsPlanDtl(SoapObject object){
		
		List<PlanDtl> lsPlanDtl=null;
		
		try{
			
			lsPlanDtl=new ArrayList<PlanDtl>();
			
			for(int j=0 ; j < object.getPropertyCount() ; j++ ){
				PropertyInfo info=new PropertyInfo();
				
				object.getPropertyInfo( j , info );
				
				if( info.getName().equals( "lsPlanDtl" ) ){
					
					PlanDtl plandtl=new PlanDtl();
					
					plandtl.setDtlId(ConstantList.getString(((SoapObject)object.getProperty(j)).
							getProperty("dtlId").toString()));
					
					plandtl.setTourId(ConstantList.getString( ((SoapObject)object.getProperty(j)).
							getProperty("tourId").toString()));
					
					plandtl.setName(ConstantList.getString( ((SoapObject)object.getProperty(j)).
							getProperty("name").toString()));
					
					plandtl.setBtypeId(ConstantList.getString( ((SoapObject)object.getProperty(j)).
							getProperty("btypeId").toString()));
					
					lsPlanDtl.add(plandtl);
					
				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		return lsPlanDtl;
	}
}
