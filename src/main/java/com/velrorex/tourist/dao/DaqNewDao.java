/*
 * Submits a DaqNew record and its pictures in one saveDaq SOAP call and converts the reply's code
 * into a Result.
 */
package com.velrorex.tourist.dao;

import android.content.Intent;
import android.provider.MediaStore;

import com.velrorex.tourist.vo.DaqNew;
import com.velrorex.tourist.vo.lsDaqPicNew;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.PictureUtil;
import com.velrorex.util.Result;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

//保存数据及图片
public class DaqNewDao
{
	String methodName = "saveDaq";

	public Result getObject(DaqNew daq, List<lsDaqPicNew> lsPic) throws Exception
	{
		Result result = null;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);// 实例化地址

		soapObject.addProperty("daqNew", daq);// 传参数
		// Each picture is converted in place: its getBinaryPic value goes through
		// PictureUtil.bitmapToString and is stored back on the caller's object, then added as a
		// repeated lsDaqPicNew property in list order. A null list throws out of getObject.
		for (int i = 0; i < lsPic.size(); i++)
		{
			lsDaqPicNew daqPic = lsPic.get(i);
			daqPic.setBinaryPic(PictureUtil.bitmapToString(daqPic.getBinaryPic()));
			soapObject.addProperty("lsDaqPicNew", daqPic);
		}

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);// 转换soap对象

		result = getResult(resultData);// 调整数据结构
		return result;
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

				// -1 takes the server's msg, 0 gets a fixed success text, and other codes leave
				// msg unset; any exception returns null.
				result.setCode(Integer.valueOf(resultData.getProperty("code").toString()));

				if (result.getCode() == -1)// 失败
				{
					result.setMsg(resultData.getProperty("msg").toString());
				}
				if (result.getCode() == 0)// 成功
				{
					result.setMsg("提交成功");
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = null;
			}
		}

		return result;
	}
}
