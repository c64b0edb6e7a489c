/*
 * Shows an order's details and lets the user pick one of two payment methods. It then either hands
 * the order to CombinationPayActivity or starts a WeChat payment. For WeChat, a worker thread
 * fetches signed prepay fields from a web service, stores them in the shared req field, and posts
 * a message to mHandler. The handler then sends the request through the WeChat API on the main
 * thread. The result comes back through handleIntent to onResp, which shows a toast or, on
 * success, opens CombinationPayMessageActivity and closes this screen.
 */
package com.velrorex.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.activity.CombinationPayActivity;
import com.velrorex.combination.activity.CombinationPayMessageActivity;
import com.velrorex.combination.vo.OrderInfo;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.velrorex.util.weixin.Util;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    /**
     * Built in onCreate and used for the install check, for sending the pay request and for
     * decoding WeChat result intents.
     */
    private IWXAPI api;
    
	/**
	 * Order taken from the "info" extra; every detail field and the order id sent for payment come
	 * from it.
	 */
	OrderInfo info;
	TextView name;
	TextView orderId;
	TextView times;
	TextView code;
	TextView codePrice;
	TextView payPrice;
	TextView num;
	TextView con;
	TextView tel;
	TextView email;
	LinearLayout closeBtn;
	DisplayMetrics mDisplay;
	/**
	 * Reused by addLayoutp for each row, so after onCreate it holds the last row's params.
	 */
	ViewGroup.LayoutParams params ;
	RadioButton zhifu1;
	RadioButton zhifu2;
	LinearLayout zhifulay1;
	LinearLayout zhifulay2;
	Context context;
	Handler mHandler;
	/**
	 * Written by the WeiXinPay thread before it posts message "1", and read by mHandler when
	 * sending to WeChat.
	 */
	PayReq req;
	/**
	 * Kept so the pay-row listener can publish this instance through
	 * ConstantList.wxPayEntryActivity.
	 */
	WXPayEntryActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combination_book_info);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to the WeChat API so a payment result carried in it is
        // dispatched to onResp.
        api.handleIntent(getIntent(), this);	
        context = this;
        activity = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	SysApplication.getInstance().addActivity(this);
		info = (OrderInfo) this.getIntent().getSerializableExtra("info");
		name = (TextView) this.findViewById(R.id.name);
		orderId = (TextView) this.findViewById(R.id.orderId);
		times = (TextView) this.findViewById(R.id.times);
		num = (TextView) this.findViewById(R.id.num);
		code = (TextView) this.findViewById(R.id.code);
		codePrice = (TextView) this.findViewById(R.id.codePrice);
		payPrice = (TextView) this.findViewById(R.id.payPrice);
		con = (TextView) this.findViewById(R.id.con);
		tel = (TextView) this.findViewById(R.id.tel);
		email = (TextView) this.findViewById(R.id.email);
		name.setText(info.getPdtName());
		orderId.setText(info.getOrderId());
		times.setText(info.getValidityStartTime()+" 到 "+info.getValidityEndTime());
		num.setText(info.getNum());
		zhifu1 = (RadioButton) this.findViewById(R.id.zhifu1);
		zhifu2 = (RadioButton) this.findViewById(R.id.zhifu2);
		zhifulay1 = (LinearLayout) this.findViewById(R.id.zhifu_lay1);
		zhifulay2 = (LinearLayout) this.findViewById(R.id.zhifu_lay2);
		// Each radio button and its row layout selects its own method and unchecks the other,
		// which keeps at most one method checked.
		zhifu1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(zhifu2.isChecked()){
					zhifu2.setChecked(false);
					zhifu1.setChecked(true);
				}else{
					zhifu1.setChecked(true);
				}
			}
		});
		zhifu2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(zhifu1.isChecked()){
					zhifu1.setChecked(false);
					zhifu2.setChecked(true);
				}else{
				zhifu2.setChecked(true);
				}
			}
		});
		zhifulay1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(zhifu2.isChecked()){
					zhifu2.setChecked(false);
					zhifu1.setChecked(true);
				}else{
					zhifu1.setChecked(true);
				}
			}
		});
		zhifulay2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(zhifu1.isChecked()){
					zhifu1.setChecked(false);
					zhifu2.setChecked(true);
				}else{
					zhifu2.setChecked(true);
				}
			}
		});
		// The discount amount is shown only when the formatted amount is not "0" and an emoney id
		// is present; otherwise "--" is shown.
		if(!ConstantList.priceLoad(info.getEmoneyAmount()).equals("0")&&!info.getEmoneyId().equals(""))
		{
			codePrice.setText(ConstantList.priceLoad(info.getEmoneyAmount())+"元");
		}else{
			codePrice.setText("--");
		}
		payPrice.setText(ConstantList.priceLoad(info.getPayAmount())+"元");
		con.setText(info.getContactor());
		tel.setText(info.getCellphone());
		email.setText(info.getEmail());
		closeBtn = (LinearLayout) this.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});
		
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// The pixel height is made an int by formatting with no decimals and parsing back, e.g.
		// 1920.0 becomes "1920" and then 1920.
		Double height = (double) mDisplay.heightPixels;
		
		DecimalFormat df0 = new DecimalFormat("0");//格式化小数
		int h = Integer.parseInt(df0.format(height));
		
		LinearLayout layout1 = (LinearLayout) this.findViewById(R.id.lay1);
		LinearLayout layout2 = (LinearLayout) this.findViewById(R.id.lay2);
		LinearLayout layout3 = (LinearLayout) this.findViewById(R.id.lay3);
		LinearLayout layout5 = (LinearLayout) this.findViewById(R.id.lay5);
		LinearLayout layout6 = (LinearLayout) this.findViewById(R.id.lay6);
		LinearLayout layout7 = (LinearLayout) this.findViewById(R.id.lay7);
		LinearLayout layout8 = (LinearLayout) this.findViewById(R.id.lay8);
		LinearLayout layout9 = (LinearLayout) this.findViewById(R.id.lay9);
		LinearLayout layout10 = (LinearLayout) this.findViewById(R.id.lay10);
		LinearLayout layout11 = (LinearLayout) this.findViewById(R.id.lay11);
		LinearLayout layout12 = (LinearLayout) this.findViewById(R.id.lay12);
		// Each listed row gets a fixed height of one twelfth of the screen height.
		addLayoutp(layout1,h);
		addLayoutp(layout2,h);
		addLayoutp(layout3,h);
		addLayoutp(layout5,h);
		addLayoutp(layout6,h);
		addLayoutp(layout7,h);
		addLayoutp(layout8,h);
		addLayoutp(layout9,h);
		addLayoutp(layout10,h);
		addLayoutp(layout11,h);
		addLayoutp(layout12,h);
		layout12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no method checked it only shows a toast. zhifu1 opens
				// CombinationPayActivity with the order id, and zhifu2 starts the WeChat flow.
				if(!zhifu1.isChecked()&&!zhifu2.isChecked()){
					Toast.makeText(WXPayEntryActivity.this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
				}else if(zhifu1.isChecked()){
					ConstantList.wxPayEntryActivity = activity;
					Intent intent = new Intent();
					intent.setClass(WXPayEntryActivity.this, CombinationPayActivity.class);
					intent.putExtra("orderId", info.getOrderId());
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else if(zhifu2.isChecked()){
					// Returns before any network work when the WeChat client is not installed.
					if(!api.isWXAppInstalled()){
						Toast.makeText(WXPayEntryActivity.this, "请安装微信客户端！", Toast.LENGTH_SHORT).show();
						return;
					}
					// alertMessage(context, 0) is called before the worker starts, and mHandler
					// calls alertMessage(context, 1) after either outcome.
					alertMessage(context, 0);
					new WeiXinPay().start();
				}
				
			}
		});
		// An emoney id of "0" or empty means no code: "--" is shown and rows lay6 and lay7 are
		// hidden.
		if(info.getEmoneyId().equals("0")||info.getEmoneyId().equals(""))
		{
			code.setText("--");
			layout6.setVisibility(View.GONE);
			layout7.setVisibility(View.GONE);
		}else{
			code.setText(info.getEmoneyId());
		}
		// Created on the main thread in onCreate, so handleMessage runs there even though
		// WeiXinPay posts from a worker. Message "1" means req is ready to send to WeChat, and "3"
		// means the fetch failed.
		mHandler = new Handler(){
    		public void handleMessage(android.os.Message msg) {
    			if(msg.obj.toString().equals("1")){
       					api.sendReq(req);
    			}else if(msg.obj.toString().equals("3")){
    				Toast.makeText(WXPayEntryActivity.this, "支付出现错误，请重新支付！", Toast.LENGTH_SHORT).show();
    			}
    			// Runs after every message; any exception it throws is ignored.
    			try{
        			alertMessage(context, 1);
        		}catch (Exception e) {
				}   			
    		};
    	};
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current before the intent goes to the WeChat
		// API, which calls onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay response type
		if (resp.getType() == 5) {
			if(resp.errCode==-1){
				Toast.makeText(WXPayEntryActivity.this ,"支付失败，请尝试清空微信缓存存在进行操作！", Toast.LENGTH_SHORT).show();
			}else if(resp.errCode==-2){
				Toast.makeText(WXPayEntryActivity.this ,"你取消了支付！", Toast.LENGTH_SHORT).show();
			}else if(resp.errCode==0){
				Intent intent = new Intent();
				intent.setClass(WXPayEntryActivity.this, CombinationPayMessageActivity.class);
				// The order id is read back from its TextView, which onCreate filled from info.
				intent.putExtra("orderId", orderId.getText().toString().trim());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				closeActivityNotXg();
			}else{
				Toast.makeText(WXPayEntryActivity.this ,"支付失败，请尝试清空微信缓存存在进行操作！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Sets the row height to h/12 pixels, e.g. h = 1920 gives 160; integer division drops any
	 * remainder.
	 */
	public void addLayoutp(LinearLayout layout1,int h){
		 params = layout1.getLayoutParams();
		params.height = h/12;
		layout1.setLayoutParams(params);
	}
	
	/**
	 * Runs off the main thread because it does a blocking HTTP GET, and it reports back only
	 * through mHandler messages.
	 */
	class WeiXinPay extends Thread{
		public void run() {
			// The service base comes from the velrorex.webws system property, with a default host
			// when it is unset, and the order id is added as a query parameter.
			String token_url = System.getProperty("velrorex.webws", "http://webws.example/")+"WeiXinGetKey?orderId="+info.getOrderId();
			byte[] buf;
			try {
				buf = Util.httpGet(token_url);
				// A null or empty body, a retcode other than 0, or any exception, including a
				// missing JSON key, all end in message "3".
				if (buf != null && buf.length > 0) {
					String content = new String(buf);

					JSONObject json = new JSONObject(content);
					if (null != json && json.getInt("retcode") == 0) {
						// The app and partner ids are fixed, and the other fields come from the
						// JSON response; extData repeats the prepay id.
						req = new PayReq();
						req.appId = "YOUR_WECHAT_APP_ID";
						req.partnerId = "YOUR_WECHAT_PARTNER_ID";
						req.prepayId = json.getString("prepayid");
						req.nonceStr = json.getString("noncestr");
						req.timeStamp = json.getString("timestamp");
						req.packageValue = json.getString("package");
						req.sign = json.getString("sign");
						req.extData = json.getString("prepayid");
						
						// req is fully assigned before this message is posted, so the handler
						// sends a complete request.
						Message message = new Message();
						message.obj = "1";
						mHandler.sendMessage(message); 
					} else {
						Log.d("PAY_GET_TOKEN", "返回错误" + json.getString("retmsg"));
						Message message = new Message();
						message.obj = "3";
						mHandler.sendMessage(message); 
					}
				} else {
					Log.d("PAY_GET_TOKEN", "服务器请求错误");
					Message message = new Message();
					message.obj = "3";
					mHandler.sendMessage(message); 
				}
			} catch (Exception e) {
				Log.e("TASK_GET_TOKEN", "异常：" + e.getMessage());
				Message message = new Message();
				message.obj = "3";
				mHandler.sendMessage(message);
			}
		}
	}
	@Override
    protected void onPause() {
    	// Reports pause and resume to the Baidu statistics service alongside the normal lifecycle
    	// calls.
    	StatService.onPause(this);
	    super.onPause();
    }


	@Override
    protected void onResume() {
    	StatService.onResume(this);
	    super.onResume();
    }

}
