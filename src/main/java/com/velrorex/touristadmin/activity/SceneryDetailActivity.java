/*
 * Shows one scenery spot's details from the Intent extras sent by the list screen and opens its
 * comment screen on request. onCreate fills every TextView straight from extras without any fetch.
 * It then keeps the id and name for the comment screen's Intent.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.util.overridecontrol.BaseActivity;

public class SceneryDetailActivity extends BaseActivity{

	LinearLayout leftBtn;
	LinearLayout commentlayout;
	TextView name;
	TextView regionName;
	TextView typeName;
	TextView levelName;
	TextView tel;
	TextView fax;
	TextView  openTime;
	TextView  website;
	TextView  bestTravelTime;
	TextView  address;
	TextView  suggestVisitTime;
	/**
	 * Kept from the extras for the comment screen. Name holds the string under "name", while name
	 * is the view that shows it.
	 */
	String id ="";
	/**
	 * Read from the extra "type" ("1" from the list screen) but not passed on; the comment screen
	 * always receives "2".
	 */
	String type ="";
	String Name="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_scenery_detail);
		name = (TextView) findViewById(R.id.scenery_detail_name);
		regionName =(TextView) findViewById(R.id.scenery_detail_region);
		typeName = (TextView) findViewById(R.id.scenery_detail_type);
		levelName = (TextView) findViewById(R.id.scenery_detail_level);
		tel =(TextView) findViewById(R.id.scenery_detail_tel);
		fax = (TextView) findViewById(R.id.scenery_detail_fax);
		openTime =(TextView) findViewById(R.id.scenery_detail_opentime);
		website = (TextView) findViewById(R.id.scenery_detail_website);
		bestTravelTime = (TextView)findViewById(R.id.scenery_detail_besttime);
		address = (TextView) findViewById(R.id.scenery_detail_address);
		suggestVisitTime =(TextView) findViewById(R.id.scenery_detail_suggesttime);	
	
		// Each view takes the extra of the same purpose; an extra the sender left out reads back
		// as null from getStringExtra.
		name.setText(getIntent().getStringExtra("name"));
		regionName.setText(getIntent().getStringExtra("regionName"));
		typeName.setText(getIntent().getStringExtra("typeName"));
		levelName.setText(getIntent().getStringExtra("levelName"));
		tel.setText(getIntent().getStringExtra("tel"));
		fax.setText(getIntent().getStringExtra("fax"));
		openTime.setText(getIntent().getStringExtra("openTime"));
		website.setText(getIntent().getStringExtra("website"));
		bestTravelTime.setText(getIntent().getStringExtra("bestTravelTime"));
		address.setText(getIntent().getStringExtra("address"));
		suggestVisitTime.setText(getIntent().getStringExtra("suggestVisitTime"));
		id =getIntent().getStringExtra("id");
		type= getIntent().getStringExtra("type");
		Name = getIntent().getStringExtra("name");
		
		leftBtn = (LinearLayout) findViewById(R.id.close_btn);
		//返回
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		commentlayout = (LinearLayout) findViewById(R.id.tourist_admin_comment_detail);
		commentlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comment screen gets the spot's id, a fixed type "2" and the name as it
				// arrived in the extras, not the label's current text.
				Intent intent = new Intent();
				intent.putExtra("id",id);
				intent.putExtra("type", "2");
				intent.putExtra("name", Name);
				intent.setClass(SceneryDetailActivity.this, TouristCommentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
	}

	
}
