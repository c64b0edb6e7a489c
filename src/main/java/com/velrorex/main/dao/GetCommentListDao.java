/*
 * Fetches one page of comments for a scenic spot from the getCommentList service and maps the
 * reply into a CommentListResult. getObject sends the spot ID and page index and passes the reply
 * to getResult. getResult reads the status from the child named result and turns every child named
 * lsComment into a Comment. For each Comment, mCommentDtl collects that comment's own lsCommentDtl
 * children into its detail list. A null reply yields null.
 */
package com.velrorex.main.dao;

import android.util.Log;

import com.velrorex.main.vo.Comment;
import com.velrorex.main.vo.CommentDtl;
import com.velrorex.main.vo.CommentListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetCommentListDao  {
    /**
     * Operation name passed to LsSoapObject.getSoapObject when each request is built.
     */
    String methodName = "getCommentList";

    /**
     * 调用Webservice
     *
     * @param tourId 景点ID
     * @param pageIndex 页码
     * @return CommentListResult
     */
    public CommentListResult getObject(String tourId,int pageIndex)  {

        SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

        soapObject.addProperty("tourId", tourId);
        // pageIndex is added as an int and sent as given; nothing here checks or shifts its range.
        soapObject.addProperty("pageIndex", pageIndex);

        SoapObject resultData = LsSoapObject.getSoapData(soapObject);

        CommentListResult result = getResult(resultData);

        return result;
    }

    /**
     * 数据转换
     *
     * @param resultData
     *            SoapObject
     * @return CommentListResult
     */
    public CommentListResult getResult(SoapObject resultData)  {

        // Stays null only when the reply is null.
        CommentListResult clResult = null;

        if (resultData != null) {
            try {
                clResult = new CommentListResult();
                // Comments collect here in reply order. Each repeated lsComment child adds one
                // entry, because a repeated element is how the reply carries a list.
                List<Comment> lsComment = new ArrayList<Comment>();
                // The initial list is replaced for every comment by a new one from mCommentDtl, so
                // no two comments share a detail list.
                List<CommentDtl> lsCommentDtl = new ArrayList<CommentDtl>();

                for (int i = 0; i < resultData.getPropertyCount(); i++) {
                    // A child that is not a SoapObject, or whose field read throws, is logged here
                    // and skipped, and the loop goes on with the next child.
                    try {
                        // 获取子节点第 i 项
                        SoapObject listEntity = (SoapObject) resultData
                                .getProperty(i);

                        PropertyInfo info = new PropertyInfo();
                        resultData.getPropertyInfo(i, info);
                        if (info.getName().equals("result")) {
                            // 转换对象
                            Result result = new Result();
                            // msg is read only when the converted code is not 0. For example, code
                            // 0 gives a Result with no msg. An unparsable code throws before
                            // setResult, leaving the status unset.
                            result.setCode(Integer.valueOf(ConstantList.getString(listEntity
                                    .getProperty("code").toString())));

                            if (result.getCode() != 0) {
                                result.setMsg(ConstantList.getString(listEntity
                                        .getProperty("msg").toString()));
                            }

                            clResult.setResult(result);

                            continue;
                        }

                        if (info.getName().equals("lsComment")) {

                            // 转换对象
                            Comment comment = new Comment();

                            // The six scalar fields are read by name. If any read throws, the
                            // comment is never added, so it is left out rather than half filled.
                            comment.setCommentId(ConstantList
                                    .getString(listEntity.getProperty("commentId").toString()));
                            comment.setCommentTime(ConstantList
                                    .getString(listEntity.getProperty("commentTime").toString()));
                            comment.setConsumeDate(ConstantList
                                    .getString(listEntity.getProperty("consumeDate").toString()));
                            comment.setContent(ConstantList
                                    .getString(listEntity.getProperty("content").toString()));
                            comment.setNickname(ConstantList
                                    .getString(listEntity.getProperty("nickname").toString()));
                            comment.setOverallScore(ConstantList
                                    .getString(listEntity.getProperty("overallScore").toString()));

                            // Details are read from inside this lsComment child, so they must be
                            // nested in each comment element and not placed beside it.
                            lsCommentDtl=mCommentDtl(listEntity);
                            comment.setLsCommentDtl(lsCommentDtl);

                            lsComment.add(comment);
                        }
                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }
                // Set after the loop, so a child that failed is simply missing from the list and
                // leaves no gap. An empty list is still set when no comment child was found.
                clResult.setLsComment(lsComment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clResult;
    }

    /**
     * 内部对象转换
     *
     * @param one
     *            SoapObject(listEntity)
     * @return List<CommentDtl>
     */
    public List<CommentDtl> mCommentDtl(SoapObject one) {
        // Null only until the list is created on the next step, so both return paths give a list.
        List<CommentDtl> lsCommentDtl = null;
        try {
            // 对象（Class）中可能存在多个List，这里可以用if语句控制
            lsCommentDtl = new ArrayList<CommentDtl>();
            // Only direct children of one comment are scanned, and only those named lsCommentDtl
            // are used. Example: a comment with six scalar children and two lsCommentDtl children
            // yields a list of two.
            for (int j = 0; j < one.getPropertyCount(); j++) {
                PropertyInfo in = new PropertyInfo();
                one.getPropertyInfo(j, in);

                if (in.getName().equals("lsCommentDtl")) {
                    CommentDtl commentDtl = new CommentDtl();
                    // Each of the four fields fetches and casts child j again. A child that is not
                    // a SoapObject, or a field read that throws, ends the loop through the catch
                    // below.
                    commentDtl.setCommentId(ConstantList
                            .getString(((SoapObject) one.getProperty(j)).getProperty(
                                    "commentId").toString()));
                    commentDtl.setDtlId(ConstantList
                            .getString(((SoapObject) one.getProperty(j)).getProperty(
                                    "dtlId").toString()));
                    commentDtl.setItemScore(ConstantList
                            .getString(((SoapObject) one.getProperty(j)).getProperty(
                                    "itemScore").toString()));
                    commentDtl.setName(ConstantList
                            .getString(((SoapObject) one.getProperty(j)).getProperty(
                                    "name").toString()));

                    lsCommentDtl.add(commentDtl);
                }
            }
            return lsCommentDtl;
        } catch (Exception e) {
            // After a failure the partly built list is returned: details before the failing one
            // are kept and later ones are lost.
            e.printStackTrace();
        }
        return lsCommentDtl;
    }

}
