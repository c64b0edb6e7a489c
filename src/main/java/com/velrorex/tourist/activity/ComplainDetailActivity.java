/*
 * Shows one complaint's details and lets the user delete it. loadData fetches the complaint on a
 * background thread, and the delete button sends the delete call on another thread. Both threads
 * store their outcome in a field (complain or result) and post a message to mHandler, which
 * updates the screen on the main thread. The string in msg.obj selects the branch: "1" means the
 * detail load finished and "2" means the delete finished. mHandler must exist before loadData
 * starts, because the loading thread posts to it.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.DeleteComplainInfo;
import com.velrorex.tourist.dao.GetComplainDetailInfo;
import com.velrorex.tourist.vo.Complain;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

/**
 * 投诉详细信息
 */
public class ComplainDetailActivity extends BaseActivity {

	/**
	 * Row containers whose heights are set from the screen height in onCreate; replyTime_layout
	 * and replyContent_layout are only made visible once the complaint has a reply.
	 */
	LinearLayout title_layout,enterpriseName_layout,complainTime_layout,replySts_layout,
	       content_layout,replyContent_layout,replyTime_layout;
	LinearLayout leftBtn;

	/**
	 * Written by the loading thread and read by the handler; it stays null when the load threw.
	 */
	Complain complain = null;
	/**
	 * 声明上下文
	 */
	Context context;
	DisplayMetrics mDisplay;
	/**
	 * Filled from the "complainId" intent extra inside loadData's thread, then used as the key for
	 * the delete call.
	 */
	String complain_Id;
	Handler mHandler;
	LinearLayout deleteBtn;

