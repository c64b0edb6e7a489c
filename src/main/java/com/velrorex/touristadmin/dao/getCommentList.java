/*
 * Fetches one page of comments for an object and maps the SOAP reply into a LyjCommentListResult.
 * getObject sends objType, objId, pageIndex and pageRows through LyjSoapObject and hands the reply
 * to getResult. getResult reads a "result" status child and turns each "lsComment" child into a
 * LyjComment. For every comment, mCommentDtl scans that comment's own children for "lsCommentDtl"
 * entries, so each comment carries its own list of item scores.
 */
package com.velrorex.touristadmin.dao;

import android.util.Log;

import com.velrorex.touristadmin.vo.LyjComment;
import com.velrorex.touristadmin.vo.LyjCommentDtl;
import com.velrorex.touristadmin.vo.LyjCommentListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LyjSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class getCommentList {

	String methodName = "getCommentList";

	public LyjCommentListResult getObject(String objType, String objId, int pageIndex, int pageRows)
			throws Exception {

		SoapObject soapObject = LyjSoapObject.getSoapObject(methodName);
		soapObject.addProperty("objType", objType);
		soapObject.addProperty("objId", objId);
		soapObject.addProperty("pageIndex", pageIndex);
		soapObject.addProperty("pageRows", pageRows);
		SoapObject resultData = LyjSoapObject.getSoapData(soapObject);

		LyjCommentListResult enter = getResult(resultData);

		return enter;
	}

	/**
	 * Returns null when resultData is null. Otherwise it returns a LyjCommentListResult whose
	 * comments keep reply order. A child that fails to cast or lacks a field is logged and
	 * skipped, so one bad comment does not lose the rest.
	 */
	public LyjCommentListResult getResult(SoapObject resultData) {
		LyjCommentListResult clResult = null;

		Result objResult = null;
		if (resultData != null) {
			try {
				clResult = new LyjCommentListResult();
				List<LyjComment> lsComment = new ArrayList<LyjComment>();
				// This list is replaced for each comment by the one mCommentDtl returns, so no
				// comments share a detail list.
				List<LyjCommentDtl> lsCommentDtl = new ArrayList<LyjCommentDtl>();

				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					try {
						Object detail = resultData.getProperty(i);
						SoapObject listEntity = (SoapObject) detail;
						LyjComment commentEntity = null;

						PropertyInfo in = new PropertyInfo();
						resultData.getPropertyInfo(i, in);

						if (in.getName().equals("result")) {
							objResult = new Result();
							try {
								// A code of "0" leaves msg unread, while any other number such as
								// "3" also reads msg. A non-numeric code throws before setResult,
								// leaving the status unset.
								objResult.setCode(Integer.valueOf(ConstantList.getString(listEntity
										.getProperty("code").toString())));
								if (objResult.getCode() != 0) {
									objResult.setMsg(ConstantList.getString(listEntity.getProperty("msg")
											.toString()));
								}
								clResult.setResult(objResult);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (in.getName().equals("lsComment")) {

							commentEntity = new LyjComment();
							commentEntity.setCommentId(ConstantList.getString(listEntity.getProperty("commentId")
									.toString()));
							commentEntity.setCommentTime(ConstantList.getString(listEntity.getProperty(
									"commentTime").toString()));
							commentEntity.setConsumeDate(ConstantList.getString(listEntity.getProperty(
									"consumeDate").toString()));
							commentEntity.setContent(ConstantList.getString(listEntity.getProperty("content")
									.toString()));
							commentEntity.setOverallScore(ConstantList.getString(listEntity.getProperty(
									"overallScore").toString()));

							// Details are read after the scalar fields. If any scalar lookup above
							// throws, the comment is skipped before its details are parsed.
							lsCommentDtl = mCommentDtl(listEntity);
							commentEntity.setLsCommentDtl(lsCommentDtl);

							lsComment.add(commentEntity);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
				// This runs after the loop, so an empty list is stored when the reply has no
				// lsComment children.
				clResult.setLsComment(lsComment);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return clResult;
	}

	/**
	 * Collects, in order, every child of one comment named lsCommentDtl. For example, a comment
	 * with three such children among its scalar fields yields three details. If a detail lacks
	 * commentId, itemScore or itemName, the exception ends the scan and the details gathered so
	 * far are still returned.
	 */
	public List<LyjCommentDtl> mCommentDtl(SoapObject listEntity) {
		List<LyjCommentDtl> lsCommentDtl = null;
		try {

			lsCommentDtl = new ArrayList<LyjCommentDtl>();
			PropertyInfo in = null;
			LyjCommentDtl commentDtl = null;
			for (int j = 0; j < listEntity.getPropertyCount(); j++) {

				in = new PropertyInfo();
				listEntity.getPropertyInfo(j, in);
				if (in.getName().equals("lsCommentDtl")) {
					commentDtl = new LyjCommentDtl();
					// The child is cast again for each field. A child that is not a SoapObject
					// throws and ends the scan.
					commentDtl.setCommentId(ConstantList.getString(((SoapObject) listEntity.getProperty(j))
							.getProperty("commentId").toString()));
					commentDtl.setItemScore(ConstantList.getString(((SoapObject) listEntity.getProperty(j))
							.getProperty("itemScore").toString()));
					commentDtl.setItemName(ConstantList.getString(((SoapObject) listEntity.getProperty(j))
							.getProperty("itemName").toString()));

					lsCommentDtl.add(commentDtl);
				}

			}
			return lsCommentDtl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lsCommentDtl;
	}

}
