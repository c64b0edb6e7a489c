/*
 * Loads the picture list of one object on a worker thread and shows the pictures full screen in a
 * ViewPager, opening at the page the caller picked. onCreate reads the "objId" and "pic_Id"
 * extras, measures the screen, creates mHandler and only then calls initGetData, because the
 * worker posts to mHandler when it ends. The worker stores its result in the shared list field and
 * posts a message with obj "1"; the handler then runs on the main thread, builds the adapter from
 * list and jumps to pic_Id. onPause and onResume pass the screen's visible time to StatService.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.dao.GetTourPicListDao;
import com.velrorex.main.override.MainShowBigViewPagerAdapter;
import com.velrorex.main.vo.TourPicListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 描述:大图展示页面
 *
 */
public class MainShowBigImageActivity extends BaseActivity {
	

	DisplayMetrics mDisplay;
	Handler mHandler;
	Context context;
	TourPicListResult list = null;
	String objId;
	String picid="";
	
	MainShowBigViewPagerAdapter adapter;
    ViewPager advPager = null;
    
    Bitmap bt;
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_show_big_image);
		advPager = (ViewPager)findViewById(R.id.adv_pager);
		context = this;
	    //获取屏幕分辨率
  	    mDisplay= new DisplayMetrics();  
  	    this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
  	    // The "objId" extra is required: toString() is called on it directly, so it must be
  	    // present.
  	    objId=this.getIntent().getStringExtra("objId").toString();
		picid=this.getIntent().getStringExtra("pic_Id");
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				
				String type = (String) msg.obj;
				if (type.equals("1")) {

					// list stays null when getObject threw on the worker, so a null here means the
					// load failed rather than an empty result.
					if (list == null) {
						Toast.makeText(MainShowBigImageActivity.this, "数据连接异常！", 0)
								.show();
					} else {
						// An empty list still gets an adapter below, so the pager simply has no
						// pages after the toast.
						if (list.getLsTourPic().size() == 0) {
							Toast.makeText(context, "没有查询到数据！", 0).show();
						}
						// 加载到页面
						adapter = new MainShowBigViewPagerAdapter(context, list
								.getLsTourPic(), options, imageLoader, mDisplay,animateFirstListener);
						advPager.setAdapter(adapter);
						// pic_Id must be a decimal integer string; MainShowSmallImageActivity
						// sends the tapped grid position, so tapping the third cell sends "2" and
						// the pager opens at index 2.
						advPager.setCurrentItem(Integer.valueOf(picid));
					}
				} else {

					adapter.notifyDataSetChanged();

				}
			}
			
		};
  	    initGetData();
  	
  	    SysApplication.getInstance().addActivity(this);
  	    handlerLs.add(mHandler);	

	}
	
	
	public void initGetData() {

        Thread process = new Thread() { 
            @Override
            public void run() {
            	
            	GetTourPicListDao dao=new GetTourPicListDao();
				try {
					list = dao.getObject("1",objId);
					
				} catch (Exception x) {
					x.printStackTrace();
				}
 
				// Posted whether getObject returned or threw, so the handler runs once per load.
				mHandler.obtainMessage(1, "1").sendToTarget();
                
            }
        };
        process.start(); 
		
    }
	
	//按时统计
	@Override
	protected void onPause() 
	{
		StatService.onPause(context);
		super.onPause();
	}
	
	//按时统计
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
	

}
