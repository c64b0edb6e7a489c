/*
 * Edits the order filter the caller passes in as a serializable map under "info" and returns the
 * edited map as the activity result. onCreate fills the order-id field and status label from the
 * map's "orderid", "odrStsName" and "odrSts" entries, so all three must be present and non-null or
 * toString throws. The status row opens FindOdrstsChildActivity, and onActivityResult turns the
 * returned code into a label. The finish button writes the entries back and returns RESULT_OK.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * Filename:订单筛选
 * Description:订单筛选页面
 */
public class FindOrderActivity extends BaseActivity{
	
	/**
	 * Static, so the value outlives this screen and is shared with any later instance; the status
	 * row and reset both write it.
	 */
	private static String orderidtext = "";
	/**
	 * Status code behind the label: filled from the map in onCreate, replaced by the child
	 * screen's result, and written back under "odrSts".
	 */
	private static String ststext = "";
	private static final int SUBACTIVITY1 = 1;
	EditText orderId;
	TextView odrSts;
	Button finsh;
	LinearLayout layout1,layout2;
	LinearLayout reset;
	LinearLayout leftBtn;
	DisplayMetrics mDisplay;
	Context context;
	Map map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_find_order);	
		context = this;
		//接收返回的查询条件
		map =  (Map) getIntent().getSerializableExtra("info");
		orderId = (EditText) findViewById(R.id.orderid);
		orderId.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				orderId.setCursorVisible(true);
				
			}
		});
		odrSts = (TextView) findViewById(R.id.odrSts);
		finsh = (Button) findViewById(R.id.finsh);
		mDisplay = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
    	Double height =  (double) mDisplay.heightPixels;
    	// Rounds the pixel height to a whole-number string and parses it back, e.g. 1920.0 becomes
    	// 1920; mheight/15 then gives 128 px, and integer division drops any remainder.
    	int mheight = Integer.parseInt(new DecimalFormat("0").format(height));
    	ViewGroup.LayoutParams mparams = finsh.getLayoutParams();
    	mparams.height = mheight/15;
    	layout1 = (LinearLayout) findViewById(R.id.layout1);
    	ViewGroup.LayoutParams layout1params =  layout1.getLayoutParams();
    	layout1params.height = mheight/15; 
    	layout2 = (LinearLayout) findViewById(R.id.layout2);
    	ViewGroup.LayoutParams layout2params =  layout2.getLayoutParams();
    	layout2params.height = mheight/15; 
		layout2.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					orderidtext = orderId.getText().toString();
					Intent intent = new Intent();
					intent.setClass(FindOrderActivity.this, FindOdrstsChildActivity.class);
					startActivityForResult(intent, SUBACTIVITY1);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				// Returning true for every event consumes ACTION_DOWN, which Android needs before
				// it delivers the later ACTION_UP that opens the child screen.
				return true;
			}
		});
		//重置
		reset = (LinearLayout)findViewById(R.id.reset);
    	reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After clear the map holds no keys, so the finish button must put all three
				// entries back before the map is returned.
				map.clear();
				orderidtext = ""; 
				ststext = "";
				ConstantList.setTextViewNull(orderId);
				ConstantList.setTextViewNull(odrSts);
			}
		});
    	leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
    	leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
    	//完成赋值
    	finsh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				map.put("orderid", orderId.getText().toString());
				map.put("odrSts",ststext);
				map.put("odrStsName", odrSts.getText());
				Intent intent = new Intent();
			    Bundle bundle =new Bundle(); 
				bundle.putSerializable("info",(Serializable) map);  
				intent.putExtras(bundle); 
				setResult(RESULT_OK,intent); 
				finsh();
			}
		});
    	orderId.setText(map.get("orderid").toString());
    	odrSts.setText(map.get("odrStsName").toString());
    	ststext = map.get("odrSts").toString();
    	//添加到全局Activity集合
    	SysApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SUBACTIVITY1:
			if (resultCode == RESULT_OK) {
				// The child screen must return a "put" extra; the code is kept in ststext even
				// when it is not one of the known values.
				String sts = data.getStringExtra("put").toString();
				ststext = sts;
				// Codes "0" to "4" map to fixed labels, e.g. "3" shows 已取消; any other code leaves
				// the old label on screen while ststext already holds the new code.
				if (sts.equals("0")) {
					odrSts.setText("新单");
				} else if (sts.equals("1")) {
					odrSts.setText("已发票");
				} else if (sts.equals("2")) {
					odrSts.setText("已使用");
				} else if (sts.equals("3")) {
					odrSts.setText("已取消");
				} else if (sts.equals("4")) {
					odrSts.setText("退票");
				}
			}
			break;
		default:
			break;
		}
	
	}

	/***百度统计***/
	@Override
	protected void onPause() {
		// StatService.onPause and onResume form a pair around the time the page is in the
		// foreground; removing one leaves the other unmatched.
		StatService.onPause(context);//统计时长
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		StatService.onResume(context);//统计时长
		super.onResume();
	}
	
	
}
