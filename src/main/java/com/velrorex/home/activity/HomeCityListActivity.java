/*
 * Shows a selectable list of cities that is loaded in the background. onCreate starts a thread
 * that fills the result field from VelrorexCityDao and then posts a message. The Handler, running
 * on the main thread, then inflates one row per city into the home_city_list layout. Tapping a row
 * stores its name and id in ConstantList, sets result code 202 and closes the screen. alertMessage
 * is called with 0 before loading and with 1 on every handler outcome.
 */
package com.velrorex.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.home.dao.VelrorexCityDao;
import com.velrorex.home.vo.VelrorexCity;
import com.velrorex.home.vo.VelrorexCityListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class HomeCityListActivity extends BaseActivity {
	Context context;
	LinearLayout closeBtn;
	VelrorexCityListResult result;
	Handler mHandler;
	LayoutInflater inflater;
	DisplayMetrics mDisplay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_city_list);
		context=this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		inflater = LayoutInflater.from(this);
		closeBtn=(LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		alertMessage(context, 0);
		mHandler = new Handler(){  
	        @Override  
	        public void handleMessage(Message msg) {  
	        	// result stays null when getObject throws, because the thread swallows the
	        	// exception and still posts the message.
	        	if(result==null){
	        		alertMessage(HomeCityListActivity.this, 1);
	        		Toast.makeText(HomeCityListActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
	        	}else{
	        		if(result.getLsVelrorexCity().size()!=0){
	        			LinearLayout main = (LinearLayout) findViewById(R.id.home_city_list);
	        			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        			// Row height is one fifteenth of the screen height: 1920 pixels formats to
	        			// "1920" and gives 128-pixel rows. The same LayoutParams object is set on
	        			// every row.
	        			Double i= (double) mDisplay.heightPixels;
	        			DecimalFormat df=new DecimalFormat("0");
	        			int a = Integer.parseInt(df.format(i));
	        			param.height=a/15;
	        			for(int x=0;x<result.getLsVelrorexCity().size();x++){
	        				VelrorexCity entity=(VelrorexCity)result.getLsVelrorexCity().get(x);
		        			View view = inflater.inflate(R.layout.home_city_list_item, null);
		        			// The first row and the last row get their own border drawables, and
		        			// the rows between get a middle one. With a single city, only the
		        			// first-row branch runs.
		        			if(x==0){
		        				view.setBackgroundResource(R.drawable.bian_kuang_three);
		        			}else if(x==result.getLsVelrorexCity().size()-1){
		        				view.setBackgroundResource(R.drawable.bian_kuang_four);
		        			}else{
		        				view.setBackgroundResource(R.drawable.bian_kuang_zeor);
		        			}
		        			view.setLayoutParams(param);
		        			TextView text = (TextView) view.findViewById(R.id.city_item_name);
		        			text.setText(entity.getName());
		        			// The city id is kept on the view tag so the click listener can read
		        			// it back with toString.
		        			text.setTag(entity.getCityId());
		        			text.setOnClickListener(new OnClickListener(){
		    					public void onClick(View v) {
		    						TextView textView=(TextView)v;
		    						Intent intent = getIntent();
		    						// Hands back the launching intent itself with result code 202.
		    						// The chosen name and id travel through the static
		    						// ConstantList fields, not intent extras.
		    						setResult(202,intent);
		    						ConstantList.cityName=textView.getText().toString();
		    						ConstantList.cityId=textView.getTag().toString();
		    						closeActivity();
		    					} 
		        			});
		        			main.addView(view); 
	        			
	        			}
	        			alertMessage(HomeCityListActivity.this, 1);
	        		}else{
	        			alertMessage(HomeCityListActivity.this, 1);
	        			Toast.makeText(HomeCityListActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
	        		}
	        	}
	        }  
		};
		//启动线程
        new Thread(){  
            public void run() {  
            	VelrorexCityDao dao= new VelrorexCityDao() ;
            	try {
					result=dao.getObject();
				} catch (Exception e) {
					e.printStackTrace();
				}
        		// Posted whether or not the load succeeded, so the handler always runs and decides
        		// from result alone. The handler never inspects the message's what and obj.
        		mHandler.obtainMessage(1,"1").sendToTarget();
            };  
        }.start(); 
        SysApplication.getInstance().addActivity(this);
        // Besides registering with SysApplication, the handler is added to the inherited handlerLs
        // list.
        handlerLs.add(mHandler);
	}
	@Override
	protected void onPause() {
		// Paired with StatService.onResume so the analytics library can time how long this screen
		// is shown.
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
