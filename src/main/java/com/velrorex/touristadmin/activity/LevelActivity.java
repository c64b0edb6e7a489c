/*
 * Lists levels for the object type given in the "objType" extra and returns the one tapped.
 * GetListData fetches on a background thread with getLevelList and posts "1" to mHandler, which
 * binds a LevelAdapter or reports a failed or empty fetch. A tap sends the level's name and id
 * back to the caller with result code 3 and closes the screen.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.touristadmin.dao.getLevelList;
import com.velrorex.touristadmin.override.LevelAdapter;
import com.velrorex.touristadmin.vo.LevelListResult;
import com.velrorex.touristadmin.vo.TouristListItem;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 等级选择
 * @category 等级选择
 */
public class LevelActivity extends BaseActivity {
	Handler mHandler;
	LevelAdapter adapter;
	LevelListResult result;
	Context context;
	LinearLayout leftBtn;
	String objType="";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_region);
		// Passed unchanged to getLevelList; null if the caller set no such extra.
		objType=getIntent().getStringExtra("objType");
		context = this;
		listView = (ListView) findViewById(R.id.tourist_admin_region);
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String index = (String) msg.obj;
				if (index.equals("1")) {
					// Null means the fetch threw; the dialog opened by alertMessage(context, 0) is
					// closed before returning.
					if (result == null) {
						Toast.makeText(LevelActivity.this, "数据连接异常！",Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;
					}
					if (result.getLsLevel().size() == 0) {
						Toast.makeText(LevelActivity.this, "没有相关数据！",Toast.LENGTH_SHORT).show();
					}
					//绑定数据
					adapter = new LevelAdapter(context, result.getLsLevel());
					if (adapter != null && listView != null) {
						((ListView) listView).setAdapter(adapter);
					}
				} else {
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);
			}
		};

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row view's tag holds the TouristListItem whose name text and id are
				// returned.
				TouristListItem item = (TouristListItem) arg1.getTag();
				Intent  intent = new Intent();
				intent.putExtra("name", item.getTourist_name().getText());
				intent.putExtra("levelId", item.getStringId());
				intent.setClass(LevelActivity.this, TouristSearchActivity.class);
				// Result code 3 rather than RESULT_OK, so the caller has to check for that value.
				setResult(3, intent);
				finish();
				overridePendingTransition(R.anim.anim_window_close_in,R.anim.anim_window_close_out);
			}
		});
		
		
		GetListData();
		leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	public void GetListData() {
		alertMessage(context, 0);
		new Thread() {
			public void run() {
				getLevelList dao = new getLevelList();
				try {
					// An exception leaves result null, which the handler reports as a connection
					// error.
					result = dao.getObject(objType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
}