	/**
	 * Outcome of the last delete call; null means the call threw rather than returning a server
	 * reply.
	 */
	Result result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_complain_detail_info);

		context = this;
		/**
		 * 获取屏幕分辨率
		 */
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		/**
		 * 转换成int类型的
		 */
		Double dou = (double) mDisplay.heightPixels;
		DecimalFormat df = new DecimalFormat("0");
		// DecimalFormat "0" prints the whole-number double without decimals, so layoutheight
		// equals heightPixels, e.g. 1920 stays 1920.
		int layoutheight = Integer.parseInt(df.format(dou));

		deleteBtn = (LinearLayout) this.findViewById(R.id.deleteBtn);

		title_layout = (LinearLayout) this.findViewById(R.id.title_layout);
		enterpriseName_layout = (LinearLayout) this.findViewById(R.id.enterpriseName_layout);
		complainTime_layout = (LinearLayout) this.findViewById(R.id.complainTime_layout);
		replySts_layout = (LinearLayout) this.findViewById(R.id.replySts_layout);
		content_layout = (LinearLayout) this.findViewById(R.id.content_layout);
		replyTime_layout = (LinearLayout) this.findViewById(R.id.replyTime_layout);
		replyContent_layout = (LinearLayout) this.findViewById(R.id.replyContent_layout);

		ViewGroup.LayoutParams params11 = deleteBtn.getLayoutParams();
		// Each row gets one fifteenth of the screen height, e.g. 1920 / 15 = 128 px.
		params11.height = layoutheight / 15;
		deleteBtn.setLayoutParams(params11);

		ViewGroup.LayoutParams paramsTitle = title_layout.getLayoutParams();
		paramsTitle.height = layoutheight / 15;
		title_layout.setLayoutParams(paramsTitle);
		// One LayoutParams object is shared by all seven rows, so a later change to its height
		// affects every one of them.
		enterpriseName_layout.setLayoutParams(paramsTitle);
		complainTime_layout.setLayoutParams(paramsTitle);
		replySts_layout.setLayoutParams(paramsTitle);
		content_layout.setLayoutParams(paramsTitle);
		replyTime_layout.setLayoutParams(paramsTitle);
		replyContent_layout.setLayoutParams(paramsTitle);

		leftBtn = (LinearLayout) this.findViewById(R.id.leftBtn);

		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finsh();
			}
		});

		// 删除投诉
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The network call runs off the main thread; success and failure both post "2", so
				// the handler always reports the outcome.
				new Thread() {
					public void run() {
						DeleteComplainInfo dao = new DeleteComplainInfo();
						try {
							result = dao.getObject(complain_Id);

							mHandler.obtainMessage(1, "2").sendToTarget();
						} catch (Exception e) {
							e.printStackTrace();
							result = null;
							mHandler.obtainMessage(1, "2").sendToTarget();
						}
					}
				}.start();
			}
		});

		// Every message uses what = 1, so only the obj string distinguishes a finished detail load
		// from a finished delete.
		mHandler = new Handler() {
			// 处理子线程传递过来的消息，显示给主线程
			public void handleMessage(Message msg) {
				String type = (String) msg.obj;
				if (type.equals("1")) {
					// A null complain means the load threw; nothing is shown and the screen stays
					// open without a message.
					if (complain != null) {
						if (complain.getResult().getCode() == 0) {
							TextView title = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.title);
							TextView enterpriseName = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.enterpriseName);
							TextView content = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.content);
							TextView complainTime = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.complainTime);
							TextView replySts = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.replySts);
							TextView replyContent = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.replyContent);
							TextView replyTime = (TextView) ComplainDetailActivity.this
									.findViewById(R.id.replyTime);
							LinearLayout replyTimeLayout = (LinearLayout) ComplainDetailActivity.this
									.findViewById(R.id.replyTime_layout);
							LinearLayout replyContentLayout = (LinearLayout) ComplainDetailActivity.this
									.findViewById(R.id.replyContent_layout);

							title.setText(complain.getTitle());
							enterpriseName.setText(complain.getEnterpriseName());
							content.setText(complain.getContent());
							complainTime.setText(complain.getComplainTime());
							String rs = complain.getReplySts();
							// Status "0" only sets the pending text; "1" also fills in and reveals
							// the reply rows; any other value leaves the status text as the layout
							// defines it.
							if (rs.equals("0")) {
								replySts.setText("待回复");
							} else if (rs.equals("1")) {
								replySts.setText("已回复");
								replyContent.setText(complain.getReplyContent());
								replyTime.setText(complain.getReplyTime());
								replyTimeLayout.setVisibility(View.VISIBLE);
								replyContentLayout.setVisibility(View.VISIBLE);
							}

						} else {
							// A non-zero code means the server refused the request; its message is
							// shown and the screen is closed.
							Toast.makeText(ComplainDetailActivity.this,
									complain.getResult().getMsg(),
									Toast.LENGTH_SHORT).show();
							finsh();
						}
					}
				} else if (type.equals("2")) {
					// Null here means the delete call threw, so the toast reports a connection
					// failure.
					if (result == null) {
						Toast.makeText(ComplainDetailActivity.this, "网络连接失败！",
								Toast.LENGTH_SHORT).show();
					} else {
						if (result.getCode() == 0) {
							Toast.makeText(ComplainDetailActivity.this, result.getMsg(),
									Toast.LENGTH_SHORT).show();
							// RESULT_OK with an empty intent tells the calling screen the
							// complaint was deleted; a refused delete leaves this screen open.
							Intent complainDetail=new Intent();
							setResult(RESULT_OK, complainDetail);
							finsh();
						} else {
							Toast.makeText(ComplainDetailActivity.this, result.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};

		loadData();

		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void loadData() {
		// 启动投诉详情加载线程
		new Thread() {
			public void run() {
				// The id is read inside the thread, so complain_Id stays null until this thread
				// has run.
				complain_Id=getIntent().getStringExtra("complainId");
				GetComplainDetailInfo dao = new GetComplainDetailInfo();
				try {
					complain = dao.getObject(complain_Id);
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					complain = null;
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}
		}.start();

	}

	@Override
	protected void onPause() {
		// 百度统计
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 百度统计
		StatService.onResume(context);
		super.onResume();
	}
}
