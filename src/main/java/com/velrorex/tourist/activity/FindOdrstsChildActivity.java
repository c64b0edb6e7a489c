/*
 * Presents five rows as a choice list. Lifting a finger on a row ends the activity with RESULT_OK
 * and an Intent whose "put" extra is that row's number as a string, from "0" for layout1 through
 * "4" for layout5. onCreate sizes every row to a fifteenth of the screen height and gives each row
 * its own touch listener. The five listeners differ only in that string.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class FindOdrstsChildActivity extends BaseActivity {
	Context context;
	DisplayMetrics mDisplay;
	LinearLayout lin1,lin2,lin3,lin4,lin5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tourist_find_odrsts_child);	
		context = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 
		Double height = Double.valueOf(mDisplay.heightPixels);
		// Screen height is rounded to an int through DecimalFormat("0"). For example, 1920 pixels
		// gives 1920, and each row becomes 1920/15 = 128 pixels tall.
		int layoutHeight = Integer.parseInt(new DecimalFormat("0").format(height));
		lin1 = (LinearLayout) this.findViewById(R.id.layout1);
		lin2 = (LinearLayout) this.findViewById(R.id.layout2);
		lin3 = (LinearLayout) this.findViewById(R.id.layout3);
		lin4 = (LinearLayout) this.findViewById(R.id.layout4);
		lin5 = (LinearLayout) this.findViewById(R.id.layout5);
		// One LayoutParams object, taken from lin1, is shared by all five rows, so they all get
		// the same height.
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		params.height=layoutHeight/15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);
		lin5.setLayoutParams(params);
		
		lin1.setOnTouchListener(new OnTouchListener1());
		lin2.setOnTouchListener(new OnTouchListener2());
		lin3.setOnTouchListener(new OnTouchListener3());
		lin4.setOnTouchListener(new OnTouchListener4());
		lin5.setOnTouchListener(new OnTouchListener5());
		
		SysApplication.getInstance().addActivity(this);
	}
	
	/**
	 * Each pause and resume is reported to StatService with this activity's context.
	 */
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
	 * Returns true for every event, which keeps the gesture coming to this row after ACTION_DOWN.
	 * Only ACTION_UP acts; other actions such as moves do nothing.
	 */
	public class OnTouchListener1 implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()!=MotionEvent.ACTION_DOWN){
                        if (event.getAction() ==MotionEvent.ACTION_UP){
                        	Intent backIntent = new Intent();
                        	backIntent.putExtra("put", "0");
                        	// The result is set before finsh() is called on the enclosing
                        	// activity, and the gesture on this row ends there.
                        	setResult(RESULT_OK,backIntent);
                        	finsh();
                        }else{
                                event.getAction();
                        }
                }
                return true;
        }
	}
	
	/**
	 * Same as OnTouchListener1, but the "put" extra is "1".
	 */
	public class OnTouchListener2 implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()!=MotionEvent.ACTION_DOWN){
                        if (event.getAction() ==MotionEvent.ACTION_UP){
                        	Intent backIntent = new Intent();
                        	backIntent.putExtra("put", "1");
                        	setResult(RESULT_OK,backIntent);
                        	finsh();
                        }else{
                                event.getAction();
                        }
                }
                return true;
        }
	}
	
	/**
	 * Same as OnTouchListener1, but the "put" extra is "2".
	 */
	public class OnTouchListener3 implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()!=MotionEvent.ACTION_DOWN){
                        if (event.getAction() ==MotionEvent.ACTION_UP){
                        	Intent backIntent = new Intent();
                        	backIntent.putExtra("put", "2");
                        	setResult(RESULT_OK,backIntent);
                        	finsh();
                        }else{
                                event.getAction();
                        }
                }
                return true;
        }
	}
	
	/**
	 * Same as OnTouchListener1, but the "put" extra is "3".
	 */
	public class OnTouchListener4 implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()!=MotionEvent.ACTION_DOWN){
                        if (event.getAction() ==MotionEvent.ACTION_UP){
                        	Intent backIntent = new Intent();
                        	backIntent.putExtra("put", "3");
                        	setResult(RESULT_OK,backIntent);
                        	finsh();
                        }else{
                                event.getAction();
                        }
                }
                return true;
        }
	}
	
	/**
	 * Same as OnTouchListener1, but the "put" extra is "4", for the last row, layout5.
	 */
	public class OnTouchListener5 implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()!=MotionEvent.ACTION_DOWN){
                        if (event.getAction() ==MotionEvent.ACTION_UP){
                        	Intent backIntent = new Intent();
                        	backIntent.putExtra("put", "4");
                        	setResult(RESULT_OK,backIntent);
                        	finsh();
                        }else{
                                event.getAction();
                        }
                }
                return true;
        }
	}

}
