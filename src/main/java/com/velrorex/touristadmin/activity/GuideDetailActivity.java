/*
 * Shows one guide's details from the Guide object that GuideActivity passes under the "guide"
 * extra; onCreate must read that extra before initWidget, which fills the text rows through
 * setData and then sizes the layout from the screen. Each of the ten rows gets a fifteenth of the
 * screen height and the photo a square a third of the screen width. A separate row opens
 * TouristCommentActivity with this guide's id and name.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.touristadmin.vo.Guide;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

/**
 * 向导详细信息
 *
 */
public class GuideDetailActivity extends BaseActivity{
	ImageView  guideImageView;
	LinearLayout leftBtn;
	Guide  guide;
	Context context;
	DisplayMetrics mDisplay;
	

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_detail);
		 // A launch without this extra leaves guide null, and setData then throws on
		 // guide.getName().
		 guide=(Guide) getIntent().getSerializableExtra("guide");
		 context=this;
		initWidget();
		SysApplication.getInstance().addActivity(this);
	}

	/**
	 * 初始化控件
	 */
	public void initWidget()
	{
		setData();
		mDisplay = new DisplayMetrics();  
	    getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
	    Double height=(double) mDisplay.heightPixels;  
	    Double widthg=(double)mDisplay.widthPixels;  
	    // Round-trips the whole-pixel height through a double and DecimalFormat("0"), giving back
	    // the same int, so 1920 stays 1920.
	    int layoutHeight=Integer.parseInt(new DecimalFormat("0").format(height));
	    
	    guideImageView = (ImageView) findViewById(R.id.guideImageView);
	    ViewGroup.LayoutParams codeImageparams = guideImageView.getLayoutParams();
		// Width is a third of the screen and the height copies it to keep the image square, so a
		// 1080-pixel-wide screen gives 360 by 360.
		codeImageparams.width = (int)(widthg / 3);
		codeImageparams.height = codeImageparams.width;
		
		// imageLoader, options and animateFirstListener are inherited; the picture loads from
		// guide.getPicUrl() into the resized view.
		imageLoader.displayImage(guide.getPicUrl(), guideImageView, options,animateFirstListener);
		
		LinearLayout  lin1=(LinearLayout)findViewById(R.id.lin1);
		LinearLayout  lin2=(LinearLayout)findViewById(R.id.lin2);
		LinearLayout  lin3=(LinearLayout)findViewById(R.id.lin3);
		LinearLayout  lin4=(LinearLayout)findViewById(R.id.lin4);
		LinearLayout  lin5=(LinearLayout)findViewById(R.id.lin5);
		LinearLayout  lin6=(LinearLayout)findViewById(R.id.lin6);
		LinearLayout  lin7=(LinearLayout)findViewById(R.id.lin7);
		LinearLayout  lin8=(LinearLayout)findViewById(R.id.lin8);
		LinearLayout  lin9=(LinearLayout)findViewById(R.id.lin9);
		LinearLayout  lin10=(LinearLayout)findViewById(R.id.lin10);
		LinearLayout  pingjia=(LinearLayout)findViewById(R.id.tourist_admin_comment_detail);
		
		pingjia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", guide.getGuideId());
				// Passes the guide id, the fixed type "4" and the name as the extras
				// TouristCommentActivity is started with.
				intent.putExtra("type", "4");
				intent.putExtra("name", guide.getName());
				 intent.setClass(GuideDetailActivity.this,TouristCommentActivity.class);
				 startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		 // The one LayoutParams object from lin1 goes to all ten rows, so they share it and a
		 // later change to it reaches every row; a height of 1920 gives 128 pixels each.
		 ViewGroup.LayoutParams params = lin1.getLayoutParams();  
		 params.height=layoutHeight/15;  
		 lin1.setLayoutParams(params);  
		 lin2.setLayoutParams(params);  
		 lin3.setLayoutParams(params);  
		 lin4.setLayoutParams(params);  
		 lin5.setLayoutParams(params);  
		 lin6.setLayoutParams(params);  
		 lin7.setLayoutParams(params);  
		 lin8.setLayoutParams(params);  
		 lin9.setLayoutParams(params);  
		 lin10.setLayoutParams(params);

		 leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		 leftBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finsh();	
				}
			});	 
	}
	
	/**
	 * 加载数据
	 */
	public void setData(){
		// Each TextView shows a Guide getter's value as given, with no formatting or null handling
		// here.
		TextView  name=(TextView)findViewById(R.id.name);
		name.setText(guide.getName());
		TextView  icNo=(TextView)findViewById(R.id.icNo);
		icNo.setText(guide.getIcNo());
		TextView  sex=(TextView)findViewById(R.id.sex);
		sex.setText(guide.getSex());
		TextView  national=(TextView)findViewById(R.id.national);
		national.setText(guide.getNational());
		TextView  language=(TextView)findViewById(R.id.language);
		language.setText(guide.getLanguage());
		TextView  languageLevel=(TextView)findViewById(R.id.languageLevel);
		languageLevel.setText(guide.getLanguageLevel());
		TextView  guideLevel=(TextView)findViewById(R.id.guideLevel);
		guideLevel.setText(guide.getGuideLevel());
		TextView  guideStar=(TextView)findViewById(R.id.guideStar);
		guideStar.setText(guide.getGuideStar());
		TextView  guideStarTime=(TextView)findViewById(R.id.guideStarTime);
		guideStarTime.setText(guide.getGuideStarTime());
		TextView  workProperty=(TextView)findViewById(R.id.workProperty);
		workProperty.setText(guide.getWorkProperty());
		
		
	}
	 @Override
	   protected void onPause() {
	       // Visits are reported to StatService on pause and resume.
	       StatService.onPause(context);
	       super.onPause();
	   }
	   @Override
	   protected void onResume() {
	       StatService.onResume(context); 
	       super.onResume();
	   }
		 
	
}
