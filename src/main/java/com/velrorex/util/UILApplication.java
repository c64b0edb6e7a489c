/*
 * Application subclass that sets up process-wide libraries when the app starts. onCreate
 * configures the shared image loader, initializes the Baidu map SDK and statistics service, then
 * creates and initializes the map engine manager. SDKInitializer runs before the engine manager is
 * created.
 */
package com.velrorex.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application
{
	public boolean m_bKeyRight = true;
	private static UILApplication mInstance = null;
	BMapManager mBMapManager = null;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
    public void onCreate()
    {
        super.onCreate();
        initImageLoader(getApplicationContext());
		SDKInitializer.initialize(getApplicationContext());
		initBaiDuStat();
        
        initEngineManager(getApplicationContext()); 
    }
	
	public static void initImageLoader(Context context) {
        // Image loading runs two steps below normal thread priority, and the memory cache keeps
        // one size per image. Disc cache files are named by MD5 hash, the newest queued task runs
        // first, and debug logs are written.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }
	
	
	public void initEngineManager(Context context) {
          // The manager is created once per Application, but init runs on every call of this
          // method.
          if (mBMapManager == null) {
                 mBMapManager = new BMapManager(context);
          }

          mBMapManager.init(new MyMKGeneralListener());
	}
	
		/**
		 * 初始化百度统计服务
		 */
		public void initBaiDuStat() {
			StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
			StatService.setAppChannel(this, "91安卓市场", true);
			StatService.setSessionTimeOut(30);
			// 开启异常日志收集
			StatService.setOn(this, 1);
			// 日志发送延时10秒
			StatService.setLogSenderDelayed(10);
			// 设置启动日志发送策略
			StatService.setSendLogStrategy(this,
					SendStrategyEnum.APP_START, 1, false);
		}
		
	/**
	 * Ignores the permission result, dropping the error code it receives.
	 */
	class MyMKGeneralListener implements MKGeneralListener {
		@Override
		public void onGetPermissionState(int iError) {
		}
	}
}
