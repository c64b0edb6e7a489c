/*
 * Fetches the overall rating of a scenic spot from the getOverallComment service and maps it into
 * an OverallCommentResult. getObject sends the spot ID and passes the reply to getResult.
 * getResult first reads the top-level overallScore, then walks the children for the status result
 * and for each lsOverallCommentDtl item with its name and score. A null reply yields null.
 */
package com.velrorex.main.dao;

import android.util.Log;

import com.velrorex.main.vo.OverallCommentDtl;
import com.velrorex.main.vo.OverallCommentResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 总体评价取得
 *
 */
public class GetOverallCommentDao {
	/**
	 * Operation name passed to LsSoapObject.getSoapObject for each request.
	 */
	String methodName = "getOverallComment";

	/**
	 * 调用Webservice
	 *
	 * @param tourId
	 *            景点ID
	 * @return OverallCommentResult
	 */
	public OverallCommentResult getObject(String tourId)  {

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("tourId", tourId);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);

		OverallCommentResult result = getResult(resultData);

		return result;
	}

	/**
	 * 数据转换
	 *
	 * @param resultData
	 *            SoapObject
	 * @return OverallCommentResult
	 */
	public OverallCommentResult getResult(SoapObject resultData) {

		OverallCommentResult ocResult = null;

		if (resultData != null) {
			try {
				// Created before overallScore is read, so if that read throws, the outer catch
				// returns a non-null result with neither status nor detail list set.
				ocResult = new OverallCommentResult();

				// 赋值
				ocResult.setOverallScore(ConstantList.getString(resultData.getProperty("overallScore").toString()));

				List<OverallCommentDtl> lsOverallCommentDtl = new ArrayList<OverallCommentDtl>();

				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					// The loop also visits the overallScore child. When that child is a plain
					// value rather than a SoapObject, the cast throws, and the child is logged and
					// skipped.
					try {
						// 获取子节点第 i 项
						SoapObject listEntity = (SoapObject) resultData.getProperty(i);

						PropertyInfo info = new PropertyInfo();
						resultData.getPropertyInfo(i, info);

						if (info.getName().equals("result")) {
							// 转换对象
							Result result = new Result();
								result.setCode(Integer.valueOf(ConstantList.getString(listEntity
										.getProperty("code").toString())));

								if (result.getCode() != 0) {
									result.setMsg(ConstantList.getString(listEntity
											.getProperty("msg").toString()));
								}
								ocResult.setResult(result);

							continue;
						}

						if (info.getName().equals(
								"lsOverallCommentDtl")) {

							// 转换对象

							OverallCommentDtl m_overallcommentDtl = new OverallCommentDtl();
							// Only name and itemScore are read. If either read throws, that item
							// is left out of the list.
							m_overallcommentDtl.setName(ConstantList
										.getString(listEntity.getProperty(
												"name").toString()));
							m_overallcommentDtl.setItemScore(ConstantList
										.getString(listEntity.getProperty(
												"itemScore").toString()));

								lsOverallCommentDtl
										.add(m_overallcommentDtl);
						}
					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
				// Set after the loop, so an empty list is stored when the reply has no detail
				// items.
				ocResult.setLsOverallCommentDtl(lsOverallCommentDtl);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return ocResult;
	}

}
