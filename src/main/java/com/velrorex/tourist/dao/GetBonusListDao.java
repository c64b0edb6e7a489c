/*
 * Fetches one page of a tourist's bonus records over SOAP and builds a BonusListResult holding the
 * two totals, the status Result and the list of Bonus entries. getResult first reads the totals by
 * name, then walks every child property and dispatches on its name: result sets the status, and
 * each lsBonus child adds one Bonus.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.Bonus;
import com.velrorex.tourist.vo.BonusListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetBonusListDao {
	String methodName = "getBonusList";

	public GetBonusListDao() {

	}

	public BonusListResult getObject(String touristId,int pageIndex) throws Exception {
		SoapObject soap = LsSoapObject.getSoapObject(methodName);
		soap.addProperty("touristId", touristId);
		soap.addProperty("pageIndex", pageIndex);

		SoapObject result = LsSoapObject.getSoapData(soap);
		
		BonusListResult lsBonusListResult = getResult(result);
		return lsBonusListResult;
	}

	/**
	 * Returns null only for a null reply; otherwise the object is returned even when parts failed,
	 * with those parts left unset.
	 */
	public BonusListResult getResult(SoapObject result) {
		BonusListResult lsBonusListResult = null;
		List<Bonus> lsBonus = null;
		if (result != null) {
			try {
				lsBonusListResult = new BonusListResult();
				lsBonus = new ArrayList<Bonus>();
				// Both totals are read before the loop, in their own try. If one is missing, the
				// totals after it are skipped, but the loop below still runs.
				try {
					lsBonusListResult.setSurplusBonus(ConstantList.getString(result.getProperty("surplusBonus").toString()));
					lsBonusListResult.setTotalBonus(ConstantList.getString(result.getProperty("totalBonus").toString()));
				} catch (Exception e) {
					Log.e("error", e.toString());
				}
				
				// Properties that are not a SoapObject, such as plain values, fail the cast below
				// and are logged and skipped by the inner catch.
				for (int i = 0; i < result.getPropertyCount(); i++) {
					try {
						Object p = result.getProperty(i);
						SoapObject object = (SoapObject) p;
						PropertyInfo info = new PropertyInfo();
						result.getPropertyInfo(i, info);
						if (info.getName().equals("result")) {
							Result lsResult = new Result();
							try {
								lsResult.setCode(Integer.valueOf(ConstantList.getString(object.getProperty("code").toString())));
								// msg is read only for a nonzero code, so success carries no
								// message.
								if (lsResult.getCode() != 0) {
									lsResult.setMsg(ConstantList.getString(object.getProperty("msg").toString()));
								}
								lsBonusListResult.setResult(lsResult);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						} else if (info.getName().equals("lsBonus")) {
							try {
								Bonus bonus = new Bonus();
								// These reads use toString, so a null value for any field throws
								// and drops that one Bonus while the rest of the page is kept.
								bonus.setBonusId(ConstantList.getString(object.getProperty("bonusId").toString()));
								bonus.setSource(ConstantList.getString(object.getProperty("source").toString()));
								bonus.setTab(ConstantList.getString(object.getProperty("tab").toString()));
								bonus.setTabId(ConstantList.getString(object.getProperty("tabId").toString()));
								bonus.setBonusAmount(ConstantList.getString(object.getProperty("bonusAmount").toString()));
								bonus.setBonusType(ConstantList.getString(object.getProperty("bonusType").toString()));
								bonus.setBonusTime(ConstantList.getString(object.getProperty("bonusTime").toString()));
								lsBonus.add(bonus);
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
		// failure, so callers get a list rather than null whenever the result exists.
		if (lsBonusListResult != null) {
			lsBonusListResult.setLsBonus(lsBonus);
		}
		return lsBonusListResult;
	}

}
