/*
 * Uploads pictures for one daqId through the remote "saveDaqPicNew" operation. The request carries
 * the id followed by one "lsDaqPicNew" property per picture, and the reply is mapped to a Result.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.lsDaqPicNew;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.PictureUtil;
import com.velrorex.util.Result;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class SaveDaqPicNewDao {
	
	String methodName = "saveDaqPicNew";
	
	public SaveDaqPicNewDao(){
	}
	
	// 新增图片
	public Result getObject( List<lsDaqPicNew> lsPic,String daqId) throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("daqId", daqId);
		// Pictures are added in list order. An empty list sends only daqId, and a null list throws
		// out of getObject.
		for (int i = 0; i < lsPic.size(); i++) {
			lsDaqPicNew mPic = lsPic.get(i);
			// Each element is changed in place: its binaryPic is replaced by the output of
			// PictureUtil.bitmapToString, so the caller's objects hold that value after the call.
			mPic.setBinaryPic(PictureUtil.bitmapToString(mPic.getBinaryPic()));
			soapObject.addProperty("lsDaqPicNew", mPic);
		}
		SoapObject rs= LsSoapObject.getSoapData(soapObject);
		Result enter = getResult(rs);
		return enter;
	}
	public Result getResult(SoapObject resultData) {
		Result result = null;
		if (resultData != null) {
			try {
				result = new Result();
				// Code 0 gives a fixed message and -1 the server's msg. Any failure to read the
				// code returns null.
				result.setCode(Integer.valueOf(resultData.getProperty("code").toString()));
				if (result.getCode() == -1) {
					result.setMsg(resultData.getProperty("msg").toString());
				} else if (result.getCode() == 0) {
					result.setMsg("提交成功");
				}

				
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}
}
