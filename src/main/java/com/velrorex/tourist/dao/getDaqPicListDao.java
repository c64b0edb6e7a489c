/*
 * Fetches the picture list for one daqId from the remote "getDaqPicList" operation. It builds a
 * DaqPic for each response property named "lsDaqPic", taking that entry's name, picId, picUrlB and
 * picUrlS.
 */
package com.velrorex.tourist.dao;

import com.velrorex.tourist.vo.DaqPic;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class getDaqPicListDao {

	String methodName = "getDaqPicList";

	public getDaqPicListDao() {

	}
	// 图片列表
	public  List<DaqPic> getObject(String daqId) throws Exception{
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("daqId", daqId);
		SoapObject rs = LsSoapObject.getSoapData(soapObject);
		List<DaqPic> enter = mlsDaqPic(rs);
		return enter;
	}
	public List<DaqPic> mlsDaqPic(SoapObject listEntity){
		List<DaqPic> lsDaqPic = null;
		try {
			// The list exists before the loop, so any exception returns the entries gathered so
			// far rather than null. A null response therefore gives an empty list.
			lsDaqPic = new ArrayList<DaqPic>();
			for (int j = 0; j < listEntity.getPropertyCount(); j++) {
				PropertyInfo in = new PropertyInfo();
				listEntity.getPropertyInfo(j, in);
				// Properties with other names are skipped. Example: a reply holding three
				// "lsDaqPic" entries and one other property yields a three-element list, in reply
				// order.
				if(in.getName().equals("lsDaqPic")){
					DaqPic daqPic = new DaqPic();
					// A missing field makes toString throw, and that ends the whole loop, not just
					// this entry.
					daqPic.setName(ConstantList.getString(((SoapObject)listEntity.getProperty(j)).getProperty("name").toString()));
					daqPic.setPicId(ConstantList.getString(((SoapObject)listEntity.getProperty(j)).getProperty("picId").toString()));
					daqPic.setPicUrlB(ConstantList.getString(((SoapObject)listEntity.getProperty(j)).getProperty("picUrlB").toString()));
					daqPic.setPicUrlS(ConstantList.getString(((SoapObject)listEntity.getProperty(j)).getProperty("picUrlS").toString()));
					lsDaqPic.add(daqPic);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lsDaqPic;
	}
}
