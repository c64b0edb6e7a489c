/*
 * Edits leader search criteria held in the map passed as "info": name and leader number are typed,
 * and sex is picked on LeaderSearchSexActivity. Submitting writes the three fields back into the
 * map and returns it on the launching intent with RESULT_OK; closing returns nothing, so
 * LeaderActivity keeps its old search. Rows are sized from the screen height.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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

//领队搜索
public class LeaderSearchActivity extends BaseActivity {
	LinearLayout name_btn;
	LinearLayout leaderNo_btn;
	LinearLayout sex_btn;
	ViewGroup.LayoutParams params;
	DisplayMetrics  mDisplay;
	LinearLayout closeBtn;
	TextView  resu; 
	EditText  name_text;
	EditText  leaderNo_text;
	TextView sex_text;
	/**
	 * Map received from LeaderActivity; it is edited in place and sent back on submit.
	 */
	Map map=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_search);
		map=(Map)getIntent().getSerializableExtra("info");
		 mDisplay= new DisplayMetrics(); 
		 getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		 closeBtn=(LinearLayout)findViewById(R.id.close_btn);
		 closeBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				closeActivity();
			}
		});
		 name_btn=(LinearLayout)findViewById(R.id.name_btn);
		 leaderNo_btn=(LinearLayout)findViewById(R.id.leaderNo_btn);
		    sex_btn=(LinearLayout)findViewById(R.id.sex_btn);
		    Double height= Double.valueOf(mDisplay.heightPixels);
		    DecimalFormat df = new DecimalFormat("0");
		    // Rows get a fifteenth and the submit button a fourteenth of this height, e.g. 1280 px
		    // gives 85 and 91 px.
		    int displayHeight= Integer.parseInt(df.format(height));
		    params=name_btn.getLayoutParams();
		    params.height=displayHeight/15;
		    name_btn.setLayoutParams(params);
		    params=leaderNo_btn.getLayoutParams();
		    params.height=displayHeight/15;
		    leaderNo_btn.setLayoutParams(params);
		    params=sex_btn.getLayoutParams();
		    params.height=displayHeight/15;
		    sex_btn.setLayoutParams(params);
		    sex_btn.setOnClickListener(new onclick());
		    name_text=(EditText)findViewById(R.id.name_text);
		    leaderNo_text=(EditText)findViewById(R.id.leaderNo_text);
		    sex_text=(TextView)findViewById(R.id.sex_text);
		    // Each key must be present with a non-null value, or toString throws; LeaderActivity
		    // seeds all three with empty strings.
		    name_text.setText(map.get("name").toString());
		    leaderNo_text.setText(map.get("leaderNo").toString());
		    sex_text.setText(map.get("sex").toString()); 
		    LinearLayout sumit_btn=(LinearLayout)findViewById(R.id.sumit_btn);
		    sumit_btn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent inent=getIntent();
					map.put("name", name_text.getText().toString());
					map.put("leaderNo", leaderNo_text.getText().toString());
					map.put("sex", sex_text.getText().toString());
					Bundle bundle = new Bundle();
					bundle.putSerializable("info",(Serializable) map);
					inent.putExtras(bundle);
					// The returned intent is this screen's own, now with the map under "info",
					// which LeaderActivity reads in onActivityResult.
					setResult(RESULT_OK, inent);
					closeActivity();
					
				}
			});
	        
	        resu =(TextView) findViewById(R.id.resu);
	        resu.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// Clearing the map does not break a later submit, which puts all three keys
					// back from the cleared fields.
					map.clear();
					ConstantList.setTextViewNull(name_text);
					ConstantList.setTextViewNull(leaderNo_text);
					ConstantList.setTextViewNull(sex_text);
				}
			}); 
	        params=sumit_btn.getLayoutParams();
	        params.height=displayHeight/14;
	        sumit_btn.setLayoutParams(params);
	        SysApplication.getInstance().addActivity(this);
	}

	//选择性别
	class onclick  implements View.OnClickListener{
		public void onClick(View v) {
			Intent  intent = new Intent();
			intent.setClass(LeaderSearchActivity.this, LeaderSearchSexActivity.class);
			// Request code 1; the reply is handled in onActivityResult below, which only looks at
			// the result code.
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);	
		}
	}
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closing the sex screen without choosing gives no RESULT_OK, so the shown sex stays as it
		// was.
		if(resultCode==RESULT_OK){
			sex_text.setText(data.getStringExtra("sex"));
		}
	} 
	 protected void onPause() {  
	        // Reports the pause and resume of this screen to StatService for usage statistics.
	        StatService.onPause(this);  
	        super.onPause();  
	    }  
	  
	    @Override  
	    protected void onResume() {  
	        StatService.onResume(this);  
	        super.onResume();  
	    } 
}
