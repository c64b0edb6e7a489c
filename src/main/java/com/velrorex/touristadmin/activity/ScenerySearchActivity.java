/*
 * A search form for scenery with a name field plus region, type and level rows, each of which
 * opens a picker screen and shows the chosen name. onCreate prefills everything from the caller's
 * extras and sizes the four rows. Each picker is started with its own request code, and
 * onActivityResult stores the returned id in a field and the name in that row's view. Commit sends
 * back the id fields with the texts currently shown, under result code 1, and closes. Reset clears
 * the ids and hands the views to ConstantList.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Map;

public class ScenerySearchActivity extends BaseActivity{

	DisplayMetrics mDisplay;
	Handler mHandler;
	ViewGroup.LayoutParams params;
	LinearLayout leftBtn;
	LinearLayout lay1;
	LinearLayout lay2;
	LinearLayout lay3;
	LinearLayout lay4;
	EditText nameText;
	TextView regionTextView;
	TextView typeTextView; 
	TextView levelTextView;
	Button commit;
	LinearLayout reset;
	/**
	 * Ids sent back on commit. They start from the caller's extras and change only through a
	 * picker or reset.
	 */
	String regionId="";
	String levelId="";
	String name="";
	String typeId="";
	/**
	 * Set by the pickers and by reset, but commit reads the display names from the views instead.
	 */
	String regionIdName="";
	String levelIdName="";
	String typeIdName="";
	LinearLayout closeBtn;
	Map map = null;
	/**
	 * Received from the caller and forwarded unchanged to the type and level pickers.
	 */
	String objType = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_admin_scenery_search);
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		objType = getIntent().getStringExtra("objType");
		leftBtn =(LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		lay1 = (LinearLayout) findViewById(R.id.tourist_admin_scenery_lay1);
		lay2 = (LinearLayout) findViewById(R.id.tourist_admin_scenery_lay2);
		lay3 = (LinearLayout) findViewById(R.id.tourist_admin_scenery_lay3);
		lay4 = (LinearLayout) findViewById(R.id.tourist_admin_scenery_lay4);

		// heightPixels goes through a double and a "0" DecimalFormat back to the same int. Each
		// row gets a fifteenth of it by integer division: 1920 gives 128 pixels, 1280 gives 85.
		double dbheight = mDisplay.heightPixels;
		int height = Integer.parseInt(new DecimalFormat("0").format(dbheight));
		params =lay1.getLayoutParams();
		params.height=height/15;
		lay1.setLayoutParams(params);
		params =lay2.getLayoutParams();
		params.height=height/15;
		lay2.setLayoutParams(params);
		
		params =lay3.getLayoutParams();
		params.height=height/15;
		lay3.setLayoutParams(params);	
		
		params =lay4.getLayoutParams();
		params.height=height/15;
		lay4.setLayoutParams(params);	
		
		nameText = (EditText) findViewById(R.id.tourist_admin_scenery_name);
		regionTextView = (TextView) findViewById(R.id.tourist_admin_scenery_regionId);
		typeTextView = (TextView) findViewById(R.id.tourist_admin_scenery_typeId);
		levelTextView = (TextView) findViewById(R.id.tourist_admin_scenery_levelId);
        
		// The caller's current filter prefills the form. The views hold display names, while the
		// ids go into fields that commit returns.
		nameText.setText(getIntent().getStringExtra("name"));
		regionTextView.setText(getIntent().getStringExtra("regionName"));
		typeTextView.setText(getIntent().getStringExtra("typeName"));
		levelTextView.setText(getIntent().getStringExtra("levelName"));
		regionId = getIntent().getStringExtra("regionId");
		typeId = getIntent().getStringExtra("typeId");
		levelId = getIntent().getStringExtra("levelId");
		
		commit = (Button) findViewById(R.id.tourist_commit);
		reset = (LinearLayout) findViewById(R.id.reset);

		//重置操作
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ids are emptied here directly. What commit then returns as the name and
				// display names comes from the four views passed to ConstantList below.
				regionId="";
				levelId="";
				name="";
				typeId="";
				regionIdName="";
				levelIdName="";
				typeIdName="";
				ConstantList.setTextViewNull(nameText);
				ConstantList.setTextViewNull(regionTextView);
				ConstantList.setTextViewNull(typeTextView);
				ConstantList.setTextViewNull(levelTextView);	
			}
		});
		
		// Request codes 1, 2 and 3 pick region, type and level. onActivityResult accepts a reply
		// only when its result code equals the request code.
		lay2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ScenerySearchActivity.this,RegionActivity.class);
				// RegionActivity replies with result code 1 and the extras "regionId" and "name".
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
		lay3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ScenerySearchActivity.this,TypeActivity.class);
				intent.putExtra("objType", objType);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
		lay4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ScenerySearchActivity.this,LevelActivity.class);
				intent.putExtra("objType", objType);
				startActivityForResult(intent, 3);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("typeId", typeId);
				// The name filter and all display names are read from the views, so what is shown
				// is what gets returned. The ids come from fields that the caller, the pickers or
				// reset set.
				intent.putExtra("name", nameText.getText().toString());
				intent.putExtra("levelId", levelId);
				intent.putExtra("regionId", regionId);
				intent.putExtra("typeIdName", typeTextView.getText().toString());
				intent.putExtra("levelIdName", levelTextView.getText().toString());
				intent.putExtra("regionIdName", regionTextView.getText().toString());
				// Result code 1 is what the list screen checks for before it applies the filters
				// and reloads.
				ScenerySearchActivity.this.setResult(1, intent);  
				ScenerySearchActivity.this.finish();
				overridePendingTransition(R.anim.anim_window_close_in,R.anim.anim_window_close_out);
			}
		});
	}
	
	
	/**
	 * 页面跳转后，处理跳转页面返回的对象数据。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without sending data leaves the current choice as it was.
		if(data!=null){
			switch(requestCode){
		        case 1:
					if(resultCode==1){
						regionId  = data.getStringExtra("regionId");
						// The picker's "name" extra is both shown in the row and kept in the
						// matching IdName field.
						regionTextView.setText(data.getStringExtra("name"));
						regionIdName = data.getStringExtra("name");
					}
		             break;
		        case 2:
					if(resultCode==2){
						typeId = data.getStringExtra("typeId");
						typeTextView.setText(data.getStringExtra("name"));
						typeIdName = data.getStringExtra("name");
					}
		             break;
		        case 3:
					if(resultCode==3){
						levelId = data.getStringExtra("levelId");
						levelTextView.setText(data.getStringExtra("name"));	
						levelIdName = data.getStringExtra("name");
					}
		             break;
		        default:
		        	 break;   
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Pause and resume are reported to Baidu's mobile statistics service, as in the list
		// screen.
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	
	
}
