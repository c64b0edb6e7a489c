/*
 * Shows the pictures of a DaqResult, passed in under "daqResult", in a ViewPager and deletes them
 * one at a time through DeleteDaqPicDao. A delete click starts a worker thread that sends the
 * current page's picture id to the DAO, stores the reply in the shared field result, then posts to
 * mHandler. The handler runs on the main thread that created it and checks that reply. On code 0
 * it removes the picture from lsDaqPic and rebuilds the adapter. Closing returns result code 3
 * with no data.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.DeleteDaqPicDao;
import com.velrorex.tourist.vo.DaqPic;
import com.velrorex.tourist.vo.DaqResult;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DaqEdtDelActivity extends BaseActivity {
	
	DaqResult daqResult;
	String index;
	DaqEdtDelActivity activity;
	/**
	 * Reply of the last delete. The worker thread writes it and mHandler reads it after the
	 * message arrives; it stays null if the call threw.
	 */
	Result result;
	List<DaqPic> lsDaqPic = new ArrayList<DaqPic>();
	/**
	 * Page views built by the current DaqDelAdapter; they are replaced each time an adapter is
	 * constructed.
	 */
	List<View> viewLs = null;
	ViewPager advPager = null;
	DaqDelAdapter adapter;
	Context context;
	Handler mHandler;
	LinearLayout delPic;
	LinearLayout closeBtn;
	Integer pageIndex;
	DisplayMetrics mDisplay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dag_del);		
		daqResult = (DaqResult) getIntent().getSerializableExtra("daqResult");
		lsDaqPic.addAll(daqResult.getDaq().getLsDaqPic());
		index=getIntent().getStringExtra("index");
		advPager = (ViewPager) findViewById(R.id.adv_pager);
		context = this;
		activity = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only code 0 counts as success. A null result, from an exception in the DAO call,
				// falls to the failure toast. The message's own content is not read.
				if(result!=null&&result.getCode()==0){
					Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
					// Detach before shrinking lsDaqPic so the pager does not ask for a removed
					// position. With no picture left, the pager keeps a null adapter.
					adapter = null;
					advPager.setAdapter(adapter);
					deleteList();
					clearImage();
	 				if(lsDaqPic.size()!=0){
	 					adapter = new DaqDelAdapter(activity);
	 				}	
	 				advPager.setAdapter(adapter);
					pageIndex=null;
				}else{
					Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
				}
				// Called with 1 after every reply, matching the call with 0 made before the worker
				// starts.
				alertMessage(context, 1);
			}
		};
		adapter = new DaqDelAdapter(this);
		advPager.setAdapter(adapter);
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
		closeBtn = (LinearLayout) this.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		delPic = (LinearLayout) findViewById(R.id.del_pic);
		delPic.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				// The page shown is the one deleted. Once no picture is left the pager has no
				// adapter and a click does nothing.
				pageIndex = adapter == null ? null : advPager.getCurrentItem();
				if(pageIndex!=null){
					alertMessage(context, 0);
					new Thread(){
	   					@Override  
	   					public void run() {    						
	       					DeleteDaqPicDao dao = new DeleteDaqPicDao();
	       					result = null;
	       					try {
								// pageIndex and lsDaqPic are read here on the worker thread, so
								// they must still describe the clicked page when this runs.
								result = dao.getObject(lsDaqPic.get(pageIndex).getPicId());
							} catch (Exception e) {
								e.printStackTrace();
							}    							
	   						// Posted whether or not the call succeeded, so the handler runs once
	   						// for each started delete.
	   						mHandler.obtainMessage(1, "1").sendToTarget();
	   					}
	   				}.start();
				}
			}
		});
		// Here index is compared with picture ids; if none matches, the first page stays.
		for(int i=0;i<lsDaqPic.size();i++){
 			String str = lsDaqPic.get(i).getPicId();
 			if(str.equals(index)){
 				advPager.setCurrentItem(i);
 				break;
 			}
 		}
	}
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	lsDaqPic.clear();
    	lsDaqPic=null;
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
	
	public void deleteList(){
		// Matches by getPicUrlB, not by picture id, and removes the first picture with an equal
		// URL. With duplicate URLs that can be an earlier picture than the one at pageIndex.
		String str = lsDaqPic.get(pageIndex).getPicUrlB();
		Iterator<DaqPic> iterator =lsDaqPic.iterator(); 
 		while (iterator.hasNext()) { 
 			DaqPic pic = iterator.next();
 			String strs = pic.getPicUrlB();
 			if(str.equals(strs)){
 				iterator.remove();
 				break;
 			}
 		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	     if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
	        Log.e("返回键盘","返回键");
	        this.closeActivity();
	        return true;
	     }
	     return super.onKeyDown(keyCode, event);
	}
	
	class DaqDelAdapter extends PagerAdapter {	
		DaqEdtDelActivity activity = null;
		LayoutInflater inflater;
		/**
		 * Inflates one page per picture up front, so instantiateItem reuses the view at a position
		 * instead of building it. Each image height is the screen height divided by 1.5 and cast
		 * to int: 1920 pixels gives 1280.
		 */
		public DaqDelAdapter(DaqEdtDelActivity ac){
			this.inflater = LayoutInflater.from(ac);
			this.activity=ac;
			viewLs = new ArrayList<View>();
			for(int i=0;i<lsDaqPic.size();i++){
				View layout = inflater.inflate(R.layout.daq_del_item, null);
				assert layout != null;
				ImageView image = (ImageView) layout.findViewById(R.id.image);
				Double height = Double.valueOf(mDisplay.heightPixels);
	   			int picHeight = Integer.parseInt(new DecimalFormat("0").format(height));
	   			ViewGroup.LayoutParams params = image.getLayoutParams();
	   			params.height=(int) (picHeight/1.5);
	   			image.setLayoutParams(params);
	   			layout.setTag(image);
	   			imageLs.add(image);
	   			viewLs.add(layout);
			}
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View layout = (View)object;
			ImageView image = (ImageView)layout.getTag();
			image.setImageBitmap(null);
			System.gc();
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return lsDaqPic.size();
		}

		@Override
		public Object instantiateItem(View view, int position) {
			// Loads the picture from its getPicUrlB value through imageLoader into the prebuilt
			// view; destroyItem removes that view again.
			View layout = viewLs.get(position);
			ImageView image = (ImageView)layout.getTag();
			imageLoader.displayImage(lsDaqPic.get(position).getPicUrlB(), image, options, animateFirstListener);
			((ViewPager) view).addView(viewLs.get(position), 0);
			return viewLs.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}
	
	@Override
	public void closeActivity(){
		// No data is sent back; each delete has already gone to the DAO.
		this.setResult(3);
        resSts=false;
		this.finish();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
