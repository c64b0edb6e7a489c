/*
 * A base Activity for the app's screens. It gives each one a title-less window and close methods
 * that play exit animations. It shows a loading dialog whose image is cycled by a background
 * thread, and an update dialog that downloads an APK on a worker thread, checks it against the
 * installed package's name and signatures, then opens the installer. It also offers location
 * updates sent out as broadcasts, periodic wifi scans and a network check. The worker and
 * animation threads never touch views: they post messages to downHandler and mHandler, which run
 * on the main thread. Shared fields such as alert, tanchuSts, interceptFlag, downThread, length
 * and progress are what tie these threads and dialogs together.
 */
package com.velrorex.util.overridecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.velrorex.R;
import com.velrorex.util.AnimateFirstDisplayListener;
import com.velrorex.util.ConstantList;
import com.velrorex.util.DatePickOverride;
import com.velrorex.util.SysApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Closeable;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 此类对活动进行一些统一的设置
 * 
 */
public class BaseActivity extends Activity {
	protected DisplayMetrics mDisplay;
	protected WebView webview;
	protected Bitmap myMap;
	protected GridView gridView;
	protected AbsListView listView;
	protected AlertDialog alert;
	ImageView xuanzhuan;
	Thread loadingAnimationThread;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Every close path (back key and the four close methods) sets this to false before calling
	 * finish().
	 */
	protected Boolean resSts = true;
	/**
	 * Subclasses add views, handlers and bitmaps to these lists; onDestroy clears the images,
	 * drops each handler's pending messages and recycles the bitmaps.
	 */
	protected List<ImageView> imageLs = new ArrayList<ImageView>();
	protected List<Handler> handlerLs = new ArrayList<Handler>();
	protected List<Bitmap> mapLs = new ArrayList<Bitmap>();
	/**
	 * Loop flag for the loading-animation thread. alertMessage with sts 0 sets it true; any other
	 * sts, and onDestroy, set it false, so the thread exits within about 500 ms.
	 */
	Boolean tanchuSts = true;
	/**
	 * The download loop keeps reading only while this is true; the back key in the update dialog
	 * clears it to cancel.
	 */
	Boolean interceptFlag=true;
	/**
	 * Volatile so the download loop sees a new value at once; a loop also stops when downThread
	 * points to a newer thread, so only the latest download keeps writing the file.
	 */
	volatile Thread downThread;
	/**
	 * Keeps the wifi scan thread looping; onDestroy clears it.
	 */
	boolean wifiSts = true;
	/**
	 * Built with no looper argument, so it runs on the thread that creates the activity (the main
	 * thread). what 1 is a progress tick, 2 is a verified finished download, 3 is a failure.
	 */
	private Handler downHandler=new Handler(){
		public void handleMessage(Message mg) {
			// length is known only after the worker connects, and the back key sets max to 0, so
			// the max is refreshed from length on each message.
			if (mProgress.getMax() != length)
				mProgress.setMax(length);
			switch (mg.what) {
			case 1:
				 NumberFormat numberFormat = NumberFormat.getInstance();   
			     numberFormat.setMaximumFractionDigits(0);   
			     // For example, progress 512000 of length 1024000 gives 50, shown as "50%"; with
			     // no fraction digits, 33.6 would show as "34".
			     String result = numberFormat.format((float) progress / (float) length * 100);
			     baifenbi.setText(result+"%");
				mProgress.setProgress(progress);
				break;
			case 2:
				update();
				break;
			case 3:
				Toast.makeText(context, "下载失败,请重新打开APP更新！", Toast.LENGTH_SHORT).show();
				// Any sts other than 0 only hides the current update dialog.
				alertUpdateMessage(context,122,null,null,null);
				break;
			}
		}
	};
	
