/*
 * Wraps one picture as two string properties for ksoap2: index 0 is name and index 1 is binaryPic
 * in getProperty, getPropertyInfo and setProperty alike, and getPropertyCount reports those two.
 * binaryPic also has a getter, so its current contents can be read and replaced through
 * setBinaryPic.
 */
package com.velrorex.tourist.vo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * saveDaq / saveDaqPicNew 的参数 lsDaqPicNew：一张图片，binaryPic 先放文件路径，发送前换成 Base64 的 JPEG
 */
public class lsDaqPicNew implements KvmSerializable {

	private String name;
	private String binaryPic;

	public void setName(String name) {
		this.name = name;
	}

	public void setBinaryPic(String binaryPic) {
		this.binaryPic = binaryPic;
	}

	public String getBinaryPic() {
		return binaryPic;
	}

	/**
	 * Any index other than 0 or 1 yields null.
	 */
	@Override
	public Object getProperty(int index) {
		Object obj = null;
		switch (index) {
		case 0:
			obj = name;
			break;
		case 1:
			obj = binaryPic;
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "name";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "binaryPic";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		default:
			break;
		}
	}

	/**
	 * value is converted with toString, so it must be non-null; indexes other than 0 and 1 are
	 * ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			name = value.toString();
			break;
		case 1:
			binaryPic = value.toString();
			break;
		default:
			break;
		}
	}
}
