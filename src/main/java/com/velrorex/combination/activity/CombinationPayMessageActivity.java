/*
 * Shows the details of a paid order: it reads an order id from the launching intent, fetches the
 * order on a background thread, then fills the text views on the main thread through mHandler. The
 * thread stores the fetched Order in the shared order field before posting one message, and
 * handleMessage reads only that field, so it always sees the finished fetch. Row heights are set
 * to a twelfth of the screen height before any data arrives. Close goes through closeActivity, and
 * pause and resume are reported to Baidu statistics.
 */
package com.velrorex.combination.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetOrderDetailInfo;
import com.velrorex.tourist.vo.Order;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class CombinationPayMessageActivity extends BaseActivity{
	TextView name,orderId, times, num, code, codePrice, payPrice, con, tel,
	email,pay_message_order_id;
	LinearLayout closeBtn;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	LinearLayout layout6, layout7;
	/**
	 * Written by the fetch thread and read only in handleMessage; it stays null when the fetch
	 * throws or returns nothing, which the handler reports with a toast.
	 */
	Order order;
	/**
	 * Taken from the "orderId" intent extra and passed unchanged to the DAO.
	 */
	String newOrderId;
	Handler mHandler;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.combination_pay_message);
        
        newOrderId=getIntent().getStringExtra("orderId");
        
        name=(TextView)findViewById(R.id.name);
        orderId=(TextView)findViewById(R.id.orderId);
        times=(TextView)findViewById(R.id.times);
        num=(TextView)findViewById(R.id.num);
        code=(TextView)findViewById(R.id.code);
        codePrice=(TextView)findViewById(R.id.codePrice);
        payPrice=(TextView)findViewById(R.id.payPrice);
        con=(TextView)findViewById(R.id.con);
        tel=(TextView)findViewById(R.id.tel);
        email=(TextView)findViewById(R.id.email);
        pay_message_order_id=(TextView)findViewById(R.id.pay_message_order_id);
        
        closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// 取屏幕高度
		Double heightP = (double) mDisplay.heightPixels;
		// heightPixels is already an int, so formatting it with no decimals and parsing it back
		// gives the same number, e.g. 1920.
		int height = (int) Integer.parseInt(new DecimalFormat("0").format(heightP));
		LinearLayout layout1=(LinearLayout)findViewById(R.id.lay1);  
		LinearLayout layout2=(LinearLayout)findViewById(R.id.lay2);
		LinearLayout layout3=(LinearLayout)findViewById(R.id.lay3);
		LinearLayout layout5=(LinearLayout)findViewById(R.id.lay5);
		layout6=(LinearLayout)findViewById(R.id.lay6);
		layout7=(LinearLayout)findViewById(R.id.lay7);
		LinearLayout layout8=(LinearLayout)findViewById(R.id.lay8);
		LinearLayout layout9=(LinearLayout)findViewById(R.id.lay9);
		LinearLayout layout10=(LinearLayout)findViewById(R.id.lay10);
		LinearLayout layout11=(LinearLayout)findViewById(R.id.lay11);
		
		addLayoutp(layout1, height);
		addLayoutp(layout2, height);
		addLayoutp(layout3, height);
		addLayoutp(layout5, height);
		addLayoutp(layout6, height);
		addLayoutp(layout7, height);
		addLayoutp(layout8, height);
		addLayoutp(layout9, height);
		addLayoutp(layout10, height);
		addLayoutp(layout11, height);
		// Created on the main thread in onCreate, so handleMessage runs there and may touch views;
		// the message's what and object are ignored, and only the order field decides the outcome.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if(order==null){
					Toast.makeText(CombinationPayMessageActivity.this, "数据连接异常！",
							Toast.LENGTH_SHORT).show();
				}else{
					String source = "订单编号 "+order.getOrderId()+" 您的订单已支付成功";  
					SpannableStringBuilder style=new SpannableStringBuilder(source);  
					// The prefix "订单编号 " is five characters, so the id starts at index 5; for a
					// 10-character id the orange span covers indices 5 to 15, which is exactly the
					// id.
					style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")),5,order.getOrderId().length()+5,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
					pay_message_order_id.setText(style);
					name.setText(order.getPdtName());
					orderId.setText(order.getOrderId());
					times.setText(order.getValidityStartTime()+" 到 "+order.getValidityEndTime());
					num.setText(order.getNum());
					
					// An e-money id of "0" or empty is shown as "--", and any other id is shown as
					// it is.
					if(order.getEmoneyId().equals("0") || order.getEmoneyId().equals(""))
						code.setText("--");
					else
						code.setText(order.getEmoneyId());
					
					// The amount shows "--" when priceLoad formats it as "0" or when the e-money
					// id is empty; otherwise it gets the 元 suffix.
					if(ConstantList.priceLoad(order.getEmoneyAmount()).equals("0") || order.getEmoneyId().equals(""))
						codePrice.setText("--");
					else
						codePrice.setText(ConstantList.priceLoad(order.getEmoneyAmount())+"元");

					payPrice.setText(ConstantList.priceLoad(order.getPayAmount())+"元");
					con.setText(order.getContactor());
					tel.setText(order.getCellphonee());
					email.setText(order.getEmail());

					// Along with setting the code text again, this hides rows lay6 and lay7 for
					// the same "0" or empty id.
					if(order.getEmoneyId().equals("0") || order.getEmoneyId().equals(""))
					{
						code.setText("--");
						layout6.setVisibility(View.GONE);
						layout7.setVisibility(View.GONE);
					}
					else
						code.setText(order.getEmoneyId());
				}
			}
		};
        // Started once mHandler is set. A failed fetch is printed and still sends a message, so the
        // handler shows the connection-error toast.
        new Thread(){
			@Override
			public void run() {
				try {
					GetOrderDetailInfo dao=new GetOrderDetailInfo();
					// Assigned before the message is sent, so the handler sees the result; a null
					// return also leads to the error toast.
					order=dao.getObject(newOrderId);
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}
        }.start();
		handlerLs.add(mHandler);
		SysApplication.getInstance().addActivity(this);
    }

	/**
	 * Overwrites the height in the row's existing layout params with height / 12, e.g. 2400 / 12 =
	 * 200 pixels; the shared params field only keeps the last row's params.
	 */
	public void addLayoutp(LinearLayout layout1, int height) {
		params = layout1.getLayoutParams();
		params.height = height / 12;
		layout1.setLayoutParams(params);
	}
    
    @Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
