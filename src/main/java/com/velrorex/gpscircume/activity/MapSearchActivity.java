/*
 * Lets the user edit a map-search filter that arrives in the "info" extra and returns it to the
 * caller. On creation the name, distance and category views are filled from that map, and the row
 * heights are set to one fifteenth of the screen height. The distance and category rows open list
 * dialogs. Each choice puts a code into the view's tag and a label into its text. The finish
 * button copies tags and texts back into the same map and returns it with RESULT_OK, while reset
 * clears the map and the three views.
 */
package com.velrorex.gpscircume.activity;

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

public class MapSearchActivity extends BaseActivity{

	LinearLayout leftBtn;
	EditText name;
	
	DisplayMetrics mDisplay;
	LinearLayout distance_layout;
	LinearLayout btypeId_layout;
	TextView distance;
	TextView btypeId;
	
	ViewGroup.LayoutParams params;
	LinearLayout reset;
	Button finishBtn;
	
    /**
     * Parallel to distancemi: the index picked in the dialog selects both arrays, so the second
     * row stores tag "1000" and text "1000米".
     */
    String distances[] = new String[]{"500","1000","2000"};
    String distancemi[] = new String[]{"500米","1000米","2000米"};
    /**
     * The category code is the 1-based position in this array rather than a value stored here.
     */
    String btypes[] = new String[]{ "景点", "酒店", "娱乐", "餐饮", "购物", "其他" };
    Context context;
    /**
     * Shared by the reset and finish handlers. After a reset, finish puts all five keys back
     * before the map is returned.
     */
    Map map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_search);
		context = MapSearchActivity.this;
		// The caller must put a Serializable Map under "info". The map must hold "name",
		// "distance", "distanceName", "btypeId" and "btypeName" with non-null values, or the
		// toString calls below throw.
		map =(Map)this.getIntent().getSerializableExtra("info");
		reset = (LinearLayout)findViewById(R.id.reset);
		reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				map.clear();
				ConstantList.setTextViewNull(name);
				ConstantList.setTextViewNull(distance);
				ConstantList.setTextViewNull(btypeId);
			}
		});

		
		leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finsh();
			}
		});
		
		distance_layout =(LinearLayout)findViewById(R.id.distance_layout);
		btypeId_layout = (LinearLayout)findViewById(R.id.btypeId_layout);
		LinearLayout sear_layout =(LinearLayout)findViewById(R.id.sear_layout);
		finishBtn = (Button)findViewById(R.id.finishBtn);
		
		name = (EditText)findViewById(R.id.name);
		distance = (TextView)findViewById(R.id.distance);
		btypeId= (TextView)findViewById(R.id.btypeId);
		
		name.setText(map.get("name").toString());
		// The code is kept in the tag and the label in the text, and finish reads them back from
		// those two places.
		distance.setTag(map.get("distance").toString());
		distance.setText(map.get("distanceName").toString());
		btypeId.setTag(map.get("btypeId").toString());
		btypeId.setText(map.get("btypeName").toString());
		
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = Double.valueOf(mDisplay.heightPixels);
		DecimalFormat decimalFormat=new DecimalFormat("0");
		// Converts the pixel height to an int by formatting it without decimals and parsing it
		// back. For example, 1920 pixels gives 1920, and 1920/15 gives rows 128 pixels high.
		int mm = Integer.parseInt(decimalFormat.format(height));
		
		params = distance_layout.getLayoutParams();
		// Integer division drops the remainder, so a 1280-pixel screen gives 85.
		params.height = mm/15;
		distance_layout.setLayoutParams(params);
		
		params = btypeId_layout.getLayoutParams();
		params.height = mm/15;
		btypeId_layout.setLayoutParams(params);
		

		params = finishBtn.getLayoutParams();
		params.height = mm/15;
		finishBtn.setLayoutParams(params);
		
		finishBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Writes into the map received from the intent, so the same object is serialised
				// back under "info".
				map.put("name", name.getText().toString());
				map.put("distance", distance.getTag().toString());
				map.put("distanceName", distance.getText().toString());
				map.put("btypeId", btypeId.getTag().toString());
				map.put("btypeName", btypeId.getText().toString());
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", (Serializable)map);
				intent.putExtras(bundle);
				MapSearchActivity.this.setResult(RESULT_OK, intent);
				MapSearchActivity.this.finsh();
			}
		});
		params = sear_layout.getLayoutParams();
		params.height = mm/15;
		sear_layout.setLayoutParams(params);
		
		 distance_layout.setOnClickListener(new onclick1());
		 btypeId_layout.setOnClickListener(new onclick2());
		SysApplication.getInstance().addActivity(this);
	}
	/**
	 * Shows the distance choices and stores the chosen metre value as a String tag next to its
	 * label.
	 */
	class onclick1 implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
	         AlertDialog.Builder builder = new AlertDialog.Builder(context);  
	         builder.setTitle("周边范围");  

	         //    设置一个下拉的列表选择项  
	         builder.setItems(distancemi, new DialogInterface.OnClickListener()  
	         {  

	              @Override  
	              public void onClick(DialogInterface arg0, int arg1)  
	              {  
	            	  distance.setTag(distances[arg1]);
	            	  distance.setText(distancemi[arg1]);  
	              }  
	         });  
	         builder.show();  
			
		}
		
	}
	
	class onclick2 implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
	         AlertDialog.Builder builder = new AlertDialog.Builder(context);  
	         builder.setTitle("周边类别");  

	         //    设置一个下拉的列表选择项  
	         builder.setItems(btypes, new DialogInterface.OnClickListener()  
	         {  

	              @Override  
	              public void onClick(DialogInterface dialog, int which)  
	              {  
	            	  // The tag is an Integer here, for example 3 for "娱乐". Finish's
	            	  // getTag().toString() turns it into "3".
	            	  btypeId.setTag(which+1);
	            	  btypeId.setText(btypes[which]);
	              }  
	         });  
	         builder.show();  
			
		}
		
	}
	
   @Override
protected void onPause() {
	// StatService is notified before the superclass call, both here and in onResume.
	StatService.onPause(this);
	super.onPause();
}

@Override
protected void onResume() {
	StatService.onResume(this);
	super.onResume();
}
   
}
