/*
 * Splash screen: shows the home_index image and waits two seconds on a background thread. It then
 * opens HomeActivity with a left-push animation and finishes itself, so Back does not return here.
 */
package com.velrorex.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.home.vo.HomeAdvertListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class HomeIndexActivity extends BaseActivity {
	Context context;
	ImageView image;
	HomeAdvertListResult result;
	Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_index);
		context=this;
		image=(ImageView)findViewById(R.id.home_index_image);
        SysApplication.getInstance().addActivity(this);
        // The image view is added to the inherited imageLs list.
        imageLs.add(image);
		mHandler = new Handler(){  
	        @Override  
	        public void handleMessage(Message msg) {  
	        	// Only the "1" payload sent by the timer thread triggers navigation.
	        	if(msg.obj.toString().equals("1")){
        			Intent intent = new Intent();
        			intent.setClass(HomeIndexActivity.this, HomeActivity.class);
        			startActivity(intent);
        			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        			finish();
	        	}
	        }  
		};
		//启动线程
		new Thread(){  
		    public void run() {  
		    	try {
		    		// If the sleep is interrupted, the message is never sent and the splash stays
		    		// on screen.
		    		Thread.sleep(2*1000);
		    		mHandler.obtainMessage(1,"1").sendToTarget();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		    	
		    };  
		}.start(); 
	}
	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		// Paired with StatService.onPause so the analytics library can time this screen.
		StatService.onResume(context);
		super.onResume();
	}

}
