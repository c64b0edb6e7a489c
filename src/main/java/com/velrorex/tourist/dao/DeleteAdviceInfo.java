/*
 * Deletes one advice entry by id with the deleteAdvice SOAP call and returns the reply as a
 * Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

//删除意见
public class DeleteAdviceInfo
{
	String methodName = "deleteAdvice";

	public Result getObject(String adviceId) throws Exception
	{
		Result result = null;

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);// 实例化地址

		//意见ID
		soapObject.addProperty("adviceId", adviceId);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);// 转换soap对象

		result = getResult(resultData);
		return result;
	}

	/**
	 * 封装返回参数
	 * @param resultData
	 * @return
	 */
	public Result getResult(SoapObject resultData)
	{
		Result result = null;

		try
		{
			if (resultData != null)
			{
				result = new Result();

				// -1 takes the server's msg, 0 gets a fixed success text, and other codes leave
				// msg unset. A null response or any exception gives null.
				result.setCode(Integer.valueOf(resultData.getProperty("code").toString()));

				if (result.getCode() == -1)// 失败
				{
					result.setMsg(resultData.getProperty("msg").toString());
				}
				if (result.getCode() == 0)// 成功
				{
					result.setMsg("删除成功");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = null;
		}

		return result;
	}
}
