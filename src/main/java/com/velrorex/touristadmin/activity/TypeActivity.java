/*
 * Loads the types for the given objType on a background thread, shows them in a list, and returns
 * the tapped type's id and name to the caller. GetListData fills the shared result field off the
 * main thread. It then posts a message whose obj is "1" to mHandler, which runs on the main thread
 * and builds the adapter. mHandler must be assigned before GetListData starts the thread, because
 * the thread posts to it.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.touristadmin.dao.getTypeList;
import com.velrorex.touristadmin.override.TypeAdapter;
import com.velrorex.touristadmin.vo.TouristListItem;
import com.velrorex.touristadmin.vo.TypeListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class TypeActivity extends BaseActivity {

	LinearLayout leftBtn; // 返回
	Handler mHandler;
	Context context;
	TypeAdapter adapter;
	/**
	 * Written by the loader thread and read by the handler after the message arrives. It stays
	 * null when the service call throws.
	 */
	TypeListResult result;
	String objType = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.tourist_region);
		objType = getIntent().getStringExtra("objType");
		context = this;
		listView = (ListView) findViewById(R.id.tourist_admin_region);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				// Only the loader's "1" message rebuilds the adapter. Any other message just
				// refreshes the existing one.
				if (msg.obj.equals("1")) {
					if (result == null) {
						Toast.makeText(TypeActivity.this, "数据连接异常！", Toast.LENGTH_SHORT)
								.show();
						alertMessage(context, 1);
						return;
					}
					if (result.getLsType().size() == 0)
						Toast.makeText(TypeActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();
					adapter = new TypeAdapter(context, result.getLsType());
					if (adapter != null && listView != null) {
						((ListView) listView).setAdapter(adapter);
					}
				} else {
					adapter.notifyDataSetChanged();
				}
				// Pairs with alertMessage(context, 0) in GetListData. The null-result branch
				// calls it before returning.
				alertMessage(context, 1);
			}
		};

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The row view's tag holds the item. Its shown name and string id become the
				// extras name and typeId, sent with result code 2 as TouristSearchActivity
				// expects.
				TouristListItem i = (TouristListItem) arg1.getTag();
				Intent intent = new Intent();
				intent.putExtra("name", i.getTourist_name().getText());
				intent.putExtra("typeId", i.getStringId());
				intent.setClass(TypeActivity.this, TouristSearchActivity.class);
				setResult(2, intent);
				finish();
				overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
			}

		});
	
		GetListData();
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void GetListData() {
		alertMessage(context, 0);
		Thread thread = new Thread() {
			@Override
			public void run() {

				getTypeList dao = new getTypeList();
				try {
					// Exceptions are only printed, so the message below is sent either way. The
					// handler then chooses between showing data and the error path by checking
					// whether result is null.
					result = dao.getObject(objType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		};
		thread.start();
	};
	
}
