/*
 * Edits the travel-post search criteria, a title keyword and a sort order, and returns them to the
 * caller. It receives the caller's map under "info", prefills the keyword box and the sort label
 * from it, and gets a sort choice from the picker screen through result code 1. The confirm button
 * writes title, disType and disTypeName back into the same map and returns it with RESULT_OK.
 * Reset empties the map and both fields.
 */
package com.velrorex.travelnotes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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

public class TravelNotesSearchActivity extends BaseActivity{
	Context context;
	TextView sort_text;
	EditText sousuo_btn_text;
	LinearLayout leftBtn;
	DisplayMetrics mDisplay;
	Button button;
	Map map;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_travel_notes_search_activity);
		this.context=this;
		// The map must hold title, disType and disTypeName, because each one is read with toString
		// at the end of onCreate.
		map=(Map)getIntent().getSerializableExtra("info");
		mDisplay=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height=(double)mDisplay.heightPixels;
		// Rounds the screen height to a whole number of pixels. For example, a height of 1920
		// gives "1920" and 1920, so the rows below get 1920/15 = 128 pixels.
		int hh=Integer.parseInt(new DecimalFormat("0").format(height));
		
		sort_text=(TextView)findViewById(R.id.sort_text);
		sousuo_btn_text=(EditText)findViewById(R.id.sousuo_btn_text);
		button=(Button)findViewById(R.id.finsh);
		LinearLayout sort=(LinearLayout)findViewById(R.id.sort);
		LinearLayout sousuo_btn=(LinearLayout)findViewById(R.id.sousuo_btn);
		
		// The sort row's own params object is resized and then shared with the keyword row, so
		// both rows change height together.
		ViewGroup.LayoutParams params = sort.getLayoutParams();
		params.height=hh/15;
		sort.setLayoutParams(params);
		sousuo_btn.setLayoutParams(params);
		
		params = button.getLayoutParams();
		params.height=hh/15;
		button.setLayoutParams(params);
		
		//排序
		sort.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(context, TravelNotesSearchItemActivity.class);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		//返回
		leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// An empty box sends an empty title, which means no keyword filter.
				if(sousuo_btn_text.getText().toString().equals("")){
					map.put("title", "");
				}else{
					map.put("title", sousuo_btn_text.getText().toString());
				}
				if(sort_text.getText().equals("")){
					map.put("disType", "");
					map.put("disTypeName", "");
				}else{
					// The tag holds the sort code "1" to "4" set in onActivityResult, or the
					// disType the map had when the screen opened.
					map.put("disType", ""+sort_text.getTag());
					map.put("disTypeName", sort_text.getText());
				}
				Bundle b=new Bundle();
				b.putSerializable("info", (Serializable) map);
				intent.putExtras(b);
				setResult(RESULT_OK,intent);
				finsh();
			}
		});
		
		//重置
		LinearLayout reset=(LinearLayout)findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The map is cleared but refilled by the confirm button. Leaving without
				// confirming returns no result, so the caller keeps its own criteria.
				map.clear();
				ConstantList.setTextViewNull(sousuo_btn_text);
				ConstantList.setTextViewNull(sort_text);
			}
		});
		
		sousuo_btn_text.setText(map.get("title").toString());
		sort_text.setTag(map.get("disType").toString());
		sort_text.setText(map.get("disTypeName").toString());
		
		//加入SysApplication，退出时使用
		SysApplication.getInstance().addActivity(this); 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker returns result code 1, not RESULT_OK. Closing the picker sends no result, so
		// the current sort stays.
		if(resultCode==1){
			String num=data.getStringExtra("num");
			// Maps the picker's code to its label and keeps the code as the tag. An unknown or
			// missing code changes nothing.
			if(num!=null&&num.equals("1")){
				sort_text.setText("官方推荐");
				sort_text.setTag("1");
			}else if(num!=null&&num.equals("2")){
				sort_text.setText("发布时间");
				sort_text.setTag("2");
			}else if(num!=null&&num.equals("3")){
				sort_text.setText("浏览次数");
				sort_text.setTag("3");
			}else if(num!=null&&num.equals("4")){
				sort_text.setText("点赞次数");
				sort_text.setTag("4");
			}
		}
	}
	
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
