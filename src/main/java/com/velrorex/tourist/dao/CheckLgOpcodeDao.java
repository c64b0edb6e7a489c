/*
 * Validates a login operation code with the checkLgOpcode SOAP call and maps the reply's numeric
 * code to a Result with a message.
 */
package com.velrorex.tourist.dao;

import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.SoapObject;

//校验登录操作码
public class CheckLgOpcodeDao
{
	String methodName = "checkLgOpcode";

	public Result getObject(String lgOpcode)
	{
		Result opcode = null;
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("lgOpcode", lgOpcode);

		// A null response makes getResult return null.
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

				// Codes -1 and 1 take the server's msg, 0 gets an empty message, and 2 gets a
				// fixed locked-account text.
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

				if (result.getCode() == 1)
				{
					result.setMsg(resultData.getProperty("msg").toString());

					return result;
				}
				if (result.getCode() == 2)// 账号已被锁定
				{
					result.setMsg("的账号已被锁定，如需解锁请致电客服中心0123-45678");

					return result;
				}

			}
			catch (Exception e)
			{
				return null;
			}

		}

		// Reached by codes other than -1, 0, 1 and 2, with msg never set.
		return result;
	}

}
