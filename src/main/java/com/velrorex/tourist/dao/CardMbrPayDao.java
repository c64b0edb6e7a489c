/*
 * Loads a page of a tourist's stored-value card top-up records through the getCardMbrPayList SOAP
 * call. getResult builds a CardMbrrPayListResult holding the Result status from the "result" child
 * and one CardMbrPay for each lsCardMbrPay child.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.CardMbrPay;
import com.velrorex.tourist.vo.CardMbrrPayListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 会员储值卡充值记录
 */
public class CardMbrPayDao
{
	String methodName = "getCardMbrPayList";

	/**
	 * touristId and pageIndex are the only properties placed in the request.
	 */
	public CardMbrrPayListResult getObject(String touristId, String cardId, int pageIndex) throws Exception
	{
		CardMbrrPayListResult combinationResult = null;
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		soapObject.addProperty("touristId", touristId);
		soapObject.addProperty("pageIndex", pageIndex);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);
		
		combinationResult = getResult(resultData);
		return combinationResult;
	}
	
	/**
	 * 封装返回参数
	 */
	public CardMbrrPayListResult getResult(SoapObject resultData)
	{
		CardMbrrPayListResult combinationResult = null;
		List<CardMbrPay> list = null;

		if (resultData != null)
		{
			try
			{
				combinationResult = new CardMbrrPayListResult();
				
				list = new ArrayList<CardMbrPay>();

				for (int i = 0; i < resultData.getPropertyCount(); i++)
				{
					try
					{
						Object obj = resultData.getProperty(i);
						SoapObject listEntity = (SoapObject) obj;

						PropertyInfo localPropertyInfo = new PropertyInfo();
						resultData.getPropertyInfo(i, localPropertyInfo);
						// Code 0 leaves msg unset; any other code reads msg; a non-numeric code
						// throws and is caught below, leaving no status.
						if ((localPropertyInfo.getName().equals("result")))
						{
							Result result = new Result();

							result.setCode(Integer.valueOf(ConstantList.getString(listEntity.getProperty("code").toString())));
							if (result.getCode() != 0)
							{
								result.setMsg(ConstantList.getString(listEntity.getProperty("msg").toString()));
							}
							
							combinationResult.setResult(result);
						}
						
						// Each lsCardMbrPay child gives one CardMbrPay with six string fields; a
						// failing field drops only that record.
						if ((localPropertyInfo.getName().equals("lsCardMbrPay")))
						{
							CardMbrPay entity = new CardMbrPay();
							
							
							//充值记录ID
							entity.setPayId(ConstantList.getString(listEntity.getProperty("payId").toString()));
							
							//储值卡号ID
							entity.setCardMbrId(ConstantList.getString(listEntity.getProperty("cardMbrId").toString()));
							
							//店铺名称
							entity.setEnterpriseName(ConstantList.getString(listEntity.getProperty("enterpriseName").toString()));
							
							//交易名称
							entity.setName(ConstantList.getString(listEntity.getProperty("name").toString()));
							
							//交易金额
							entity.setAmount(ConstantList.getString(listEntity.getProperty("amount").toString()));
							
							//充值时间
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

		// Non-null only when the response was non-null; the attached list may be empty.
		if (combinationResult != null)
		{
			combinationResult.setLsCardMbrPay(list);
		}

		return combinationResult;
	}
}
