/*
 * Requests one page of scenic-spot summaries filtered by tourist, name and check status. It
 * collects each "lsDaq" element of the reply into a DaqList inside a DaqListResult. getObject
 * builds and sends the request, and getResult parses each reply child in its own try, logging and
 * skipping any that fail.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.DaqList;
import com.velrorex.tourist.vo.DaqListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 景点列表
 */
public class GetDaqListDao {
	/**
	 * Remote operation name handed to LsSoapObject.getSoapObject.
	 */
	String methodName = "getDaqList";

	/**
	 * 
	 * @param touristId
	 * @param name
	 * @param chkSts
	 * @param pageIndex
	 * @return
	 * @throws Exception
	 */
	public DaqListResult getObject (String touristId,String name,String chkSts,int pageIndex) throws Exception{

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("touristId", touristId);
		soapObject.addProperty("name", name);
		soapObject.addProperty("chkSts", chkSts);
		// pageIndex is added as an int rather than a string. No page size is sent with this
		// request.
		soapObject.addProperty("pageIndex", pageIndex);

		SoapObject soapData = LsSoapObject.getSoapData(soapObject);
		DaqListResult daqListResult = getResult(soapData);

		return daqListResult;
	}

	/**
	 * Returns null only for a null reply. Otherwise the list is always attached: it is empty when
	 * no "lsDaq" child arrived, and its entries keep reply order.
	 */
	public DaqListResult getResult(SoapObject soapData) {
		DaqListResult daqListResult = null;
		DaqList daqList = null;
		List<DaqList> lsDaq = null;

		if (soapData != null) {
			try {
				daqListResult = new DaqListResult();
				lsDaq = new ArrayList<DaqList>();

				for (int i = 0; i < soapData.getPropertyCount(); i++) {
					try {
						// A child that is a plain value rather than a SoapObject fails this cast
						// and is logged and skipped.
						SoapObject soapObject = (SoapObject) soapData
								.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {
							
							Result result=new Result();
							try {
								result.setCode(Integer.valueOf(ConstantList.getString(soapObject.getProperty("code").toString())));
								
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soapObject
											.getProperty("msg").toString()));
								}
								
								daqListResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}

						} else 
							if (info.getName().equals("lsDaq")) {
								// A fresh DaqList is made per child, so entries are distinct
								// objects. add comes after every field is read, so a child that
								// throws partway is never added.
								daqList = new DaqList();
								daqList
										.setDaqId(ConstantList.getString(String.valueOf(soapObject
												.getProperty("daqId"))));
								daqList
										.setName(ConstantList.getString(String.valueOf(soapObject
												.getProperty("name"))));
								daqList
										.setChkSts(ConstantList.getString(String.valueOf(soapObject
												.getProperty("chkSts"))));
								daqList
										.setDaqLevel(ConstantList.getString(String.valueOf(soapObject
												.getProperty("daqLevel"))));
								daqList
										.setCreTime(ConstantList.getString(String.valueOf(soapObject
												.getProperty("creTime"))));
							
								lsDaq.add(daqList);
						

						} 

					} catch (Exception e) {
						Log.e("error", e.toString());
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (daqListResult != null) {
			daqListResult.setLsDaq(lsDaq);
		}
		return daqListResult;
	}
	
	
	
}
