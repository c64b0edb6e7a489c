/*
 * Calls the getItgExchangeList SOAP method for one tourist and page, and maps the reply into an
 * ItgExchangeListResult. getObject builds and sends the request through LsSoapObject, then
 * getResult walks the reply's child properties. The child named result becomes the Result status,
 * and each child named lsItgExchange becomes one ItgExchange. Failures are logged per child, so
 * one bad entry does not stop the rest.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.ItgExchange;
import com.velrorex.tourist.vo.ItgExchangeListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetItgExchangeListDao {

	String methodName = "getItgExchangeList";
	/**
	 * 取我的积分兑换列表
	 */
	public ItgExchangeListResult getObject( String touristId ,
			int pageIndex ) {

		ItgExchangeListResult result = null;

		SoapObject request = LsSoapObject.getSoapObject( methodName );
		request.addProperty("touristId", touristId );
		request.addProperty( "pageIndex" , pageIndex );

		SoapObject soapData = LsSoapObject.getSoapData( request );

		result = this.getResult( soapData );

		return result;
	}

	/**
	 * Returns null when soapData is null. Otherwise it returns a result whose list holds every
	 * exchange entry that parsed fully, in reply order.
	 */
	public ItgExchangeListResult getResult( SoapObject soapData ) {

		ItgExchangeListResult bt = null;
		List<ItgExchange> lst = null;

		try {
			if ( soapData != null ) {
				bt = new ItgExchangeListResult();
				lst = new ArrayList<ItgExchange>();

				for( int i = 0 ; i < soapData.getPropertyCount() ; i++) {
					try {
						Object property = soapData.getProperty(i);
						// A child that is not a SoapObject fails this cast and is skipped through
						// the catch below, whatever its name.
						SoapObject so = (SoapObject) property;
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo( i , info );
						if ( info.getName().equals( "result" ) ) {
							Result rs = new Result();
							try{
							rs.setCode(Integer.valueOf(
									ConstantList.getString(so.getProperty("code").toString())));
							// With code 0 the message is left unset. A non-numeric code makes
							// valueOf throw, so no Result is stored and the loop moves on.
							if(rs.getCode() != 0 )
								rs.setMsg(ConstantList.getString(so.getProperty("msg").toString()));
							bt.setResult( rs );
							}catch(Exception ex){
								Log.e( "error" , ex.toString());
							}
						} else if( info.getName().equals( "lsItgExchange" ) ) {
							ItgExchange m = new ItgExchange();
							m.setExchangeId(ConstantList.getString(so.getProperty("exchangeId").toString()));
							
							m.setGiftId(ConstantList.getString(so.getProperty("giftId").toString()));
							m.setGiftName(ConstantList.getString(so.getProperty("giftName").toString()));
							m.setExchangeNum(ConstantList.getString(so.getProperty("exchangeNum").toString()));
							m.setiItgScore(ConstantList.getString(so.getProperty("itgScore").toString()));
							m.setCsnName(ConstantList.getString(so.getProperty("csnName").toString()));
							m.setCsnAddr(ConstantList.getString(so.getProperty("csnAddr").toString()));
							m.setCsnPostalcode(ConstantList.getString(so.getProperty("csnPostalcode").toString()));
							m.setCsnTel(ConstantList.getString(so.getProperty("csnTel").toString()));
							m.setExchangeSts(ConstantList.getString(so.getProperty("exchangeSts").toString()));
							m.setReason(ConstantList.getString(so.getProperty("reason").toString()));
							m.setApplyTime(ConstantList.getString(so.getProperty("applyTime").toString()));
							
							// Reached only when all twelve fields read without throwing. One
							// failing field drops the whole entry.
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
			// The list is attached only here, after the loop, so it is set even when the reply had
			// no entries.
			bt.setLsItgExchange(lst);
		}
		return bt;
	}

}
