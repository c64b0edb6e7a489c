/*
 * Shows the details of one guest order. onCreate finds the row layouts, sizes them from the screen
 * height, hides the QR image, builds a main-thread Handler and then calls LoadData. LoadData reads
 * the "orderId" extra on a background thread, stores the DAO's OrderInfoResult in the shared
 * result field and posts the "1" message. The handler fills the text views from result's Order,
 * hides rows whose values are empty strings, maps the status code to a label and, for status "1",
 * loads the QR image. alertMessage is called with 0 when loading starts and with 1 when the
 * handler finishes.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.velrorex.tourist.dao.GetGuestOrderInfoDao;
import com.velrorex.tourist.vo.Order;
import com.velrorex.tourist.vo.OrderInfoResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;

/**
 * 功能：非会员订单详情
 */
public class NonmemberOrderDetailActivity extends BaseActivity {

    Context context;
    /**
     * Written by the LoadData thread and read by mHandler on the main thread; while it is null the
     * handler shows the failure toast instead of filling views.
     */
    OrderInfoResult result;//订单详情对象
    //层
    LinearLayout pdtName_layout,orderId_layout,odrTime_layout,validityStartTime_layout,odrAmount_layout,num_layout,price_layout,emoneyId_layout,emoneyAmount_layout,payAmount_layout,odrSts_layout,contactor_layout,cellphone_layout,email_layout,smsCode_layout;
    //加载的二维码图片
    ImageView codeUrl;
    //控制系统
    LinearLayout leftBtn;
	//屏幕分辨率与图片加载参数
    DisplayMetrics mDisplay;
    DisplayImageOptions options;
    //回调
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tourist_nonmember_order_detail_info);

        context = this;

        //层
        pdtName_layout = (LinearLayout)findViewById(R.id.pdtName_layout);
        orderId_layout = (LinearLayout)findViewById(R.id.orderId_layout);
        odrTime_layout = (LinearLayout)findViewById(R.id.odrTime_layout);
        validityStartTime_layout = (LinearLayout)findViewById(R.id.validityStartTime_layout);
        odrAmount_layout = (LinearLayout)findViewById(R.id.odrAmount_layout);
        num_layout = (LinearLayout)findViewById(R.id.num_layout);
        price_layout = (LinearLayout)findViewById(R.id.price_layout);
        emoneyId_layout = (LinearLayout)findViewById(R.id.emoneyId_layout);
        emoneyAmount_layout = (LinearLayout)findViewById(R.id.emoneyAmount_layout);
        payAmount_layout = (LinearLayout)findViewById(R.id.payAmount_layout);
        odrSts_layout = (LinearLayout)findViewById(R.id.odrSts_layout);
        contactor_layout = (LinearLayout)findViewById(R.id.contactor_layout);
        cellphone_layout = (LinearLayout)findViewById(R.id.cellphone_layout);
        email_layout = (LinearLayout)findViewById(R.id.email_layout);
        smsCode_layout = (LinearLayout)findViewById(R.id.smsCode_layout);
        //加载的二维码图片
        codeUrl = (ImageView)findViewById(R.id.codeUrl);
        //获取手机的分辨率存放在“mDisplay”对象中
        mDisplay = new DisplayMetrics() ;
        // Fills mDisplay with the default display's metrics; only heightPixels is used below.
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        //求控制层的高度
		Double tempHeight = (double)mDisplay.heightPixels  ;
		// When the formatter writes plain digits, height ends up equal to heightPixels, e.g. 1920
		// stays 1920.
		Integer height = Integer.parseInt(new DecimalFormat("0").format(tempHeight));

        //布局控件
        ViewGroup.LayoutParams layoutParams = pdtName_layout.getLayoutParams();
        // Each info row is one fifteenth of the screen height by integer division: 1920 gives 128,
        // 1280 gives 85.
        layoutParams.height = height/15;
        pdtName_layout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = orderId_layout.getLayoutParams();
        layoutParams1.height = height/15;
        orderId_layout.setLayoutParams(layoutParams1);
        // One LayoutParams object, taken from orderId_layout, is set on eight rows, so they share
        // it and a later change to its fields reaches all of them.
        odrTime_layout.setLayoutParams(layoutParams1);
        validityStartTime_layout.setLayoutParams(layoutParams1);
        num_layout.setLayoutParams(layoutParams1);
        odrSts_layout.setLayoutParams(layoutParams1);
        price_layout.setLayoutParams(layoutParams1);
        cellphone_layout.setLayoutParams(layoutParams1);
        email_layout.setLayoutParams(layoutParams1);

        // The remaining rows each keep their own params object but get the same height.
        ViewGroup.LayoutParams layoutParams2 = emoneyId_layout.getLayoutParams();
        layoutParams2.height = height/15;
        emoneyId_layout.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = emoneyAmount_layout.getLayoutParams();
        layoutParams3.height = height/15;
        emoneyAmount_layout.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = contactor_layout.getLayoutParams();
        layoutParams4.height = height/15;
        contactor_layout.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = payAmount_layout.getLayoutParams();
        layoutParams5.height = height/15;
        payAmount_layout.setLayoutParams(layoutParams5);

        ViewGroup.LayoutParams layoutParams6 = odrAmount_layout.getLayoutParams();
        layoutParams6.height = height/15;
        odrAmount_layout.setLayoutParams(layoutParams6);

        ViewGroup.LayoutParams layoutParams7 = smsCode_layout.getLayoutParams();
        layoutParams7.height = height/15;
        smsCode_layout.setLayoutParams(layoutParams7);

        //加载二维码
        codeUrl.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams8 = codeUrl.getLayoutParams();
        // The QR image is a square 2.5 rows high, computed from the already truncated row height:
        // 128 gives 320, 85 gives (int)212.5 = 212.
        layoutParams8.height = (int)((height/15)*2.5);
        layoutParams8.width = layoutParams8.height ;
        codeUrl.setLayoutParams(layoutParams8);

        //控件
        leftBtn = (LinearLayout)findViewById(R.id.leftBtn);

        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finsh();
            }
        });

        // Created inside onCreate without a Looper argument, so it runs on the main thread and
        // handleMessage may touch views.
        mHandler = new Handler(){
            public void handleMessage(Message msg) {
                String status = (String)msg.obj;
                // LoadData only ever sends "1"; any other value skips straight to
                // alertMessage(context, 1).
                if(status.equals("1")){
                    // A null result, or a result without an Order, e.g. after the DAO threw on the
                    // first load, shows the failure toast and leaves the views empty.
                    if(result!=null&&result.getOrder()!=null){

                        Order ord = result.getOrder() ;
                        TextView orderId = (TextView)findViewById(R.id.orderId);
                        TextView pdtName = (TextView)findViewById(R.id.pdtName);
                        TextView num = (TextView)findViewById(R.id.num);
                        TextView emoneyId = (TextView)findViewById(R.id.emoneyId);
                        TextView emoneyAmount = (TextView)findViewById(R.id.emoneyAmount);
                        TextView validityStartTime = (TextView)findViewById(R.id.validityStartTime);
                        TextView contactor = (TextView)findViewById(R.id.contactor);
                        TextView price = (TextView)findViewById(R.id.price);
                        TextView cellphone = (TextView)findViewById(R.id.cellphone);
                        TextView odrAmount = (TextView)findViewById(R.id.odrAmount);
                        TextView payAmount = (TextView)findViewById(R.id.payAmount);
                        TextView odrSts = (TextView)findViewById(R.id.odrSts);
                        TextView smsCode = (TextView)findViewById(R.id.smsCode);
                        TextView odrTime = (TextView)findViewById(R.id.odrTime);
                        TextView email = (TextView)findViewById(R.id.email);

                        orderId.setText(ord.getOrderId());
                        pdtName.setText(ord.getPdtName());
                        num.setText(ord.getNum()+"张");
                        validityStartTime.setText(ord.getValidityStartTime()+" 到 "+ord.getValidityEndTime());

                        cellphone.setText(ord.getCellphonee());
                        price.setText(ord.getPrice()+"元");
                        // Optional fields are hidden by setting their whole row GONE when the
                        // value is an empty string; otherwise the text is set, with "元" appended
                        // to amounts.
                        if(ord.getContactor().equals("")){
                            contactor_layout.setVisibility(View.GONE);
                        }else{
                            contactor.setText(ord.getContactor());
                        }
                        if(ord.getEmoneyId().equals("")){
                            emoneyId_layout.setVisibility(View.GONE);
                        }else{
                            emoneyId.setText(ord.getEmoneyId());
                        }
                        if(ord.getEmoneyAmount().equals("")){
                            emoneyAmount_layout.setVisibility(View.GONE);
                        }else{
                            emoneyAmount.setText(ord.getEmoneyAmount()+"元");
                        }
                        if(ord.getOdrAmount().equals("")){
                            odrAmount_layout.setVisibility(View.GONE);
                        }else{
                            odrAmount.setText(ord.getOdrAmount()+"元");
                        }
                        if(ord.getPayAmount().equals("")){
                            payAmount_layout.setVisibility(View.GONE);
                        }else{
                            payAmount.setText(ord.getPayAmount()+"元");
                        }
                        // Codes "0" to "4" map to fixed labels; any other code leaves odrSts with
                        // the text it already has.
                        String os = ord.getOdrSts() ;
                        if(os.equals("0")){
                            odrSts.setText("新单");
                        }else if(os.equals("1")){
                            odrSts.setText("已发票");
                            // The QR image appears only for status "1" with a non-empty URL, and
                            // for this status the SMS code row is hidden, although smsCode's text
                            // is still set below.
                            String s_codeUrl = ord.getCodeUrl() ;
                            if(!s_codeUrl.equals("")){
                                codeUrl.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(s_codeUrl ,codeUrl, options, animateFirstListener);
                            }
                            smsCode_layout.setVisibility(View.GONE);
                        }else if(os.equals("2")){
                            odrSts.setText("已使用");
                        }else if(os.equals("3")){
                            odrSts.setText("已取消");
                        }else if(os.equals("4")){
                            odrSts.setText("退票");
                        }
                        email.setText(ord.getEmail());
                        smsCode.setText(ord.getSmsCode());
                        odrTime.setText(ord.getOdrTime());
                    }else{
                        Toast.makeText(context, "获取订单详情失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every message, including the failure branch, so the
                // alertMessage(context, 0) call in LoadData is always followed by this one.
                alertMessage(context, 1);
            }
        };
        // Has to follow the handler's creation, because the thread it starts posts to mHandler.
        LoadData();
        SysApplication.getInstance().addActivity(this); // 退出所用

        // Registers the handler and the QR ImageView with lists held by BaseActivity.
        handlerLs.add(mHandler) ;
        imageLs.add(codeUrl) ;
    }

	/*
	 * 获取数据，把值填充到对应控件上
	 */
    public void LoadData(){
        // Called before the thread starts; the handler's closing alertMessage(context, 1) pairs
        // with it.
        alertMessage(context, 0);
        new Thread(){
            public void run() {
                // The id comes from the "orderId" extra of the Intent that started this activity;
                // if that extra is absent, null is passed to the DAO.
                String enterId = getIntent().getStringExtra("orderId");
                GetGuestOrderInfoDao dao = new GetGuestOrderInfoDao() ;
                try {
                    // Exceptions are printed here. result then keeps its previous value, and the
                    // "1" message is still sent, so the handler always runs.
                    result = dao.getObject(enterId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The what value is 1 and obj is "1"; handleMessage reads only obj.
                mHandler.obtainMessage(1 , "1").sendToTarget();
            }
        }.start();
    }

    @Override
    protected void onPause() {
        // Paired with StatService.onResume in onResume so the statistics service sees each pause
        // and resume of this page.
        StatService.onPause(context);//百度统计用
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(context);//百度统计用
        super.onResume();
    }
}
