/*
 * Fetches the themes of one theme type in a city from the getThemeList SOAP operation and wraps
 * them in a ThemeListResult. getResult builds a ThemeList holding id, name and picture URL for
 * each response child named "lsThemeList", in order, and attaches that list to the result.
 */
package com.velrorex.city.dao;

import android.util.Log;

import com.velrorex.city.vo.ThemeList;
import com.velrorex.city.vo.ThemeListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * getThemeList<br>
 * 输入参数： String cityId 城市Id String typeId 主题类型Id<br>
 * 输出参数：ThemeListResult<br>
 * 
 */
public class GetThemeListDao {
	// 调用方法名
	String methodName = "getThemeList";

	/**
	 * Both ids are sent as given; errors building or exchanging the request propagate to the
	 * caller.
	 */
	public ThemeListResult getObject(String cityId, String typeId)
			throws Exception {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("cityId", cityId);
		soapObject.addProperty("typeId", typeId);
		soapObject = LsSoapObject.getSoapData(soapObject);
		return getResult(soapObject);
	}

	public ThemeListResult getResult(SoapObject soapObject) {
		ThemeListResult result = null;
		List<ThemeList> list = null;
		if (soapObject != null) {
			try {
				result = new ThemeListResult();
				list = new ArrayList<ThemeList>();
				for (int i = 0; i < soapObject.getPropertyCount(); i++) {
					try {
						// 属性是要显示的数据
						Object o = soapObject.getProperty(i);
						// A child that is not a SoapObject fails this cast, is logged and skipped
						// without affecting the other children.
						SoapObject so = (SoapObject) o;
						PropertyInfo info = new PropertyInfo();
						soapObject.getPropertyInfo(i, info);
						if (info.name.equals("lsThemeList")) {
							ThemeList entity = new ThemeList();
							entity.setThemeId(ConstantList.getString(String
									.valueOf(so.getProperty("themeId"))));
							entity.setName(ConstantList.getString(String
									.valueOf(so.getProperty("name"))));
							entity.setPicUrl(ConstantList.getString(String
									.valueOf(so.getProperty("picUrl"))));
							list.add(entity);
						}

					} catch (Exception e) {
						Log.e("error", e.toString());
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// result is null only when the response was null, so a non-null response always returns a
		// ThemeListResult whose list may be empty.
		if (result != null) {
			result.setLsThemeList(list);
		}
		return result;
	}
}
