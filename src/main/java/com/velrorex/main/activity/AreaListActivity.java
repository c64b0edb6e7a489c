/*
 * Shows a list of tour areas; tapping a row opens AreaInfoActivity with that area's id. mHandler
 * reacts to a String message obj. With "1" it builds a new AreaListAdapter from list, and with "2"
 * it refreshes the existing adapter. Every handled message resets loadCycle to true. A recycler
 * listener clears the image on each row view that scrolls off screen.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.dao.MainListDao;
import com.velrorex.main.override.AreaListAdapter;
import com.velrorex.main.vo.AreaListVo;
import com.velrorex.main.vo.TourAreaList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;

/**
 * 点区域列表
 *
 */
public class AreaListActivity extends BaseActivity {
	
	Context context;
	List<TourAreaList> list;
	AreaListAdapter adapter;
	LinearLayout closeBtn;
	Handler mHandler;
	DisplayMetrics mDisplay;
	/**
	 * Reset to true at the end of every message the handler receives.
	 */
	boolean loadCycle = true;
	int num = 0;
	
	/**
	 * 重载activity的OnCreate事件
	 */
   	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏蔽标题栏
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.area_list);
        context = this;
        //进度条
 		alertMessage(context,0);
        listView = (ListView)findViewById(R.id.area_list_view);
        new MainListDao();
        mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		/**
		 * handler获取主线程返回值
		 */
        mHandler = new Handler()
        {
    		public void handleMessage(Message msg)
    		{
    			String index = (String) msg.obj;
    			
    			// "1" builds a fresh adapter even for an empty list, after showing the no-data
    			// toast. The image loader's memory cache is cleared first.
    			if(list != null&&index.equals("1"))
    			{
    				if(list.size()==0){
    					Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();
    				}
    				imageLoader.clearMemoryCache();  
    		        adapter = new AreaListAdapter(context,list,mDisplay,options,imageLoader,animateFirstListener);
    				if (adapter !=null && listView != null) {
    					((ListView) listView).setAdapter(adapter);
    				}
    				alertMessage(context,12);
    			}
    			else if(list != null&&index.equals("2"))
    			{
    				// Needs an adapter from an earlier "1" message; it only redraws the rows from
    				// the current list.
    				adapter.notifyDataSetChanged();
    			}
    			else
    			{
    				// A null list or any other obj lands here. This path shows the toast but does
    				// not close the progress box.
    				Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();
    			}
    			loadCycle=true;
            }
        };
        
        /**
		 * 关闭按钮点击事件
		 */
		closeBtn = (LinearLayout)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new LinearLayout.OnClickListener () {
			public void onClick(View v) {
					closeActivity();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
	  			  
			public void onItemClick(AdapterView<?> parent, View view,  
					int position, long id) {
				// The row's tag holds its AreaListVo. The id passed as "id" makes AreaInfoActivity
				// fetch the area over the network.
				AreaListVo item = (AreaListVo)view.getTag();
	    		Intent intent = new Intent();
	    		intent.setClass(AreaListActivity.this,AreaInfoActivity.class);
	    		intent.putExtra("id", item.id);
	    		startActivity(intent);
	    		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}  
		});
		
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			public void onMovedToScrapHeap(View view) {
				//此处用了判断
				if( null == view || null == view.getTag()) {
					return;
				}
				AreaListVo item = (AreaListVo)view.getTag();
				item.imageView.setImageBitmap(null);
				System.gc();
			  }
		});
		
      //加入Acticity堆栈
		SysApplication.getInstance().addActivity(this);
		//销毁类判断用值
		handlerLs.add(mHandler);
   	}
    
    
	@Override
	protected void onPause() {
		StatService.onPause( context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume( context);
		super.onResume();
	}
}
