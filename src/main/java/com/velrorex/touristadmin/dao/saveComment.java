/*
 * Sends a new comment and up to three detail records to the SOAP service and returns the service's
 * status as a Result. getObject packs the comment and the chosen details into the request, sends
 * it through LyjSoapObject.getSoapData and passes the reply to getResult.
 */
package com.velrorex.touristadmin.dao;

import com.velrorex.touristadmin.vo.LyjCommentDtlNew;
import com.velrorex.touristadmin.vo.LyjCommentNew;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 新增点评信息
 * 
 */
public class saveComment {
	String methodName = "saveComment";

	/**
	 * 新增点评信息
	 * 
	 * @param commentNew
	 * @param lsCommentDtlNew
	 * @param commentPoint
	 */
	public Result getObject(LyjCommentNew commentNew,List<LyjCommentDtlNew> lsCommentDtlNew, int commentPoint) {
		// commentNew must be non-null, because its class is read to type the property.
		SoapObject object = LyjSoapObject.getSoapObject(methodName);
		PropertyInfo propertyInfo = new PropertyInfo();
		PropertyInfo propertyInfo1 = new PropertyInfo();
		PropertyInfo propertyInfo2 = new PropertyInfo();
		PropertyInfo propertyInfo3 = new PropertyInfo();
		propertyInfo.setName("commentNew");
		propertyInfo.setValue(commentNew);
		propertyInfo.setType(commentNew.getClass());
		object.addProperty(propertyInfo);
		// 按数量添加前1至3条点评明细
		if(commentPoint==1){
			propertyInfo1.setName("lsCommentDtlNew");
			propertyInfo1.setValue(lsCommentDtlNew.get(0));
			propertyInfo1.setType(lsCommentDtlNew.get(0).getClass());
			object.addProperty(propertyInfo1);
		}else if(commentPoint==2){
			propertyInfo1.setName("lsCommentDtlNew");
			propertyInfo1.setValue(lsCommentDtlNew.get(0));
			propertyInfo1.setType(lsCommentDtlNew.get(0).getClass());
			object.addProperty(propertyInfo1);
			propertyInfo2.setName("lsCommentDtlNew");
			propertyInfo2.setValue(lsCommentDtlNew.get(1));
			propertyInfo2.setType(lsCommentDtlNew.get(1).getClass());
			object.addProperty(propertyInfo2);
		}else if(commentPoint==3){
			propertyInfo1.setName("lsCommentDtlNew");
			propertyInfo1.setValue(lsCommentDtlNew.get(0));
			propertyInfo1.setType(lsCommentDtlNew.get(0).getClass());
			object.addProperty(propertyInfo1);
			propertyInfo2.setName("lsCommentDtlNew");
			propertyInfo2.setValue(lsCommentDtlNew.get(1));
			propertyInfo2.setType(lsCommentDtlNew.get(1).getClass());
			object.addProperty(propertyInfo2);
			propertyInfo3.setName("lsCommentDtlNew");
			propertyInfo3.setValue(lsCommentDtlNew.get(2));
			propertyInfo3.setType(lsCommentDtlNew.get(2).getClass());
			object.addProperty(propertyInfo3);
		}
		SoapObject enterobject = LyjSoapObject.getSoapData(object);
		Result result = getResult(enterobject);
		return result;
	}

	/**
	 * 解析数据Result
	 * 
	 * @param enterobject
	 * @return 得到Result
	 */
	public Result getResult(SoapObject enterobject) {
		Result result = null;
		if (enterobject != null)
			try {
				result = new Result();
				// code is read straight from the reply. A code of -1 takes the service's msg, and
				// 0 gets a fixed thank-you text saying the comment will be reviewed. Any other
				// code leaves msg unset.
				result.setCode(Integer.valueOf(enterobject.getProperty("code").toString()));
				if(result.getCode()==-1){
					result.setMsg(enterobject.getProperty("msg").toString());
				}else if(result.getCode()==0){
					result.setMsg("感谢您的点评，我们会对您的评价进行审核！");
				}
			} catch (Exception e) {
				// A missing or non-numeric code returns null, the same as a null reply, so callers
				// cannot tell these cases apart.
				return null;
			}
		return result;
	}
}
