/*
 * Shows a one-level picker list for one search filter, chosen by the "tag" extra. Tag "1" loads
 * product types through CombinationTypeDao on a background thread, while "2" (price bands) and "3"
 * (sort orders) use fixed lists. The list is built in mHandler on the main thread, with one
 * inflated row per entry and each row's tag holding the value to return. Tapping a row puts sts,
 * name and value into the launching intent, sets the result code to the tag number and finishes.
 * The caller must pass "1", "2" or "3"; any other tag sends no message and leaves the list empty.
 */
package com.velrorex.combination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.dao.CombinationTypeDao;
import com.velrorex.combination.vo.CombinationType;
import com.velrorex.combination.vo.CombinationTypeResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class CombinationSearchItem extends BaseActivity{
	LinearLayout closeBtn,serarch_list_info;
	LayoutInflater inflater;
	DisplayMetrics mDisplay;
	LinearLayout.LayoutParams params;
	private Handler mHandler;
	/**
	 * Set by the loading thread for tag "1" and read by the handler only after a what = 1 message.
	 */
	CombinationTypeResult result;
	/**
	 * Filter selector from the "tag" extra; it drives both list building and the result code.
	 */
	String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.combination_search_item);
        tag=getIntent().getStringExtra("tag");
        inflater = LayoutInflater.from(this);
        serarch_list_info=(LinearLayout)findViewById(R.id.serarch_list_info);
        mDisplay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// what 0 marks a failed or null load for tag "1"; the fixed lists always send what
				// 1.
				if(msg.what==0){
					Toast.makeText(CombinationSearchItem.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
					return;
				}
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT); 

				Double heightP = (double) mDisplay.heightPixels;
				int height = (int) Integer.parseInt(new DecimalFormat("0").format(heightP));
				// Each row is a fifteenth of the screen height, e.g. 1920 / 15 = 128 pixels, the
				// same as the filter rows in CombinationSearch.
				params.height=height/15;
				if(tag.equals("1")){
					// For tag "1" this message is sent only when result is set.
					for(int i=0;i<result.getLsCombinationType().size();i++){
						View view = inflater.inflate(R.layout.combination_search_item_list, null);
						view.setBackgroundResource(R.drawable.bian_kuang_zeor);
						view.setLayoutParams(params);
						TextView text=(TextView)view.findViewById(R.id.item_text_info);
						text.setText(((CombinationType) result.getLsCombinationType().get(i)).getName());
						// The type id becomes the value returned to the caller.
						text.setTag(((CombinationType) result.getLsCombinationType().get(i)).getTypeId());
						text.setOnClickListener(new onClick());
						serarch_list_info.addView(view);
					}
				}else if(tag.equals("2")){
					String[] priceType={"0-50元","50-100元","100-200元","200元以上"};
					for(int i=0;i<priceType.length;i++){
						View view = inflater.inflate(R.layout.combination_search_item_list, null);
						view.setBackgroundResource(R.drawable.bian_kuang_zeor);
						view.setLayoutParams(params);
						TextView text=(TextView)view.findViewById(R.id.item_text_info);
						text.setText(priceType[i]);
						// Tags run from 1 to 4, so picking "50-100元" (i = 1) returns value "2".
						text.setTag(i+1);
						text.setOnClickListener(new onClick());
						serarch_list_info.addView(view);
					}
				}else if(tag.equals("3")){
					String[] disType={"推荐","销量","最新","价格"};
					for(int i=0;i<disType.length;i++){
						View view = inflater.inflate(R.layout.combination_search_item_list, null);
						view.setBackgroundResource(R.drawable.bian_kuang_zeor);
						view.setLayoutParams(params);
						TextView text=(TextView)view.findViewById(R.id.item_text_info);
						text.setText(disType[i]);
						// Same 1-to-4 numbering, so picking "最新" (i = 2) returns "3".
						text.setTag(i+1);
						text.setOnClickListener(new onClick());
						serarch_list_info.addView(view);
					}
				}
			}
		};
		
		// Tag "1" fetches on a thread, and on failure a toast shows and no rows are added. Tags "2" and "3" queue
		// the message on the main thread, so the rows are built after onCreate returns.
		if(tag.equals("1")){
			new Thread() {
				@Override
				public void run() {
					CombinationTypeDao dao=new CombinationTypeDao();
					try {
						result=dao.getObject();
						// A null result sends what 0, so the handler shows the failure toast
						// instead of reading result.
						mHandler.obtainMessage(result==null ? 0 : 1, "123123").sendToTarget();
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.obtainMessage(0).sendToTarget();
					}
				}
			}.start();
		}else if(tag.equals("2")){
			mHandler.obtainMessage(1, "123123").sendToTarget();
		}else if(tag.equals("3")){
			mHandler.obtainMessage(1, "123123").sendToTarget();
		}

		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
    }
    
    class onClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The launching intent is reused to carry the result back.
			Intent intent=CombinationSearchItem.this.getIntent();
			intent.putExtra("sts", tag);
			TextView text=(TextView)v;
			// All three branches put the same extras, where value is the row tag as text (a type
			// id or 1 to 4); Integer.valueOf then turns a tag such as "2" into result code 2,
			// which CombinationSearch applies to the price label.
			if(tag.equals("1")){
				intent.putExtra("name", text.getText());
				intent.putExtra("value", text.getTag().toString());
			}else if(tag.equals("2")){
				intent.putExtra("name", text.getText());
				intent.putExtra("value", text.getTag().toString());
			}else if(tag.equals("3")){
				intent.putExtra("name", text.getText());
				intent.putExtra("value", text.getTag().toString());
			}
			// the result code tells the caller which filter was picked
			setResult(Integer.valueOf(tag).intValue(), intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
    	
    }
    
    @Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
