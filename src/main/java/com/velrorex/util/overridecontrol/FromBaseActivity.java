/*
 * Base activity that gives its subclasses shared plumbing: closing the screen with a chosen
 * transition, a blocking loading dialog, a self-update dialog and a periodic location client. The
 * update dialog downloads an APK, checks its package name and signatures against the running app,
 * and hands it to the installer. The download and animation threads never touch views; they post
 * to downHandler and mHandler, which update the UI instead. The alert field holds whichever dialog
 * was created last, and each close method hides and cancels it. The protected lists collect views,
 * handlers and bitmaps, which onDestroy releases and then sets to null.
 */
package com.velrorex.util.overridecontrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velrorex.R;
import com.velrorex.util.AnimateFirstDisplayListener;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class FromBaseActivity extends FragmentActivity {

	/**
	 * Shared loader singleton, so onDestroy clearing its memory cache affects every screen that
	 * uses it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set to false by every close path and by the back key.
	 */
	protected Boolean resSts = true;
	protected List<ImageView>imageLs = new ArrayList<ImageView>();
	protected List<Handler>handlerLs = new ArrayList<Handler>();
	protected List<Bitmap>mapLs = new ArrayList<Bitmap>();
	protected Bitmap myMap;
	protected WebView webview;
	protected GridView gridView;
	protected AbsListView listView;
	protected AlertDialog alert;
	DisplayMetrics mDisplay;
	ImageView xuanzhuan;
	/**
	 * Loop condition of the loading animation thread; onDestroy clears it so the thread exits
	 * after its current sleep.
	 */
	Boolean tanchuSts = true;
	Thread loadingAnimationThread;
	/**
	 * The download loop keeps reading while this is true; the back key in the update dialog clears
	 * it to stop after the current chunk.
	 */
	Boolean interceptFlag = true;
	TextView baifenbi;
	ProgressBar mProgress;
	
	/**
	 * Written by the download thread and read by downHandler; length comes from the Content-Length
	 * header and is -1 when the server does not send one.
	 */
	int length;
	int progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires this before content is set, so subclasses must call super.onCreate
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flags = false;
		// The repeat count check means holding back down closes once instead of on every repeat
		// event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Log.e("返回键盘", "返回键");
				if (alert != null) {
					alert.hide();
					alert.cancel();
				}
				// The same steps as finsh; keep the two in step if either changes.
				resSts = false;
				finish();
				overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
			flags = true;
		} else {
			flags = super.onKeyDown(keyCode, event);
		}
		return flags;
	}
	
	/***
	 * 关闭当前页面，跳转回上一页面
	 */
	public void finsh(){
		if (alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		finish();
		overridePendingTransition(R.anim.anim_window_close_in, R.anim.anim_window_close_out);
	}
	
	/***
	 * 退出搜索界面
	 */
	public void SearchFinish(){
		if (alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		finish();
		overridePendingTransition(R.anim.anim_fragment_bottom_close_in, R.anim.anim_fragment_bottom_close_out);
	}
	
	/**
	 * 关闭activity 并恢复上图转场动画
	 */
	public void closeActivity(){
		if (alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * 关闭activity 不恢复转场动画
	 */
	public void closeActivityNotXg(){
		if (alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tanchuSts = false;
		ImageView view = null;
		// Detaching the bitmaps from views first keeps any view from drawing a bitmap after it is
		// recycled below.
		for (int i = 0; i < imageLs.size(); i++) {
			view = imageLs.get(i);
			view.setImageBitmap(null);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Handler views = null;
		for (int i = 0; i < handlerLs.size(); i++) {
			views = handlerLs.get(i);
			// A null token removes every pending message and callback for that handler, so nothing
			// posted earlier runs on a destroyed screen.
			views.removeCallbacksAndMessages(null);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	
		Bitmap viewMap = null;
		for (int i = 0; i < mapLs.size(); i++) {
			viewMap = mapLs.get(i);
		// Null entries and bitmaps that are already recycled are skipped.
		if(viewMap !=null&&!viewMap.isRecycled()){
			viewMap.recycle();
		}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		if(myMap!=null&&!myMap.isRecycled()){
			myMap.recycle();
		}
		
		// From here on the lists are null, so clealMapls and anything else iterating them must not
		// run after onDestroy.
		myMap = null;
		mapLs = null;
		webview = null;
		imageLs = null;
		handlerLs = null;
		listView = null;
		gridView = null;
		AnimateFirstDisplayListener.displayedImages.clear();
		imageLoader.clearMemoryCache();
		System.gc();
	}
	
	/***
	 * 清空图片缓存数据
	 */
	public void clealMapls(){
		Bitmap viewMap =null;
		// Entries are recycled but stay in the list, so a later onDestroy pass skips them through
		// the isRecycled check.
		for (int i = 0; i < mapLs.size(); i++) {
			viewMap = mapLs.get(i);
		if(viewMap !=null&&!viewMap.isRecycled()){
			viewMap.recycle();
		}
		}
	}
	
	/**
	 * sts 0 shows the spinner dialog; any other value clears tanchuSts, which stops the frame
	 * thread within one 500 ms sleep, then dismisses the dialog.
	 */
	protected void alertMessage(final Context context,int sts){
		if(sts==0){
			tanchuSts = true;
			View DialogView = LayoutInflater.from(context).inflate(R.layout.loadin_main, null);
			xuanzhuan = (ImageView) DialogView.findViewById(R.id.img);
			ViewGroup.LayoutParams params = xuanzhuan.getLayoutParams();
			xuanzhuan.setLayoutParams(params);

			// Replaces any earlier dialog reference; the close methods only reach the newest one.
			alert= new AlertDialog.Builder(FromBaseActivity.this).create();
			alert.show();

			alert.getWindow().setContentView(DialogView);
			alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean flags = false;
					 // Back while loading closes the whole activity, not only the dialog.
					 if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
						closeActivity();
						flags = true;
					}
					return flags;
				}
			});
			
			mDisplay = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
			WindowManager.LayoutParams layoutParams = alert.getWindow().getAttributes();
			// Three quarters of the screen width with integer division, e.g. 1080 - 1080 / 4 =
			// 1080 - 270 = 810 px.
			layoutParams.width = mDisplay.widthPixels / 1 - mDisplay.widthPixels / 4;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER;
			// Attributes are applied after show so they act on the created dialog window.
			alert.getWindow().setAttributes(layoutParams);
			loadingAnimationThread = new Thread() {
				public void run() {
					while (tanchuSts == true) {
						for (int i = 1; i <= 4; i++) {
							if (tanchuSts == true) {
								// Sends frame indexes 1 to 4, one every 500 ms, so a full cycle
								// takes 2 seconds; mHandler maps each index to a drawable.
								mHandler.obtainMessage(1, i).sendToTarget();
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							} else {
								return;
							}
						}
					}
				};
			};
			loadingAnimationThread.start();
		}else{
			tanchuSts = false;
			// Assumes alert exists, so a non-zero call should follow a call with 0.
			alert.dismiss();	
		}
	}
	
	String apkUrl ;

	/***
	 * 下载并升级版本的dialog
	 * @param context 待查找上下文环境
	 * @param sts 为0时显示，其他值时关闭
	 * @param text1 提示信息标题
	 * @param text2 提示信息内容
	 * @param url 下载连接地址
	 */
	protected void alertUpdateMessage(final Context context,int sts,String text1,String text2,final String url){
		if(sts==0){
			// Kept in a field because the download runnable reads the URL from here.
			apkUrl = url;
			View DialogView = LayoutInflater.from(context).inflate(R.layout.update_message, null);
			final TextView textView4 =(TextView) DialogView.findViewById(R.id.shaohou);
			TextView textView1 = (TextView) DialogView.findViewById(R.id.title);
			textView1.setText(text1);
			final TextView textView2 = (TextView) DialogView.findViewById(R.id.con);
			textView2.setText(text2);
			mProgress =(ProgressBar) DialogView.findViewById(R.id.progressBar1);
			final TextView textView3 =(TextView) DialogView.findViewById(R.id.gengxin);
			baifenbi  = (TextView) DialogView.findViewById(R.id.baifenbi);
			
			textView3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//没有sdcard时直接使用手机浏览器下载
					if(!ConstantList.hasSdcard()){
						Intent inIE = new Intent();
						inIE.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						inIE.setData(content_url);
						startActivity(inIE);
						
						alertUpdateMessage(context, 12, "", "", "");
					}else{
						// Reset so that a download started after an earlier cancel runs.
						interceptFlag = true;
						
						//下载安装包
						v.setEnabled(false);
						textView2.setVisibility(View.GONE);
						textView4.setEnabled(false);
						mProgress.setVisibility(View.VISIBLE);
						baifenbi.setVisibility(View.VISIBLE);
						
						Thread downloadThread = new Thread(mdownApkRunnable);
						downloadThread.start();
					}
					
				}
			});
			textView4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					alertUpdateMessage(context, 12, "", "", "");
				}
			});
			
		alert = new AlertDialog.Builder(FromBaseActivity.this).create();
		alert.show();
		alert.getWindow().setContentView(DialogView);
		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean flags = false;
				// Back during a download cancels it and restores the initial dialog layout, but
				// returns true so the dialog stays open.
				if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
					interceptFlag = false;
					textView3.setEnabled(true);
					textView4.setEnabled(true);
					textView2.setVisibility(View.VISIBLE);
					mProgress.setMax(0);
					baifenbi.setText("");
					mProgress.setVisibility(View.GONE);
					baifenbi.setVisibility(View.GONE);
					flags = true;
				}
				return flags;
			}
		});
		
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		WindowManager.LayoutParams layoutParams = alert.getWindow().getAttributes();
		// Five sixths of the width, e.g. 1080 - 1080 / 6 = 1080 - 180 = 900 px.
		layoutParams.width = mDisplay.widthPixels / 1 - mDisplay.widthPixels / 6;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		alert.getWindow().setAttributes(layoutParams);
			
		}else{
			// Hides instead of dismissing; like alertMessage, it needs a dialog made by an earlier
			// call with 0.
			alert.hide();
		}
	}
	
	/****
	 * 根据连接地址下载服务器apk，并安装
	 */

	private Handler downHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// The bar's maximum is synced lazily because length is only known once the connection
			// opens.
			if (mProgress.getMax() != length)
				mProgress.setMax(length);
			
			switch (msg.what) {
			case 1:
				NumberFormat numberFormat = NumberFormat.getInstance();
				numberFormat.setMaximumFractionDigits(0);
				// With no fraction digits, progress 512000 of length 1024000 gives 0.5 * 100 = 50,
				// shown as "50%".
				String result = numberFormat.format((float) progress / (float) length* 100);
				baifenbi.setText(result + "%");
				mProgress.setProgress(progress);
				break;
			case 2:
				//安装升级版本
				update();
				break;
			case 3:
				// 下载失败
				Toast.makeText(context, "下载失败,请重新打开APP更新！", Toast.LENGTH_SHORT).show();
				alertUpdateMessage(context, 122, null, null, null);
				break;
			}

		}

	};
	Context context;

	
	/**
	 * Longitude and latitude of the last broadcast fix; null until the first one.
	 */
	Double x = null,y = null;
	/*************************************定位管理类相关配置****************************************/
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	
	/**************************************回调函数设定*****************************************/
	public class MyLocationListener implements BDLocationListener {

		@Override
		/* 与上次位置的距离达到 gps_dis 后才广播新位置
		 * */
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				try {
					// The distance filter applies only once a previous point exists and
					// gps_dis_sts is on; otherwise each fix is broadcast.
					if (x!= null&&y!=null&&ConstantList.gps_dis_sts == true) {
						// The distance result is parsed with Integer.valueOf; any exception here
						// is swallowed by the empty catch, so that fix is dropped silently.
						if(Integer.valueOf(ConstantList.GetShortDistance(x, y, location.getLongitude(), location.getLatitude()))>= ConstantList.gps_dis){
							x = location.getLongitude();
							y= location.getLatitude();
							Intent intent = new Intent();
							// "info" carries "longitude,latitude"; cityName is added only when the
							// fix has a non-empty city.
							intent.putExtra("info", location.getLongitude() + "," + location.getLatitude());
							if(location.getCity()!=null&&!location.getCity().equals("")){
								intent.putExtra("cityName", location.getCity());
							}
							intent.setAction("com.velrorex.main.service.LocateGpsService");
							context.sendBroadcast(intent);
						}
					}else{
						x = location.getLongitude();
						y= location.getLatitude();
						Intent intent = new Intent();
						intent.putExtra("info", location.getLongitude() + "," + location.getLatitude());
						if(location.getCity()!=null&&!location.getCity().equals("")){
							intent.putExtra("cityName", location.getCity());
						}
						intent.setAction("com.velrorex.main.service.LocateGpsService");
						context.sendBroadcast(intent);
					}
				} catch (Exception e) {
					
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation != null) {
				StringBuffer sb = new StringBuffer(256);
				sb.append("Poi time : ");
				sb.append(poiLocation.getTime());
				sb.append("\nerror code : ");
				sb.append(poiLocation.getLocType());
				sb.append("\nlatitude : ");
				sb.append(poiLocation.getLatitude());
				sb.append("\nlontitude : ");
				sb.append(poiLocation.getLongitude());
				sb.append("\nradius : ");
				sb.append(poiLocation.getRadius());
				if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
					sb.append("\naddr : ");
					sb.append(poiLocation.getAddrStr());

				}
			}
		}
	}

	
	/**
	 * 判断当前网络是否可用
	 * @param context
	 * @return 有已连接的网络时返回true
	 */
	public boolean isNetworkAvailable(Context context) {
		boolean flag=false;
		ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connect == null) {
			return false;
		} else {
			// Returns true at the first network in the CONNECTED state; a null array leaves the
			// result false.
			NetworkInfo[] info = connect.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						flag = true;
						break;
					}
				}
			}
		}
		return flag;
	}
	
	/**
	 * 获取当前app版本号.
	 * @return versionName
	 */
	public String getVersionNames() {
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packInfo.versionName;
		return version;
	}
	
	/****
	 * 开启定位管理器，配置相关参数
	 * @param scanSpan  定位多久采集一次信息
	 * @param sts 未使用
	 */
	public void load(int scanSpan,int sts){
		// The location listener and the failure toast both use this field, so it stays null until
		// load runs.
		context = this.getApplicationContext();
		mLocationClient = new LocationClient(context); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		 
		option.setOpenGps(true); //开启gps定位
		option.setCoorType("bd09ll");        //坐标类型
		option.setScanSpan(scanSpan); //定位间隔时间
		
		mLocationClient.setLocOption(option);
		mLocationClient.start(); //开启定位请求
		
	} 
	
	/**
	 * 安装下载好的apk并退出应用
	 */
	public void update() {
	     // The same path the download runnable writes to; change both together.
	     File apk = new File("/mnt/sdcard/velrorexUpdate/velrorex.apk");
	     // A mismatched archive is deleted and reported through message 3 instead of being
	     // installed.
	     if (!hasOwnPackageSignature(apk)) {
	    	 apk.delete();
	    	 downHandler.sendEmptyMessage(3);
	    	 return;
	     }
	     Intent intent = new Intent(Intent.ACTION_VIEW);  
	     intent.setDataAndType(Uri.fromFile(apk),"application/vnd.android.package-archive");
	     startActivity(intent);  
	     alertUpdateMessage(context, 122, null, null, null);
	     
	     AnimateFirstDisplayListener.displayedImages.clear();
	     SysApplication.getInstance().exit();
	}
	
	/**
	 * 校验安装包的包名和签名是否与当前app一致
	 */
	private boolean hasOwnPackageSignature(File apk) {
		PackageManager pm = getPackageManager();
		// Reads the archive's package name and signatures without installing it; null means the
		// file could not be parsed.
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (own.signatures == null || own.signatures.length == 0) {
				return false;
			}
			// Comparing sets ignores order and duplicates but needs the exact same certificates,
			// so an archive signed with one extra or one different certificate fails.
			return new HashSet<Signature>(Arrays.asList(own.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	
	private Runnable mdownApkRunnable = new Runnable() {
		//定义下载主线程
		@Override
		public void run() {
			URL url;
			try {// 创建连接
				url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// 获取文件大小
				length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();
				try {
				
				// mkdir creates only the last directory level.
				File file = new File("/mnt/sdcard/velrorexUpdate");
				if (!file.exists()) {
					file.mkdir();//创建文件夹
				}
				
				String apkFile = "/mnt/sdcard/velrorexUpdate/velrorex.apk";
				File ApkFile = new File(apkFile);
				// Deleting an old file keeps bytes from an earlier run out of the new download.
				if(ApkFile.exists()){
					ApkFile.delete();
				}

				FileOutputStream fos = new FileOutputStream(ApkFile);
				try {

				int count = 0;
				byte[] buf = new byte[1024];

				// The loop body runs at least once, and interceptFlag is checked after each write;
				// a cancel leaves a partial file and sends neither 2 nor 3.
				do {
					// read returns -1 at end of stream, and the branch below then ends the loop
					// after one more progress message.
					int numread = is.read(buf);
					count += numread;
					// 用消息将下载进度传递给进度条
					progress = (int) (count);
					downHandler.sendEmptyMessage(1);// 刷新下载进度
					if (numread <= 0) {
						// 下载完成通知安装
						downHandler.sendEmptyMessage(2);// 安装文件
						break;
					}
					fos.write(buf, 0, numread);
				} while (interceptFlag);// 点击取消就停止下载.

				} finally {
				fos.close();
				}
				} finally {
				is.close();
				}
			} catch (MalformedURLException e) {
				// A bad URL and any I/O failure both end in message 3, which shows the toast and
				// hides the dialog.
				downHandler.sendEmptyMessage(3);
			} catch (IOException e) {
				downHandler.sendEmptyMessage(3);
			}
		}
	};
	
	
	/**
	 * Paints the loading frame named by the index in msg.obj; values outside 1 to 4 leave the
	 * image unchanged.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			int i = (Integer) Integer.valueOf(msg.obj.toString());
			if (i == 1){
				xuanzhuan.setBackgroundResource(R.drawable.load1);
			} else if (i == 2){
				xuanzhuan.setBackgroundResource(R.drawable.load2);
			} else if (i == 3){
				xuanzhuan.setBackgroundResource(R.drawable.load3);
			} else if (i == 4){
				xuanzhuan.setBackgroundResource(R.drawable.load4);
			}

		}
	};
	/**
	 * RGB_565 uses two bytes per pixel instead of four; images are cached on disk and fall back to
	 * fixed drawables for empty URIs or failures.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.tupianerror).cacheOnDisc(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565) 
			.displayer(new RoundedBitmapDisplayer(0))
			.build();//初始化图片加载配置

	/**
	 * Field initializers run in declaration order, so imageLs is already assigned when the
	 * listener receives it.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener(imageLs);//ImageLoader动画
}
