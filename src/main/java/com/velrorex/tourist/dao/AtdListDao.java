/*
 * Fetches one page of attendance records for a tourist through the getAtdAttendanceList SOAP call.
 * getObject sends the tourist id, optional title and late/early status filters, the page number
 * and page size, then getResult turns each child named lsAtdAttendance into a map of six string
 * fields.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 取得考勤记录
 */
public class AtdListDao
{
	/**
	 * SOAP operation name passed to LsSoapObject.getSoapObject.
	 */
	String methodName = "getAtdAttendanceList";

	public List<Map<String, Object>> getObject(String touristId, int pageIndex, String title, int pageRows, String lateSts, String earlySts) throws Exception
	{
		List<Map<String, Object>> list = null;
		
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("touristId", touristId);
		
		//标题
		if (title != null && !"".equals(title))
		{
			soapObject.addProperty("title", title);
		}
		else
		{
			// Both null and "" send an empty string, so the title property is present in every
			// request; the two status filters follow the same rule.
			soapObject.addProperty("title", "");
		}
		
		//迟到状态
		if (lateSts != null && !"".equals(lateSts))
		{
			soapObject.addProperty("lateSts", lateSts);
		}
		else
		{
			soapObject.addProperty("lateSts", "");
		}
		
		//早退状态
		if (earlySts != null && !"".equals(earlySts))
		{
			soapObject.addProperty("earlySts", earlySts);
		}
		else
		{
			soapObject.addProperty("earlySts", "");
		}

		//页码
		soapObject.addProperty("pageIndex", pageIndex);

		//分页大小
		soapObject.addProperty("pageRows", pageRows);
		// The response goes straight to getResult, so a null response gives a null list rather
		// than an empty one.
		SoapObject resultData = LsSoapObject.getSoapData(soapObject);

		list = getResult(resultData);

		return list;
	}

	/**
	 * 封装返回参数
	 */
	public List<Map<String, Object>> getResult(SoapObject resultData)
	{
		List<Map<String, Object>> list = null;
		SoapObject listEntity = null;
		Map<String, Object> entity = null;
		
		try
		{
			// A non-null response with no matching children yields an empty list.
			if ((resultData != null))
			{
				list = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < resultData.getPropertyCount(); i++)
				{
					try
					{
						Object obj = resultData.getProperty(i);
						// The cast runs before the name check, so a child that is not a SoapObject
						// throws here; the inner catch logs it and moves on.
						listEntity = (SoapObject) obj;

						PropertyInfo localPropertyInfo = new PropertyInfo();

						resultData.getPropertyInfo(i, localPropertyInfo);
						// Only lsAtdAttendance children become rows; any other child is ignored.
						if ((localPropertyInfo.name.equals("lsAtdAttendance")))
						{
							// Each value is String.valueOf of the property, then
							// ConstantList.getString; an exception on any field drops the whole
							// record through the inner catch.
							entity = new HashMap<String, Object>();

							//考勤记录编号
							entity.put("attendanceId", ConstantList.getString(String.valueOf(listEntity.getProperty("attendanceId"))));

							//考勤日期
							entity.put("attendanceDate", ConstantList.getString(String.valueOf(listEntity.getProperty("attendanceDate"))));
							
							//上班打卡时间
							entity.put("workStartTime", ConstantList.getString(String.valueOf(listEntity.getProperty("workStartTime"))));
							
							//下班打卡时间
							entity.put("workEndTime", ConstantList.getString(String.valueOf(listEntity.getProperty("workEndTime"))));
							
							//迟到状态
							entity.put("lateSts", ConstantList.getString(String.valueOf(listEntity.getProperty("lateSts"))));
							
							//早退状态
							entity.put("earlySts", ConstantList.getString(String.valueOf(listEntity.getProperty("earlySts"))));

							list.add(entity);
						}
					}
					catch (Exception e)
					{
						// Logs and continues with the next child, so one bad record does not lose
						// the rest.
						Log.e("error", e.toString());
					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return list;
	}
}
