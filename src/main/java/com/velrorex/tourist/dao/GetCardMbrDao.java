/*
 * Fetches one membership card by its card member id over SOAP and turns the response into a
 * CardMbrResult. getObject builds the getCardMbr request through LsSoapObject and hands the
 * returned SoapObject to getResult. getResult walks the top-level elements: a "result" element
 * fills the status code and message, and a "cardMbr" element fills a CardMbr whose privilege and
 * shop lists come from mlsCardPrivilege and mlsCardShop. Intro and memo text goes through
 * delHTMLTag to drop markup. Parse failures are logged and skipped, so callers get whatever fields
 * were read before the failure.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.CardMbr;
import com.velrorex.tourist.vo.CardMbrResult;
import com.velrorex.tourist.vo.CardPrivilege;
import com.velrorex.tourist.vo.CardShop;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: 获取卡信息
 * @ClassName: GetCardMbrDao
 *
 */
public class GetCardMbrDao {
    /**
     * SOAP operation name handed to LsSoapObject.getSoapObject for every getObject call on this
     * instance.
     */
    String methodName = "getCardMbr";

    /**
     * @param cardMbrId　会员卡号
     * @Title: getObject
     * @Description: 调接口方法
     * @return CardMbrResult
     */
    public CardMbrResult getObject(String cardMbrId) {
        // cardMbrId is the only request property; if the returned SoapObject is null, getResult
        // returns null rather than an empty result.
        SoapObject newSoap = LsSoapObject.getSoapObject(methodName);
        newSoap.addProperty("cardMbrId", cardMbrId);
        SoapObject object = LsSoapObject.getSoapData(newSoap);
        return getResult(object);

    }

    /**
     * Returns null only when object is null; otherwise a CardMbrResult whose result and cardMbr
     * stay null if no element of that name was read. Elements are matched by exact name, and each
     * is parsed in its own try so one bad element does not stop the rest.
     */
    public CardMbrResult getResult(SoapObject object) {
        CardMbrResult cardMbrResult = null;
        CardMbr cardMbr = null;
        if (object != null) {
            try {
                cardMbrResult = new CardMbrResult();
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    try {
                        // The cast runs before the name check, so any top-level property that is
                        // not a SoapObject throws ClassCastException here and the inner catch logs
                        // and skips it.
                        SoapObject info2 = (SoapObject) object.getProperty(i);
                        PropertyInfo info = new PropertyInfo();
                        object.getPropertyInfo(i, info);
                        if (info.getName().equals("result")) {
                            Result result = new Result();
                            try {
                                // The code must parse as an int, or the NumberFormatException is
                                // logged and no Result is set; msg is read only for non-zero
                                // codes, so code "0" leaves msg unset while code "3" also reads
                                // msg.
                                result.setCode(Integer.valueOf(ConstantList.getString(info2.getProperty("code").toString())));
                                if (result.getCode() != 0) {
                                    result.setMsg(ConstantList.getString(info2.getProperty("msg").toString()));
                                }
                                cardMbrResult.setResult(result);
                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }
                        }
                        // cardMbr is replaced for each element of this name, so only the last one
                        // survives; it is attached to the result after the loop, so the result
                        // element may come before or after it.
                        if (info.getName().equals("cardMbr")) {
                            cardMbr = new CardMbr();
                            List<CardPrivilege> lsCardPrivilege = new ArrayList<>();
                            List<CardShop> lsCardShop = new ArrayList<>();
                            try {
                                // Fields are read in order and any failure jumps to the catch,
                                // leaving earlier setters applied, later ones unset, and no
                                // privilege or shop lists attached, since those are set last.
                                cardMbr.setCardId(ConstantList.getString(info2.getProperty("cardId").toString()));
                                cardMbr.setCardMbrId(ConstantList.getString(info2.getProperty("cardMbrId").toString()));
                                cardMbr.setCardNo(ConstantList.getString(info2.getProperty("cardNo").toString()));
                                cardMbr.setCodeUrl(ConstantList.getString(info2.getProperty("codeUrl").toString()));
                                cardMbr.setCreTime(ConstantList.getString(info2.getProperty("creTime").toString()));
                                cardMbr.setEnterpriseName(ConstantList.getString(info2.getProperty("enterpriseName").toString()));
                                cardMbr.setIntro(delHTMLTag(ConstantList.getString(info2.getProperty("intro").toString())));
                                cardMbr.setName(ConstantList.getString(info2.getProperty("name").toString()));
                                cardMbr.setPicUrl(ConstantList.getString(info2.getProperty("picUrl").toString()));
                                cardMbr.setPrestoreConsumeQuota(ConstantList.getString(info2.getProperty("prestoreConsumeQuota").toString()));
                                cardMbr.setPrestoreConsumeType(ConstantList.getString(info2.getProperty("prestoreConsumeType").toString()));
                                cardMbr.setSurplusPrestore(ConstantList.getString(info2.getProperty("surplusPrestore").toString()));
                                cardMbr.setTotalPrestore(ConstantList.getString(info2.getProperty("totalPrestore").toString()));
                                cardMbr.setTotalUsePrestore(ConstantList.getString(info2.getProperty("totalUsePrestore").toString()));
                                // Both helpers scan this same cardMbr element for repeated
                                // children and give an empty list when there are none.
                                lsCardPrivilege = mlsCardPrivilege(info2);
                                lsCardShop = mlsCardShop(info2);
                                cardMbr.setLsCardPrivilege(lsCardPrivilege);
                                cardMbr.setLsCardShop(lsCardShop);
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
        if (cardMbrResult != null) {
            cardMbrResult.setCardMbr(cardMbr);
        }
        return cardMbrResult;
    }

    /**
     * @param info2
     * @Title: mlsCardPrivilege
     * @Description: 赋值特权cardPrivilege
     * @return List<CardPrivilege>
     */
    public List<CardPrivilege> mlsCardPrivilege(SoapObject info2) {
        // Each child named lsCardPrivilege becomes one CardPrivilege, in response order, and other
        // children are ignored. The list exists before the loop, so if a read throws, the catch
        // logs it and the entries already added are returned, dropping the failing one and all
        // after it.
        List<CardPrivilege> lsCardPrivilege = null;
        CardPrivilege cardPrivilege;
        try {
            lsCardPrivilege = new ArrayList<CardPrivilege>();
            for (int i = 0; i < info2.getPropertyCount(); i++) {
                PropertyInfo in = new PropertyInfo();
                info2.getPropertyInfo(i, in);
                if (in.getName().equals("lsCardPrivilege")) {
                    cardPrivilege = new CardPrivilege();
                    cardPrivilege.setEndTime((ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("endTime").toString())));
                    // Only intro and memo are stripped of tags; endTime, name, useTime and
                    // privilegeId are kept as given.
                    cardPrivilege.setIntro(delHTMLTag(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("intro").toString())));
                    cardPrivilege.setMemo(delHTMLTag(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("memo").toString())));
                    cardPrivilege.setName(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("name").toString()));
                    cardPrivilege.setUseTime(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("useTime").toString()));
                    cardPrivilege.setPrivilegeId(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("privilegeId").toString()));
                    lsCardPrivilege.add(cardPrivilege);
                }
            }
            return lsCardPrivilege;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lsCardPrivilege;
    }

