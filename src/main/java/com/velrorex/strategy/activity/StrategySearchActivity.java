/*
 * Lets the user edit a title keyword and pick one of three sort orders, starting from the map
 * received under "info". The confirm button writes title, disType and disTypeName into the map and
 * returns it with RESULT_OK. Reset clears the map and both fields. The back button finishes
 * without setting a result. StrategyActivity then searches again from page 1 with the returned
 * values.
 */
package com.velrorex.strategy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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

public class StrategySearchActivity extends BaseActivity {
	Context context;
	DisplayMetrics mDisplay;//获取分辨率
	TextView sort_text;
	EditText sousuo_btn_text;
	Button button;
	LinearLayout leftBtn;
	Map map;
	String[] names={"官方推荐","更新时间","下载次数"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_strategy_search);
		context=this;
		// The map must hold title, disType and disTypeName, since their toString() values fill the
		// fields at the end of onCreate.
		map=(Map) getIntent().getSerializableExtra("info");
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height=Double.valueOf(mDisplay.heightPixels);
		// Formatting the pixel height with pattern "0" and parsing it back gives the same whole
		// number, e.g. 1920. One fifteenth of that, 128, is the height of the sort row, the search
		// row and the button.
		int iheight=Integer.parseInt(new DecimalFormat("0").format(height));
		sort_text=(TextView)findViewById(R.id.sort_text);
		sousuo_btn_text=(EditText)findViewById(R.id.sousuo_btn_text);
		button=(Button)findViewById(R.id.finsh);
		LinearLayout sort=(LinearLayout)findViewById(R.id.sort);
		LinearLayout sousuo_btn=(LinearLayout)findViewById(R.id.sousuo_btn);
		ViewGroup.LayoutParams params=sort.getLayoutParams();
		params.height=iheight/15;
		sort.setLayoutParams(params);
		// The search row reuses the sort row's params object, so both get the same height.
		sousuo_btn.setLayoutParams(params);
		params=button.getLayoutParams();
		params.height=iheight/15;
		button.setLayoutParams(params);
		sort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setTitle("排序").setItems(names,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The tag is the 1-based index of the choice, so picking the third
								// name stores 3, which the button sends as disType "3".
								sort_text.setTag(which+1);
								sort_text.setText(names[which]);
							}
						}).show();
			}
		});
		leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				if(sousuo_btn_text.getText().toString().equals("")){
					map.put("title", "");
				}else{
					map.put("title", sousuo_btn_text.getText().toString());
				}
				// With no sort name shown, both sort keys are sent empty, whatever the tag holds.
				if(sort_text.getText().equals("")){
					map.put("disType", "");
					map.put("disTypeName", "");
				}else{
					map.put("disType", ""+sort_text.getTag());
					map.put("disTypeName", sort_text.getText());
				}
				Bundle bundle=new Bundle();
				bundle.putSerializable("info",(Serializable) map);
				intent.putExtras(bundle);
				setResult(RESULT_OK,intent);
				finsh();
			}
		});
		LinearLayout reset=(LinearLayout)findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a reset the map stays empty until the confirm button puts all three keys
				// back.
				map.clear();
				ConstantList.setTextViewNull(sort_text);
				ConstantList.setTextViewNull(sousuo_btn_text);
			}
		});
		sousuo_btn_text.setText(map.get("title").toString());
		// Here the tag is restored as a string, while the dialog sets an Integer; the button turns
		// either into a string with ""+tag.
		sort_text.setTag(map.get("disType").toString());
		sort_text.setText(map.get("disTypeName").toString());
		SysApplication.getInstance().addActivity(this);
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
