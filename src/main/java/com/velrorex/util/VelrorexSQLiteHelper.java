/*
 * Local SQLite storage for the logged-in tourist, their want-to-go and been-to cities, the
 * home-page city choice and an auto-login flag. onCreate builds four tables and seeds the single
 * AutoLogin row, which AutoLogin updates and getAutoLogin reads. Most methods take an open
 * database from the caller, read columns by position and close their cursors before returning.
 * IsTouristIdHave also fills ConstantList.user.
 */
package com.velrorex.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrorex.tourist.vo.LoginUser;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VelrorexSQLiteHelper extends SQLiteOpenHelper {
 
	private static final String DATABASE_NAME = "velrorex.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases; onCreate runs only
	 * when the database file is first created.
	 */
	private static final int DATABASE_VERSION = 1;
	
	public VelrorexSQLiteHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASE_NAME, factory, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String Tourist = "CREATE TABLE Tourist (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , lgOpcode VARCHAR, password VARCHAR," +
				" touristId VARCHAR, name VARCHAR, nickname VARCHAR, sex VARCHAR, cellphone VARCHAR, email VARCHAR, birthday VARCHAR, " +
				"address VARCHAR, interest VARCHAR, picUrl VARCHAR)";
		// Column positions matter. IsTourIdHave and IsUpdateTypeHave read tourId at 1, wantGo at 2
		// and isGo at 3, and getAutoLogin reads sts at 2 of AutoLogin.
		String UpdateType = "CREATE TABLE UpdateType (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , tourId,wantGo VARCHAR,isGo VARCHAR)";
		String City = "CREATE TABLE City (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , city VARCHAR,id VARCHAR,name VARCHAR)";
		String AutoLogin = "CREATE TABLE AutoLogin (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , Id VARCHAR, sts VARCHAR)";
		db.execSQL(Tourist);
		db.execSQL(UpdateType);
		db.execSQL(City);
		db.execSQL(AutoLogin);
		ContentValues cv = new ContentValues();
		cv.put("Id", "1");
		cv.put("sts", "0");
		// Seeds the one AutoLogin row with Id "1" and sts "0". AutoLogin updates only the row
		// whose Id is '1', so the flag lives in this row.
		db.insert("AutoLogin", "", cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	/**
	 * 判断游客id is Have 不存在返回false 反之
	 * @param db
	 * @param tourId
	 * @return
	 */
	public Boolean IsTourIdHave(SQLiteDatabase db,String tourId){
		// Scans every UpdateType row, and an empty table leaves the cursor after last, giving
		// false. A row whose compare throws is skipped by the catch. For example, rows with tourId
		// "7" and "9" searched for "9" return true on the second row.
		Cursor c = db.query("UpdateType", null, null, null,null,null,null);
		c.moveToFirst();
		Boolean isId = false;
		while (!c.isAfterLast()) {
			try {
			if (c.getString(1).equals(tourId)) {		
					isId = true;
					break;
			}
		  } catch (Exception e) {
			e.printStackTrace();
		  }
			c.moveToNext();
		}
		c.close();
		return isId;
	}
	
	
	/***
	 * 返回更新内容is Have 不存在返回null
	 * @param db
	 * @param tourId
	 * @return
	 */
	public List<String> IsUpdateTypeHave(SQLiteDatabase db,String tourId){
		// Returns [wantGo, isGo] from the first row with that tourId, with null columns turned
		// into "", or null when no row matches. For example, wantGo null and isGo "a,b" give ["",
		// "a,b"].
		List<String> list = new ArrayList<String>();
		Cursor c = db.query("UpdateType", null, null, null,null,null,null);
		c.moveToFirst();
		Boolean isHave = false;
		while (!c.isAfterLast()) {
			if (c.getString(1).equals(tourId)) {
				isHave = true;
				String wantGo = c.getString(2);
				String isGo = c.getString(3);
				if(wantGo!=null){
					list.add(wantGo);
					
				}else{
					wantGo = "";
					list.add(wantGo);
				}
				if(isGo!=null){
					list.add(isGo);
				}else{
					isGo = "";
					list.add(isGo);
				}
				break;
			}
			c.moveToNext();
		}
		c.close();
		if(!isHave){
			list = null;
		}
		return list;
	}
	/***
	 * 返回用户首页城市选择
	 * @param db
	 * @return
	 */
	public List<String> HomeCitySelect(SQLiteDatabase db){
		String city ;
		String id;
		String name;
		List<String> list = null;
		list = new ArrayList<String>();
		// Uses the last row the query returns and gives [city, id, name]; an empty table gives
		// null. The _id check passes for any inserted row, since AUTOINCREMENT starts at 1.
		Cursor c = db.query("City", null, null, null, null, null, null);
		if (c.getCount()>0){
			c.moveToLast();
			int columnIndex = c.getInt(0);
			if(columnIndex>0){
				city = c.getString(1);
				id = c.getString(2);
				name = c.getString(3);
				list.add(city);
				list.add(id);
				list.add(name);
				c.close();	
			}else{
				c.close();
				list = null;
			}
		}else{
			c.close();
			list = null;
		}
		return list;
	}
	/**
	 * 判断表是否存在 不存在返回false
	 * @param tabName
	 * @return
	 */
	public boolean tabIsExist(String tabName){
		boolean result = false;
		if(tabName == null){
			return false;
		}
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
			// Counts sqlite_master entries of type table with the trimmed name; any exception
			// yields false.
			Cursor cursor = db.rawQuery(sql, new String[]{tabName.trim()});
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * 判断数据库tablename存在的id 是否和要插入的id相同 相同返回true 反之
	 * @param db
	 * @param lgOpcode
	 * @return
	 */
	public Boolean IsTouristIdSame(SQLiteDatabase db,String lgOpcode){
		Cursor c = db.query("Tourist", null, null, null, null, null, null);
		c.moveToFirst();
		Boolean isId = false;
		while (!c.isAfterLast()) {
			try {
			// lgOpcode is compared after URL decoding as UTF-8, so a stored "a%40b" matches "a@b".
			// A row whose value cannot be decoded is skipped.
			if (URLDecoder.decode(c.getString(1), "UTF-8").equals(lgOpcode)) {		
					isId = true;
					c.close();
					break;
			}
		  } catch (Exception e) {
			e.printStackTrace();
		  }
			c.moveToNext();
		}
		c.close();
		return isId;
	}
	
	public Map<String, Object> IsTouristIdHave(SQLiteDatabase db){
		Map<String, Object> returnMap = new HashMap<String, Object>();
		String touristId,name,nickname,sex,cellphone ,email,birthday,address,interest,picUrl;
		Cursor cursor = db.rawQuery("select * from Tourist", null);
		// Reads only the first Tourist row. The login name and password go into the map, and the
		// profile columns go into a LoginUser set as ConstantList.user. Returns null when the
		// table is empty. If a read throws, the map may hold only some of the values.
		if (cursor.moveToNext()) {
			try {
			returnMap.put("lgOpcode", cursor.getString(cursor.getColumnIndex("lgOpcode")));
			returnMap.put("password", cursor.getString(cursor.getColumnIndex("password")));
			touristId = cursor.getString(cursor.getColumnIndex("touristId"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			nickname = cursor.getString(cursor.getColumnIndex("nickname"));
			sex = cursor.getString(cursor.getColumnIndex("sex"));
			cellphone = cursor.getString(cursor.getColumnIndex("cellphone"));
			email = cursor.getString(cursor.getColumnIndex("email"));
			birthday = cursor.getString(cursor.getColumnIndex("birthday"));
			address = cursor.getString(cursor.getColumnIndex("address"));
			interest = cursor.getString(cursor.getColumnIndex("interest"));
			picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
			LoginUser m_user = new LoginUser();
			m_user.setTouristId(touristId);
			m_user.setName(name);
			m_user.setNickname(nickname);
			m_user.setSex(sex);
			m_user.setCellphone(cellphone);
			m_user.setEmail(email);
			m_user.setBirthday(birthday);
			m_user.setAddress(address);
			m_user.setInterest(interest);
			m_user.setPicUrl(picUrl);
			ConstantList.user = m_user;
			}catch(Exception e){
				e.printStackTrace();
			}
			cursor.close();			
		} else {
			returnMap = null;
			cursor.close();
		}
		
		return returnMap;
	}

	public Map<String, Object> IsTouristIdHave1(SQLiteDatabase db){
		Map<String, Object> returnMap = new HashMap<String, Object>();
		Cursor cursor = db.rawQuery("select * from Tourist", null);
		// Does the same first-row read as IsTouristIdHave, without touching ConstantList.user.
		if (cursor.moveToNext()) {
			try {
			returnMap.put("lgOpcode", cursor.getString(cursor.getColumnIndex("lgOpcode")));
			returnMap.put("password", cursor.getString(cursor.getColumnIndex("password")));
		}catch(Exception e){
			e.printStackTrace();
		}
			cursor.close();			
		} else {
			returnMap = null;
			cursor.close();
		}
		
		return returnMap;
	}
	/****
	 * 返回自动登录状态 sts
	 * @param db
	 * @return
	 */
	public String getAutoLogin(SQLiteDatabase db){
		Cursor c = db.query("AutoLogin", null, null, null, null, null, null);
		String sts = null;
		if (c.getCount()>0){
			// Reads sts, column 2, of the last AutoLogin row: normally the seeded row, holding "0"
			// until AutoLogin changes it. Returns null when there are no rows.
			c.moveToLast();
			int columnIndex = c.getInt(0);
			if(columnIndex>0){
				sts = c.getString(2);
				c.close();
			}else{
				c.close();
			}
		}else{
			c.close();
		}
		return sts;
	}
	/**
	 * 更新用户密码
	 * @param db
	 * @param password
	 * @param id
	 */
	public void UpdateTourist(SQLiteDatabase db,String password ,String id){
		String sql = "update Tourist set password = ?";
		sql+=" where touristId = ?";
		// id must not be null, since toString is called on it. Every row with that touristId gets
		// the new password.
		db.execSQL(sql, new Object[]{password, id.toString()});
		
	}
	
	/*****
	 * 更新想去的城市
	 * @param db
	 * @param wantGo
	 */
	public void UpdateWantGoType(SQLiteDatabase db,String wantGo,String id){
		String sql = "update UpdateType set wantGo = ?";
		sql+=" where tourId = ?";
		// No row is inserted when none matches tourId, so the row must already exist for the value
		// to be stored.
		db.execSQL(sql, new Object[]{wantGo, id.toString()});
	}
	/*****
	 * 更新已经去的城市
	 * @param db
	 * @param isGo
	 */	
	public void UpdateIsGoType(SQLiteDatabase db,String isGo,String id){
		String sql = "update UpdateType set isGo = ?";
		sql+=" where tourId = ?";
		db.execSQL(sql, new Object[]{isGo, id.toString()});
	}
	/**
	 * 更新自动登录状态
	 * @param db
	 * @param sts
	 */
	public void AutoLogin(SQLiteDatabase db,String sts){
		String sql = "update AutoLogin set sts = ?";
		sql+=" where Id = '1'";
		db.execSQL(sql, new Object[]{sts});
	}
	
	/***
	 * 删除游客 退出登录清空
	 * @param db
	 * @param id
	 */
	public void deleteTourist(SQLiteDatabase db,String id){
		// Removes every Tourist row, after which IsTouristIdHave returns null.
		String sql = "delete from Tourist";
		db.execSQL(sql);
	}
}
