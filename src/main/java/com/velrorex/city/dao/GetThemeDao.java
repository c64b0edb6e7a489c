/*
 * Fetches a single theme from the getTheme SOAP operation, checking a status block before reading
 * any data. getResult reads the code of the "result" child. For any code other than -1 it copies
 * the fields of the child named "theme" into a Theme; for -1 it stores msg instead. Either way the
 * Result is attached to the returned Theme.
 */
package com.velrorex.city.dao;

import com.velrorex.city.vo.Theme;
import com.velrorex.util.ConstantList;
import com.velrorex.util.LsSoapObject;
import com.velrorex.util.Result;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * getTheme<br>
 * 输入参数： String themeId 主题id<br>
 * 输出参数： Theme<br>
 * 主题
 * 
 */
public class GetThemeDao {
	// 调用方法名
	String methodName = "getTheme";

	public Theme getObject(String themeId) throws Exception {
		SoapObject soapObject = LsSoapObject.getSoapObject(methodName);
		soapObject.addProperty("themeId", themeId);
		soapObject = LsSoapObject.getSoapData(soapObject);
		return getResult(soapObject);
	}

	public Theme getResult(SoapObject soapObject) {
		Theme entity = null;
		Result result = null;
		if (soapObject != null) {
			try {
				entity = new Theme();
				result = new Result();
				// A missing "result" child or a non-numeric code throws here, and the outer catch
				// returns null.
				SoapObject rs = (SoapObject) soapObject.getProperty("result");
				result.setCode(Integer.valueOf(rs.getProperty("code")
						.toString()));
				// Example: with code 0 the children are parsed; with code -1 they are skipped, and
				// the entity carries only the Result and its msg.
				if (result.getCode() != -1) {
					for (int i = 0; i < soapObject.getPropertyCount(); i++) {
						try {
							// Errors reading one child are discarded silently by the empty catch
							// below, and the loop moves on.
							Object o = soapObject.getProperty(i);
							SoapObject so = (SoapObject) o;
							PropertyInfo info = new PropertyInfo();
							soapObject.getPropertyInfo(i, info);
							if (info.name.equals("theme")) {
								// String.valueOf turns a null property value into the text "null"
								// instead of throwing.
								entity.setThemeId(ConstantList.getString(String
										.valueOf(so.getProperty("themeId"))));
								entity.setTypeId(ConstantList.getString(String
										.valueOf(so.getProperty("typeId"))));
								entity.setName(ConstantList.getString(String
										.valueOf(so.getProperty("name"))));
								entity.setPicUrl(ConstantList.getString(String
										.valueOf(so.getProperty("picUrl"))));
								String text = ConstantList.getString(String
										.valueOf(so.getProperty("intro")));
								entity.setIntro(text);
								entity.setObjType(ConstantList.getString(String
										.valueOf(so.getProperty("objType"))));
							}

						} catch (Exception e) {
						}

					}
				} else {
					result.setMsg(rs.getProperty("msg").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		// With a null response, entity is still null here, so setResult throws
		// NullPointerException; it is caught and the method reaches the final return null.
		try {
			entity.setResult(result);
			return entity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
