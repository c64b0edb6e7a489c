/*
 * Fetches one scenic area from the getTourArea web service and maps the reply into a
 * TourAreaResult. getObject gets a request object from LsSoapObject, adds the area ID, sends it
 * through LsSoapObject.getSoapData and hands the reply to getResult. getResult walks the reply's
 * top-level children by name: the child named result fills the status Result and the child named
 * tourArea fills the TourArea. Any other child is ignored, and a null reply yields null rather
 * than an empty result.
 */
package com.velrorex.main.dao;

import android.util.Log;

import com.velrorex.main.vo.TourArea;
import com.velrorex.main.vo.TourAreaResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 获取景区
 *
 */
public class GetAreaInfo {
    /**
     * Operation name passed to LsSoapObject.getSoapObject each time getObject builds a request.
     */
    String methodName = "getTourArea";

    /**
     * 调用Webservice
     * @param areaId  景区ID
     * @return TourAreaResult
     * @throws Exception
     */
    public TourAreaResult getObject(String areaId) throws Exception {

        SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

        // areaId is the only request property and is added without any check, so a null or empty
        // ID is sent as given.
        soapObject.addProperty("areaId", areaId);

        SoapObject resultData = LsSoapObject.getSoapData(soapObject);

        // getResult is public and takes any SoapObject, so a reply obtained elsewhere can be
        // mapped the same way; here it receives whatever getSoapData returned, null included.
        TourAreaResult result = getResult(resultData);

        return result;
    }

    /**
     * 数据转换
     * @param resultData  SoapObject
     * @return TourAreaResult
     */
    public TourAreaResult getResult(SoapObject resultData) {

        // Stays null only when the reply is null, so callers must null-check before reading the
        // result or the area.
        TourAreaResult guideResult = null;

        if (resultData != null) {
            try {
                guideResult = new TourAreaResult();

                // Children are matched by name, not position, so result and tourArea may come in
                // either order; if a name repeats, the later child overwrites the earlier one.
                for (int i = 0; i < resultData.getPropertyCount(); i++) {
                    // Each child is mapped inside its own try. A child that is not a SoapObject
                    // makes the cast throw, and a field read that throws does the same; either is
                    // logged and only that child is skipped, so its part of the result stays
                    // unset.
                    try {
                        // 获取子节点第 i 项
                        SoapObject listEntity = (SoapObject) resultData.getProperty(i);
                        PropertyInfo info = new PropertyInfo();
                        resultData.getPropertyInfo(i, info);


                        // When the converted code is 0 the msg child is never read; any other
                        // value, say 3, also copies msg. A code string that Integer.valueOf cannot
                        // parse throws before setResult, so no Result is stored.
                        if (info.getName().equals("result")) {
                            // 转换对象
                            Result result = new Result();
                                result.setCode(Integer.valueOf(ConstantList.getString(listEntity
                                        .getProperty("code").toString())));

                                if (result.getCode() != 0) {
                                    result.setMsg(ConstantList.getString(listEntity
                                            .getProperty("msg").toString()));
                                }

                            guideResult.setResult(result);

                            // The continue skips the tourArea check, which cannot match once the
                            // name is result.
                            continue;
                        }

                        if (info.getName().equals("tourArea")) {
                            // 转换对象
                            TourArea tour = new TourArea();

                            // All 13 fields are read by name from the same child. If any one read
                            // throws, setArea is never called, so the area is dropped as a whole
                            // rather than left partly filled.
                            tour.setAreaId(ConstantList.getString(listEntity
                                    .getProperty("areaId").toString()));
                            tour.setTourId(ConstantList.getString(listEntity
                                    .getProperty("tourId").toString()));
                            tour.setName(ConstantList.getString(listEntity
                                    .getProperty("name").toString()));
                            tour.setMapId(ConstantList.getString(listEntity
                                    .getProperty("mapId").toString()));
                            tour.setMapUrl(ConstantList.getString(listEntity
                                    .getProperty("mapUrl").toString()));
                            tour.setMapX(ConstantList.getString(listEntity
                                    .getProperty("mapX").toString()));
                            tour.setMapY(ConstantList.getString(listEntity
                                    .getProperty("mapY").toString()));
                            tour.setPicUrl(ConstantList.getString(listEntity
                                    .getProperty("picUrl").toString()));
                            tour.setIntro(ConstantList.getString(listEntity
                                    .getProperty("intro").toString()));
                            tour.setAudioUrl(ConstantList.getString(listEntity
                                    .getProperty("audioUrl").toString()));
                            tour.setVideoUrl(ConstantList.getString(listEntity
                                    .getProperty("videoUrl").toString()));
                            tour.setAreaDbType(ConstantList.getString(listEntity
                                    .getProperty("areaDbType").toString()));
                            tour.setAreaDbIP(ConstantList.getString(listEntity
                                    .getProperty("areaDbIP").toString()));


                            guideResult.setArea(tour);

                            continue;
                        }
                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }
            } catch (Exception e) {
                // Only errors outside the per-child handling reach this catch; the result built so
                // far is still returned.
                e.printStackTrace();
            }
        }
        return guideResult;
    }

}
