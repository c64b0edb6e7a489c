/*
 * Fetches one scenic-spot record by id over SOAP and turns the reply into a DaqResult holding a
 * status Result and a Daq. getObject builds and sends the request, then hands the reply to
 * getResult. getResult walks the reply's top-level children and passes the "daq" child to
 * mlsDaqPic and mlsDaqCheckModify. Those two pick out that child's repeated picture and
 * check-modify elements. Each child is parsed inside its own try, so one malformed element is
 * logged and skipped instead of failing the whole reply.
 */
package com.velrorex.tourist.dao;

import android.util.Log;

import com.velrorex.tourist.vo.Daq;
import com.velrorex.tourist.vo.DaqCheckModify;
import com.velrorex.tourist.vo.DaqPic;
import com.velrorex.tourist.vo.DaqResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 景点详情
 */
public class GetDaqDao {
	/**
	 * Remote operation name; getObject passes it to LsSoapObject.getSoapObject, so changing it
	 * makes the request call a different operation.
	 */
	String methodName = "getDaq";

	/**
	 * 
	 * @param daqId
	 * @return
	 * @throws Exception
	 */
	public DaqResult getObject (String daqId) throws Exception{

		// Parameters must be added before getSoapData sends the request. Exceptions thrown while
		// sending reach the caller through throws Exception, while parse errors are absorbed
		// inside getResult.
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("daqId", daqId);
		SoapObject soapData = LsSoapObject.getSoapData(soapObject);
		DaqResult daqResult = getResult(soapData);

		return daqResult;
	}

