/*
 * Fetches one page of a tourist's bonus withdrawals over SOAP and builds a
 * BonusWithdrawalListResult. getObject sends the tourist id and page index, and getResult walks
 * every child of the reply by name: result sets the status Result, and each lsBonusWithdrawal
 * child adds one BonusWithdrawal with nine string fields.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.BonusWithdrawal;
import com.velrorex.tourist.vo.BonusWithdrawalListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetBonusWithdrawalListDao {
	String methodName = "getBonusWithdrawalList";

	public GetBonusWithdrawalListDao() {

	}

	public BonusWithdrawalListResult getObject(String touristId,int pageIndex) throws Exception {
		SoapObject soap = LsSoapObject.getSoapObject(methodName);
		soap.addProperty("touristId", touristId);
		soap.addProperty("pageIndex", pageIndex);

		SoapObject result = LsSoapObject.getSoapData(soap);
		
		return getResult(result);
	}

	/**
	 * Returns null only for a null reply; otherwise a result object is returned with whatever
	 * parts parsed.
	 */
	public BonusWithdrawalListResult getResult(SoapObject result) {
		BonusWithdrawalListResult lsBonusWithdrawalListResult = null;
		List<BonusWithdrawal> lsBonusWithdrawal = null;
		if (result != null) {
			try {
				lsBonusWithdrawalListResult = new BonusWithdrawalListResult();
				lsBonusWithdrawal = new ArrayList<BonusWithdrawal>();
				for (int i = 0; i < result.getPropertyCount(); i++) {
					try {
						Object p = result.getProperty(i);
						// A child that is not a SoapObject fails this cast, and the inner catch
						// logs and skips it, so only nested objects are dispatched.
						SoapObject object = (SoapObject) p;
						PropertyInfo info = new PropertyInfo();
						result.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {
							Result lsResult = new Result();
							try {
								lsResult.setCode(Integer.valueOf(ConstantList.getString(object.getProperty("code").toString())));
								// A zero code means success and leaves msg unset; any other code
								// also copies msg.
								if (lsResult.getCode() != 0) {
									lsResult.setMsg(ConstantList.getString(object.getProperty("msg").toString()));
								}
								lsBonusWithdrawalListResult.setResult(lsResult);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("lsBonusWithdrawal")) {
							try {
								BonusWithdrawal bonusWithdrawal = new BonusWithdrawal();
								// String.valueOf writes a null value as the text null rather than
								// throwing, so a withdrawal with empty fields is still added; any
								// exception here drops only this withdrawal.
								bonusWithdrawal.setWithdrawalId(ConstantList.getString(String.valueOf(object.getProperty("withdrawalId"))));
								bonusWithdrawal.setAmount(ConstantList.getString(String.valueOf(object.getProperty("amount"))));
								bonusWithdrawal.setBankAccount(ConstantList.getString(String.valueOf(object.getProperty("bankAccount"))));
								bonusWithdrawal.setBank(ConstantList.getString(String.valueOf(object.getProperty("bank"))));
								bonusWithdrawal.setBankAccountName(ConstantList.getString(String.valueOf(object.getProperty("bankAccountName"))));
								bonusWithdrawal.setTel(ConstantList.getString(String.valueOf(object.getProperty("tel"))));
								bonusWithdrawal.setWithdrawalSts(ConstantList.getString(String.valueOf(object.getProperty("withdrawalSts"))));
								bonusWithdrawal.setReason(ConstantList.getString(String.valueOf(object.getProperty("reason"))));
								bonusWithdrawal.setCreTime(ConstantList.getString(String.valueOf(object.getProperty("creTime"))));

								lsBonusWithdrawal.add(bonusWithdrawal);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}

					} catch (Exception e) {
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The list is attached after the loop, even when it is empty or cut short by an outer
		// failure, so a non-null result always carries a list.
		if (lsBonusWithdrawalListResult != null) {
			lsBonusWithdrawalListResult.setLsBonusWithdrawal(lsBonusWithdrawal);
		}
		return lsBonusWithdrawalListResult;
	}

}
