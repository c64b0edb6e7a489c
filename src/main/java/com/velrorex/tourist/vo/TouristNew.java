/*
 * Carries cellphone, pswd and nickname in the ksoap2 KvmSerializable form, where a SOAP serializer
 * reads and writes them by index 0 to 2 rather than by name. getPropertyCount, getProperty,
 * getPropertyInfo and setProperty must agree on that index order, so a new field means changing
 * all four. Values are read back only through getProperty, as there are no named getters.
 */
package com.velrorex.tourist.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class TouristNew implements KvmSerializable{

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setPswd(String pswd) {
		this.pswd = pswd;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	private String cellphone;
	private String	pswd;
	private String	nickname;
	
	

	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return cellphone;
		case 1:
			return pswd;
		case 2:
			return nickname;
		}
		return null;
	}


	public int getPropertyCount() {
		return 3;
	}


	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
            info.name = "cellphone";
            info.type = PropertyInfo.STRING_CLASS;
            break;
		case 1:
            info.name = "pswd";
            info.type = PropertyInfo.STRING_CLASS;
            break;
		case 2:
            info.name = "nickname";
            info.type = PropertyInfo.STRING_CLASS;
            break;
		default:
			break;
		}
		
	}


	/**
	 * Any index outside 0 to 2 is ignored, and a null value throws NullPointerException on
	 * toString.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			cellphone = value.toString();
			break;
		case 1:
			pswd = value.toString();
			break;
		case 2:
			nickname = value.toString();
			break;
		default:
			break;
		}
	}
}
