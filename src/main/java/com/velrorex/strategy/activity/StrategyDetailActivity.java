/*
 * Shows one strategy fetched by the "strategyId" extra. onCreate sizes the header image and binds
 * the views through viewDidLoad, then viewGetData fetches on a background thread and posts message
 * "1". The handler checks the result and calls viewLoadData to fill the texts, rating and image.
 * The six section rows carry tags "0" to "5". Once data is shown, they open MyFragmentActivity
 * with the whole result and the tapped row's tag.
 */
package com.velrorex.strategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.strategy.dao.GetStrategyDao;
import com.velrorex.strategy.vo.Strategy;
import com.velrorex.strategy.vo.StrategyResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class StrategyDetailActivity extends BaseActivity{
	/**
	 * context is this activity, kept so the handler and the click listeners can use it for toasts
	 * and intents.
	 */
	Context context;//本身对象
	Handler mHandler;
	StrategyResult result;//数据
	DisplayMetrics mDisplay;//获取分辨率
	TextView title,updateTime,version,theme,
					season,cost,consume,intro,
					reason,memo,traffic,
					circum;
	RatingBar level;//评级
	ImageView appPicUrl;//图片
	ViewGroup.LayoutParams params;
	TextView guideMapUrl;//导览图
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_strategy_detail);	
		context=this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		appPicUrl=(ImageView)findViewById(R.id.appPicUrl);
		params=appPicUrl.getLayoutParams();
		// The header image keeps a 2:1 width to height ratio: a 1080-pixel-wide screen gives a
		// 540-pixel-tall image.
		params.height=mDisplay.widthPixels/2;
		appPicUrl.setLayoutParams(params);
		alertMessage(context, 0);
		//初始化控件
		viewDidLoad();
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String str=(String) msg.obj;
				if(str.equals("1")){
					// Both failure branches close the box and return early, so alertMessage(context, 1)
					// below runs only for a missing message type or after the data is shown.
					if(result==null){
						Toast.makeText(StrategyDetailActivity.this,  "数据连接异常！", Toast.LENGTH_SHORT).show();	
						alertMessage(context, 1);
						return;
					}else{
						if(result.getStrategy()==null){
							Toast.makeText(context,  "没有查询到数据！", Toast.LENGTH_SHORT).show();
							alertMessage(context, 1);
							return;
						}else{
							//加载数据
							viewLoadData();
						}
					}
				}
				alertMessage(context, 1);
			}
		};
		//获取数据
		viewGetData();
		LinearLayout leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	/**
	 * 初始化控件
	 */
	public void viewDidLoad(){
		title=(TextView)findViewById(R.id.title);
		updateTime=(TextView)findViewById(R.id.updateTime);
		version=(TextView)findViewById(R.id.version);
		theme=(TextView)findViewById(R.id.theme);
		level=(RatingBar)findViewById(R.id.level);
		season=(TextView)findViewById(R.id.season);
		cost=(TextView)findViewById(R.id.cost);
		consume=(TextView)findViewById(R.id.consume);
		intro=(TextView)findViewById(R.id.intro);
		reason=(TextView)findViewById(R.id.reason);
		memo=(TextView)findViewById(R.id.memo);
		traffic=(TextView)findViewById(R.id.traffic);
		circum=(TextView)findViewById(R.id.circum);
		guideMapUrl=(TextView)findViewById(R.id.guideMapUrl);
		// The tags number the sections 0 to 5 in this order. OnClick sends the tapped row's tag as
		// "num" to MyFragmentActivity.
		intro.setTag("0");
		reason.setTag("1");
		memo.setTag("2");
		traffic.setTag("3");
		circum.setTag("4");
		guideMapUrl.setTag("5");
		intro.setOnClickListener(new OnClick());
		reason.setOnClickListener(new OnClick());
		memo.setOnClickListener(new OnClick());
		traffic.setOnClickListener(new OnClick());
		circum.setOnClickListener(new OnClick());
		guideMapUrl.setOnClickListener(new OnClick());
	}
	/**
	 * One listener class serves all six rows; the rows differ only by their tags.
	 */
	public class OnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// result stays null until the fetch has finished, and holds no strategy when none was
			// found; MyFragmentActivity needs the strategy, so the sections open only once it is shown.
			if(result==null||result.getStrategy()==null){
				return;
			}
			Bundle bundle=new Bundle();
			// The whole StrategyResult travels as a Serializable extra under "info", not just the
			// tapped section.
			bundle.putSerializable("info", result);
			Intent goTo=new Intent(context,MyFragmentActivity.class);
			goTo.putExtra("num", v.getTag().toString());
			goTo.putExtras(bundle);
			startActivity(goTo);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	/**
	 * 获取指定数据代码
	 */
	public void viewGetData(){
		new Thread(){
			public void run(){
				try {
					GetStrategyDao dao=new GetStrategyDao();
					// result is written on this worker thread. The handler reads it only after the
					// message below reaches the main thread.
					result=dao.getObject(getIntent().getStringExtra("strategyId"));
					mHandler.obtainMessage(1,"1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// result stays null, so the handler reports the failure and closes the box.
					mHandler.obtainMessage(1,"1").sendToTarget();
				}
			}
		}.start();
	}
	/**
	 * 用来加载数据的页面
	 */
	public void viewLoadData(){
		// Called only from the handler, after result and its strategy were checked to be non-null.
		Strategy strategy=result.getStrategy();
		imageLoader.displayImage(strategy.getAppPicUrl(), appPicUrl, options,
	    		animateFirstListener);
		// Each section row gets one fifteenth of the screen height: 1920 pixels give 128-pixel
		// rows. params is reused for each row in turn.
		params=intro.getLayoutParams();
		params.height=mDisplay.heightPixels/15;
		intro.setLayoutParams(params);
		params=reason.getLayoutParams();
		params.height=mDisplay.heightPixels/15;
		reason.setLayoutParams(params);
		params=memo.getLayoutParams();
		params.height=mDisplay.heightPixels/15;
		memo.setLayoutParams(params);
		params=traffic.getLayoutParams();
		params.height=mDisplay.heightPixels/15;
		traffic.setLayoutParams(params);
		params=circum.getLayoutParams();
		params.height=mDisplay.heightPixels/15;
		circum.setLayoutParams(params);
		params=guideMapUrl.getLayoutParams();
		params.height=mDisplay.heightPixels/15;
		guideMapUrl.setLayoutParams(params);
		title.setText(strategy.getTitle());
		// Update time and version get fixed Chinese labels; the other texts are shown as the
		// strategy holds them.
		updateTime.setText("更新时间："+strategy.getUpdateTime());
		version.setText("版本："+strategy.getVersion());
		theme.setText(strategy.getTheme());
		// A strategy with an empty or non-numeric level shows no stars.
		try {
			level.setRating(Float.valueOf(strategy.getLevel()));
		} catch (NumberFormatException e) {
			level.setRating(0);
		}
		season.setText(strategy.getSeason());
		cost.setText(strategy.getCost());
		consume.setText(strategy.getConsume());
	}
	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
