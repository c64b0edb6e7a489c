/*
 * Fetches the details of one complaint by id under getComplainInfo and maps the response onto a
 * single Complain. getResult reads a "result" element into the Complain's status and a "complain"
 * element into its title, enterprise name, content, times and reply fields, so status and data
 * share one object.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.Complain;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: 获得投诉内容
 * @ClassName: GetComplainDetailInfo
 */
public class GetComplainDetailInfo {
    String methodName = "getComplainInfo";

    /**
     * 接口方法
     *
     * @param complainId 投诉id
     * @Title: getObject
     * @return Complain
     */
    public Complain getObject(String complainId) throws Exception {
        SoapObject newSoap = LsSoapObject.getSoapObject(methodName);
        newSoap.addProperty("complainId", complainId);
        SoapObject object = LsSoapObject.getSoapData(newSoap);
        return getResult(object);

    }

    /**
     * Returns null only for a null response; a response with neither element still gives a
     * Complain whose result and fields stay unset.
     */
    public Complain getResult(SoapObject object) {
        Complain com = null;
        if (object != null) {
            try {
                com = new Complain();
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    try {
                        SoapObject info2 = (SoapObject) object.getProperty(i);
                        PropertyInfo info = new PropertyInfo();
                        object.getPropertyInfo(i, info);
                        if (info.getName().equals("result")) {
                            Result result = new Result();
                            try {
                                // The code must parse as an int or no Result is set; msg is read
                                // only when the code is non-zero, so a success leaves msg unset.
                                result.setCode(Integer.valueOf(ConstantList.getString(info2.getProperty("code").toString())));
                                if (result.getCode() != 0) {
                                    result.setMsg(ConstantList.getString(info2.getProperty("msg").toString()));
                                }
                                com.setResult(result);
                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }
                        }
                        if (info.getName().equals("complain")) {
                            // String.valueOf is used instead of toString, so a null property value
                            // becomes the text "null" before reaching ConstantList.getString
                            // rather than throwing; if a read does throw, setters already run keep
                            // their values and later fields stay unset.
                            com.setComplainId(ConstantList.getString(String.valueOf(info2.getProperty("complainId"))));
                            com.setTitle(ConstantList.getString(String.valueOf(info2.getProperty("title"))));
                            com.setEnterpriseName(ConstantList.getString(String.valueOf(info2.getProperty("enterpriseName"))));
                            com.setContent(ConstantList.getString(String.valueOf(info2.getProperty("content"))));
                            com.setComplainTime(ConstantList.getString(String.valueOf(info2.getProperty("complainTime"))));
                            com.setReplySts(ConstantList.getString(String.valueOf(info2.getProperty("replySts"))));
                            com.setReplyContent(ConstantList.getString(String.valueOf(info2.getProperty("replyContent"))));
                            com.setReplyTime(ConstantList.getString(String.valueOf(info2.getProperty("replyTime"))));
                        }
                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return com;
    }

}
