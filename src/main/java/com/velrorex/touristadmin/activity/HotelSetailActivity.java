/*
 * Shows one hotel's details taken entirely from the launching intent's extras, which HotelActivity
 * fills, and opens the comment screen for that hotel. The id and name are kept for the comment
 * row. That row sends the type as "3" whatever "type" extra arrived.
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

/**酒店详细资料
 *逻辑处理有关
 */
public class HotelSetailActivity extends BaseActivity{
	
	TextView name, regionName, typeName, levelName, tel,fax,website,address; 
	LinearLayout commentlayout, leftBtn;
	
	String id = "";
	String type = "";
	String Name = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_hotel_detail);
		
		name = (TextView)findViewById(R.id.hotel_detail_name);
		regionName = (TextView)findViewById(R.id.hotel_detail_region); 
		typeName = (TextView)findViewById(R.id.hotel_detail_type); 
		levelName = (TextView)findViewById(R.id.hotel_detail_level); 
		tel = (TextView)findViewById(R.id.hotel_detail_tel); 
		fax = (TextView)findViewById(R.id.hotel_detail_fax); 
		website = (TextView)findViewById(R.id.hotel_detail_website); 
		address = (TextView)findViewById(R.id.hotel_detail_address); 
		
		// No data is fetched here, so each field shows exactly the extra the list screen passed
		// in.
		name.setText(getIntent().getStringExtra("name"));
		regionName.setText(getIntent().getStringExtra("regionName"));
		typeName.setText(getIntent().getStringExtra("typeName"));
		levelName.setText(getIntent().getStringExtra("levelName"));
		tel.setText(getIntent().getStringExtra("tel"));
		fax.setText(getIntent().getStringExtra("fax"));
		website.setText(getIntent().getStringExtra("website"));
		address.setText(getIntent().getStringExtra("address"));
		
		//评论所要传的id,type
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		// This is the same "name" extra as the title, kept as a string for the comment intent.
		Name = getIntent().getStringExtra("name");
		//酒店评论
		commentlayout = (LinearLayout)findViewById(R.id.tourist_admin_comment_detail);
		// The comment screen receives this hotel's id and name together with the fixed type "3".
		commentlayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", id);
				intent.putExtra("type", "3");
				intent.putExtra("name", Name);
				intent.setClass(HotelSetailActivity.this, TouristCommentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		//返回
		leftBtn = (LinearLayout)findViewById(R.id.close_btn);
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				finsh();
			}});
	}
}
