/*
 * Calls the getItgDetailList SOAP method for one tourist and page, and turns the reply into an
 * ItgDetailListResult. getObject builds the request through LsSoapObject and passes the reply to
 * getResult. getResult reads three score totals from the top level, then walks the child
 * properties. A child named result becomes the Result status, and each child named lsItgDetail
 * becomes one ItgDetail. Errors are logged rather than thrown, so a partly readable reply still
 * yields a result.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.ItgDetail;
import com.velrorex.tourist.vo.ItgDetailListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetItgDetailListDao {

	String methodName = "getItgDetailList";
	/**
	 * 取我的积分明细列表
	 */
	public ItgDetailListResult getObject( String touristId ,
			int pageIndex ) {

		ItgDetailListResult result = null;

		SoapObject request = LsSoapObject.getSoapObject( methodName );
		request.addProperty("touristId", touristId );
		request.addProperty( "pageIndex" , pageIndex );

		SoapObject soapData = LsSoapObject.getSoapData( request );

		result = this.getResult( soapData );

		return result;
	}

	/**
	 * Returns null only when soapData is null. Otherwise it returns a result with its list set,
	 * even if the list is empty or every child failed.
	 */
	public ItgDetailListResult getResult( SoapObject soapData ) {

		ItgDetailListResult bt = null;
		List<ItgDetail> lst = null;

		try {
			if ( soapData != null ) {
				bt = new ItgDetailListResult();
				lst = new ArrayList<ItgDetail>();
				// These reads sit in their own try. If one throws, the later score reads are
				// skipped, but the loop below still runs.
				try {
				bt.setSurplusItgScore(ConstantList.getString(soapData
						.getProperty("surplusItgScore").toString() ) );
				bt.setTotalItgScore(ConstantList.getString(soapData
						.getProperty("totalItgScore").toString() ) );
				bt.setUseItgScore(ConstantList.getString(soapData
						.getProperty("useItgScore").toString() ) );
				} catch( Exception ex ) {
					Log.e( "error" , ex.toString() );
				}
				
				// The cast inside the loop runs before the name check, so any child that is not a
				// SoapObject, such as a plain value, throws and is skipped by the catch below.
				for( int i = 0 ; i < soapData.getPropertyCount() ; i++) {
					try {
						Object property = soapData.getProperty(i);
						SoapObject so = (SoapObject) property;
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo( i , info );
						if ( info.getName().equals( "result" ) ) {
							Result rs = new Result();
							try{
							rs.setCode(Integer.valueOf(
									ConstantList.getString(so.getProperty("code").toString())));
							// The message is read only for a nonzero code. If the code is not
							// numeric, valueOf throws and setResult is never called.
							if(rs.getCode() != 0 )
								rs.setMsg(ConstantList.getString(so.getProperty("msg").toString()));
							bt.setResult( rs );
							}catch(Exception ex){
								Log.e( "error" , ex.toString());
							}
						} else if( info.getName().equals( "lsItgDetail" ) ) {
							ItgDetail m = new ItgDetail();
							m.setItgId(ConstantList.getString(so.getProperty("itgId").toString()));
							
							m.setSource(ConstantList.getString(so.getProperty("source").toString()));
							m.setTab(ConstantList.getString(so.getProperty("tab").toString()));
							m.setTabId(ConstantList.getString(so.getProperty("tabId").toString()));
							m.setItgScore(ConstantList.getString(so.getProperty("itgScore").toString()));
							m.setItgType(ConstantList.getString(so.getProperty("itgType").toString()));
							m.setItgTime(ConstantList.getString(so.getProperty("itgTime").toString()));
							
							
							// Reached only when all seven fields read without throwing. If one
							// read fails, this item is dropped, but later children are still read.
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
			bt.setLsItgDetail(lst);
		}
		return bt;
	}

}
