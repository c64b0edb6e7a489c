/*
 * Carries eight profile fields as strings that ksoap2 reads through the KvmSerializable methods.
 * The serializer asks getPropertyCount how many properties there are, then for each index calls
 * getPropertyInfo for the element name and type and getProperty for the value, so one index must
 * mean the same field in all of them. setProperty fills the fields by those same indexes.
 */
package com.velrorex.tourist.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 修改资料（updateTourist 的 touristEdt），按下标顺序作为字符串属性发送。
 */
public class TouristEdt implements KvmSerializable{

	public void setTouristId(String touristId) {
		this.touristId = touristId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}

	private String touristId;
	private String name;
	private String nickname;
	private String sex;
	private String email;
	private String birthday;
	private String address;
	private String interest;

	/**
	 * Maps index 0 to 7 onto the fields in declaration order, so index 4 gives email; any other
	 * index gives null, and a field never set is also returned as null.
	 */
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return touristId;
		case 1:
			return name;
		case 2:
			return nickname;
		case 3:
			return sex;
		case 4:
			return email;
		case 5:
			return birthday;
		case 6:
			return address;
		case 7:
			return interest;
		}
		return null;
	}

	/**
	 * Must match the eight cases in getProperty and getPropertyInfo; a larger count would make the
	 * serializer ask for indexes that give null and leave info untouched.
	 */
	public int getPropertyCount() {
		return 8;
	}

	/**
	 * Names each element after its field and types it as a string; an index outside 0 to 7 leaves
	 * info unchanged.
	 */
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "touristId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "name";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "nickname";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "sex";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "email";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "birthday";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "address";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "interest";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		default:
			break;
		}
	}

	/**
	 * Stores value.toString() in the field that getProperty returns for the same index, so value
	 * must be non-null; other indexes are ignored.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			touristId = value.toString();
			break;
		case 1:
			name = value.toString();
			break;
		case 2:
			nickname = value.toString();
			break;
		case 3:
			sex = value.toString();
			break;
		case 4:
			email = value.toString();
			break;
		case 5:
			birthday = value.toString();
			break;
		case 6:
			address = value.toString();
			break;
		case 7:
			interest = value.toString();
			break;
		default:
			break;
		}
	}
}
