/*
 * Shows a list of regions fetched off the main thread and hands the tapped one back to the screen
 * that opened it. onCreate builds the Handler before calling GetListData. GetListData's worker
 * thread stores the fetch in result and then posts a message. The Handler runs on the main thread
 * and turns result into a RegionAdapter for the list. A tap returns the region's name and id with
 * result code 1 and closes the screen.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.touristadmin.dao.getRegionList;
import com.velrorex.touristadmin.override.RegionAdapter;
import com.velrorex.touristadmin.vo.RegionListResult;
import com.velrorex.touristadmin.vo.TouristListItem;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class RegionActivity extends BaseActivity{

	RegionAdapter adapter;
	Handler mHandler;
	RegionListResult result;
	LinearLayout leftBtn;
	Context context;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_region);
		context = this;
		listView =(ListView) findViewById(R.id.tourist_admin_region);
		
		// handleMessage treats obj "1" as a fresh load that builds a new adapter; any other string
		// only refreshes the current adapter. GetListData here only ever sends "1".
		mHandler = new Handler(){
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				if(((String)msg.obj).equals("1")){
					// A null result means the fetch threw in the worker; a toast reports a
					// connection error and no adapter is set.
					if(result == null){
						Toast.makeText(RegionActivity.this, "数据连接异常！", 0).show();
						alertMessage(context, 1);
						return;
					}
					if(result.getLsRegion().size() == 0){
						Toast.makeText(RegionActivity.this, "没有相关数据！", 0).show();
					}
           			adapter = new RegionAdapter(context,result.getLsRegion());
           			if(adapter != null&& listView != null) {
           				((ListView) listView).setAdapter(adapter);
        			}
				}
				else{
					adapter.notifyDataSetChanged();
				}
				
				alertMessage(context, 1);
			}
		};
		
		GetListData();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// The clicked row view's tag is expected to hold its TouristListItem. Both extras
				// go back to ScenerySearchActivity, which reads "regionId" and "name" only when
				// request and result code are both 1.
				TouristListItem item = (TouristListItem) view.getTag();
				Intent intent = new Intent();
				intent.putExtra("name", item.getTourist_name().getText());
				intent.putExtra("regionId",item.getStringId());
				intent.setClass(RegionActivity.this, TouristSearchActivity.class );
				RegionActivity.this.setResult(1, intent);  
				RegionActivity.this.finish();
				overridePendingTransition(R.anim.anim_window_close_in,R.anim.anim_window_close_out);
			}
		});
		
		//返回
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	
	/**
	 * Called once from onCreate. The call with 0 here is matched by the handler's call with 1 on
	 * every path, including a failed fetch.
	 */
	public void GetListData() { 
		alertMessage(context, 0);
		
   		new Thread(){
    		@Override
    		public void run() {
    			getRegionList dao = new getRegionList();
   	    		try {
					// An exception leaves result at its initial null, which the handler then
					// reports as a connection error.
					result = dao.getObject();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1,"1").sendToTarget();
    		}
    	}.start();
    }
}
