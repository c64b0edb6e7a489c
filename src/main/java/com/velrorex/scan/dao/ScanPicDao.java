/*
 * Calls the remote SOAP method for one scanned picture number and turns the reply into a
 * ScanPicResult. getObject builds the request through LsSoapObject, sends it, and passes the reply
 * to getResult. getResult walks the reply's child properties by name: "result" fills a Result
 * status, "tour" a Tour, and "tourArea" a TourArea. A later child with the same name overwrites an
 * earlier one. Parse errors are logged per child and never stop the walk, so the returned object
 * may be only partly filled.
 */
package com.velrorex.scan.dao;

import android.util.Log;

import com.velrorex.main.vo.Tour;
import com.velrorex.main.vo.TourArea;
import com.velrorex.scan.vo.ScanPicResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Fetches the reply of the SOAP method named in methodName for one scanPicNo and maps it into a
 * ScanPicResult.
 */
public class ScanPicDao {
	
	/**
	 * Package-private and non-final; getObject reads it on every call to choose the remote method.
	 */
	String methodName = "getScanPic";
	
	/**
	 * Failures while building or sending the request propagate to the caller, while parse failures
	 * are swallowed inside getResult.
	 */
	public ScanPicResult getObject(String scanPicNo)throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("scanPicNo", scanPicNo);
		SoapObject resultData=LsSoapObject.getSoapData(soapObject);
		return getResult(resultData);
	}
	/**
	 * Returns null only when resultData is null; otherwise it returns a new ScanPicResult whose
	 * fields stay null for any section that is absent or fails to parse.
	 */
	public ScanPicResult getResult(SoapObject resultData) {
		ScanPicResult scanPicResult = null;
		if (resultData != null) {
			try {
				scanPicResult = new ScanPicResult();
				// Children are matched by their property name, so their order in the reply does
				// not matter.
				for (int i = 0; i < resultData.getPropertyCount(); i++) {
					// 单项解析失败时记录日志并继续处理下一项
					try {
						Object soapObject=resultData.getProperty(i);
						// A child that is not a SoapObject throws ClassCastException here; the
						// per-item catch logs it, so such children are skipped before their name
						// is checked.
						SoapObject itemObject = (SoapObject) soapObject;
						PropertyInfo pinfo=new PropertyInfo(); 
						resultData.getPropertyInfo(i, pinfo);
						if(pinfo.getName().equals("result")){
							Result item = new Result();
							try {
								// The code text goes through ConstantList.getString and then
								// Integer.valueOf; non-numeric text throws NumberFormatException,
								// and the catch below leaves the result unset.
								item.setCode(Integer.valueOf(ConstantList.getString(itemObject.getProperty("code").toString())));
								// msg is read only for a nonzero code, so a code of 0 leaves msg
								// unset.
								if(item.getCode()!=0){
									item.setMsg(ConstantList.getString(itemObject.getProperty("msg").toString()));
								}
								// The status is stored before objType is looked up, so a failing
								// objType lookup still keeps the code and message.
								scanPicResult.setResult(item);
								
								// objType is read from the top-level reply, not from the result
								// child. For example, code 0 or 1 reads it, while code -1 leaves
								// it null.
								if(item.getCode()!=-1){
									scanPicResult.setObjType(ConstantList.getString(resultData.getProperty("objType").toString()));
								}
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}else if(pinfo.getName().equals("tour")){
							Tour tour = new Tour();
							try {
								// A Tour is attached only if every lookup below succeeds, because
								// any exception jumps to the catch and skips setTour.
								tour.setTourId(ConstantList.getString(itemObject.getProperty("tourId").toString()));
								tour.setName(ConstantList.getString(itemObject.getProperty("name").toString()));
								tour.setBtypeId(ConstantList.getString(itemObject.getProperty("btypeId").toString()));
								tour.setStypeName(ConstantList.getString(itemObject.getProperty("stypeName").toString()));
								tour.setLevelName(ConstantList.getString(itemObject.getProperty("levelName").toString()));
								tour.setTheme(ConstantList.getString(itemObject.getProperty("theme").toString()));
								tour.setSuitPeople(ConstantList.getString(itemObject.getProperty("suitPeople").toString()));
								tour.setAverageCost(ConstantList.getString(itemObject.getProperty("averageCost").toString()));
								tour.setOpenTime(ConstantList.getString(itemObject.getProperty("openTime").toString()));
								tour.setBestTravelTime(ConstantList.getString(itemObject.getProperty("bestTravelTime").toString()));
								tour.setSuggestVisitTime(ConstantList.getString(itemObject.getProperty("suggestVisitTime").toString()));
								tour.setTel(ConstantList.getString(itemObject.getProperty("tel").toString()));
								tour.setAddress(ConstantList.getString(itemObject.getProperty("address").toString()));
								tour.setTraffic(ConstantList.getString(itemObject.getProperty("traffic").toString()));
								tour.setLongitude(ConstantList.getString(itemObject.getProperty("longitude").toString()));
								tour.setLatitude(ConstantList.getString(itemObject.getProperty("latitude").toString()));
								tour.setPicUrl(ConstantList.getString(itemObject.getProperty("picUrl").toString()));
								tour.setSynopsis(ConstantList.getString(itemObject.getProperty("synopsis").toString()));
								tour.setIntro(ConstantList.getString(itemObject.getProperty("intro").toString()));
								tour.setAudioUrl(ConstantList.getString(itemObject.getProperty("audioUrl").toString()));
								tour.setVideoUrl(ConstantList.getString(itemObject.getProperty("videoUrl").toString()));
								tour.setBookSts(ConstantList.getString(itemObject.getProperty("bookSts").toString()));
								tour.setWantGoNum(ConstantList.getString(itemObject.getProperty("wantGoNum").toString()));
								tour.setHaveGoNum(ConstantList.getString(itemObject.getProperty("haveGoNum").toString()));
								tour.setLowestPrice(ConstantList.getString(itemObject.getProperty("lowestPrice").toString()));
								// Reached only when all of the fields above were read without an
								// exception.
								scanPicResult.setTour(tour);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}else if(pinfo.getName().equals("tourArea")){
							TourArea tourArea = new TourArea();
							try {
								// As with Tour, one failing field drops the whole TourArea,
								// because setTourArea is then skipped.
								tourArea.setAreaId(ConstantList.getString(itemObject.getProperty("areaId").toString()));
								tourArea.setTourId(ConstantList.getString(itemObject.getProperty("tourId").toString()));
								tourArea.setName(ConstantList.getString(itemObject.getProperty("name").toString()));
								tourArea.setMapId(ConstantList.getString(itemObject.getProperty("mapId").toString()));
								tourArea.setMapUrl(ConstantList.getString(itemObject.getProperty("mapUrl").toString()));
								tourArea.setMapX(ConstantList.getString(itemObject.getProperty("mapX").toString()));
								tourArea.setMapY(ConstantList.getString(itemObject.getProperty("mapY").toString()));
								tourArea.setPicUrl(ConstantList.getString(itemObject.getProperty("picUrl").toString()));
								tourArea.setIntro(ConstantList.getString(itemObject.getProperty("intro").toString()));
								tourArea.setAudioUrl(ConstantList.getString(itemObject.getProperty("audioUrl").toString()));
								tourArea.setVideoUrl(ConstantList.getString(itemObject.getProperty("videoUrl").toString()));
								tourArea.setAreaDbType(ConstantList.getString(itemObject.getProperty("areaDbType").toString()));
								tourArea.setAreaDbIP(ConstantList.getString(itemObject.getProperty("areaDbIP").toString()));
								scanPicResult.setTourArea(tourArea);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}
						}
					} catch (Exception e) {
						// Catches failures from the cast or the name lookup, so one bad child does
						// not stop the remaining ones from being parsed.
						Log.e("error", e.toString());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return scanPicResult;
	}
}
