/*
 * Shows a list of picture strings, passed in under the extra "list", as pages of a ViewPager and
 * lets the user remove pictures from that local list one page at a time. onCreate copies the list,
 * builds a DaqDelAdapter over it and opens on the page whose string equals the "index" extra. The
 * adapter reads the activity's list directly, so every delete tears the adapter down and builds a
 * new one. Closing by the close button or the Back key returns the list as it now stands under
 * "list", with result code 3.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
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
import com.velrorex.util.PictureUtil;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DaqDelActivity extends BaseActivity {
	
	/**
	 * Picture string to open on; onCreate matches it by equals against the list entries.
	 */
	String index;
	DaqDelActivity activity;
	List<String> list;
	ViewPager advPager = null;
	DaqDelAdapter adapter;
	Context context;
	Handler mHandler;
	LinearLayout delPic;
	LinearLayout closeBtn;
	/**
	 * Position of the page being deleted; it is set only while a delete click runs, and deleteList
	 * reads it.
	 */
	Integer pageIndex;
	DisplayMetrics mDisplay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dag_del);
		list = new ArrayList<String>();
		// A copy is taken so deletes change only this activity's list, which is later sent back in
		// the result. A missing extra makes addAll throw.
		list.addAll((List)getIntent().getSerializableExtra("list"));
		index=getIntent().getStringExtra("index");
		advPager = (ViewPager) findViewById(R.id.adv_pager);
		context = this;
		activity = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 
		// Does nothing with any message; it is only registered in handlerLs below.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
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
					// The adapter is detached before the list shrinks, so the pager never asks for
					// a position the list no longer has. When the last picture goes, the pager
					// keeps a null adapter.
					adapter = null;
					advPager.setAdapter(adapter);
					deleteList();
	 				if(list.size()!=0){
	 					adapter = new DaqDelAdapter(activity);
	 				}  	 				
	 				advPager.setAdapter(adapter);
	 				pageIndex=null;
					Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// If no entry equals index, or index is null, the pager stays on its first page; with
		// duplicate strings the first match wins.
		for(int i=0;i<list.size();i++){
 			String str = list.get(i);
 			if(str.equals(index)){
 				advPager.setCurrentItem(i);
 				break;
 			}
 		}
	}
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	list.clear();    	
    	list=null;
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
	
	/**
	 * Removes the first entry equal to the string at pageIndex, so the list shrinks by exactly
	 * one. With duplicate strings that is the earliest equal entry, which can sit before the page
	 * shown. pageIndex must be a valid position.
	 */
	public void deleteList(){
		String str = list.get(pageIndex);
		Iterator<String> iterator =list.iterator(); 
 		while (iterator.hasNext()) { 
 			String strs = iterator.next();
 			if(str.equals(strs)){
 				iterator.remove();
 				break;
 			}
 		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
	     // Only the first press of Back is handled, and it is consumed. It returns the list like
	     // closeActivity, but with the window-close animation.
	     if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
	        Log.e("返回键盘","返回键");
	        if(alert!=null){
    			alert.hide();
    			alert.cancel();
    		}
	        Intent intent = new Intent();
	        Bundle bundle = new Bundle();  
	        bundle.putSerializable("list", (Serializable)list);		        
	        intent.putExtras(bundle);
	        this.setResult(3, intent);
	        resSts=false;
	        finish();
	        this.overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
	        return true;
	     }
	     return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Pager adapter that reads the enclosing activity's list for both count and content, so it
	 * must be replaced whenever that list changes.
	 */
	class DaqDelAdapter extends PagerAdapter {	
		DaqDelActivity activity = null;
		LayoutInflater inflater;
		public DaqDelAdapter(DaqDelActivity ac){
			this.inflater = LayoutInflater.from(ac);
			this.activity=ac;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View layout = (View)object;
			ImageView image = (ImageView)layout.getTag();
			// The bitmap is dropped from the ImageView before the page leaves the container.
			image.setImageBitmap(null);
			System.gc();
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.daq_del_item2, view, false);
			String tourPic = list.get(position);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			// Screen height is rounded to a whole number through DecimalFormat("0"). For example,
			// 1920 pixels gives 1920, and the image is set to half of that, 960.
			Double height = Double.valueOf(mDisplay.heightPixels);
   			int picHeight = Integer.parseInt(new DecimalFormat("0").format(height));
   			ViewGroup.LayoutParams params = imageView.getLayoutParams();
   			params.height=picHeight/2;
   			imageView.setLayoutParams(params);
			imageView.setImageBitmap(PictureUtil.getSmallBitmap(tourPic));
			activity.imageLs.add(imageView);
     		// The tag links the page to its ImageView so destroyItem can find it.
     		imageLayout.setTag(imageView);
			view.addView(imageLayout, 0);
			return imageLayout;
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
		if(alert!=null){
			alert.hide();
			alert.cancel();
		}
		Intent intent = new Intent();
        Bundle bundle = new Bundle();  
        bundle.putSerializable("list", (Serializable)list);		        
        intent.putExtras(bundle);
        this.setResult(3, intent);
        resSts=false;
		this.finish();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
