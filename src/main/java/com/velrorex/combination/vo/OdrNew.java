/*
 * Order request that ksoap2 can serialize, exposing its seven string properties by index 0 to 6.
 * For a request to serialize in field order, getPropertyCount, getProperty, getPropertyInfo and
 * setProperty must all use the same index-to-field mapping. The plain getters and setters read and
 * write the same fields directly.
 */
package com.velrorex.combination.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class OdrNew implements KvmSerializable{
	
	private String touristId;
	private String combinationId;
	private String num;
	private String contactor;
	private String cellphone;
	private String email;
	private String emoneyId;
	
	
	
	@Override
	public Object getProperty(int index) {
		// An index outside 0 to 6 falls to default and returns null.
		Object object = null;
		switch (index) {
		case 0:
			object = touristId;
			break;
		case 1:
			object = combinationId;
			break;
		case 2:
			object = num;
			break;
		case 3:
			object = contactor;
			break;
		case 4:
			object = cellphone;
			break;
		case 5:
			object = email;
			break;
		case 6:
			object = emoneyId;
			break;

		default:
			break;
		}
		return object;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switches, so adding a field means updating
		// all four methods together.
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo info) {
		// Each name here becomes the property's element name in the SOAP request, and every one is
		// typed as a string; an unknown index leaves info unchanged.
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "touristId";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "combinationId";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "num";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "contactor";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "cellphone";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "email";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "emoneyId";
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		// Each value is stored as value.toString(), so a null value throws NullPointerException,
		// and an unknown index is ignored.
		switch (index) {
		case 0:
			touristId = value.toString();
			break;
		case 1:
			combinationId = value.toString();
			break;
		case 2:
			num = value.toString();
			break;
		case 3:
			contactor = value.toString();
			break;
		case 4:
			cellphone = value.toString();
			break;
		case 5:
			email = value.toString();
			break;
		case 6:
			emoneyId = value.toString();
			break;

		default:
			break;
		}
	}
	
	public String getTouristId() {
		return touristId;
	}
	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}
	public String getCombinationId() {
		return combinationId;
	}
	public void setCombinationId(String combinationId) {
		this.combinationId = combinationId;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getContactor() {
		return contactor;
	}
	public void setContactor(String contactor) {
		this.contactor = contactor;
	}
	public String getCellphone() {
		return cellphone;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmoneyId() {
		return emoneyId;
	}
	public void setEmoneyId(String emoneyId) {
		this.emoneyId = emoneyId;
	}
	
	
}
