/*
 * Shows one list of choices, chosen by the "tag" extra, and returns the one the user taps. A tag
 * of "1" lists three distances and "2" lists six categories. Any other value adds no rows, so
 * nothing can be returned. Each row is inflated from the item layout, set to one fifteenth of the
 * screen height and tagged with its 1-based position. Tapping a row puts "sts", "name" and "value"
 * onto the launching intent and finishes with result code 1 or 2.
 */
package com.velrorex.gpscircume.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class MapSearchNextActivity extends BaseActivity{
	LayoutInflater inflater;
	LinearLayout leftBtn;
	LinearLayout serarch_list_info;
	
	/**
	 * Read from the "tag" extra and must not be null, since equals is called on it. In onClick it
	 * also becomes the result code through Integer.valueOf.
	 */
	String tag;
	DisplayMetrics mDisplay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_search_next);
		
		leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MapSearchNextActivity.this.finsh();
				
			}
		});
		tag = getIntent().getStringExtra("tag");
		
		inflater = LayoutInflater.from(this);
		serarch_list_info = (LinearLayout)findViewById(R.id.serarch_list_info);
		
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = Double.valueOf(mDisplay.heightPixels);
		DecimalFormat decimalFormat=new DecimalFormat("0");
		// Same height conversion as in the search screen, for example 1920 pixels gives rows of
		// 1920/15 = 128.
		int mm = Integer.parseInt(decimalFormat.format(height));
		
		
		android.widget.LinearLayout.LayoutParams params=
		         new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		           
		         LinearLayout.LayoutParams textViewLayoutParams =
		         new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		         textViewLayoutParams.setMargins(2,0, 2, 0);
		         // A single params object is shared by every row, so all rows get this height.
		         params.height = mm/15;
		         
		         if(tag.equals("1")){
		        	 String priceType[] = new String[]{"500米", "1000米", "2000米"};
		        	 
		        	 for(int i=0;i<priceType.length;i++){
			        	 View view = inflater.inflate(R.layout.map_search_next_item, null);
			        	 view.setBackgroundResource(R.drawable.bian_kuang_zeor);
			        	 view.setLayoutParams(params);
			        	 TextView text = (TextView)view.findViewById(R.id.item_text_info);
			        	 text.setText(priceType[i]);
	    				 // Stores the 1-based position as a String, for example "1000米" gets "2"
	    				 // and "购物" gets "5". This differs from the search screen, which stores
	    				 // the metre count for distances.
	    				 text.setTag(i+1+"");
	    				 text.setOnClickListener(new onClick());
			        	 serarch_list_info.addView(view);
			         }
		        	 
		         }else if(tag.equals("2")){
		        	 String disType[] =new String[]{ "景点", "酒店", "娱乐", "餐饮", "购物", "其他" };
		        	
		        	 for(int i=0;i<disType.length;i++){
			        	 View view = inflater.inflate(R.layout.map_search_next_item, null);
			        	 view.setBackgroundResource(R.drawable.bian_kuang_zeor);
			        	 view.setLayoutParams(params);
			        	 TextView text = (TextView)view.findViewById(R.id.item_text_info);
			        	 text.setText(disType[i]);
	    				 text.setTag(i+1+"");
	    				 text.setOnClickListener(new onClick());
			        	 serarch_list_info.addView(view);
			         }
		         }
        SysApplication.getInstance().addActivity(this);
	}
	
	class onClick implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			// Reuses the intent that launched this screen, so its original extras go back together
			// with the new ones.
			Intent intent  = MapSearchNextActivity.this.getIntent();
			intent.putExtra("sts", tag);
			TextView text = (TextView)arg0;
			// Both branches put the same extras. For any other tag only "sts" is added.
			if(tag.equals("1")){
				intent.putExtra("name", text.getText());
				intent.putExtra("value", text.getTag().toString());
			}else if(tag.equals("2")){
				intent.putExtra("name", text.getText());
				intent.putExtra("value", text.getTag().toString());
			}
			// The result code is the list type, 1 or 2, rather than RESULT_OK, so the caller can
			// tell which list answered.
			MapSearchNextActivity.this.setResult(Integer.valueOf(tag), intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); 

		}
		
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