	WifiManager mainWifi;
	WifiReceiver receiverWifi;
	List<ScanResult> wifiList;
	/**
	 * Last broadcast longitude and latitude; they stay null until the first fix, which makes that
	 * fix always broadcast.
	 */
	Double x = null;// 经度
	Double y = null;// 纬度
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Receives imageLs so the images it animates are tracked for clearing in onDestroy.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener(imageLs);
	/**
	 * Shared display options: placeholders for empty and failed URIs, disk caching, EXIF rotation,
	 * stretching to the exact view size, and RGB_565 (2 bytes per pixel instead of 4). A corner
	 * radius of 0 draws square corners.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.tupianerror).cacheOnDisc(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(0)).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before any setContentView, so subclasses have to call
		// super.onCreate before setting their layout.
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * 弹出日期选择框
	 * 
	 * @param activity
	 * @param callBack
	 * @param num
	 * @return
	 */
	public DatePickOverride getNewDatePicker(Activity activity,
			DatePickerDialog.OnDateSetListener callBack, int num) {
		// Starts the picker at today's date; Calendar.MONTH is zero-based, which is what
		// DatePickerDialog expects. num is handed to DatePickOverride unchanged.
		Calendar cal = Calendar.getInstance(Locale.CHINA);

		return new DatePickOverride(activity, callBack, cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), num);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Handles only the first back-key event, so an auto-repeating held key doesn't close
		// twice. It consumes the key, closes any dialog and finishes with the close animation.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			res = true;
			Log.e("返回键盘", "返回键");
			if (this.alert != null) {
				// hide() removes it from screen and cancel() dismisses it, so no dialog window
				// outlives the finished activity.
				alert.hide();
				alert.cancel();
			}
			resSts = false;
			this.finish();
			// overridePendingTransition must follow finish() directly to replace the default exit
			// animation.
			overridePendingTransition(R.anim.anim_window_close_in,
					R.anim.anim_window_close_out);
		} else {
			// 如果方法没有拦截事件,则交给 父类 处理
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	/**
	 * 关闭当前
	 */
	public void finsh() {
		// Same steps as the back-key path, so calling it acts like pressing back.
		if (this.alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		this.finish();
		overridePendingTransition(R.anim.anim_window_close_in,
				R.anim.anim_window_close_out);
	}

	/**
	 * 搜索后关闭当前
	 */
	public void SearchFinish() {
		// Same close steps, but with the bottom slide animations.
		if (this.alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		this.finish();
		overridePendingTransition(R.anim.anim_fragment_bottom_close_in,
				R.anim.anim_fragment_bottom_close_out);
	}

	public void closeActivity() {
		// Same close steps with the push-right animations; the loading dialog's back key also ends
		// up here.
		if (this.alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		this.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	public void closeActivityNotXg() {
		// Same close steps but keeps the system's default exit animation.
		if (this.alert != null) {
			alert.hide();
			alert.cancel();
		}
		resSts = false;
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Each item sleeps 1 ms on the main thread, so, for example, 20 images, 5 handlers and 10
		// bitmaps add about 35 ms.
		super.onDestroy();
		ImageView view;
		Handler view1;
		Bitmap view2;
		for (int i = 0; i < imageLs.size(); i++) {
			view = imageLs.get(i);
			view.setImageBitmap(null);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < handlerLs.size(); i++) {
			view1 = handlerLs.get(i);
			// A null token removes every pending callback and message of that handler, so none
			// runs after destruction.
			view1.removeCallbacksAndMessages(null);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < mapLs.size(); i++) {
			view2 = mapLs.get(i);
			// isRecycled lets a bitmap recycled earlier by clealMapls be skipped here.
			if (view2 != null && !view2.isRecycled()) {
				view2.recycle();
			}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (myMap != null && !myMap.isRecycled()) {
			myMap.recycle();
		}
		myMap = null;
		// Nulling these fields drops the activity's references to its views and bitmaps.
		mapLs = null;
		webview = null;
		imageLs = null;
		handlerLs = null;
		listView = null;
		gridView = null;
		wifiSts = false;
		tanchuSts = false;
		// receiverWifi is non-null only if lodingWifi registered it, so unregistering happens only
		// in that case.
		if (receiverWifi != null) {
			unregisterReceiver(receiverWifi);
		}

		// displayedImages is static and shared, so this reset and clearMemoryCache affect every
		// screen using the loader.
		AnimateFirstDisplayListener.displayedImages.clear();
		imageLoader.clearMemoryCache();
		System.gc();
	}

	/**
	 * Clears the tracked images without recycling anything and keeps the list.
	 */
	public void clearImage() {
		ImageView view;
		for (int i = 0; i < imageLs.size(); i++) {
			view = imageLs.get(i);
			view.setImageBitmap(null);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Recycles tracked bitmaps but leaves them in the list; a second call skips them through
	 * isRecycled.
	 */
	public void clealMapls() {
		Bitmap view2;

		for (int i = 0; i < mapLs.size(); i++) {
			view2 = mapLs.get(i);
			if (view2 != null && !view2.isRecycled()) {
				view2.recycle();
			}
		}
	}

	/**
	 * 展示loadingbox
	 * 
	 * @param context
	 */
	protected void alertMessage(Context context, int sts) {
		// sts 0 builds and shows a new loading dialog; any other value stops the animation and
		// hides the current one.
		if (sts == 0) {
			tanchuSts = true;
			/* 加载 不让进行其他操作 */
			LayoutInflater inflater = LayoutInflater.from(context);
			View DialogView = inflater.inflate(R.layout.loadin_main, null);
			// Kept in a field so mHandler can swap its frames.
			xuanzhuan = (ImageView) DialogView.findViewById(R.id.img);
			ViewGroup.LayoutParams params = xuanzhuan.getLayoutParams();
			xuanzhuan.setLayoutParams(params);// 将图片的大小重新设置一下
			alert = new AlertDialog.Builder(this).create();
			// show() sets up the AlertDialog's own layout, so the custom content is set after it;
			// the other order would have it replaced.
			alert.show();
			alert.getWindow().setContentView(DialogView);
			alert.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean res = false;
					if ((keyCode == KeyEvent.KEYCODE_BACK)
							&& event.getRepeatCount() == 0) {
						// Back in the loading dialog closes the whole activity, not just the
						// dialog.
						closeActivity();
						res = true;
					}
					return res;
				}
			});
			
			mDisplay = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
			WindowManager.LayoutParams layoutParams = alert.getWindow()
					.getAttributes();
			// One third of the screen width, e.g. 1080 px gives 360 px.
			layoutParams.width = mDisplay.widthPixels / 3;
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER;
			alert.getWindow().setAttributes(layoutParams);
			// Posts frames 1 to 4 every 500 ms (a 2 s cycle) and checks the flag before each
			// frame. Each call starts its own thread, and the shared flag stops them all.
			loadingAnimationThread = new Thread() {
				public void run() {
					while (tanchuSts) {
						for (int i = 1; i <= 4; i++) {
							if (!tanchuSts)
								break;
							// The frame number is boxed into msg.obj; mHandler reads it back
							// through toString.
							mHandler.obtainMessage(1, i).sendToTarget();
							try {
								sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

				}
			};
			loadingAnimationThread.start();
		} else {
			tanchuSts = false;
			// Only hides; the next call with sts 0 creates a new dialog object.
			alert.hide();
		}
	}
	
	
	TextView baifenbi;
    int length ;
    int progress;
    ProgressBar mProgress;
    String apkUrl;
    /**
     * 展示更新提示框
     * 
     * @param context
     */
    protected void alertUpdateMessage(final Context context,int sts,String title,String Con,final String url) {
        // sts 0 builds the update dialog with the given title, text and URL; any other value hides
        // the current dialog.
        if (sts == 0) {
           // Saved in a field because mdownApkRunnable reads the URL from here.
           this.apkUrl=url;
            LayoutInflater inflater = LayoutInflater.from(context);
            
            View DialogView = inflater.inflate(R.layout.update_message,
                    null);
            final TextView textView4=(TextView)DialogView.findViewById(R.id.shaohou);
            TextView title1=(TextView)DialogView.findViewById(R.id.title);
            title1.setText(title);
            final TextView con=(TextView)DialogView.findViewById(R.id.con);
            con.setText(Con);
            mProgress = (ProgressBar)DialogView.findViewById(R.id.progressBar1);
            final TextView textView3=(TextView)DialogView.findViewById(R.id.gengxin);
            baifenbi=(TextView) DialogView.findViewById(R.id.baifenbi);
			textView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no SD card the URL is opened in an external viewer through ACTION_VIEW,
					// and the dialog is hidden.
					if(!ConstantList.hasSdcard()){//不存在SD卡,跳转外部
						Intent inIE = new Intent();
						inIE.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						inIE.setData(content_url);
						startActivity(inIE);
						alertUpdateMessage(context,12,"","","");
					}else{//存在SD卡,应用内下载
						// Resets the cancel flag in case a previous back press left it false, and
						// disables both buttons so this dialog can't start a second download.
						interceptFlag=true;
						v.setEnabled(false);
						con.setVisibility(View.GONE);
						textView4.setEnabled(false);
						mProgress.setVisibility(View.VISIBLE);
						baifenbi.setVisibility(View.VISIBLE);
						// downThread is assigned before start(), so an older loop stops at its
						// next check once it no longer matches.
						downThread=new Thread(mdownApkRunnable);
						downThread.start();
					}
				}
			});
			textView4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertUpdateMessage(context,12,"","","");
				}
			});
			alert = new AlertDialog.Builder(this).create();
			alert.show();
			alert.getWindow().setContentView(DialogView);
			// Back does not close the update dialog. It cancels the download by clearing
			// interceptFlag, re-enables the buttons and hides the progress views; returning true
			// consumes the key.
			alert.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean res = false;
					if ((keyCode == KeyEvent.KEYCODE_BACK)
							&& event.getRepeatCount() == 0) {
						interceptFlag=false;
						textView3.setEnabled(true);
						textView4.setEnabled(true);
						con.setVisibility(View.VISIBLE);
						// Max 0 makes downHandler take the max from length again on the next
						// message.
						mProgress.setMax(0);
						baifenbi.setText("");
						mProgress.setVisibility(View.GONE);
						baifenbi.setVisibility(View.GONE);
						res = true;
					}
					return res;
				}
			});
			mDisplay = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
			WindowManager.LayoutParams layoutParams = alert.getWindow()
					.getAttributes();
			// Five sixths of the screen width, e.g. 1080 − 180 = 900 px.
			layoutParams.width = mDisplay.widthPixels / 1 - mDisplay.widthPixels / 6;
			
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER;
			alert.getWindow().setAttributes(layoutParams);
		} else {
			alert.hide();
		}
	}

	/**
	 * Maps frames 1–4 to the four loading drawables; other values change nothing.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int i = Integer.valueOf(msg.obj.toString());
			if (i == 1)
				xuanzhuan.setBackgroundResource(R.drawable.load1);
			else if (i == 2)
				xuanzhuan.setBackgroundResource(R.drawable.load2);
			else if (i == 3)
				xuanzhuan.setBackgroundResource(R.drawable.load3);
			else if (i == 4)
				xuanzhuan.setBackgroundResource(R.drawable.load4);
		}
	};

	/**
	 * 判断当前网络是否可用
	 * 
	 * @param context
	 * @return true:可用；false：不可用
	 */
	public boolean isNetworkAvailable(Context context) {
		// Returns true as soon as any network reports CONNECTED; a null manager or null info array
		// gives false.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
			return false;
		}
	}

	public String getVersionNames() {
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名

		PackageInfo packInfo = null;

		try {
			// Flag 0 asks only for basic package info, which includes versionName.
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (final NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = packInfo.versionName;

		return version;
	}
	
	/**
	 * 百度定位
	 * @param scanSpan 扫描时间（当前固定为1000ms）
	 * @param sts 未使用
	 */
	public void load(int scanSpan,int sts){
		// The application context is kept in the context field; the location listener sends its
		// broadcasts and downHandler shows its toast through it.
		context = this.getApplicationContext();
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；

		option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系
		option.setScanSpan(1000); // 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
		option.setNeedDeviceDirect(true); // 可选，设置是否需要设备方向结果
		mLocationClient.setLocOption(option);
		// After start(), fixes arrive through myListener.onReceiveLocation.
		mLocationClient.start(); // 调用此方法开始定位

	}
	
	
	/**
	 * Runs on downThread. It streams apkUrl into a fixed file under external storage and reports
	 * through downHandler: 1 after each read, 2 once the file is complete and matches the
	 * installed app, 3 on any I/O error or mismatch.
	 */
	private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
               HttpURLConnection conn = null;
               InputStream is = null;
               FileOutputStream fos = null;
               try {
                    URL url = new URL(apkUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                     // Written on the worker thread and read by downHandler on the main thread.
                     length = conn.getContentLength();
                    is = conn.getInputStream();
                    //判断文件目录是否存在  
                        File file = new File(Environment.getExternalStorageDirectory(), "velrorexUpdate");  
                        // Makes the download folder under the external storage root if it isn't
                        // there yet.
                        if (!file.exists()) {  
                            file.mkdir();  
                        }  
                    String apkFile = Environment.getExternalStorageDirectory() + "/velrorexUpdate/velrorex.apk";
                    File ApkFile = new File(apkFile);
                    // Removes an earlier download so its bytes can't remain in the new file.
                    if(ApkFile.exists()){
                           ApkFile.delete();
                    }
                    fos = new FileOutputStream(ApkFile);
                    int count = 0;
                    boolean finished = false;
                    byte[] buf = new byte[1024];
                    do {
                           // Reads up to 1024 bytes at a time and posts progress after each read,
                           // so a 1 MB file posts about 1000 messages.
                           int numread = is.read(buf);
                           count += numread;
                            progress = count;
                            //更新进度
                            downHandler.sendEmptyMessage(1);
                           // A read of -1 means end of stream, so finished is set. If the loop
                           // instead stops through the cancel flag or a newer thread, finished
                           // stays false and neither install nor failure is reported.
                           if(numread <= 0){
                                  finished = true;
                                  break;
                           }
                           fos.write(buf, 0, numread);
                    	}while(interceptFlag && downThread == Thread.currentThread());//点击取消就停止下载
                    // Closed before the check so the archive is fully written when its signatures
                    // are read; the later closeQuietly calls close them a second time.
                    fos.close();
                    is.close();
                    if (finished) {
                           //下载完成,校验安装包签名后通知安装
                           if (matchesInstalledSignature(apkFile)) {
                                  downHandler.sendEmptyMessage(2);
                           } else {
                                  ApkFile.delete();
                                  downHandler.sendEmptyMessage(3);
                           }
                    }
               } catch (MalformedURLException e) {
            	   // A bad URL and any I/O error both end in message 3, which shows a toast and
            	   // hides the dialog.
            	   downHandler.sendEmptyMessage(3);
               } catch (IOException e) {
            	   downHandler.sendEmptyMessage(3);
               } finally {
                    closeQuietly(fos);
                    closeQuietly(is);
                    if (conn != null) {
                           // Releases the HTTP connection whether the download succeeded, stopped
                           // or failed.
                           conn.disconnect();
                    }
               }
        }
	};
	
     /**
      * Accepts null and logs, instead of throwing, any IOException raised on close.
      */
     private static void closeQuietly(Closeable c) {
         if (c == null) {
             return;
         }
         try {
             c.close();
         } catch (IOException e) {
             e.printStackTrace();
         }
     }

     /**
      * 判断安装包的包名和签名是否与当前应用一致
      */
     private boolean matchesInstalledSignature(String archivePath) {
         PackageManager pm = getPackageManager();
         PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
         if (archive == null || archive.signatures == null
                 || archive.signatures.length == 0
                 || !getPackageName().equals(archive.packageName)) {
             return false;
         }
         try {
             PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
             return Arrays.equals(archive.signatures, installed.signatures);
         } catch (NameNotFoundException e) {
             return false;
         }
     }

     /**
      * 下载完成,安装apk
      */
 
     public void update() {
     	Intent intent = new Intent(Intent.ACTION_VIEW);  
         intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "velrorexUpdate/velrorex.apk")),  
                 "application/vnd.android.package-archive");  
         startActivity(intent);  
         //关闭更新提示框
         alertUpdateMessage(context,122,null,null,null);
         AnimateFirstDisplayListener.displayedImages.clear();
         SysApplication.getInstance().exit();
         
     }
	
	
	
	/**
	 * Registered for SCAN_RESULTS_AVAILABLE_ACTION; on each result set it logs every access point
	 * found.
	 */
	class WifiReceiver extends BroadcastReceiver {

		public void onReceive(Context c, Intent intent) {
			// mainWifi is set in lodingWifi before this receiver is registered, so it is non-null
			// here.
			wifiList = mainWifi.getScanResults();
			for (int i = 0; i < wifiList.size(); i++) {
				Log.e("wifi", wifiList.get(i).toString());
			}

		}

	}

	/**
	 * Registers the scan receiver and starts a thread that requests a scan every 2 s until
	 * onDestroy clears wifiSts and unregisters it.
	 */
	public void lodingWifi() {
		mainWifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);

		receiverWifi = new WifiReceiver();
		registerReceiver(receiverWifi, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		Thread wifiScanThread = new Thread() {
			public void run() {
				while (wifiSts) {
					mainWifi.startScan();
					try {
						sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		wifiScanThread.start();
	}
	/**
	 * Set by load(); the location listener's broadcasts and the update flow use it.
	 */
	Context context;
	/**
	 * Sends each accepted fix as a broadcast with action
	 * "com.velrorex.main.service.LocateGpsService".
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				try {
					location.getRadius();
					// With a previous fix stored and distance filtering on, a fix is sent only if
					// it is at least gps_dis from the stored point. The first fix, or any fix
					// while filtering is off, is always sent.
					if (x != null && y != null && ConstantList.gps_dis_sts) {
						int dis = Integer.valueOf(ConstantList.GetShortDistance(x, y,
								location.getLongitude(), location.getLatitude()));
						if (dis >= ConstantList.gps_dis) {
							x = location.getLongitude();
							y = location.getLatitude();
							Intent what = new Intent();
							// "info" holds "longitude,latitude", e.g. "120.5,30.2"; cityName is
							// added only when non-empty, and Radius and direction are sent as
							// strings.
							what.putExtra(
									"info",
									location.getLongitude() + ","
											+ location.getLatitude());
							if (location.getCity() != null
									&& !location.getCity().equals(""))
								what.putExtra("cityName", location.getCity());
							what.putExtra("Radius",
									String.valueOf(location.getRadius()));
							what.putExtra("direction",
									String.valueOf(location.getDirection()));
							what.setAction("com.velrorex.main.service.LocateGpsService");
							context.sendBroadcast(what);

						}
					} else {
						x = location.getLongitude();
						y = location.getLatitude();
						Intent what = new Intent();
						what.putExtra("info",
								location.getLongitude() + ","
										+ location.getLatitude());
						if (location.getCity() != null
								&& !location.getCity().equals(""))
							what.putExtra("cityName", location.getCity());
						what.putExtra("Radius",
								String.valueOf(location.getRadius()));
						what.putExtra("direction",
								String.valueOf(location.getDirection()));
						what.setAction("com.velrorex.main.service.LocateGpsService");
						context.sendBroadcast(what);
					}
				} catch (Exception e) {
					// Any exception while handling a fix, such as converting the distance, is
					// logged and that fix is dropped.
					Log.e("location", "onReceiveLocation failed", e);
				}
			}
		}

		/**
		 * Builds a text summary of a POI result with time, type code, latitude, longitude and
		 * radius, plus the address when the fix came from the network.
		 */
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

}
