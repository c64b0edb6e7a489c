/*
 * Loads one order's details on a worker thread and fills a screen of fixed-height rows with them.
 * onCreate sizes the rows from the screen height, builds mHandler, then calls LoadData. LoadData
 * fetches the order into the shared ord field and posts a single message. mHandler then writes the
 * text fields, hides optional rows and, for status "1", shows the QR image and SMS code row. The
 * analytics hooks in onPause and onResume bracket the screen's visible time.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetOrderDetailInfo;
import com.velrorex.tourist.vo.Order;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;

public class OrderDetailActivity extends BaseActivity {
	LinearLayout leftBtn;
	
	Context context;
	
	ImageView codeUrl;
	
	DisplayMetrics mDisplay;
	Handler mHandler;
	DisplayImageOptions options;
	/**
	 * Written by the worker thread in LoadData and read by mHandler on the main thread; it stays
	 * null until a fetch returns an order.
	 */
	Order ord = null;
	
	LinearLayout orderId_layout;
	LinearLayout pdtName_layout;
	LinearLayout num_layout;
	LinearLayout emoneyId_layout;
	LinearLayout emoneyAmount_layout;
	LinearLayout contactor_layout;
	LinearLayout price_layout;
	LinearLayout cellphone_layout;
	LinearLayout odrAmount_layout;
	LinearLayout payAmount_layout;
	LinearLayout odrSts_layout;
	LinearLayout email_layout;
	LinearLayout odrTime_layout;
	LinearLayout smsCode_layout;
	LinearLayout validityStartTime_layout;//有效时间
	
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.tourist_order_detail_info); 
		 context = this;
		 
		 pdtName_layout = (LinearLayout)findViewById(R.id.pdtName_layout);
		 orderId_layout = (LinearLayout)findViewById(R.id.orderId_layout);
		 odrTime_layout = (LinearLayout)findViewById(R.id.odrTime_layout);
		 validityStartTime_layout = (LinearLayout)findViewById(R.id.validityStartTime_layout);
		 odrAmount_layout = (LinearLayout)findViewById(R.id.odrAmount_layout);
		 num_layout = (LinearLayout)findViewById(R.id.num_layout);
		 price_layout = (LinearLayout)findViewById(R.id.price_layout);
		 emoneyId_layout = (LinearLayout)findViewById(R.id.emoneyId_layout);
		 emoneyAmount_layout = (LinearLayout)findViewById(R.id.emoneyAmount_layout);
		 payAmount_layout = (LinearLayout)findViewById(R.id.payAmount_layout);
		 odrSts_layout = (LinearLayout)findViewById(R.id.odrSts_layout);
		 contactor_layout = (LinearLayout)findViewById(R.id.contactor_layout);
		 cellphone_layout = (LinearLayout)findViewById(R.id.cellphone_layout);
		 email_layout = (LinearLayout)findViewById(R.id.email_layout);
		 smsCode_layout = (LinearLayout)findViewById(R.id.smsCode_layout);
		 
		 codeUrl = (ImageView)findViewById(R.id.codeUrl);
		 //获取分辨率
		 mDisplay = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		 Double height = (double)mDisplay.heightPixels;

		DecimalFormat fnum = new DecimalFormat("0");
		// heightPixels is already a whole number, so formatting with pattern "0" and parsing it
		// back returns the same pixel count, e.g. 1920 stays 1920.
		int layoutHeight = Integer.parseInt(fnum.format(height));
		
		ViewGroup.LayoutParams params = pdtName_layout.getLayoutParams();
		// Each detail row is one fifteenth of the screen height with integer division: 1920 gives
		// 128, 1280 gives 85.
		params.height = layoutHeight/15;
		pdtName_layout.setLayoutParams(params);
		
		params = orderId_layout.getLayoutParams();
		params.height = layoutHeight/15;
		orderId_layout.setLayoutParams(params);
		
		// params is still the object taken from orderId_layout, so all these rows receive that one
		// instance and its height; a later change to it would resize every one of them.
		odrTime_layout.setLayoutParams(params);
		validityStartTime_layout.setLayoutParams(params);
		odrAmount_layout.setLayoutParams(params);
		num_layout.setLayoutParams(params);
		price_layout.setLayoutParams(params);
		payAmount_layout.setLayoutParams(params);
		odrSts_layout.setLayoutParams(params);
		contactor_layout.setLayoutParams(params);
		cellphone_layout.setLayoutParams(params);
		email_layout.setLayoutParams(params);
		
		params = emoneyId_layout.getLayoutParams();
		params.height = layoutHeight/15;
		emoneyId_layout.setLayoutParams(params);
		
		params = emoneyAmount_layout.getLayoutParams();
		params.height = layoutHeight/15;
		emoneyAmount_layout.setLayoutParams(params);
		
		params = smsCode_layout.getLayoutParams();
		params.height = layoutHeight/15;
		smsCode_layout.setLayoutParams(params);
		// Hidden by default; the handler reveals it only when the order status is "1".
		smsCode_layout.setVisibility(View.GONE);
		
		codeUrl.setVisibility(View.GONE);
		params = codeUrl.getLayoutParams();
		// The division truncates before scaling: for 1280 pixels, 1280/15 is 85, times 2.5 is
		// 212.5, cast to 212, and the width is set equal so the image is square.
		params.height = (int) (layoutHeight/15 * 2.5);
		params.width = params.height;
		codeUrl.setLayoutParams(params);
		
		leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
				
			}
		});
		
		// Created in onCreate on the main thread, so handleMessage runs there and may touch views;
		// the one message it gets is posted at the end of LoadData, with a String flag as obj.
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg)  {
				String flag = (String) msg.obj;
				if(flag.equals("1")) {
					if(ord != null) {
						TextView orderId = (TextView)findViewById(R.id.orderId);
						TextView pdtName = (TextView)findViewById(R.id.pdtName);
						TextView num = (TextView)findViewById(R.id.num);
						TextView emoneyId = (TextView)findViewById(R.id.emoneyId);
						TextView emoneyAmount = (TextView)findViewById(R.id.emoneyAmount);
						TextView validityStartTime = (TextView)findViewById(R.id.validityStartTime);
						TextView contactor = (TextView)findViewById(R.id.contactor);
						TextView price = (TextView)findViewById(R.id.price);
						TextView cellphone = (TextView)findViewById(R.id.cellphone);
						TextView odrAmount = (TextView)findViewById(R.id.odrAmount);
						TextView payAmount = (TextView)findViewById(R.id.payAmount);
						TextView odrSts = (TextView)findViewById(R.id.odrSts);
						
						TextView smsCode = (TextView)findViewById(R.id.smsCode);
						
						TextView odrTime = (TextView)findViewById(R.id.odrTime);
						TextView email = (TextView)findViewById(R.id.email);
						
						orderId.setText(ord.getOrderId());
						pdtName.setText(ord.getPdtName());
						num.setText(ord.getNum()+"张");
						
						validityStartTime.setText(ord.getValidityStartTime()+" 到 "+ord.getValidityEndTime());
						
						contactor.setText(ord.getContactor());
						cellphone.setText(ord.getCellphonee());
						price.setText(ord.getPrice()+"元");
						// An empty value hides the whole row rather than showing a blank field;
						// the same applies to the amount below.
						if(ord.getEmoneyId().equals("")) {
							emoneyId_layout.setVisibility(View.GONE);
						} else {
							emoneyId.setText(ord.getEmoneyId());
						}
						
						if(ord.getEmoneyAmount().equals("")) {
							emoneyAmount_layout.setVisibility(View.GONE);
						} else {
							emoneyAmount.setText(ord.getEmoneyAmount()+"元");
						}
						
						odrAmount.setText(ord.getOdrAmount()+"元");
						payAmount.setText(ord.getPayAmount()+"元");
						String odrStatus = ord.getOdrSts();
						
						// Codes "0" to "4" each map to a label; any other code leaves the status
						// text as the layout set it. Only "1" also shows the SMS code row and,
						// when the URL is non-empty, loads the QR image.
						if(odrStatus.equals("0")) {
							odrSts.setText("新单");
						} else if(odrStatus.equals("1")) {
							odrSts.setText("已发票");
							String s_codeUrl = ord.getCodeUrl();
							if(!s_codeUrl.equals("")) {
								codeUrl.setVisibility(View.VISIBLE);
								imageLoader.displayImage(s_codeUrl, codeUrl, options, animateFirstListener);
							}
							smsCode_layout.setVisibility(View.VISIBLE);
						} else if(odrStatus.equals("2")) {
							odrSts.setText("已使用");
						} else if(odrStatus.equals("3")) {
							odrSts.setText("已取消");
						} else if(odrStatus.equals("4")) {
							odrSts.setText("退票");
						}
						
						email.setText(ord.getEmail());
						odrTime.setText(ord.getOdrTime());
						smsCode.setText(ord.getSmsCode());
						
					}
					
				} else {
					Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
				}
				// Runs on success and failure alike, pairing with alertMessage(context, 0) at the
				// start of LoadData.
				alertMessage(context,1);
			}};
		// Must follow the assignment of mHandler, because the worker thread posts to it.
		LoadData();
		SysApplication.getInstance().addActivity(this);
	  
		// Adds the handler and image view to lists inherited from BaseActivity.
		handlerLs.add(mHandler);
		imageLs.add(codeUrl);
    }
	/**
	 * Reads the "orderId" extra on a worker thread, fetches the order through GetOrderDetailInfo
	 * and posts what 1 with obj "1" if ord is set, otherwise "0".
	 */
	public void LoadData() {
		alertMessage(context,0);
		new Thread() {
			public void run() {
				String enterId = getIntent().getStringExtra("orderId");

				GetOrderDetailInfo dao =new GetOrderDetailInfo();
				try {
					ord =dao.getObject(enterId);
					
				} catch (Exception e) {
					// The exception is printed and swallowed; ord keeps its earlier value, which
					// is null on the first load, so the flag sent is "0".
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, ord != null ? "1" : "0").sendToTarget();
			}
		}.start();
	}
	
	@Override
	protected void onPause() {
	      // Analytics pause is reported before the superclass call, and resume likewise below.
	      StatService.onPause(context);
	      super.onPause();
	}
	@Override
	protected void onResume() {
	      StatService.onResume(context);
	      super.onResume();
	}	
}