	/**
	 * Returns null only when soapData is null. Otherwise it returns a DaqResult whose Daq is
	 * always attached, and is empty if no "daq" child arrived. Its Result stays unset if no
	 * "result" child parsed.
	 */
	public DaqResult getResult(SoapObject soapData) {
		DaqResult daqResult = null;
		Daq daq = null;

		if (soapData != null) {
			try {
				daqResult = new DaqResult();
				daq = new Daq();
				List<DaqPic> lsDaqPic = new ArrayList<DaqPic>();
				List<DaqCheckModify> lsDaqCheckModify= new ArrayList<DaqCheckModify>();

				for (int i = 0; i < soapData.getPropertyCount(); i++) {
					try {
						// The cast runs before the name check, so a top-level child that is a
						// plain value rather than a SoapObject throws here and is logged and
						// skipped by the inner catch.
						SoapObject soapObject = (SoapObject) soapData
								.getProperty(i);
						PropertyInfo info = new PropertyInfo();
						soapData.getPropertyInfo(i, info);
						// Children are matched by element name, so their order in the reply does
						// not matter.
						if (info.getName().equals("result")) {
							
							Result result=new Result();
							try {
								// A missing or non-numeric code throws, and that Result is then
								// never attached. msg is read only for nonzero codes: code 0
								// leaves msg unset, while code 1 copies the server's msg.
								result.setCode(Integer.valueOf(ConstantList.getString(soapObject.getProperty("code").toString())));
								
								if(result.getCode()!=0){
									result.setMsg(ConstantList.getString(soapObject
											.getProperty("msg").toString()));
								}
								
								daqResult.setResult(result);
							} catch (Exception e) {
								Log.e("error", e.toString());
							}

						} else 
							if (info.getName().equals("daq")) {
							
								// Fields are filled one at a time. If one lookup throws, the
								// fields already set stay on the Daq, and the picture and check
								// lists below are not attached. String.valueOf does not itself
								// fail on a null value, unlike the toString calls in the list
								// parsers.
								daq.setDaqId(ConstantList.getString(String.valueOf(soapObject
										.getProperty("daqId"))));
							
								daq.setName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("name"))));
								daq.setProvinceName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("provinceName"))));
								daq.setCityName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("cityName"))));
								daq.setRegionName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("regionName"))));
								daq.setCommercialName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("commercialName"))));
								daq.setTrafficName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("trafficName"))));
								daq.setLandmark(ConstantList.getString(String.valueOf(soapObject
										.getProperty("landmark"))));
								daq.setBtypeName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("btypeName"))));
								daq.setStypeName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("stypeName"))));
								daq.setLevelName(ConstantList.getString(String.valueOf(soapObject
										.getProperty("levelName"))));
								daq.setTheme(ConstantList.getString(String.valueOf(soapObject
										.getProperty("theme"))));
								daq.setSuitPeople(ConstantList.getString(String.valueOf(soapObject
										.getProperty("suitPeople"))));
								daq.setAverageCost(ConstantList.getString(String.valueOf(soapObject
										.getProperty("averageCost"))));
								// Reply element names differ from the setter names here: openTime,
								// bestTravelTime and suggestVisitTime feed the underscore-named
								// setters.
								daq.setOpen_time(ConstantList.getString(String.valueOf(soapObject
										.getProperty("openTime"))));
								daq.setBest_travel_time(ConstantList.getString(String.valueOf(soapObject
										.getProperty("bestTravelTime"))));
								daq.setSuggest_visit_time(ConstantList.getString(String.valueOf(soapObject
										.getProperty("suggestVisitTime"))));
								daq.setTel(ConstantList.getString(String.valueOf(soapObject
										.getProperty("tel"))));
								daq.setAddress(ConstantList.getString(String.valueOf(soapObject
										.getProperty("address"))));
								daq.setTraffic(ConstantList.getString(String.valueOf(soapObject
										.getProperty("traffic"))));
								daq.setLongitude(ConstantList.getString(String.valueOf(soapObject
										.getProperty("longitude"))));
								daq.setLatitude(ConstantList.getString(String.valueOf(soapObject
										.getProperty("latitude"))));
								daq.setSynopsis(ConstantList.getString(String.valueOf(soapObject
										.getProperty("synopsis"))));
								daq.setIntro(ConstantList.getString(String.valueOf(soapObject
										.getProperty("intro"))));
								daq.setChkSts(ConstantList.getString(String.valueOf(soapObject
										.getProperty("chkSts"))));
								daq.setDaqLevel(ConstantList.getString(String.valueOf(soapObject
										.getProperty("daqLevel"))));
								daq.setCreTime(ConstantList.getString(String.valueOf(soapObject
										.getProperty("creTime"))));
								
								// Both helpers scan this same daq element. A reply with two "daq"
								// children would overwrite fields on the one Daq and replace these
								// lists.
								lsDaqPic=mlsDaqPic(soapObject);
								lsDaqCheckModify=mlsDaqCheckModify(soapObject);
							
								daq.setLsDaqPic(lsDaqPic);
								daq.setLsDaqCheckModify(lsDaqCheckModify);
							
						

						} 

					} catch (Exception e) {
						Log.e("error", e.toString());
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// daqResult is null only when soapData was null, so callers must check for a null return
		// before reading the Daq.
		if (daqResult != null) {
			daqResult.setDaq(daq);
		}
		return daqResult;
	}

	/**
	 * 解析lsDaqPic结果集
	 * @param soapObject
	 * @return 解析lsDaqPic结果集
	 */
	public List<DaqPic> mlsDaqPic(SoapObject soapObject) {

		// Each child named "lsDaqPic" becomes one DaqPic in reply order; three such children give
		// a three-entry list. If name, picId, picUrlB or picUrlS is missing, toString throws. The
		// catch then returns the entries built before that child, so the list is not null but may
		// be shorter than the reply.
		List<DaqPic> daqPic=null;

		try {
			daqPic=new ArrayList<DaqPic>();

			for (int j = 0; j < soapObject.getPropertyCount(); j++) {
				PropertyInfo pr2 = new PropertyInfo();
				soapObject.getPropertyInfo(j, pr2);
				if (pr2.getName().equals("lsDaqPic")) {
					DaqPic lsdaqPic = new DaqPic();
				
					// The child is re-fetched and cast for every field. A child with this name
					// that is not a SoapObject throws ClassCastException and ends the scan.
					lsdaqPic.setName(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("name").toString()));
					lsdaqPic.setPicId(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("picId").toString()));
					lsdaqPic.setPicUrlB(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("picUrlB").toString()));
					lsdaqPic.setPicUrlS(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("picUrlS").toString()));


					daqPic.add(lsdaqPic);
				}

			}
			return daqPic;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return daqPic;
	}

	/**
	 * 解析lsDaqCheckModify结果集
	 * @param soapObject
	 * @return 解析lsDaqCheckModify结果集
	 */
	public List<DaqCheckModify> mlsDaqCheckModify(SoapObject soapObject) {

		// Same scan as mlsDaqPic, but for children named "lsDaqCheckModify", each read for
		// modifyId, opinion and creTime. A failure returns only the entries built before it.
		List<DaqCheckModify> lsDaqCheckModify=null;

		try {
			lsDaqCheckModify=new ArrayList<DaqCheckModify>();

			for (int j = 0; j < soapObject.getPropertyCount(); j++) {
				PropertyInfo pr2 = new PropertyInfo();
				soapObject.getPropertyInfo(j, pr2);
				if (pr2.getName().equals("lsDaqCheckModify")) {
					DaqCheckModify daqCheckModify=new DaqCheckModify();
					daqCheckModify.setModifyId(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("modifyId").toString()));
					daqCheckModify.setOpinion(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("opinion").toString()));
					daqCheckModify.setCreTime(ConstantList.getString(((SoapObject) soapObject
							.getProperty(j)).getProperty("creTime").toString()));

					lsDaqCheckModify.add(daqCheckModify);


				}

			}
			return lsDaqCheckModify;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lsDaqCheckModify;
	}


}
