/*
 * Shows one advice item and lets the user delete it. loadData reads the "adviceId" extra, fetches
 * the Advice on a worker thread, then posts status "1". Deleting calls DeleteAdviceInfo on another
 * worker thread and posts status "2". On the main thread, mHandler handles "1" by filling the text
 * views, or by closing the screen on failure. It handles "2" by reporting the outcome, and on code
 * 0 it also returns RESULT_OK and calls finsh().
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
import com.velrorex.tourist.dao.DeleteAdviceInfo;
import com.velrorex.tourist.dao.GetAdviceDetailInfo;
import com.velrorex.tourist.vo.Advice;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class AdviceDetailActivity extends BaseActivity {

	LinearLayout leftBtn,deleteBtn,title_layout,content_layout,
	adviceTime_layout,replySts_layout,replyTime_layout,
	replyContent_layout;
	Context context;
	Handler mHandler;
	/**
	 * Written by the load thread before it posts status "1"; read only in mHandler.
	 */
	Advice adv= null;
	/**
	 * Filled from the launching intent inside loadData's thread, and reused by the delete request.
	 */
	String adviceId;
	DisplayMetrics mDisplay;
	Result result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.tourist_advice_detail_info);
	    context = this;
	    mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
	    Double height = (double) mDisplay.heightPixels;
		int layoutheight = Integer.parseInt(new DecimalFormat("0").format(height));
	  //控件绑定
	    deleteBtn = (LinearLayout) findViewById(R.id.deleteBtn);
		title_layout = (LinearLayout) findViewById(R.id.title_layout);
		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		adviceTime_layout = (LinearLayout) findViewById(R.id.adviceTime_layout);
		replySts_layout = (LinearLayout) findViewById(R.id.replySts_layout);
		replyTime_layout = (LinearLayout) findViewById(R.id.replyTime_layout);
		replyContent_layout = (LinearLayout) findViewById(R.id.replyContent_layout);
		//初始隐藏
		replyTime_layout.setVisibility(View.GONE);
		replyContent_layout.setVisibility(View.GONE);
		//布局属性
	    ViewGroup.LayoutParams params = deleteBtn.getLayoutParams();
		params.height= layoutheight/15;
		deleteBtn.setLayoutParams(params);
		// One LayoutParams object, taken from title_layout, is given to six rows, so they all
		// share the same screen/15 height; for example 2400 px gives 160 px.
		ViewGroup.LayoutParams layoutParams = title_layout.getLayoutParams();
		layoutParams.height= layoutheight/15;
		title_layout.setLayoutParams(layoutParams);
		replySts_layout.setLayoutParams(layoutParams);
		content_layout.setLayoutParams(layoutParams);
		adviceTime_layout.setLayoutParams(layoutParams);
		replyTime_layout.setLayoutParams(layoutParams);
		replyContent_layout.setLayoutParams(layoutParams);
		
		//向按钮添加事件
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finsh();
			}
		});
        deleteBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//删除事件
				new Thread(){
					@Override
					public void run() {
						DeleteAdviceInfo dao = new DeleteAdviceInfo();
						try {
							// Both the normal and the failing path post status "2", so the handler
							// always reports the delete outcome.
							result = dao.getObject(adviceId);
							mHandler.obtainMessage(1,"2").sendToTarget();
						} catch (Exception e) {
							e.printStackTrace();
							result = null;
							mHandler.obtainMessage(1,"2").sendToTarget();
						}
					}
				}.start();
			}
		});
		
		// Assigned before loadData starts below, because the load thread posts to mHandler as soon
		// as its request returns.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				if(status.equals("1")){
					//处理第一次加载数据
					if(adv != null){
						// Code 0 means the lookup succeeded; any other code shows the server's
						// message and closes the screen.
						if(adv.getResult().getCode()==0){
							TextView title = (TextView) findViewById(R.id.title);
							TextView content = (TextView) findViewById(R.id.content);
							TextView adviceTime = (TextView) findViewById(R.id.adviceTime);
							TextView replySts = (TextView) findViewById(R.id.replySts);
							TextView replyContent = (TextView) findViewById(R.id.replyContent);
							TextView replyTime= (TextView) findViewById(R.id.replyTime);
							title.setText(adv.getTitle());
							content.setText(adv.getContent());
							adviceTime.setText(adv.getAdviceTime());
							String rs = adv.getReplySts();
							// Status "0" shows as pending, and "1" as replied with the reply time
							// and content revealed; any other value leaves the replySts text as
							// the layout set it.
							if(rs.equals("0")){
								replySts.setText("待回复");
							}else if(rs.equals("1")){
								replySts.setText("已回复");
								replyTime_layout.setVisibility(View.VISIBLE);
								replyContent_layout.setVisibility(View.VISIBLE);
								replyContent.setText(adv.getReplyContent());
								replyTime.setText(adv.getReplyTime());
							}
						}else{
							Toast.makeText(AdviceDetailActivity.this, adv.getResult().getMsg(), Toast.LENGTH_SHORT).show();
							finsh();
						}
					}else{
						Toast.makeText(AdviceDetailActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
						finsh();
					}
				}else if(status.equals("2")){
					//处理删除建议
					if(result == null){
						Toast.makeText(AdviceDetailActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
					}else if(result.getCode()==0){
						Toast.makeText(AdviceDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						Intent	adviceDetail= new Intent();
						// RESULT_OK makes AdviceActivity reset paging and reload its list from
						// page 1.
						AdviceDetailActivity.this.setResult(RESULT_OK, adviceDetail);
						finsh();
					}else{
						Toast.makeText(AdviceDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}

			}
		};
		
		this.loadData();
		SysApplication.getInstance().addActivity(AdviceDetailActivity.this);
		handlerLs.add(mHandler);
	}
	
	//加载数据
	public void loadData(){
		new Thread(){
			@Override
			public void run() {
				// Read on the worker thread; this is the adviceId that AdviceActivity put in the
				// intent from the tapped row.
				adviceId = getIntent().getStringExtra("adviceId");
				GetAdviceDetailInfo dao = new GetAdviceDetailInfo();
			    try {
			    	 adv = dao.getObject(adviceId);
			    	 // Also sent after an exception, with adv null, so the failure toast is shown
			    	 // and the screen closes.
			    	 mHandler.obtainMessage(1,"1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					adv = null;
					mHandler.obtainMessage(1,"1").sendToTarget();
				}
			}
		}.start();
	}
	//百度web分析用到的两个生命周期onPause，onResume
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
