/*
 * Fetches one page of membership card summaries for the tourist held in ConstantList.user and
 * turns it into a CardMbrListResult. getObject sends the tourist id and page index under
 * getCardMbrList, and getResult reads a "result" status element plus every "lsCardMbrList" element
 * into a list of CardMbrList entries. A failure in one element is logged and skipped.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.CardMbrList;
import com.velrorex.tourist.vo.CardMbrListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: 获取卡列表的条目信息
 * @ClassName: GetCardMbrListDao
 *
 */
public class GetCardMbrListDao {
    String methodName = "getCardMbrList";

    /**
     * @param pageIndex
     * 分页索引
     * @Title: getObject
     * @Description: 调接口方法
     * @return CardMbrListResult
     */
    public CardMbrListResult getObject(int pageIndex) {
        SoapObject newSoap = LsSoapObject.getSoapObject(methodName);
        // ConstantList.user is shared static state and must be set before this call; if it is
        // null, getTouristId throws NullPointerException.
        newSoap.addProperty("touristId", ConstantList.user.getTouristId());
        newSoap.addProperty("pageIndex", pageIndex);
        SoapObject object = LsSoapObject.getSoapData(newSoap);
        CardMbrListResult userResult = getResult(object);
        return userResult;

    }

    /**
     * Returns null only for a null response; otherwise the list is set on the result, empty when
     * no lsCardMbrList element was read.
     */
    public CardMbrListResult getResult(SoapObject object) {
        CardMbrListResult cardMbrListResult = null;
        List<CardMbrList> lsCardMbrList = null;
        if (object != null) {
            try {
                cardMbrListResult = new CardMbrListResult();
                lsCardMbrList = new ArrayList<CardMbrList>();
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    try {
                        // A top-level property that is not a SoapObject fails this cast and the
                        // inner catch logs and skips it.
                        SoapObject info2 = (SoapObject) object.getProperty(i);
                        PropertyInfo info = new PropertyInfo();
                        object.getPropertyInfo(i, info);
                        if (info.getName().equals("result")) {
                            Result result = new Result();
                            try {
                                // The code must parse as an int; msg is read only when the code is
                                // non-zero.
                                result.setCode(Integer.valueOf(ConstantList.getString(info2.getProperty("code").toString())));
                                if (result.getCode() != 0) {
                                    result.setMsg(ConstantList.getString(info2.getProperty("msg").toString()));
                                }
                                cardMbrListResult.setResult(result);
                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }
                        }
                        // Each element with this name adds one entry, in the order the elements
                        // appear in the response.
                        if (info.getName().equals("lsCardMbrList")) {
                            CardMbrList cardMbrList = new CardMbrList();
                            try {
                                cardMbrList.setCardMbrId(ConstantList.getString(info2.getProperty("cardMbrId").toString()));
                                cardMbrList.setCardId(ConstantList.getString(info2.getProperty("cardId").toString()));
                                cardMbrList.setEnterpriseName(ConstantList.getString(info2.getProperty("enterpriseName").toString()));
                                cardMbrList.setName(ConstantList.getString(info2.getProperty("name").toString()));
                                cardMbrList.setPicUrl(ConstantList.getString(info2.getProperty("picUrl").toString()));
                                cardMbrList.setCodeUrl(ConstantList.getString(info2.getProperty("codeUrl").toString()));
                                cardMbrList.setSurplusPrestore(ConstantList.getString(info2.getProperty("surplusPrestore").toString()));
                                // The add comes after all seven reads, so an element missing any
                                // field is dropped whole instead of added half-filled.
                                lsCardMbrList.add(cardMbrList);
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
        if (cardMbrListResult != null) {
            cardMbrListResult.setLsCardMbrList(lsCardMbrList);
        }
        return cardMbrListResult;
    }
}
