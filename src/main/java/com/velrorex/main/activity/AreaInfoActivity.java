/*
 * Shows one tour area's name, intro text and picture, with buttons that play its audio or open its
 * video. The area comes either from a serializable "info" extra or is fetched by id on a
 * background thread in loadData. That thread posts a message to mHandler, which fills the views on
 * the UI thread and closes the progress box opened in onCreate. result and area are written by
 * that thread and read by the UI thread and the click listeners. Audio plays through MediaPlayers,
 * is toggled by mp3Sts, and is stopped in onDestroy.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.dao.GetAreaInfo;
import com.velrorex.main.vo.TourArea;
import com.velrorex.main.vo.TourAreaResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.MediaPlayers;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.IOException;

public class AreaInfoActivity extends BaseActivity {

	TourArea area;
	TextView mainName;
	TextView areaInfo;
	Button playMusic;
	Button playVideo;
	ImageView dwnImage;

	TourAreaResult result;
	String areaId;
	Handler mHandler;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	LinearLayout closeBtn;
	Context context;
	/** 监听mp3播放值 */
	Boolean mp3Sts = true;

	/**
	 * Kept as a field so the anonymous playback thread in the db type "2" branch can read the
	 * rewritten audio URL.
	 */
	String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		//屏蔽标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.area_info);
		context = this;
		// 进度条
		alertMessage(context,0);
		//初始化显示分辨率
		mDisplay = new DisplayMetrics();
		// The screen size is read once here; the handler later sizes the picture to the full width
		// and one third of the height.
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// 初始化页面常量
		mainName = (TextView) findViewById(R.id.main_name);
		areaInfo = (TextView) findViewById(R.id.area_info);
		playMusic = (Button) findViewById(R.id.play_music);
		playVideo = (Button) findViewById(R.id.play_video);
		dwnImage = (ImageView) findViewById(R.id.dwn_image);
		
		// With "info" present, result is filled here, so loadData skips the network and only posts
		// the message that fills the views.
		area = (TourArea) getIntent().getSerializableExtra("info");
		if (area != null) {
			result = new TourAreaResult();
			result.setArea((TourArea) getIntent().getSerializableExtra("info"));
			areaId = result.getArea().getAreaId();
			this.area = result.getArea();
			// An empty audio or video URL hides the matching button, so only media the area
			// actually has can be started.
			if (this.area.getAudioUrl().equals(""))
				playMusic.setVisibility(View.GONE);
			if (this.area.getVideoUrl().equals(""))
				playVideo.setVisibility(View.GONE);
			Log.i("进入查看", "进入IF");	
		} else {
			// Without "info", result and area stay null until the loadData thread sets result from
			// GetAreaInfo.
			areaId = getIntent().getStringExtra("id");
			Log.i("进入查看", "进入ELSE");
		}

		
		/**
		 * 按钮点击监听
		 * */
		dwnImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Before the fetch has finished, result is null and taps on the picture do
				// nothing.
				if (result == null || result.getArea() == null)
					return;
				Intent tourintent = new Intent();
				tourintent.putExtra("picUrl", result.getArea().getPicUrl());
				tourintent.setClass(AreaInfoActivity.this,
						AreaInfoPicActivity.class);
				startActivity(tourintent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		/**
		 * Handler获取值
		 * */
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// result is still null here when no network was available or the fetch failed. In
				// that case the views stay empty, the loading box is closed and the user is told.
				if (result != null) {
					area = result.getArea();
					if (area.getAudioUrl().equals(""))
						playMusic.setVisibility(View.GONE);
					if (area.getVideoUrl().equals(""))
						playVideo.setVisibility(View.GONE);
					areaInfo.setText(area.getIntro());
					mainName.setText(area.getName());

					/**
					 * 根据手机分辨率调整图片的大小
					 */
					params = dwnImage.getLayoutParams();
					// Example: a 1080 x 1920 screen gives a picture box of 1080 x 640.
					params.width = mDisplay.widthPixels;
					params.height = mDisplay.heightPixels / 3;
					dwnImage.setLayoutParams(params);

					imageLoader.displayImage(area.getPicUrl(), dwnImage, options,
							animateFirstListener);

					// alertMessage with 12 closes the progress box opened with 0 in onCreate; both
					// handler branches do this.
					alertMessage(context,12);
					/**
					 * 防止被null
					 * */
					if (area != null) {
						if (area.getAudioUrl().equals(""))
							playMusic.setVisibility(View.GONE);
					}
					/**
					 * 防止被null
					 * */
					if (area != null) {
						if (area.getVideoUrl().equals(""))
							playVideo.setVisibility(View.GONE);
					}
				} else {
					alertMessage(context,12);
					Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		/**
		 * 关闭按钮点击事件
		 * */
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});
		
		/**
		 * 播放音频文件
		 * */
		playMusic.setOnClickListener(new Button.OnClickListener() {
			public void onClick(final View v) {

				// When the screen is opened by id, area stays null until the handler runs, so
				// presses before that are ignored.
				if (area == null)
					return;
				Button b = (Button) v;
				if (mp3Sts) {
					v.setBackgroundResource(R.drawable.stop);
					b.setText("停止");

					if (area.getAreaDbType().equals("2")) {
						url = area.getAudioUrl();
						url = url.replace("www.tour-media.example", area.getAreaDbIP());
						String ipStr = "";
						if(area.getAreaDbIP().lastIndexOf(":")!=-1){
							ipStr = area.getAreaDbIP().substring(0,area.getAreaDbIP().lastIndexOf(":"));
						}else{
							ipStr = area.getAreaDbIP();
						}
						
						try {
							if (ConstantList.verificationUrl(ipStr)){
								Toast.makeText(context, "正在加载，请稍等！", Toast.LENGTH_SHORT).show();
								new Thread() {
									public void run() {
										MediaPlayers.start(url);
									}
								}.start();
								// Returning here skips the fallback start below, so only one
								// playback thread is started per press.
								mp3Sts = false;
								return;
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						} 
					}
					Toast.makeText(context, "正在加载，请稍等！", Toast.LENGTH_SHORT).show();
					new Thread() {
						public void run() {
							MediaPlayers.start(area.getAudioUrl());
						}
					}.start();
					mp3Sts = false;

				} else {
					v.setBackgroundResource(R.drawable.start);
					b.setText("收听");
					MediaPlayers.stop();
					mp3Sts = true;
				}
			}
		});
		/**
		 * 播放视频按钮事件
		 * */
		playVideo.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				
				if (area == null)
					return;
				String ipStr = "";
				Intent i;
				// Uses the same rewrite and host check as the audio button. If the check fails or
				// throws, VideoViewActivity gets the unmodified video URL.
				if(area.getAreaDbType().equals("2")){
					String url = area.getVideoUrl();
					if(area.getAreaDbIP().lastIndexOf(":")!=-1){
						ipStr = area.getAreaDbIP().substring(0,area.getAreaDbIP().lastIndexOf(":"));
					}else{
						ipStr = area.getAreaDbIP();
					}
					url = url.replace("www.tour-media.example", area.getAreaDbIP());
					
					try {
						if (ConstantList.verificationUrl(ipStr)){
							i = new Intent(AreaInfoActivity.this,VideoViewActivity.class);
							i.putExtra("url", url);
							context.startActivity(i);
							return;
							
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				i = new Intent(AreaInfoActivity.this,VideoViewActivity.class);
				i.putExtra("url", area.getVideoUrl());
				context.startActivity(i);
				
			}
		});
		
		/**
		 * 防止被null
		 * */
		if (this.area != null) {
			if (this.area.getAudioUrl().equals(""))
				playMusic.setVisibility(View.GONE);
		}
		/**
		 * 防止被null
		 * */
		if (this.area != null) {
			if (this.area.getVideoUrl().equals(""))
				playVideo.setVisibility(View.GONE);
		}

		// 启动数据包
		loadData();
		//加入Acticity堆栈
		SysApplication.getInstance().addActivity(this);
		// 销毁类判断用值
		handlerLs.add(mHandler);
		imageLs.add(dwnImage);
	}

	/**
	 * 异步下载数据
	 */
	public void loadData() {
		// A message is posted on every path, including offline and failed fetches. This means the
		// handler always runs once and closes the progress box. When "info" already set result,
		// the thread only posts the message. The handler does not read the message's what or obj.
		new Thread() {
			public void run() {
				if (result == null) {
					if (isNetworkAvailable(context)) {
						GetAreaInfo dao = new GetAreaInfo();
						try{
							// Any exception is swallowed and leaves result null. The handler checks
							// for that.
							result = dao.getObject(areaId);
						}catch(Exception e){
						}
					}
					mHandler.obtainMessage(1, 1).sendToTarget();
				} else {
					mHandler.obtainMessage(1, 1).sendToTarget();
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Stops any audio started from this screen so that playback does not outlive the activity.
		MediaPlayers.stop();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Reports the pause to Baidu mobile statistics, paired with the onResume call below.
		StatService.onPause( context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume( context);
		super.onResume();
	}
}
