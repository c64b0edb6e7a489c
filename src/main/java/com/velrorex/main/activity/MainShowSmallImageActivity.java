/*
 * Shows the pictures of one tour as thumbnails in a grid and opens the full-size viewer at the
 * tapped picture. onCreate reads the "tourid" extra, opens a waiting box with
 * alertMessage(context, 0), builds mHandler, wires the grid and back button, and then starts
 * initGetData. The worker fills the list field and posts a message with obj "1"; on the main
 * thread the handler builds a MainShowSmallGridViewAdapter from list and closes the waiting box
 * with alertMessage(context, 1). Tapping a cell passes the same tour id and the cell position to
 * MainShowBigImageActivity, which reloads the same list so the positions line up.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.dao.GetTourPicListDao;
import com.velrorex.main.override.MainShowSmallGridViewAdapter;
import com.velrorex.main.vo.TourPicListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 描述:小图展示列表
 *
 */
public class MainShowSmallImageActivity extends BaseActivity {
	Context context = null;
	DisplayMetrics mDisplay;
	Handler mHandler;
	MainShowSmallGridViewAdapter adapter;
	TourPicListResult list = null;
	String objId=null;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_show_small_image);

		gridView = (GridView) findViewById(R.id.gridView);
		
		// The "tourid" extra is required, since toString() is called on it without a null check.
		objId=this.getIntent().getStringExtra("tourid").toString();

		context = this;
		// 获取屏幕分辨率
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

	
		// Opened before the load starts; each path through the handler closes it again with
		// alertMessage(context, 1).
		alertMessage(context, 0);
		
		

		mHandler = new Handler() {
            @Override  
            public void handleMessage(Message msg) {   
            	
            	String type = (String) msg.obj;
				if (type.equals("1")) {

					if (list == null) {
						Toast.makeText(MainShowSmallImageActivity.this, "数据连接异常！", 0)
								.show();
						// Returning here skips the alertMessage(context, 1) call at the end of the
						// handler, so the box is closed first.
						alertMessage(context, 1);
						return;
					} else {
						// An empty result only adds a toast; an adapter is still built and set, so
						// the grid shows no cells.
						if (list.getLsTourPic().size() == 0) {
							Toast.makeText(context, "没有查询到数据！", 0).show();
						}
					

						// 加载到页面
						adapter = new MainShowSmallGridViewAdapter(context, list
								.getLsTourPic(), options, imageLoader, mDisplay,animateFirstListener);
						
					

						// gridView is taken from findViewById in onCreate; the null check keeps
						// setAdapter off a layout without that view.
						if (adapter != null && gridView != null) {
							gridView.setAdapter(adapter);
						}

					}
				} else {

					adapter.notifyDataSetChanged();

				}
				alertMessage(context, 1);
				
					
            }   
  
        };  
        // Cell positions match indexes in list.getLsTourPic(), which the big-picture screen loads
        // again with the same id.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("objId", objId);
				// The position travels as a string: position 4 becomes "4", and the big-picture
				// screen parses it back with Integer.valueOf for setCurrentItem.
				intent.putExtra("pic_Id", position+"");
				intent.setClass(MainShowSmallImageActivity.this,
						MainShowBigImageActivity.class);
				startActivity(intent);
			}
        	
        });
        
        LinearLayout leftBtn=(LinearLayout)this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finsh();
				
			}
			
		});
	    
		// Called last so mHandler and the grid listener exist before the worker can post its
		// message.
		initGetData();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);

	}

	public void initGetData() {

		Thread process = new Thread() {
			@Override
			public void run() {

				GetTourPicListDao dao = new GetTourPicListDao();
				try {
					list = dao.getObject("1",objId);

				} catch (Exception x) {
					x.printStackTrace();
				}

				// Posted after getObject returns or throws; a throw leaves list null, which the
				// handler reports as a connection error.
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
