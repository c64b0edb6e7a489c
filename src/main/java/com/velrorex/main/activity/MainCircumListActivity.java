/*
 * Lists places of one kind near a scenic spot, taken from the queryType and tourId extras.
 * onCreate sets the title from the type, shows a loading state and starts a worker thread that
 * fetches the list through GetTourCircumListDao into result and list. The thread then posts "1" to
 * mHandler, which either reports a failed fetch or builds MainCircumListAdapter over list and
 * clears the loading state. Tapping a row opens MainActivity for the id in the row's MainListVo
 * tag.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.dao.GetTourCircumListDao;
import com.velrorex.main.override.MainCircumListAdapter;
import com.velrorex.main.vo.MainListVo;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourCircumListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;

/**
 * 景区附近活动
 */

public class MainCircumListActivity extends BaseActivity {
	private static final String TAG = "生命周期";
	Context context;
	Handler mHandler;
	String tourId; // 景区ID
	String typeId; // 1酒店2餐饮3附近景点
	LinearLayout closeBtn;
	TourCircumListResult result;
	DisplayMetrics mDisplay;
	/**
	 * Written by the worker thread and read by mHandler only after the "1" message that thread
	 * posts.
	 */
	List<TourCircum> list = null;
	MainCircumListAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_circum_list);
		context = MainCircumListActivity.this;
		typeId = this.getIntent().getStringExtra("queryType");
		tourId = this.getIntent().getStringExtra("tourId");
		listView = (ListView) this.findViewById(R.id.main_list_scroll);
		// This loading state with 0 is matched by the call with 1 once the adapter is set or the
		// fetch has failed.
		alertMessage(context, 0);
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reuses the intent that started this screen, so queryType and any other extras go
				// on to MainActivity and only tourId is replaced.
				Intent intent = getIntent();
				MainListVo ml = (MainListVo) view.getTag();
				intent.putExtra("tourId", ml.id);
				intent.setClass(MainCircumListActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only "1" is sent here; any other value just refreshes an adapter that an earlier
				// "1" must already have created.
				if (((String) msg.obj).equals("1")) {
					
					// result stays null when getObject threw before assigning it; the loading
					// state is cleared anyway.
					if (result == null) {
						Toast.makeText(MainCircumListActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
					} else {
						if (result.getLsTourCircum().size() == 0) {
							Toast.makeText(context, "没有查询到数据！",
									Toast.LENGTH_SHORT).show();
						}
						adapter = new MainCircumListAdapter(context, list, options,
								mDisplay,imageLoader,animateFirstListener);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
							alertMessage(context, 1);
						}
					}
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};

		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		TextView title = (TextView) findViewById(R.id.main_list_title_name);
		// queryType must be present, since equals is called on it; a value other than "1", "2" or
		// "3" keeps the layout's own title.
		if(typeId.equals("1")){
			title.setText("附近酒店");
		}else if(typeId.equals("2")){
			title.setText("附近餐饮");
		}else if(typeId.equals("3")){
			title.setText("附近景点");
		}
		
		new Thread() {
			@Override
			public void run() {
				try {
					GetTourCircumListDao tlDao = new GetTourCircumListDao();
					result = (TourCircumListResult) tlDao.getObject(
							tourId, typeId);
					list = result.getLsTourCircum();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent after the try, so the handler runs whether the fetch succeeded or failed.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
