/*
 * Loads a page of a tourist's stored-value card spending records through the getCardMbrBillList
 * SOAP call. getObject sends touristId and pageIndex and hands the response to getResult, which
 * builds a CardMbrBillListResult holding a Result status from the "result" child and one
 * CardMbrBill for each lsCardMbrBill child.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.CardMbrBill;
import com.velrorex.tourist.vo.CardMbrBillListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 会员储值卡消费记录
 */
public class CardMbrBillDao
{
	String methodName = "getCardMbrBillList";

	public CardMbrBillListResult getObject(String touristId, String cardId, int pageIndex) throws Exception
	{
		CardMbrBillListResult combinationResult = null;
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("touristId", touristId);
		soapObject.addProperty("pageIndex", pageIndex);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);
		
		// A null response gives a null result.
		combinationResult = getResult(resultData);
		return combinationResult;
	}
	
	/**
	 * 封装返回参数
	 */
	public CardMbrBillListResult getResult(SoapObject resultData)
	{
		CardMbrBillListResult combinationResult = null;
		List<CardMbrBill> list = null;

		if (resultData != null)
		{
			try
			{
				// Created only for a non-null response, so callers get null rather than an empty
				// result when nothing came back.
				combinationResult = new CardMbrBillListResult();
				
				list = new ArrayList<CardMbrBill>();

				for (int i = 0; i < resultData.getPropertyCount(); i++)
				{
					try
					{
						Object obj = resultData.getProperty(i);
						SoapObject listEntity = (SoapObject) obj;

						PropertyInfo localPropertyInfo = new PropertyInfo();
						resultData.getPropertyInfo(i, localPropertyInfo);
						// A child named "result" sets the status; if several appear, the last one
						// wins. Code 0 leaves msg unset, and any other code reads msg.
						if ((localPropertyInfo.getName().equals("result")))
						{
							Result result = new Result();

							// A non-numeric code makes Integer.valueOf throw; the inner catch logs
							// it and the status stays unset.
							result.setCode(Integer.valueOf(ConstantList.getString(listEntity.getProperty("code").toString())));
							if (result.getCode() != 0)
							{
								result.setMsg(ConstantList.getString(listEntity.getProperty("msg").toString()));
							}
							
							combinationResult.setResult(result);
						}
						
						// Checked independently of the "result" test, so each child is matched by
						// name against both.
						if ((localPropertyInfo.getName().equals("lsCardMbrBill")))
						{
							// Every field calls toString on getProperty; a failure on any field
							// drops only this record through the inner catch.
							CardMbrBill entity = new CardMbrBill();
							
							//交易流水号ID
							entity.setBillId(ConstantList.getString(listEntity.getProperty("billId").toString()));
							
							//储值卡号ID
							entity.setCardMbrId(ConstantList.getString(listEntity.getProperty("cardMbrId").toString()));
							
							//店铺名称
							entity.setEnterpriseName(ConstantList.getString(listEntity.getProperty("enterpriseName").toString()));
							
							//交易名称
							entity.setName(ConstantList.getString(listEntity.getProperty("name").toString()));
							
							//交易金额
							entity.setAmount(ConstantList.getString(listEntity.getProperty("amount").toString()));
							
							//交易状态
							entity.setBillSts(ConstantList.getString(listEntity.getProperty("billSts").toString()));
							
							//支付时间
							entity.setPayTime(ConstantList.getString(listEntity.getProperty("payTime").toString()));
							
							//取消时间
							entity.setCancelTime(ConstantList.getString(listEntity.getProperty("cancelTime").toString()));
							
							//退款时间
							entity.setRefundTime(ConstantList.getString(listEntity.getProperty("refundTime").toString()));
							
							//创建时间
							entity.setCreTime(ConstantList.getString(listEntity.getProperty("creTime").toString()));
							
							list.add(entity);
						}

					}
					catch (Exception e)
					{
						Log.e("error", e.toString());
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// The list is attached after the loop, so records gathered before a later failure are
		// kept; it may be empty.
		if (combinationResult != null)
		{
			combinationResult.setLsCardMbrBill(list);
		}

		return combinationResult;
	}
}
