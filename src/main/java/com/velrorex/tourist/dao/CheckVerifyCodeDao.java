/*
 * Checks a phone verification code with the checkVerifyCode SOAP call and turns the reply's code
 * into a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

//校验手机验证码
public class CheckVerifyCodeDao
{
	String methodName = "checkVerifyCode";

	public Result getObject(String cellphone, String verifyCode)
	{
		Result opcode = null;
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("cellphone", cellphone);

		soapObject.addProperty("verifyCode", verifyCode);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);

		opcode = getResult(resultData);// 调整数据结构
		return opcode;
	}

	/**
	 * 获取返回数据并转换
	 * @param resultData
	 * @return
	 */
	public Result getResult(SoapObject resultData)
	{
		Result result = null;

		if (resultData != null)
		{
			try
			{
				result = new Result();

				// A missing or non-numeric code throws, and the catch returns null.
				result.setCode(Integer.valueOf(resultData.getProperty("code").toString()));

				// -1 takes the server's msg and 0 gets an empty message; any other code falls
				// through with msg unset.
				if (result.getCode() == -1)// 失败
				{
					result.setMsg(resultData.getProperty("msg").toString());

					return result;
				}

				if (result.getCode() == 0)// 成功
				{
					result.setMsg("");

					return result;
				}

			}
			catch (Exception e)
			{
				return null;
			}

		}

		return result;
	}

}
