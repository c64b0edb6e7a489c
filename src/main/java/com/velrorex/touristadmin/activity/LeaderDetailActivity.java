/*
 * Shows one tour leader's details from the Leader passed under the "leader" extra. onCreate reads
 * it before initWidget, whose first step, setData, fills five text fields from its getters.
 * initWidget then sizes five rows to a fifteenth of the screen height and wires the comment row
 * and the back button.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.touristadmin.vo.Leader;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

//领队详细
public class LeaderDetailActivity extends BaseActivity {
	Leader leader;
    DisplayMetrics mDisplay;
    Context context;
    LinearLayout leftBtn;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_detail);
		// Must be set before initWidget, since setData and the comment click both read it.
		leader = (Leader) getIntent().getSerializableExtra("leader");
		context=this;
		initWidget();
		SysApplication.getInstance().addActivity(this);
	}
	public  void  initWidget(){
		setData();//设置数据
		 mDisplay= new DisplayMetrics(); 
		 getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 
		 Double height= Double.valueOf(mDisplay.heightPixels); //屏幕高度
		 Double width= Double.valueOf(mDisplay.widthPixels);// 屏幕宽度
		 // Formats the height with no decimals and parses it back; heightPixels is already whole,
		 // so layoutHeight equals it.
		 DecimalFormat df = new DecimalFormat("0");
		 int layoutHeight= Integer.parseInt(df.format(height));
		 LinearLayout lin1=(LinearLayout)findViewById(R.id.lin1); 
		 LinearLayout  lin2 =(LinearLayout)findViewById(R.id.lin2); 
		 LinearLayout  lin3 =(LinearLayout)findViewById(R.id.lin3); 
		 LinearLayout  lin4 =(LinearLayout)findViewById(R.id.lin4); 
		 LinearLayout  lin5 =(LinearLayout)findViewById(R.id.lin5); 
		 LinearLayout  pingjia =(LinearLayout)findViewById(R.id.tourist_admin_comment_detail); 
		 pingjia.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent =new Intent();
				// TouristCommentActivity receives the leader's id and name together with the fixed
				// type "5".
				intent.putExtra("id", leader.getLeaderId());
				intent.putExtra("type", "5");
				intent.putExtra("name", leader.getName());
				intent.setClass(LeaderDetailActivity.this,TouristCommentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		// One LayoutParams object taken from lin1 is given to all five rows, so they share one
		// height, e.g. 1920 / 15 = 128 px on a screen 1920 pixels high.
		ViewGroup.LayoutParams  params = lin1.getLayoutParams();
		 params.height=layoutHeight/15;
		 lin1.setLayoutParams(params);
		 lin2.setLayoutParams(params);
		 lin3.setLayoutParams(params);
		 lin4.setLayoutParams(params);
		 lin5.setLayoutParams(params);
		leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finsh();
			}
		});
	}
	
	public  void  setData(){
		TextView name =( TextView)findViewById(R.id.name);
		name.setText(leader.getName());
		TextView leaderNo =( TextView)findViewById(R.id.leaderNo);
		leaderNo.setText(leader.getLeaderNo());
		TextView sex =( TextView)findViewById(R.id.sex);
		sex.setText(leader.getSex());
		TextView taName =( TextView)findViewById(R.id.taName);
		taName.setText(leader.getTaName());
		TextView leaderDate =( TextView)findViewById(R.id.leaderDate);
		leaderDate.setText(leader.getLeaderDate());
	}
	 protected void onPause() {  
	        // Reports the pause and resume of this screen to StatService for usage statistics.
	        StatService.onPause(context);  
	        super.onPause();  
	    }  
	  
	    @Override  
	    protected void onResume() {  
	        StatService.onResume(context);  
	        super.onResume();  
	    }  
}
