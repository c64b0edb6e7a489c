/*
 * Sends one review with its detail items to the saveComment SOAP operation and converts the reply
 * into a Result. getObject attaches the objects as typed properties, calls
 * LsSoapObject.getSoapData and passes the reply to getResult.
 */
package com.velrorex.main.dao;

import com.velrorex.main.vo.CommentDtlNew;
import com.velrorex.main.vo.CommentNew;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SaveCommentDao {

	String methodName = "saveComment";

	public Result getObject(CommentNew commentNew,
			List<CommentDtlNew> lsCommentDtlNew) {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		PropertyInfo info1 = new PropertyInfo();
		PropertyInfo info2 = new PropertyInfo();
		PropertyInfo info3 = new PropertyInfo();
		PropertyInfo info4 = new PropertyInfo();

		// 点评基础对象
		info1.setName("commentNew");
		info1.setValue(commentNew);
		info1.setType(commentNew.getClass());
		soapObject.addProperty(info1);

		// The list must hold at least three entries, because indexes 0 to 2 are read. Only those
		// three are sent, each as its own element under the shared name lsCommentDtlNew, which
		// forms the repeated list in the request.
		info2.setName("lsCommentDtlNew");
		info2.setValue(lsCommentDtlNew.get(0));
		info2.setType(lsCommentDtlNew.get(0).getClass());
		soapObject.addProperty(info2);
		
		info3.setName("lsCommentDtlNew");
		info3.setValue(lsCommentDtlNew.get(1));
		info3.setType(lsCommentDtlNew.get(1).getClass());
		soapObject.addProperty(info3);
		
		info4.setName("lsCommentDtlNew");
		info4.setValue(lsCommentDtlNew.get(2));
		info4.setType(lsCommentDtlNew.get(2).getClass());
		soapObject.addProperty(info4);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);
		Result result = getResult(resultData);

		return result;
	}

	public Result getResult(SoapObject resultData){
		Result rs = null;
		if (resultData != null) {

			try {
				// Code -1 takes the server's msg, code 0 gets a fixed thank-you text, and any
				// other code leaves the message unset. A missing or non-numeric code returns null.
				rs = new Result();
				rs.setCode(Integer.valueOf(resultData.getProperty("code")
						.toString()));
				if (rs.getCode() == -1) {
					rs.setMsg(resultData.getProperty("msg").toString());
				} else if (rs.getCode() == 0) {
					rs.setMsg("感谢您的点评，我们会对您的评价进行审核！");
				}
			} catch (Exception e) {
		
				return null;
			}
		}
		try {
		
			return rs;
		} catch (Exception e) {
		
		}
		return null;
	}
	
	
}
