/*
 * Shows one record's details taken from intent extras and lets the user open its comment list.
 * onCreate binds ten TextViews and fills each one from the string extra with the matching key. It
 * keeps id and name so the comment row can pass them on to TouristCommentActivity. The close row
 * calls the base class's finsh().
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

public class TouristDetailActivity extends BaseActivity{
	TextView name,// 名称
			regionName,
			typeName,
			levelName,
			tel,
			fax,
			email,
			website,
			zip,
			address;
	LinearLayout leftBtn, commentlayout;
	/**
	 * These hold extras kept for the comment row, which forwards id and Name; type is only stored
	 * here.
	 */
	String id = "",type="",Name="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist);
		name = (TextView) findViewById(R.id.tourist_detail_name);
		regionName = (TextView) findViewById(R.id.tourist_detail_region);
		typeName = (TextView) findViewById(R.id.tourist_detail_type);
		levelName = (TextView) findViewById(R.id.tourist_detail_level);
		tel = (TextView) findViewById(R.id.tourist_detail_tel);
		fax = (TextView) findViewById(R.id.tourist_detail_fax);
		email = (TextView) findViewById(R.id.tourist_detail_email);
		website = (TextView) findViewById(R.id.tourist_detail_website);
		zip = (TextView) findViewById(R.id.tourist_detail_zip);
		address = (TextView) findViewById(R.id.tourist_detail_address);
		// Each TextView shows the extra with the same key; getStringExtra returns null for a
		// missing key.
		name.setText(getIntent().getStringExtra("name"));
		regionName.setText(getIntent().getStringExtra("regionName"));
		typeName.setText(getIntent().getStringExtra("typeName"));
		levelName.setText(getIntent().getStringExtra("levelName"));
		tel.setText(getIntent().getStringExtra("tel"));
		fax.setText(getIntent().getStringExtra("fax"));
		email.setText(getIntent().getStringExtra("email"));
		website.setText(getIntent().getStringExtra("website"));
		zip.setText(getIntent().getStringExtra("zip"));
		address.setText(getIntent().getStringExtra("address"));
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		// The "name" extra is read again into a field so the click listener can use it after
		// onCreate returns.
		Name = getIntent().getStringExtra("name");
		leftBtn = (LinearLayout) this.findViewById(R.id.close_btn);
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finsh();
			}
		});
		commentlayout = (LinearLayout) this.findViewById(R.id.tourist_admin_comment_detail);
		commentlayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.putExtra("id", id);
				// The comment screen gets the fixed type "1", whatever type arrived in this
				// activity's intent.
				intent.putExtra("type","1");
				intent.putExtra("name",Name);
				intent.setClass(TouristDetailActivity.this, TouristCommentActivity.class);
				startActivity(intent);
				// The slide animations are applied right after startActivity so that they govern
				// this transition.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
	}
	
	/**
	 * Both lifecycle overrides only delegate to BaseActivity.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
}
