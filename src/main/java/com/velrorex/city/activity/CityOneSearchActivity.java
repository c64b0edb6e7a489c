/*
 * Runs a search form that is opened for a result: it receives a filter map under "info", fills the
 * name box and an on/off switch from it, and returns the same map with RESULT_OK when the finish
 * button is pressed. The "themeType" extra chooses the mode: "2" hides the switch row and leaves
 * "bookSts" out of the result, while any other value shows the switch and writes its state back.
 * Row and button heights are set to one fifteenth of the screen height, and the switch image to
 * one tenth of the screen width.
 */
package com.velrorex.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

public class CityOneSearchActivity extends BaseActivity{
	LinearLayout leftBtn,reset;
	
	Button finsh;
	EditText input_context;
	
	LinearLayout input_context_layout,ticket_bookSts_layout;
	
	/**
	 * True while the switch shows off, so the next tap turns it on.
	 */
	Boolean imageOnTouth=true;
	
	/**
	 * "" until the switch is tapped or after reset, then "1" for on and "0" for off.
	 */
	String bookSts="";
	
	ImageView imageView;
	
	DisplayMetrics	mDisplay;
	Context context;
	
	Map map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_one_search);
		
		context=this;
		
		// The map must hold "name", and also "bookSts" unless themeType is "2", because both are
		// read further down. The form changes this same map and sends it back.
		map=(Map)getIntent().getSerializableExtra("info");
		
		imageView=(ImageView)this.findViewById(R.id.ticket_bookSts_image);
		
		input_context_layout=(LinearLayout)this.findViewById(R.id.input_context_layout);
		
		ticket_bookSts_layout=(LinearLayout)this.findViewById(R.id.ticket_bookSts_layout);
		ViewGroup.LayoutParams params = imageView.getLayoutParams(); 
		ViewGroup.LayoutParams the_ll = input_context_layout.getLayoutParams();
		ViewGroup.LayoutParams the_2_ll = ticket_bookSts_layout.getLayoutParams();
		
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		Double height=(double)mDisplay.heightPixels;															//获得屏幕分辨率
		// The "0" pattern prints the pixel count as a whole number, which is parsed back: 1920
		// becomes "1920" and then 1920, so each row is 1920/15 = 128 px tall.
		int	 retHeight=Integer.parseInt(new DecimalFormat("0").format(height));
		the_ll.height=retHeight/15;
		the_2_ll.height=retHeight/15;
		
		input_context_layout.setLayoutParams(the_ll);
		
		ticket_bookSts_layout.setLayoutParams(the_2_ll);
		
		Double width=(double)mDisplay.widthPixels;															//获得屏幕分辨率
		int	 retWidth=Integer.parseInt(new DecimalFormat("0").format(width));
		
		params.width=retWidth/10;
		// On a 1080 px wide screen this gives a 108 px wide, 54 px tall switch.
		params.height=(int)(params.width*0.5);
		
		input_context=(EditText)this.findViewById(R.id.input_context);
		input_context
		.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						input_context.setCursorVisible(true);
					}

		});
		imageView.setLayoutParams(params);
		imageView.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{	
				if(imageOnTouth){
					imageView.setBackgroundResource(R.drawable.ico_switch_on);
					bookSts="1";
					imageOnTouth=false;
				}else{
					imageView.setBackgroundResource(R.drawable.ico_switch_off);
					bookSts="0";
					imageOnTouth=true;
				}
			}
		});
		leftBtn = (LinearLayout) this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}

		});
		
		reset=(LinearLayout)this.findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageView.setBackgroundResource(R.drawable.ico_switch_off);
				// Reset sets "" rather than "0", and it clears the whole map; the finish button
				// puts "name" and, where shown, "bookSts" back before returning.
				bookSts="";
				imageOnTouth=true;
				input_context.setText("");
				map.clear();
			}
		});
		
		finsh=(Button)this.findViewById(R.id.finsh);
		ViewGroup.LayoutParams the_finsh_ll = finsh.getLayoutParams();
		the_finsh_ll.height=retHeight/15;
		finsh.setLayoutParams(the_finsh_ll);
		finsh.setOnClickListener(new View.OnClickListener(){
			
			public void onClick( View v ){
				map.put("name", input_context.getText().toString());
				// The "themeType" extra must be present, since equals is called on it.
				if(!getIntent().getStringExtra("themeType").equals("2")){
					map.put("bookSts", bookSts);
				}
				Intent intent=new Intent();
				Bundle mBundle = new Bundle();  
				mBundle.putSerializable("info",(Serializable)map);
				intent.putExtras(mBundle);
				// The result is set before finsh() is called.
				setResult(RESULT_OK, intent);
				finsh();
			}
		});
		
		input_context.setText(map.get("name").toString());
		if(getIntent().getStringExtra("themeType").equals("2")){
			ticket_bookSts_layout.setVisibility(View.GONE);				
		}else{
			// Only "1" turns the switch on. Any other value, including "", keeps the off state, so
			// the form returns "" for it.
			if(map.get("bookSts").equals("1")){	
				imageView.setBackgroundResource(R.drawable.ico_switch_on);
				bookSts="1";
				imageOnTouth=false;
			}
		}
		this.imageLs.add(imageView);
		SysApplication.getInstance().addActivity(this); 
	}
	@Override
	protected void onPause() {
		StatService.onPause(context);	  //使用百度统计，在onPause中调用 调用 StatService.onPause()   记录session的时长函数。
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(context);        //使用百度统计，在onResume中调用 调用 StatService.onResume()   记录session的时长函数。
		super.onResume();
	}
}
