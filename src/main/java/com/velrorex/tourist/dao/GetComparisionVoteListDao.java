/*
 * Fetches one page of vote records for a given cpnId under getComparisionVoteList and maps them to
 * ComparisionVote entries. getObject sends a cellphone, the cpnId and the page index, and
 * getResult collects every top-level lsComparisionVote element in response order, ignoring other
 * elements such as a status result.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.ComparisionVote;
import com.velrorex.tourist.vo.ComparisionVoteListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @Description: 我的投票记录
 * @ClassName: GetComparisionVoteListDao
 */
public class GetComparisionVoteListDao {
    String methodName = "getComparisionVoteList";

    /**
     * 我的投票记录
     *
     * @param cellphone 手机号
     * @param cpnId     评比id
     * @param pageIndex 分页索引
     * @throws Exception
     */
    public ComparisionVoteListResult getObject(String cellphone, String cpnId, int pageIndex) throws Exception {
        SoapObject newSoap = LsSoapObject.getSoapObject(methodName);
        newSoap.addProperty("cellphone", ConstantList.user.getCellphone());
        newSoap.addProperty("cpnId", cpnId);
        newSoap.addProperty("pageIndex", pageIndex);
        SoapObject object = LsSoapObject.getSoapData(newSoap);
        return getResult(object);

    }

    /**
     * A null response gives null: the result object is never created, the setter below throws, and
     * the outer catch returns null. Otherwise the list is set, empty if no vote element was read.
     */
    public ComparisionVoteListResult getResult(SoapObject object) {
        try {
            ComparisionVoteListResult comparisionVoteListResult = null;
            List<ComparisionVote> lsComparisionVote = null;
            Result result;
            if (object != null) {
                lsComparisionVote = new ArrayList<ComparisionVote>();
                comparisionVoteListResult = new ComparisionVoteListResult();
                result = new Result();
                for (int i = 0; i < object.getPropertyCount(); i++) {
                    try {
                        // All seven fields, including voteTime, chkTime and chkSts, are kept as
                        // strings; each element is read in its own try, so one with a missing
                        // field or of another type is logged and dropped while later ones are
                        // still read.
                        SoapObject info2 = (SoapObject) object.getProperty(i);
                        PropertyInfo info = new PropertyInfo();
                        object.getPropertyInfo(i, info);
                        if (info.getName().equals("lsComparisionVote")) {
                            ComparisionVote entity = new ComparisionVote();
                            entity.setVoteId(ConstantList.getString(info2.getProperty("voteId").toString()));
                            entity.setTourName(ConstantList.getString(info2.getProperty("tourName").toString()));
                            entity.setContent(ConstantList.getString(info2.getProperty("content").toString()));
                            entity.setVoteTime(ConstantList.getString(info2.getProperty("voteTime").toString()));
                            entity.setVoteType(ConstantList.getString(info2.getProperty("voteType").toString()));
                            entity.setChkTime(ConstantList.getString(info2.getProperty("chkTime").toString()));
                            entity.setChkSts(ConstantList.getString(info2.getProperty("chkSts").toString()));
                            lsComparisionVote.add(entity);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }
            }
            comparisionVoteListResult.setLsComparisionVote(lsComparisionVote);
            return comparisionVoteListResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