    /**
     * @param info2
     * @Title: mlsCardShop
     * @Description: 赋值门店cardShop
     * @return List<CardShop>
     */
    public List<CardShop> mlsCardShop(SoapObject info2) {
        // Same scan as mlsCardPrivilege for children named lsCardShop, each mapped to address,
        // name, shopId and tel with no tag stripping; a failure returns the shops gathered so far.
        List<CardShop> lsCardShop = null;
        CardShop cardShop;
        try {
            lsCardShop = new ArrayList<CardShop>();
            for (int i = 0; i < info2.getPropertyCount(); i++) {
                PropertyInfo in = new PropertyInfo();
                info2.getPropertyInfo(i, in);
                if (in.getName().equals("lsCardShop")) {
                    cardShop = new CardShop();
                    cardShop.setAddress(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("address").toString()));
                    cardShop.setName(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("name").toString()));
                    cardShop.setShopId(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("shopId").toString()));
                    cardShop.setTel(ConstantList.getString(((SoapObject) info2.getProperty(i)).getProperty("tel").toString()));
                    lsCardShop.add(cardShop);
                }
            }
            return lsCardShop;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lsCardShop;
    }

    /**
     * Removes every run from '<' to the next '>' and trims the rest, e.g. "<p>Open
     * <b>daily</b></p> " gives "Open daily". Entities such as &amp; are left as they are, and a
     * null argument throws NullPointerException.
     */
    public static String delHTMLTag(String htmlStr) {
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

        // Compiled on each call; the pattern needs at least one non-'>' character between the
        // brackets, so "a<>b" and a lone '<' with no later '>' are left untouched.
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        return p_html.matcher(htmlStr).replaceAll("").trim(); // 过滤html标签并返回文本字符串
    }
}
