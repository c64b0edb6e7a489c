/*
 * Shows the details of one combination fetched by the id in the "combinationId" extra, and lets
 * the user book it. onCreate sizes the picture and booking bar from the screen metrics. It then
 * starts a worker thread that stores the DAO reply in result and posts to mHandler, which fills
 * the views on the main thread. The three tab labels call loadView with their tag to recolour the
 * tabs and show the cost, prompt or characteristic text in infoText. The booking bar sends the
 * Combination from result to the login screen or the booking screen, depending on whether
 * ConstantList.user is set.
 */
package com.velrorex.combination.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.dao.CombinationInfoDao;
import com.velrorex.combination.vo.Combination;
import com.velrorex.combination.vo.CombinationResult;
import com.velrorex.login.activity.BookingLoginActivity;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class CombinationInfoActivity extends BaseActivity{
	LinearLayout closeBtn,yuding;
	TextView priceBtn,promptBtn,infoBtn,infoText,price,marketPrice,times,sloNum,infoTexts;
	CombinationResult result;
	ImageView imageView,offsetPic;
	Context context;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	/**
	 * True while infoText is collapsed; each tap on the intro toggle flips it.
	 */
	boolean moreTextOnTouth=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature has to run before setContentView, because requesting a feature
		 // after content is added throws.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.combination_info);
		
		mDisplay=new DisplayMetrics();
		
		   getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		closeBtn=(LinearLayout)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				closeActivity();
			}
		});
		
		imageView=(ImageView)findViewById(R.id.info_pic);
		
		// The picture spans the full screen width and a third of its height, so a 1080x1920 screen
		// gives 1080 by 640 pixels.
		params=imageView.getLayoutParams();
		params.width=mDisplay.widthPixels;
		params.height=mDisplay.heightPixels/3;
		imageView.setLayoutParams(params);
		
		
		yuding=(LinearLayout)findViewById(R.id.yuding);
		params=yuding.getLayoutParams();
		// The booking bar is one fifteenth of the screen height, which is 128 px on a 1920 px
		// screen.
		params.height=mDisplay.heightPixels/15;
		yuding.setLayoutParams(params);
		
		context=this;
		// Paired with the alertMessage(context, 12) call that both branches of mHandler make once
		// the load finishes.
		alertMessage(context, 0);
		
		price=(TextView)findViewById(R.id.price);
		times=(TextView)findViewById(R.id.times);
		sloNum=(TextView)findViewById(R.id.solu_num);
		
		priceBtn=(TextView)findViewById(R.id.price_btn);
		// Tags 0, 1 and 2 are the indexes loadView uses both for the tab array and for choosing
		// which text to show. The price tab starts highlighted to match the cost text the handler
		// first puts in infoText.
		priceBtn.setTag(0);
		priceBtn.setTextColor(Color.parseColor("#7fd3ff"));
		
		promptBtn=(TextView)findViewById(R.id.prompt_btn);
		promptBtn.setTag(1);
		
		infoBtn=(TextView)findViewById(R.id.info_btn);
		infoBtn.setTag(2);
		
		
		infoText=(TextView)findViewById(R.id.info_text);
		
		offsetPic=(ImageView)findViewById(R.id.offset_pic);
		
		marketPrice=(TextView)findViewById(R.id.marketPrice);
		
		priceBtn.setOnClickListener(new onclick());
		promptBtn.setOnClickListener(new onclick());
		infoBtn.setOnClickListener(new onclick());
		
		// Runs on the main thread after the worker posts, and it is the only place that copies
		// result's fields into the views.
		mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				// result stays null when getObject returned null or threw.
				if(result!=null){
					Combination entity=result.getCombination();
					price.setText(ConstantList.priceLoad(entity.getPrice()));
					times.setText("有效期："+entity.getValidityStartTime()+" 到 "+entity.getValidityEndTime());
					sloNum.setText("已有"+entity.getSoldOutNum()+"份出售");
					marketPrice.setText("门市价："+entity.getMarketPrice()+"元");
					// ORs the strike-through flag into the existing paint flags so that flags
					// already set are kept.
					marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  
					// The non-greedy pattern removes each tag, including tags that span newlines,
					// so "<p>a</p>" becomes "a".
					infoText.setText(result.getCombination().getCost().replaceAll("<(.|\n)*?>", ""));
					imageLoader.displayImage(entity.getPicUrl(), imageView,options,animateFirstListener);
					// The offset picture is hidden only when the status is "0"; otherwise its
					// layout visibility is left unchanged.
					if(entity.getEmoneySts().equals("0")){
						offsetPic.setVisibility(View.INVISIBLE);					
					}
					alertMessage(context, 12);
				}
				else {
					alertMessage(context, 12);
					Toast.makeText(CombinationInfoActivity.this, "数据连接失败！",0).show();
				}
				
			}
		};
		
		// The success path and the exception path post the same message, so the handler runs
		// either way and decides from result alone; it never reads the message's object.
		new Thread(){
			public void run() {
				com.velrorex.combination.dao.CombinationInfoDao infoDao=new com.velrorex.combination.dao.CombinationInfoDao();
				try {
					result=infoDao.getObject(getIntent().getStringExtra("combinationId"));
					mHandler.obtainMessage(1,"123123").sendToTarget();
					
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(1,"123123").sendToTarget();
				}
			};
		}.start();
		
		infoTexts=(TextView)findViewById(R.id.combination_info_intro_btn);
		infoTexts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding clears the ellipsis and turns off single-line mode, and collapsing
				// limits the text to three lines with an end ellipsis.
				if(moreTextOnTouth){
					moreTextOnTouth=false;
					infoTexts.setText("收起");
					infoText.setEllipsize(null);        //展开
					
					infoText.setSingleLine(moreTextOnTouth);
				}else{
					moreTextOnTouth=true;
					infoText.setLines(3);              //设置三行  
					infoText.getEllipsize();
					infoText.setEllipsize(TextUtils.TruncateAt.END);
					infoTexts.setText("详情");
				}
			}
		});
		SysApplication.getInstance().addActivity(this);
		
		yuding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing can be booked until the load has produced a result.
				if(result==null) return;
				// With no signed-in user the Combination goes to the login screen first; otherwise
				// it goes straight to CombinationBookActivity. Both paths pass it under the
				// "combination" key.
				if(ConstantList.user==null){
					Combination entity=result.getCombination();
					Intent intent=new Intent();
					intent.setClass(CombinationInfoActivity.this,BookingLoginActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("combination", entity);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else{
					Combination entity=result.getCombination();
					Intent intent=new Intent();
					intent.setClass(CombinationInfoActivity.this,CombinationBookActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("combination", entity);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		});
		// The handler and both image views are added to lists held by BaseActivity.
		handlerLs.add(mHandler);
		imageLs.add(imageView);
		imageLs.add(offsetPic);
	}
	
	class onclick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			// The tag was set as an Integer in onCreate, so toString followed by valueOf recovers
			// 0, 1 or 2.
			loadView(Integer.valueOf(v.getTag().toString()));
			
		}
		
	}
	
	/**
	 * All three tabs are recoloured before the null check, with the one at index sts highlighted,
	 * so the tabs respond even before data arrives. The text is replaced only once result exists.
	 * A sts outside 0 to 2 leaves every tab in the plain colour and infoText unchanged.
	 */
	public void loadView(int sts){
		TextView[] ls={priceBtn,promptBtn,infoBtn};
		
		for(int i=0;i<ls.length;i++){
			if(i==sts){
				ls[i].setTextColor(Color.parseColor("#7fd3ff"));
			}else{
				ls[i].setTextColor(Color.parseColor("#616161"));
			}
		}
		 if(result==null) return;
		 if(sts==0){
			 infoText.setText(ConstantList.StringFrmatHtml(result.getCombination().getCost()));
		  }
		  if(sts==1){
			  infoText.setText(ConstantList.StringFrmatHtml(result.getCombination().getPrompt()));
		  }
		  if(sts==2){
			  infoText.setText(ConstantList.StringFrmatHtml(result.getCombination().getCharacteristic()));
		  }
	}

	private Handler mHandler;
	@Override
	protected void onPause() {
		// Reports the session pause to the statistics service, paired with the report in onResume.
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
