/*
 * Fetches one page of ComparisionList entries for the cellphone in ConstantList.user under
 * getComparisionList. getResult keeps only top-level elements named lsComparision, each giving a
 * cpnId, name and vote count as strings, and ignores every other element, including any status
 * element.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.ComparisionList;
import com.velrorex.tourist.vo.ComparisionListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: 获取评比列表
 * @ClassName: GetComparisionListDao
 */
public class GetComparisionListDao {
    String methodName = "getComparisionList";

    /**
     * 评比列表
     *
     * @param pageIndex 分页索引
     * @return ComparisionListResult
     * @throws Exception
     */
    public ComparisionListResult getObject(int pageIndex) throws Exception {
        SoapObject newSoap = LsSoapObject.getSoapObject(methodName);
        // ConstantList.user must be set before this call, or getCellphone throws
        // NullPointerException.
        newSoap.addProperty("cellphone", ConstantList.user.getCellphone());
        newSoap.addProperty("pageIndex", pageIndex);
        SoapObject object = LsSoapObject.getSoapData(newSoap);
        ComparisionListResult userResult = getResult(object);
        return userResult;

    }

    /**
     * The whole body sits in one try: a null response leaves comparisionListResult null, so the
     * setter below throws and the outer catch returns null.
     */
    public ComparisionListResult getResult(SoapObject object) {
        try {
            ComparisionListResult comparisionListResult = null;
            List<ComparisionList> lsComparision = null;
            Result result;
            if (object != null) {
                lsComparision = new ArrayList<ComparisionList>();
                comparisionListResult = new ComparisionListResult();
                result = new Result();
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    try {
                        // An element that is not a SoapObject or lacks one of the three fields
                        // throws here and is logged and skipped without stopping the loop.
                        SoapObject info2 = (SoapObject) object.getProperty(i);
                        PropertyInfo info = new PropertyInfo();
                        object.getPropertyInfo(i, info);
                        if (info.getName().equals("lsComparision")) {
                            ComparisionList entity = new ComparisionList();
                            entity.setCpnId(ConstantList.getString(info2.getProperty("cpnId").toString()));
                            entity.setName(ConstantList.getString(info2.getProperty("name").toString()));
                            entity.setVoteCount(ConstantList.getString(info2.getProperty("voteCount").toString()));
                            lsComparision.add(entity);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }
            }
            comparisionListResult.setLsComparision(lsComparision);
            return comparisionListResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
