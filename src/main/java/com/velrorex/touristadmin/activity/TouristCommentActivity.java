/*
 * Shows the paged comments for one entity, named by the id and type extras of the launching
 * intent, and lets the user write a comment or leave. GetListData loads page pageIndex on a
 * background thread into result and sends message "1", which builds a CommentAdapter over that
 * list. Reaching the bottom calls resultData, which loads the next page, appends it on the main
 * thread and sends "2" so the existing adapter refreshes. No call here changes id or type, so
 * every appended page belongs to the list being shown.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.touristadmin.dao.getCommentList;
import com.velrorex.touristadmin.override.CommentAdapter;
import com.velrorex.touristadmin.vo.LyjCommentListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class TouristCommentActivity extends BaseActivity {

	LyjCommentListResult result;
	CommentAdapter adapter;
	int pageIndex = 1;
	int pageRows = 20;
	Boolean canLoadMore = true;
	Handler mHandler;
	TextView name;
	LinearLayout write;
	/**
	 * id and type are set from the intent in onCreate. They are passed unchanged to every
	 * getObject call and to the write screen.
	 */
	String id = "";
	String type = "";
	String Name = "";
	LinearLayout commentlayout;
	LinearLayout leftBtn;

	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_admin_comment);
		listView = (ListView) findViewById(R.id.tourist_admin_comment_listview);
		name = (TextView) findViewById(R.id.comment_detail_name);

		context = this;
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		Name =  getIntent().getStringExtra("name");
		name.setText(getIntent().getStringExtra("name"));
		TextView titleName = (TextView) findViewById(R.id.main_name);
		// The type extra must be present. Codes 1 to 5 each pick a title, and any other value
		// leaves the layout's own title text.
		if (type.equals("1")) {
			titleName.setText("查询旅行社评价");
		} else if (type.equals("2")) {
			titleName.setText("查询景区景点评价");
		} else if (type.equals("3")) {
			titleName.setText("查询酒店评价");
		} else if (type.equals("4")) {
			titleName.setText("查询导游评价");
		} else if (type.equals("5")) {
			titleName.setText("查询领队评价");
		}
		
		// 直接在后台查询数据，给后台線程自己定制消息事件
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// obj "1" marks a first load, which builds a new adapter. "2" marks an append to
				// the list the current adapter already holds.
				if (((String) msg.obj).equals("1")) {
					// An exception in GetListData leaves result unassigned. On the first load it
					// then stays null, and only the error toast and alertMessage(context,1) run.
					if (result == null) {
						Toast.makeText(TouristCommentActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
						return;
					}
					if (result.getLsComment().size() == 0) {
						Toast.makeText(TouristCommentActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();
					}
					// 加载LISTIEM 通过数据填充
					adapter = new CommentAdapter(context, result
							.getLsComment());

					if (adapter != null && listView != null) {
						// 为ListView填充数据

						((ListView) listView).setAdapter(adapter);

					}
				} else {
					adapter.notifyDataSetChanged();
				}
				alertMessage(context,1);
			}
		};

		GetListData();

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Loads the next page when the last row is visible and at least pageIndex×20 rows
			// exist. For example, 40 rows after page 2 gives 40>=40, so page 3 is requested. A
			// short page keeps the count below the threshold and stops further requests.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 滑动到列表底部时加载下一页
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount >= (pageIndex * 20) && canLoadMore) {
					pageIndex = pageIndex + 1;
					resultData();
					Toast.makeText(TouristCommentActivity.this, "正在加载...",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		write = (LinearLayout) findViewById(R.id.tourist_admin_write_comment);
		// Opens the comment form for the same id, type and name. Nothing shown here reloads the
		// list on return, since onResume only reports statistics.
		write.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id",id);
				intent.putExtra("type",type);
				intent.putExtra("name",Name);
				intent.setClass(TouristCommentActivity.this, TouristSaveCommentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});

		commentlayout = (LinearLayout) findViewById(R.id.tourist_admin_average_detail);
		// Tapping the summary area and tapping the left button both call finsh().
		commentlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finsh();
			}
		});
		
		leftBtn = (LinearLayout) findViewById(R.id.leftbtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	

	

	/**
	 * Loads the first view of the list. The "1" message is sent even after an exception, so the
	 * main thread always handles the outcome and the alertMessage(context,0) call here is matched.
	 */
	public void GetListData() {
		alertMessage(context,0);
		new Thread() {
			public void run() {
				getCommentList dao = new getCommentList();
				try {
					// 查询出第一页的数据，如果有查询条件，则按查询参数走
					result = dao.getObject(type,id,pageIndex,pageRows);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 消息控制器控制查询

				mHandler.obtainMessage(1, "1").sendToTarget();
			}

		}.start();

	}

	public void resultData() {
		new Thread() {
			public void run() {
				LyjCommentListResult resultlist = null;
				// This is cleared on the worker thread and restored only after a non-empty page
				// has been handed to the main thread. An empty or failed page leaves it false, so
				// no further page is requested while this activity lives.
				canLoadMore = false;
				getCommentList dao = new getCommentList();
				try {

					resultlist = dao.getObject(type,id,pageIndex,pageRows);

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultlist == null || resultlist.getLsComment().size() <= 0)
					return;
				else {
					// Appended and announced on the main thread, so the list never meets rows it
					// was not told of.
					final LyjCommentListResult page = resultlist;
					mHandler.post(new Runnable() {
						public void run() {
							// This appends to the list held by result and the current adapter. The
							// scroll check only allows this after a first load has filled result.
							result.getLsComment().addAll(page.getLsComment());
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					canLoadMore = true;

				}
			}

		}.start();

	}
	
//	统计代码
		protected void onPause() {
			// Reports pause and resume to Baidu Mobile Stats for usage statistics.
			StatService.onPause(context);
			super.onPause();
		}

		protected void onResume() {
			StatService.onResume(context);

			super.onResume();
		}
}
