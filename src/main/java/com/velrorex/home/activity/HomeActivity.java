/*
 * Builds the home screen: an advert carousel with indicator dots, a grid of touch tiles that open
 * other screens, and a city label fed by location broadcasts. Worker threads fetch data through
 * the DAOs into the fields cityResult, result and upResult. They then post messages to Handlers
 * that run on the main thread: indxHandler updates the city tiles or rebuilds the carousel,
 * updateHandler offers an update, and locationHandler opens map or list screens. Each carousel
 * rebuild starts a slideshow thread that posts page indexes to mHandler every five seconds.
 * Choosing another city in HomeCityListActivity returns through onActivityResult, which swaps two
 * tiles and fetches adverts again. Pressing back twice within two seconds exits the app.
 */
package com.velrorex.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.city.activity.CityActivity;
import com.velrorex.combination.activity.CombinationActivity;
import com.velrorex.gpscircume.activity.MapActivity;
import com.velrorex.gpscircume.activity.MapOwnActivity;
import com.velrorex.home.dao.HomeAdvertListDao;
import com.velrorex.home.dao.VelrorexCityInfoDao;
import com.velrorex.home.dao.VershonDao;
import com.velrorex.home.vo.HomeAdvertList;
import com.velrorex.home.vo.HomeAdvertListResult;
import com.velrorex.home.vo.VelrorexCityResult;
import com.velrorex.home.vo.VersionResult;
import com.velrorex.main.activity.MainListActivity;
import com.velrorex.recommend.RecommendActivity;
import com.velrorex.scan.activity.CaptureActivity;
import com.velrorex.strategy.activity.StrategyActivity;
import com.velrorex.tourist.activity.LoginActivity;
import com.velrorex.tourist.activity.MyVelrorexActivity;
import com.velrorex.tourist.dao.LoginAtdStsDao;
import com.velrorex.touristadmin.activity.TouristAdminActivity;
import com.velrorex.travelnotes.activity.TravelNotesActivity;
import com.velrorex.util.AnimateFirstDisplayListener;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps every view reference and every cross-thread result in plain fields. Worker threads write
 * the results, and the Handlers read them on the main thread after the message that follows each
 * write.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Static, so the pending-exit flag is shared by every instance of this activity. exitBy2Click
     * sets it on the first back press, and a Timer task clears it 2000 ms later.
     */
    private static Boolean isExit = false;

    /**
     * The advert carousel. indxHandler gives it a new ImagePagerAdapter each time it rebuilds the
     * advert list.
     */
    private ViewPager viewFlipper = null;

    LinearLayout navigation = null;
    LinearLayout fpBtn = null;
    LinearLayout recommandBtn = null ;
    ImagePagerAdapter adapter;
    ImageView imageView;
    View imageLayout;
    Context context;
    ViewGroup.LayoutParams params;
    Handler indxHandler;
    Handler mHandler;
    Handler locationHandler;
    Handler updateHandler;
    DisplayMetrics mDisplay;
    /**
     * Position last reported by onPageScrolled. The slideshow thread reads it to choose the next
     * page, and the dot code uses it to reset the previous dot.
     */
    int pageIndex;
    IntentFilter filter;
    GpsStatusReceiver receiver;
    /**
     * Written by the location worker thread and read only there, right after the lookup that fills
     * it.
     */
    VelrorexCityResult cityResult;
    /**
     * Advert list result, written by worker threads before they post Integer 2 to indxHandler,
     * which then reads it on the main thread.
     */
    HomeAdvertListResult result;
    /**
     * Version check result, written by the version thread before it posts to updateHandler; it
     * stays null when the request throws.
     */
    VersionResult upResult;
    TextView textView12;
    TextView textView9;
    ImageView imageview12;
    ImageView imageview9;
    /**
     * Shared by every tile listener. Each touch event builds a fresh object, so no listener
     * depends on the value another one left.
     */
    LinearLayout.LayoutParams lPMin;
    LinearLayout.LayoutParams lPMax;
    /**
     * Starts at 5 and is replaced in onCreate by half the dot size in pixels.
     */
    int jiaodu = 5;
    /**
     * True only while a built carousel is showing. The slideshow loop ends itself when it reads
     * false.
     */
    Boolean picSts = false;
    /**
     * Slideshow direction: 1 steps forward (index + 1), 2 steps backward (index - 1).
     */
    int picIndexSts = 1;
    /**
     * Cache of inflated carousel pages, keyed by position as a string. ViewPager can then
     * instantiate a page again without inflating it or loading its image twice. It must be cleared
     * whenever the advert list changes.
     */
    Map <String,View> viewLs;
    LinearLayout homeSwithl;
    Boolean disPlaySts = true;
    ViewGroup.LayoutParams new1;
    ViewGroup.LayoutParams new2;
    VelrorexSQLiteHelper helper;
    int exitNum;
    RelativeLayout picFrom;
    int picCount;
    /**
     * Page index the slideshow last stepped from. Only the loop writes it, so it keeps its value
     * across carousel rebuilds.
     */
    int picIndexZd;
    /**
     * Carousel generation counter. It is raised on the main thread at each rebuild and compared by
     * slideshow threads; volatile makes a running thread see the new value and leave its loop.
     */
    volatile int advertGen;
    /**
     * Stays empty unless auto-login replaces it with the stored login fields read from the
     * database.
     */
    Map<String,Object> atdStsMap = new HashMap<String, Object>();
    Boolean isSet = false;

    /**
     * Indicator dots in carousel order. Index i matches adapter page i, and onPageScrolled relies
     * on that to pick a dot by page position.
     */
    List<ImageView> imageViewLs ;

    LinearLayout zhoubian;
    LinearLayout myihuiu;
    LinearLayout share;
    LinearLayout youji;
    LinearLayout lyj;
    LinearLayout home_12;
    LinearLayout homeConTextLayout;
    LinearLayout combinationImageBtn;
    LinearLayout closeBtn ;
    /**
     * Writable database opened from helper in onCreate and used for the auto-login lookup.
     * onDestroy closes helper.
     */
    SQLiteDatabase db;
    TextView cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_new);
        context = HomeActivity.this;
        mDisplay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        // widthPixels/10 is integer division done before the scale. For 750 px: 750/10 = 75, 75 *
        // 0.25 = 18.75, which DecimalFormat("0") rounds to "19", so the dots are 19 px and jiaodu
        // is 9. For 1080 px the values are 27 and 13.
        Double width = mDisplay.widthPixels/10 * 0.25;
        // The pattern has no grouping or decimals, so the formatted text is a plain integer that
        // parseInt accepts.
        int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
        jiaodu = picWidth / 2;
        imageview9 = (ImageView)findViewById(R.id.imageview9);
        textView9  = (TextView)findViewById(R.id.textview9);
        imageview12 = (ImageView)findViewById(R.id.imageview12);
        textView12  = (TextView)findViewById(R.id.textview12);
        homeConTextLayout = (LinearLayout)findViewById(R.id.home_11);
        homeConTextLayout.setBackgroundColor(0xffb5c332);
        share = (LinearLayout)findViewById(R.id.home_12);
        share.setBackgroundColor(0xffb5c332);
        lyj = (LinearLayout)findViewById(R.id.home_9);
        // City id "40" selects the default tile set: tile 9 shows h_new_9 with its label, and tile
        // 12 shows the share image. Other cities get the swapped set later, from indxHandler or
        // onActivityResult.
        if("40".equals(ConstantList.cityId)){
            imageview9.setImageResource(R.drawable.h_new_9);
            textView9.setText("旅游局窗口");
            imageview12.setImageResource(R.drawable.h_new_12);
            textView12.setText("分享");
        }
        // Without network only a toast appears and load is skipped. The location receiver below is
        // still registered, so a later broadcast can still fill the screen.
        if(!isNetworkAvailable(context)){
            Toast.makeText(this, "无网络，请打开网络重新打开APP。", Toast.LENGTH_SHORT).show();
        }else{
            load(5000000,2);
        }

        // Registered before any location result can arrive. indxHandler unregisters it after the
        // first successful lookup, and onDestroy tolerates that.
        receiver = new GpsStatusReceiver();
        filter = new IntentFilter("com.velrorex.main.service.LocateGpsService");
        HomeActivity.this.registerReceiver(receiver, filter);
        viewFlipper = (ViewPager) findViewById(R.id.home_view_flipper);
        helper = new VelrorexSQLiteHelper(HomeActivity.this, null, null, 1);
        db = helper.getWritableDatabase();
        if(db != null){
            // Auto-login runs only when the stored flag is exactly "1". The network login happens
            // on a worker thread and only writes ConstantList.atdSts; it touches no views.
            if(helper.getAutoLogin(db) != null && helper.getAutoLogin(db).equals("1") ){
                atdStsMap =  helper.IsTouristIdHave(db);
                new Thread() {
                    public void run() {
                        LoginAtdStsDao lasd = new LoginAtdStsDao();
                        try {
                            // This assumes IsTouristIdHave returned both keys. A missing key
                            // throws inside the try, and atdSts keeps its earlier value. The stored
                            // login and password are URL-encoded, so they are decoded before sending.
                            ConstantList.atdSts = lasd.getObject(URLDecoder.decode(atdStsMap.get("lgOpcode").toString(), "UTF-8"), URLDecoder.decode(atdStsMap.get("password").toString(), "UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
        // Runs on the main thread so the slideshow worker can change the page. msg.obj carries the
        // target index as an Integer, and ViewPager clamps it to the range 0..count-1.
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // obj is parsed back through its string form, which works for the Integer values
                // the slideshow sends.
                int index = Integer.valueOf(msg.obj.toString());
                viewFlipper.setCurrentItem(index);
            }
        };

        // Handles two kinds of message. The String "1", sent after a city lookup, updates the city
        // label and tiles. Anything else, in practice Integer 2, means an advert fetch finished:
        // the carousel is rebuilt from result, or a network error is shown while result is still
        // null.
        indxHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // Only the String "1" from GpsStatusReceiver matches here. The Integer 2 messages
                // have the text "2" and fall through to the advert branch.
                if (msg.obj.toString().equals("1")) {
                    cityName.setText(ConstantList.cityName);
                    Toast.makeText(HomeActivity.this, "定位成功", Toast.LENGTH_SHORT).show();
                    // Location is handled once. The receiver is removed and the location client
                    // stopped after the first successful lookup, so later broadcasts are not
                    // received.
                    HomeActivity.this.unregisterReceiver(receiver);
                    mLocationClient.stop();
                    // Any city other than the fixed default name turns tile 9 into the share tile
                    // and blanks tile 12. Tile 12's touch listener is removed, so it no longer
                    // reacts.
                    if (!ConstantList.cityName.equals("大连")) {
                        isSet = true;
                        homeConTextLayout.setBackgroundColor(0xff85b8c9);
                        imageview9.setImageResource(R.drawable.h_new_12);
                        textView9.setText("分享");
                        imageview12.setImageResource(0xff85b8c9);
                        textView12.setText("");
                        share.setBackgroundResource(R.drawable.home_25);
                        share.setOnTouchListener(null);
                        lyj.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Pressed-look pattern shared by every tile: DOWN shrinks the tile
                                // by adding margins, UP restores it and navigates. Returning true
                                // consumes the whole gesture, so no click listener on the tile
                                // would fire.
                                if(event.getAction()==MotionEvent.ACTION_DOWN){
                                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                                    lPMin.setMargins(7, 5, 5, 5);
                                    v.setLayoutParams(lPMin);
                                }else if(event.getAction()==MotionEvent.ACTION_UP){
                                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                                    lPMax.setMargins(5, 0,0, 0);
                                    v.setLayoutParams(lPMax);
                                    Intent shareIntent = new Intent();
                                    shareIntent.setClass(HomeActivity.this, ShareAppActivity.class);
                                    startActivity(shareIntent);
                                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                }
                                return true;
                            }
                        });
                    }
                }else if(null != result ){
                    // Code 0 counts as success. Any other code leaves the current carousel and the
                    // slideshow flags as they are.
                    if (result.getResult().getCode() == 0) {
                        // Both flags are cleared before the rebuild, so an earlier slideshow
                        // thread stops at its next check while the views are torn down.
                        picSts = false;
                        resSts = false ;
                        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar1);
                        // 4 is View.INVISIBLE, so the spinner keeps its space in the layout.
                        progressBar.setVisibility(4);
                        if (null != result) {
                            // With an empty list the previous pages stay on screen, but the
                            // slideshow stays stopped because both flags were just cleared.
                            if (result.getLsHomeAdvertList().size() != 0) {
                                // The views, adapter, dots and page cache are all reset before the
                                // new adapter is set. The cache is keyed only by position and
                                // would otherwise hand back pages of the previous list.
                                viewFlipper.removeAllViews();
                                pageIndex = 0;
                                //刷新前清空需要清空的类
                                adapter = null ;
                                if (imageViewLs != null) { imageViewLs.clear();}
                                if (homeSwithl != null) { homeSwithl.removeAllViews();}
                                if (viewLs != null) { viewLs.clear();}
                                viewLs.clear();
                                adapter = new ImagePagerAdapter(result.getLsHomeAdvertList());
                                viewFlipper.setAdapter(adapter);
                                // Same dot size as in onCreate, computed again from the screen
                                // width.
                                Double width = mDisplay.widthPixels/10 * 0.25;
                                int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
                                // One dot per advert, each starting as yuanhei, square at picWidth
                                // with 3 px side padding.
                                for (int i = 0; i < result.getLsHomeAdvertList().size(); i++) {
                                    ImageView view = new ImageView(context);
                                    view.setImageBitmap(ConstantList.getDecodeStreamBitmap(context, R.drawable.yuanhei, 0));
                                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.width = picWidth;
                                    params.height = picWidth;
                                    view.setLayoutParams(params);
                                    view.setPadding(3, 0, 3, 0);
                                    homeSwithl.addView(view);
                                    imageViewLs.add(view); }
                                // onPageScrolled drives the dots, not onPageSelected, so pageIndex
                                // follows each position the scroll reports.
                                viewFlipper.setOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int arg0) {}
                                    @Override
                                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                                        // arg0 is the page the scroll reports, which is the left
                                        // one mid-swipe. Its dot is drawn with yuanbai, and the
                                        // dot at the stored pageIndex ends as yuanhei before
                                        // pageIndex is updated.
                                        ImageView image = (ImageView) imageViewLs.get(arg0);
                                        image.setImageBitmap(ConstantList.getDecodeStreamBitmap(context, R.drawable.yuanbai, 0));
                                        if(pageIndex != arg0){
                                            ImageView image1 = (ImageView) imageViewLs.get(pageIndex);
                                            image1.setImageBitmap(ConstantList.getDecodeStreamBitmap(context, R.drawable.yuanbai, 0 ));
                                            image1.setImageBitmap(ConstantList.getDecodeStreamBitmap(context,R.drawable.yuanhei, 0));
                                        }
                                        pageIndex = arg0;
                                    }
                                    @Override
                                    public void onPageScrollStateChanged(int arg0) {}
                                });
                                // Both flags must be true before the thread starts, or its loop
                                // would end at the first check.
                                picSts = true;
                                resSts = true;
                                if (null != result && result.getLsHomeAdvertList().size() != 0) {
                                    // The new generation is taken on the main thread. Any older
                                    // thread sees gen != advertGen when it next checks and leaves
                                    // its loop, so only the newest thread keeps changing pages.
                                    final int gen = ++advertGen;
                                    new Thread() {
                                        public void run() {
                                            while (resSts && gen == advertGen) {
                                                // The loop stops by itself when picSts is false or
                                                // there is at most one advert. A reload starts a new
                                                // generation, which ends the loop of a running thread
                                                // the next time it checks the condition.
                                                if (picSts && result.getLsHomeAdvertList().size() > 1) {
                                                    // The end check reads picIndexZd from the previous
                                                    // round, before it is refreshed from pageIndex. With
                                                    // three adverts starting at page 0, the requested
                                                    // pages run 1, 2, 3, 1, 0, -1, 1. ViewPager clamps 3
                                                    // to 2 and -1 to 0, so the carousel holds one tick
                                                    // at each end before it reverses.
                                                    if (picIndexZd >= result.getLsHomeAdvertList().size() - 1) {
                                                        picIndexSts = 2;
                                                    } else if (picIndexZd == 0) {
                                                        picIndexSts = 1;
                                                    }
                                                    picIndexZd = pageIndex;
                                                    // The index goes to the main thread through
                                                    // mHandler, because this worker thread must not
                                                    // touch the ViewPager itself.
                                                    if (picIndexSts == 1) {
                                                        mHandler.obtainMessage(1, Integer.valueOf(picIndexZd + 1)).sendToTarget();
                                                    } else {
                                                        mHandler.obtainMessage(1, Integer.valueOf(picIndexZd - 1)).sendToTarget();
                                                    }
                                                    try {
                                                        // One page change every 5000 ms. An interrupt only
                                                        // cuts the wait short, and the loop goes on.
                                                        Thread.sleep(5000L);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // With picSts false or at most one advert, the
                                                    // thread ends here instead of spinning.
                                                    resSts = false;
                                                }
                                            }
                                        }
                                    }.start();
                                }
                            }
                        }
                    }
                }else{
                    // No advert result is stored yet, for example when the first city lookup or
                    // advert request threw.
                    Toast.makeText(HomeActivity.this, "网络连接异常，请检查本地网络,双击返回键退出。", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Receives the message the version thread always sends, whether or not the request worked.
        // The update dialog appears only when a result exists and its update status is "1".
        updateHandler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                if (upResult != null && upResult.getUpdateSts().equals("1")) {
                    alertUpdateMessage(context, 0, "最新版本V" + upResult.getVersion().getVersion() + "更新", upResult.getVersion().getContent(), upResult.getVersion().getDownloadUrl());
                }
                msg.obj.toString().equals("atdSts");
            }
        };

        // Created after the handlers but before any of their messages can be handled, because
        // those messages run on this same main thread once onCreate returns.
        viewLs = new HashMap<String, View>();
        imageViewLs = new ArrayList<ImageView>();
        cityName = (TextView)findViewById(R.id.city_name);
        cityName.setText("正在定位");
        // Fed by the navigation and surroundings tiles: 1 opens MainListActivity, 3 opens
        // MapActivity, 4 opens MapOwnActivity, and 2 opens nothing. alertMessage(context, 12) runs
        // first for every index.
        locationHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                int index = Integer.valueOf(msg.obj.toString());
                alertMessage(context, 12);
                if (index == 1) {
                    Intent it = new Intent();
                    it.setClass(HomeActivity.this, MainListActivity.class);
                    startActivity(it);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if (index == 2) {
                } else if (index == 3) {
                    Intent inte = new Intent();
                    inte.setClass(HomeActivity.this, MapActivity.class);
                    startActivity(inte);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if (index == 4) {
                    Intent inte = new Intent();
                    inte.setClass(HomeActivity.this, MapOwnActivity.class);
                    startActivity(inte);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        };
        // Container for the carousel dots, which indxHandler fills. It is looked up here, before
        // any advert message can be handled.
        homeSwithl = (LinearLayout)findViewById(R.id.home_switching_pic_index);
        combinationImageBtn = (LinearLayout)findViewById(R.id.home_1);
        // Down margins 5,5,7,5 press the tile inward from its right edge; up margins 0,0,5,0
        // restore the 5 px gap on that side. Each tile uses the pair that matches its position in
        // the grid.
        combinationImageBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 5,7, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 0,5, 0);
                    v.setLayoutParams(lPMax);
                    // valiNet returns true when there is no network, so navigation happens only on
                    // false.
                    if(!valiNet()){
                        Intent inte = new Intent();
                        // CombinationActivity is opened with an empty tourid extra.
                        inte.putExtra("tourid", "");
                        inte.setClass(HomeActivity.this,CombinationActivity.class);
                        startActivity(inte);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                return true;
            }
        });
        LinearLayout strategy =(LinearLayout)findViewById(R.id.home_2);
        strategy.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 5,5, 7);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 0,0, 5);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        Intent gonglue = new Intent();
                        gonglue.setClass(HomeActivity.this,StrategyActivity.class);
                        startActivity(gonglue);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                return true;
            }
        });
        LinearLayout youji =(LinearLayout)findViewById(R.id.home_3);
        youji.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 7,5, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 5,0, 0);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        Intent youji = new Intent();
                        youji.setClass(HomeActivity.this,TravelNotesActivity.class);
                        startActivity(youji);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                return true;
            }
        });

        LinearLayout cityimage = (LinearLayout)findViewById(R.id.home_4);
        cityimage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 5,7, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 0,5, 0);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        Intent cityIntent = new Intent();
                        cityIntent.setClass(HomeActivity.this,CityActivity.class);
                        startActivity(cityIntent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                return true;
            }
        });

        navigation = (LinearLayout) findViewById(R.id.home_5);
        navigation.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 5,5, 7);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 0,0, 5);
                    v.setLayoutParams(lPMax);
                    // This tile does not open a screen itself. It shows alertMessage(context, 0)
                    // and posts 1 from a worker thread, so the launch runs as a later message in
                    // locationHandler.
                    if(!valiNet()){
                        alertMessage(context, 0);
                        new Thread(){
                            public void run() {
                                locationHandler.obtainMessage(1,Integer.valueOf(1)).sendToTarget();
                            }
                        }.start();
                    }
                }
                return true;
            }
        });

        zhoubian = (LinearLayout) findViewById(R.id.home_6);
        zhoubian.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 7,5, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 5,0, 0);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        alertMessage(context, 0);
                        new Thread(){
                            public void run() {
                                // Same path as the navigation tile, but index 3 makes
                                // locationHandler open MapActivity.
                                locationHandler.obtainMessage(1,Integer.valueOf(3)).sendToTarget();
                            }
                        }.start();
                    }
                }
                return true;
            }
        });
        LinearLayout sao = (LinearLayout) findViewById(R.id.home_7);
        sao.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 5,7, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    // The scanner is offered only when ConstantList.hasSdcard() is true. The
                    // margin reset and the network check both happen inside that branch.
                    if(ConstantList.hasSdcard()){
                        lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                        lPMax.setMargins(0, 0,5, 0);
                        v.setLayoutParams(lPMax);
                        if(!valiNet()){
                            Intent gonglue = new Intent();
                            gonglue.setClass(HomeActivity.this,CaptureActivity.class);
                            startActivity(gonglue);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }else{
                        Toast.makeText(context, "没有SD卡不能使用此功能！", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        recommandBtn = (LinearLayout) findViewById(R.id.home_8);
        recommandBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(7, 5,5, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(5, 0, 0, 0);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        Intent it = new Intent();
                        it.setClass(HomeActivity.this, RecommendActivity.class);
                        startActivity(it);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                return true;
            }
        });

        if(!isSet){
            // Default tile 9 listener, which opens TouristAdminActivity. indxHandler and
            // onActivityResult replace it when the city changes.
            lyj.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                        lPMin.setMargins(5, 5,7, 5);
                        v.setLayoutParams(lPMin);
                    }else if(event.getAction()==MotionEvent.ACTION_UP){
                        lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                        lPMax.setMargins(0, 0,5, 0);
                        v.setLayoutParams(lPMax);
                        Intent shareIntent = new Intent();
                        shareIntent.setClass(HomeActivity.this, TouristAdminActivity.class);
                        startActivity(shareIntent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                    return true;
                }
            });
        }
        myihuiu = (LinearLayout) findViewById(R.id.home_10);
        myihuiu.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(7, 5,5, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(5, 0, 0, 0);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        // A null ConstantList.user means nobody is logged in, so the tile opens
                        // LoginActivity instead of MyVelrorexActivity.
                        if(ConstantList.user == null){
                            Intent inte = new Intent();
                            inte.setClass(HomeActivity.this,LoginActivity.class);
                            startActivity(inte);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }else{
                            Intent inte = new Intent();
                            inte.setClass(HomeActivity.this,MyVelrorexActivity.class);
                            startActivity(inte);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                }
                return true;
            }
        });
        // Opens the city list with request code 202. onActivityResult checks the result code for
        // 202, so the list screen has to return that code for anything to change.
        homeConTextLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMin.setMargins(5, 5,7, 5);
                    v.setLayoutParams(lPMin);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                    lPMax.setMargins(0, 0,5, 0);
                    v.setLayoutParams(lPMax);
                    if(!valiNet()){
                        Intent it = new Intent();
                        it.setClass(HomeActivity.this, HomeCityListActivity.class);
                        startActivityForResult(it, 202);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                return true;
            }
        });
        if(!isSet){
            // Default share tile. The non-default city layout removes this listener with
            // setOnTouchListener(null).
            share.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                        lPMin.setMargins(7, 5,5, 5);
                        v.setLayoutParams(lPMin);
                    }else if(event.getAction()==MotionEvent.ACTION_UP){
                        lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                        lPMax.setMargins(5, 0,0, 0);
                        v.setLayoutParams(lPMax);
                        Intent   shareIntent  = new Intent();
                        shareIntent.setClass(HomeActivity.this, ShareAppActivity.class);
                        HomeActivity.this.startActivity(shareIntent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                    return true;
                }
            });
        }

        // Added to SysApplication's activity list, the same instance whose exit() the second back
        // press calls.
        SysApplication.getInstance().addActivity(this);

        // Any exception leaves upResult unchanged. The message is still sent, so updateHandler
        // always runs once per start.
        new Thread() {
            public void run() {
                VershonDao dao = new VershonDao();
                try {
                    upResult = dao.getObject(getVersionNames());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateHandler.obtainMessage(1,Integer.valueOf(1)).sendToTarget();
            }
        }.start();

    }

    /**
     * Back never reaches super.onKeyDown, so leaving the screen goes only through exitBy2Click.
     * The method returns false for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * Example: a press at 0 ms sets isExit and starts a 2000 ms timer. A second press at 1500 ms
     * finds isExit true and exits. A press at 2500 ms finds the flag already reset and starts the
     * cycle again. The timer task runs on the Timer thread and only writes the flag.
     */
    private void exitBy2Click() {
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            AnimateFirstDisplayListener.displayedImages.clear();
            SysApplication.getInstance().exit();
        }
    }

    //判断是否有网络
    public Boolean valiNet(){
        // Returns true, after a toast, when there is no network, and false when connected. Every
        // caller negates it.
        Boolean View = false;
        if(!isNetworkAvailable(context)){
            Toast.makeText(this, "无网络，无法使用功能。", Toast.LENGTH_SHORT).show();
            View = true;
        }
        return View;
    }


    /**
     * Receives the location broadcast with its cityName extra and resolves it off the main thread.
     * The city lookup sets ConstantList.cityId and cityName and posts "1"; then the advert list
     * for that id is fetched into result. Integer 2 is posted in every case, even after a failure.
     */
    public class GpsStatusReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Location updates stop as soon as any broadcast arrives, whatever the lookup outcome.
            mLocationClient.stop();
            final String  cityNames =  intent.getStringExtra("cityName");
            new Thread(){
                public void run() {
                    VelrorexCityInfoDao dao = new VelrorexCityInfoDao();
                    HomeAdvertListDao dao1 = new HomeAdvertListDao();
                    try {
                        // Every 市 character is removed before the lookup. A missing extra makes
                        // replace throw; the outer catch absorbs it, and only the Integer 2
                        // message follows.
                        cityResult = dao.getObject(cityNames.replace("市", ""));
                        ConstantList.cityId = cityResult.getVelrorexCity().getCityId();
                        ConstantList.cityName = cityResult.getVelrorexCity().getName();
                        indxHandler.obtainMessage(1,"1").sendToTarget();
                        // The advert fetch runs only after a successful city lookup, so a failed
                        // lookup leaves result at its earlier value.
                        try {
                            result = dao1.getObject(ConstantList.cityId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    indxHandler.obtainMessage(1,Integer.valueOf(2)).sendToTarget();
                };
            }.start();
        }
    }

    /**
     * Pager over the advert list given at construction. Pages are inflated once per position and
     * then reused from viewLs, so the list and the cache must be replaced together.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<HomeAdvertList> images;
        private LayoutInflater inflater;
        ImagePagerAdapter(List<HomeAdvertList> res) {
            this.images = res;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page. It stays in viewLs, so instantiateItem can add the same view
            // back later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            final HomeAdvertList image = images.get(position);
            // The cached page for this position was already detached by destroyItem, so it can be
            // added again without reloading its image.
            if(viewLs.size() != 0 && viewLs.get(String.valueOf(position)) != null) {
                imageLayout = (View) viewLs.get(String.valueOf(position));
            }else{
                imageLayout = inflater.inflate(R.layout.home_index_pic_item, view, false);
                imageView = (ImageView) imageLayout.findViewById(R.id.home_index_image_view);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                params = imageView.getLayoutParams();
                // The image is sized to the full screen width and a third of the height; for
                // example, a 1080 x 1920 screen gives 1080 x 640.
                params.width  = mDisplay.widthPixels;
                params.height  = mDisplay.heightPixels/3;
                imageView.setLayoutParams(params);
                imageLoader.displayImage(image.getPicUrl(), imageView, options, animateFirstListener);
                viewLs.put(String.valueOf(position), imageLayout);
            }
            // The detail URL is set on the view tag every time. The click listener reads it from
            // the view it receives, so a reused page opens its current advert.
            imageLayout.setTag(image.getDtlUrl());
            imageLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!valiNet()){
                        Intent inent = new Intent();
                        inent.setClass(context, HomePicInfoActivity.class);
                        inent.putExtra("webUrl", v.getTag().toString());
                        context.startActivity(inent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            });
            // The page view itself is returned as the key object, which is why isViewFromObject
            // can compare with equals.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 202){
            // Both the name and id "40" must match for the default layout, which gives tile 9 back
            // to TouristAdminActivity and tile 12 back to sharing.
            if(ConstantList.cityName.equals("大连") && ConstantList.cityId.equals("40")){
                cityName.setText(ConstantList.cityName);
                homeConTextLayout.setBackgroundColor(0xffb5c332);
                imageview9.setImageResource(R.drawable.h_new_9);
                textView9.setText("旅游局窗口");
                imageview12.setImageResource(R.drawable.h_new_12);
                textView12.setText("分享");
                share.setBackgroundColor(0xffb5c332);
                lyj.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                            lPMin.setMargins(5, 5, 7, 5);
                            v.setLayoutParams(lPMin);
                        }else if(event.getAction()==MotionEvent.ACTION_UP){
                            lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                            lPMax.setMargins(0, 0,5, 0);
                            v.setLayoutParams(lPMax);
                            Intent shareIntent = new Intent();
                            shareIntent.setClass(HomeActivity.this, TouristAdminActivity.class);
                            startActivity(shareIntent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        return true;
                    }
                });
                share.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                            lPMin.setMargins(7, 5,5, 5);
                            v.setLayoutParams(lPMin);
                        }else if(event.getAction()==MotionEvent.ACTION_UP){
                            lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                            lPMax.setMargins(5, 0,0, 0);
                            v.setLayoutParams(lPMax);
                            Intent shareIntent = new Intent();
                            shareIntent.setClass(HomeActivity.this, ShareAppActivity.class);
                            startActivity(shareIntent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        return true;
                    }
                });

                // Uses the cityId the list screen left in ConstantList. A failed fetch keeps the
                // previous result, and the message is sent either way.
                new Thread() {
                    public void run() {
                        try {
                            HomeAdvertListDao dao1 = new HomeAdvertListDao();
                                result = dao1.getObject(ConstantList.cityId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        indxHandler.obtainMessage(1, Integer.valueOf(2)).sendToTarget();
                    }
                }.start();
            }else if((ConstantList.cityName != "大连" || ConstantList.cityId != "40")){
                // Any other chosen city gets the same share-only layout that indxHandler applies
                // after location.
                cityName.setText(ConstantList.cityName);
                homeConTextLayout.setBackgroundColor(0xff85b8c9);
                imageview9.setImageResource(R.drawable.h_new_12);
                textView9.setText("分享");
                imageview12.setImageResource(0xff85b8c9);
                textView12.setText("");
                share.setBackgroundResource(R.drawable.home_25);
                share.setOnTouchListener(null);
                lyj.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            lPMin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                            lPMin.setMargins(7, 5, 5, 5);
                            v.setLayoutParams(lPMin);
                        }else if(event.getAction()==MotionEvent.ACTION_UP){
                            lPMax = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
                            lPMax.setMargins(5, 0,0, 0);
                            v.setLayoutParams(lPMax);
                            Intent shareIntent = new Intent();
                            shareIntent.setClass(HomeActivity.this, ShareAppActivity.class);
                            startActivity(shareIntent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        return true;
                    }
                });

                // Same refetch as the default branch: a failure keeps the old result, and Integer
                // 2 still reaches indxHandler.
                new Thread() {
                    public void run() {
                        try {
                            HomeAdvertListDao dao1 = new HomeAdvertListDao();
                                result = dao1.getObject(ConstantList.cityId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        indxHandler.obtainMessage(1, Integer.valueOf(2)).sendToTarget();
                    }
                }.start();
            }

        }
    }


    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered after a successful lookup.
        }
        // Closing the helper releases the database opened in onCreate for the auto-login lookup.
        if (helper != null) {
            helper.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The statistics pause and resume calls are paired with the lifecycle callbacks, each made
        // before the super call.
        StatService.onPause(context);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(context);
        super.onResume();
    }


}
