/*
 * Full-screen pager over an entry's pictures, opened on the picture the caller chose. The Daq
 * extra "info" supplies the picture list and "pic_Id" the start page; the adapter also gets the
 * screen metrics and the image loading settings available to this activity.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.vo.TourPicListResult;
import com.velrorex.tourist.override.DaqViewPagerAdapter;
import com.velrorex.tourist.vo.Daq;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class DaqActivityDetailViewPager extends BaseActivity  {
	Context context;
	Daq daq;
	DaqViewPagerAdapter adapter;
	TourPicListResult list = null;
	String picid="";
	String objId;
	Bitmap bt;
	DisplayMetrics mDisplay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//1.取消标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		//2.设置xml文件
		setContentView(R.layout.daq_detail_view_pager);
		//3.获取对象
		advPager = (ViewPager) findViewById(R.id.adv_pager);
		//4.对象赋值
		context=this;
		mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// The info extra must hold a Daq, since its picture list feeds the adapter.
		daq=(Daq)getIntent().getSerializableExtra("info");
		picid=getIntent().getStringExtra("pic_Id");
		//5.逻辑代码
		adapter = new DaqViewPagerAdapter(context,daq.getLsDaqPic(),options,imageLoader,mDisplay,animateFirstListener);
		advPager.setAdapter(adapter);
		// pic_Id must be a decimal index string; for example, "2" opens the third picture.
		advPager.setCurrentItem(Integer.valueOf(picid));
		//6.将此Activity添加至Activity List中
		SysApplication.getInstance().addActivity(this);
	}
	ViewPager advPager = null;
	@Override
	protected void onPause() {
		// 用于页面统计
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		// 用于页面统计
		StatService.onResume(context);
		super.onResume();
	}

}
