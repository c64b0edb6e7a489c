/*
 * Fetches the detail record of one scenic spot from the getTour service and maps it into a
 * TourResult. getObject sends the spot ID and passes the reply to getResult. getResult walks the
 * reply's children, taking the status from the child named result and building a Tour from the
 * child named tour. Any other child is ignored, and a null reply yields null.
 */
package com.velrorex.main.dao;

import android.util.Log;

import com.velrorex.main.vo.Tour;
import com.velrorex.main.vo.TourResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 景点详细信息获取
 * 
 */
public class GetTourDao {
    /**
     * Operation name passed to LsSoapObject.getSoapObject for each request.
     */
    String methodName = "getTour";

    /**
     * 调用Webservice
     * 
     * @param tourId  景点ID
     * @return TourResult
     * @throws Exception
     */
	public TourResult getObject(String tourId) throws Exception {

		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);

		// tourId is the only request property and is added without any check.
		soapObject.addProperty("tourId", tourId);

		SoapObject resultData = LsSoapObject.getSoapData(soapObject);

		TourResult result = getResult(resultData);

		return result;
	}

	/**
	 * 数据转换
	 * 
	 * @param resultData  
	 *            SoapObject
	 * @return TourResult
	 */
	public TourResult getResult(SoapObject resultData) {

		// Stays null only when the reply is null, so callers must check for null before reading
		// the status or the tour.
		TourResult guideResult = null;

		if (resultData != null) {
			try {
				guideResult = new TourResult();

				// Children are matched by name, so result and tour may come in either order; a
				// repeated name overwrites the earlier value.
				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					// A child that is not a SoapObject, or whose mapping throws, is logged here
					// and skipped without ending the loop.
					try {
						// 获取子节点第 i 项
						SoapObject listEntity = (SoapObject) resultData.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						resultData.getPropertyInfo(i, info);
						
						if (info.getName().equals("result")) {
							// 转换对象
							Result result = new Result();
								// msg is read only when the converted code is not 0. For example,
								// code 0 stores no msg. An unparsable code throws before
								// setResult, so the status stays unset.
								result.setCode(Integer.valueOf(ConstantList.getString(listEntity
										.getProperty("code").toString())));

								if (result.getCode() != 0) {
									result.setMsg(ConstantList.getString(listEntity
											.getProperty("msg").toString()));
								}

							guideResult.setResult(result);

							continue;
						}
						
						if (info.getName().equals("tour")) {
							// 转换对象
							Tour tour = new Tour();

								// All 25 fields are read by name from the tour child in one block.
								// If any single read throws, setTour is never called, so the Tour
								// is dropped as a whole rather than partly filled.
								tour.setTourId(ConstantList.getString(listEntity.getProperty(
												"tourId").toString()));
								tour.setName(ConstantList.getString(listEntity.getProperty(
												"name").toString()));
								tour.setBtypeId(ConstantList.getString(listEntity.getProperty(
												"btypeId").toString()));
								tour.setStypeName(ConstantList.getString(listEntity.getProperty(
												"stypeName").toString()));
								tour.setLevelName(ConstantList.getString(listEntity.getProperty(
												"levelName").toString()));
								tour.setTheme(ConstantList.getString(listEntity.getProperty(
												"theme").toString()));
								tour.setSuitPeople(ConstantList.getString(listEntity.getProperty(
												"suitPeople").toString()));
								tour.setAverageCost(ConstantList.getString(listEntity.getProperty(
												"averageCost").toString()));
								tour.setOpenTime(ConstantList.getString(listEntity.getProperty(
												"openTime").toString()));
								tour.setBestTravelTime(ConstantList.getString(listEntity.getProperty(
												"bestTravelTime").toString()));
								tour.setSuggestVisitTime(ConstantList.getString(listEntity.getProperty(
												"suggestVisitTime").toString()));
								tour.setTel(ConstantList.getString(listEntity.getProperty(
												"tel").toString()));
								tour.setAddress(ConstantList.getString(listEntity.getProperty(
												"address").toString()));
								tour.setTraffic(ConstantList.getString(listEntity.getProperty(
												"traffic").toString()));
								tour.setLongitude(ConstantList.getString(listEntity.getProperty(
												"longitude").toString()));
								tour.setLatitude(ConstantList.getString(listEntity.getProperty(
												"latitude").toString()));
								tour.setPicUrl(ConstantList.getString(listEntity.getProperty(
												"picUrl").toString()));
								tour.setSynopsis(ConstantList.getString(listEntity.getProperty(
												"synopsis").toString()));
								tour.setIntro(ConstantList.getString(listEntity.getProperty(
												"intro").toString()));
								tour.setAudioUrl(ConstantList.getString(listEntity.getProperty(
												"audioUrl").toString()));
								tour.setVideoUrl(ConstantList.getString(listEntity.getProperty(
												"videoUrl").toString()));
								tour.setBookSts(ConstantList.getString(listEntity.getProperty(
												"bookSts").toString()));
								tour.setWantGoNum(ConstantList.getString(listEntity.getProperty(
												"wantGoNum").toString()));
								tour.setHaveGoNum(ConstantList.getString(listEntity.getProperty(
												"haveGoNum").toString()));
								tour.setLowestPrice(ConstantList.getString(listEntity.getProperty(
												"lowestPrice").toString()));

							guideResult.setTour(tour);

							// The continue ends handling of this child; no later check applies to
							// it.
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
