/*
 * Shows one theme: a header with its name, intro and picture, then at most five tours or
 * specialties, chosen by the theme's objType. Each row opens a detail screen, and a trailing
 * "查看更多" entry opens the full list. loadData runs on a worker thread: it fetches the theme named
 * by the "themeId" extra and sends "0" to fill the header. It then fetches the matching list and
 * sends "1", and the main-thread handler appends rows. The fields theme, themeTour, Specialty and
 * themeType are written by the worker before each message is sent and are read by the handler
 * afterwards.
 */
package com.velrorex.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.city.dao.GetThemeDao;
import com.velrorex.city.dao.GetThemeSpecialtyListDao;
import com.velrorex.city.dao.GetThemeTourListDao;
import com.velrorex.city.override.CityOneSpecialtyListAdapter;
import com.velrorex.city.override.CityOneThemeTourListAdapter;
import com.velrorex.city.vo.Specialty;
import com.velrorex.city.vo.Theme;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

public class CityOneActivity extends BaseActivity {


	Context context;// 上下文
	Theme theme;// 主题信息
	List<TourCircum> themeTour = null;// 主题 - 跟团游
	/**
	 * This field has the same name as its element type, so in Specialty.get(i) the name means this
	 * field, while in a declaration such as Specialty entity it means the type.
	 */
	List<Specialty> Specialty = null;// 主题 - 特产
	
	LayoutInflater inflater;// 动态布局服
	DisplayMetrics mDisplay;// 分辨率
	String objType;
	
	LinearLayout cityOneScrollViewLayout;
	LinearLayout imageViewLayout;
	ImageView cityOneImage;
	TextView cityOneText,moreText,introText;
	ScrollView cityOneScrollView;
	
	Handler mHandler;// 回调函数
	Boolean isload = false;// 是否正在加载
	Boolean isscroll = true;//判断是否滚动
	
	
	CityOneThemeTourListAdapter themeTourListAdapter = null;//跟团游适配器
	CityOneSpecialtyListAdapter specialtyListAdapter = null;//特产适配器
	/**
	 * Written by the worker before it sends message "1", so the handler reads the type of the
	 * theme that was just fetched.
	 */
	String themeType = "1";//判断主体是 1：跟团游  2：特产
	
	/**
	 * True while the intro is collapsed to three ellipsized lines and the button offers "详情"; each
	 * click flips it.
	 */
	Boolean moreTextOnTouth = true;//控制详情开关

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_one);
		
		context = this;
		inflater = LayoutInflater.from(context);

		
		mHandler = new Handler()
		{   
		           @Override
		           public void handleMessage(Message msg) 
		           {	
		        	   String status = (String)msg.obj;
		        	   // "0" arrives once the theme header loaded; "1" arrives after the list
		        	   // fetch, or straight after a header failure. In the second case both lists
		        	   // are still null and the error toast is shown.
		        	   if(status.equals("0"))
		        	   {
		        		   //填充数据到界面
		        		   introText.setText(theme.getName().toString());
		        		   cityOneText.setText(theme.getIntro().toString());
			        	   
		        		   //获取图片资源
				           String url = theme.getPicUrl();
				           // Relies on theme being set, which holds because the worker sends "0"
				           // only after the theme fetch returned.
				           imageLoader.displayImage(url, cityOneImage, options, animateFirstListener);
		        	   }
		        	   else if(status.equals("1"))
		        	   {
		        		   //填充列表
			        	   if(themeTour == null && Specialty==null)
			           		{
			           			Toast.makeText(CityOneActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
			           			alertMessage(context, 12);
			           			return;
			           		}
			        	   
		        		   // An objType other than "1" or "2" leaves both lists null, so the null
		        		   // check above has already returned with the error toast.
		        		   if(themeType.equals("1"))
		        		   {
		        			   addTourListLayout();//跟团游
		        		   }
		        		   else if(themeType.equals("2"))
		        		   {
		        			   addSpecialtyListLayout();//特产
		        		   }
		        	   }
		        	alertMessage(context, 12);
		           }
		 };
		
		initWidget();
		
		// Requests the first page of the theme's list.
		loadData("",1);
		
		SysApplication.getInstance().addActivity(this);//加入到
	
		handlerLs.add(mHandler);//添加到handler集合
		
		//imagelist
		imageLs.add(cityOneImage);
	}
		
		
	public void initWidget()
	{
		cityOneScrollViewLayout = (LinearLayout)findViewById(R.id.cityOneScrollViewLayout);
		imageViewLayout = (LinearLayout)findViewById(R.id.imageViewLayout);
		
		cityOneImage = (ImageView)findViewById(R.id.cityOneImage);
		cityOneText = (TextView)findViewById(R.id.cityOneText);
		introText = (TextView)findViewById(R.id.introText);
		
		mDisplay = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        
        // DecimalFormat("0") rounds the width to a whole-number string that is parsed back, e.g.
        // 1080.0 gives 1080. The header box is then set to half of that, 540 px, a 2:1 frame.
        Double width = (double) mDisplay.widthPixels;
        int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
        ViewGroup.LayoutParams params = imageViewLayout.getLayoutParams();
        params.height = picWidth/2;
        imageViewLayout.setLayoutParams(params);
        
        cityOneScrollView = (ScrollView)findViewById(R.id.cityOneScrollView);
        
        //显示返回按钮
		 LinearLayout leftBtn = (LinearLayout)this.findViewById(R.id.leftBtn);
		 leftBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finsh();
				}
		});
		 
		 moreText = (TextView)this.findViewById(R.id.moreText);
		 moreText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Expanding sets the flag to false first, so setSingleLine(false) below lifts
					// the line limit and the full intro shows.
					if(CityOneActivity.this.moreTextOnTouth)
					{
						CityOneActivity.this.moreTextOnTouth = false;	
						//关闭样式
						CityOneActivity.this.moreText.setText("收起");	
						CityOneActivity.this.cityOneText.setEllipsize(null);	
						CityOneActivity.this.cityOneText.setSingleLine(CityOneActivity.this.moreTextOnTouth);	
					}
					else
					{
						CityOneActivity.this.moreTextOnTouth = true;	
						//开启样式
						CityOneActivity.this.cityOneText.setLines(3);
						CityOneActivity.this.cityOneText.getEllipsize();
						CityOneActivity.this.cityOneText.setEllipsize(TextUtils.TruncateAt.END);
						CityOneActivity.this.moreText.setText("详情");	
					}
				}
		});
	}
	
	

	/**
	 * @param bookSts 是否可下单
	 * @param pageIndex 第几页
	 * */
	public void loadData(final String bookSts, final int pageIndex)
	{
		alertMessage(context, 0);
		
		new Thread(){  
       	    @Override  
       	    public void run()   
       	    {  
       	    	try {  
       	    		
       	    		//获取顶部数据
       	    		GetThemeDao dao = new GetThemeDao();
       	    		// The "themeId" extra is required: without it, getStringExtra yields null and
       	    		// toString throws. The catch then sends "1" with no lists, and the handler
       	    		// shows the error toast.
       	    		theme = dao.getObject(CityOneActivity.this.getIntent().getStringExtra("themeId").toString());
       	    		
       	    		//回调函数
                 	mHandler.obtainMessage(1,"0").sendToTarget();
           		} 
           		catch (Exception e) {  
           			e.printStackTrace();  
           			// theme keeps whatever it held before, null on first load, so the list block
           			// below is skipped when the header fetch failed.
           			mHandler.obtainMessage(1,"1").sendToTarget();
           		}
           	   
       	    	// Besides the failure path above, the list message is only posted when the header
       	    	// fetch produced a theme with an objType.
       	    	if(theme != null && theme.getObjType() != null)
       	    	{
       	    		// objType "1" loads tours and "2" loads specialties; themeType records which
       	    		// builder the handler must run.
       	    		if(theme.getObjType().toString().equals("1"))
       	    		{	
       	    			themeType = "1";
       	    			
       	    			//通过主题ID获取跟团游
                   		GetThemeTourListDao dao = new GetThemeTourListDao();
                   		
                   		try
                   		{
                   			// If this throws, themeTour stays null; the handler then shows no
                   			// toast, because Specialty is also null only when no list was loaded,
                   			// and addTourListLayout adds nothing.
                   			themeTour = dao.getObject(theme.getThemeId(),"", "",pageIndex);
                   		}
                   		catch (Exception e) {
							e.printStackTrace();
	           			}
       	    		}
       	    		else if(theme.getObjType().toString().equals("2"))
       	    		{
       	    			themeType = "2";
       	    			
       	    			//通过主题ID获取特产
                   		GetThemeSpecialtyListDao dao = new GetThemeSpecialtyListDao();
                   		
                   		try
                   		{
                   			Specialty = dao.getObject(theme.getThemeId(),"",pageIndex);
                   		}
                   		catch (Exception e) {
							e.printStackTrace();
	           			}
       	    		}
       	    		
       	    		// Sent whether or not the list fetch threw, so the handler always runs once
       	    		// for the list when a theme with an objType was loaded.
       	    		mHandler.obtainMessage(1,"1").sendToTarget();
				}
       	    }  
       	}.start();
	}
	
	
	
	
	/**
	 * 添加跟团游视图对象
	 */
	public void addTourListLayout()
	{
		//获取布局
		LinearLayout listlayout = (LinearLayout)this.findViewById(R.id.listlayout);
		
		if(themeTour != null)
		{
			int size = themeTour.size();
			
			// At most five rows are shown here, e.g. 8 tours give 5 rows plus the "查看更多" entry
			// that leads to the full list.
			if(size>5) 
				size=5;
			
			for(int i=0; i<size; i++)
			{
				View view = inflater.inflate(R.layout.city_one_item_t,null);
				
				//获取控件并且赋值
				ImageView image = (ImageView)view.findViewById(R.id.city_one_image);
				TextView name = (TextView)view.findViewById(R.id.name);
				TextView tel = (TextView)view.findViewById(R.id.tel);
				TextView lowestPrice = (TextView)view.findViewById(R.id.lowestPrice);
				
				TextView text6 = (TextView)view.findViewById(R.id.textView6);
				TextView  text7 = (TextView)view.findViewById(R.id.textView7);
				
				
				TourList entity = themeTour.get(i).getTourList();
				
				view.setTag(entity);//加入详细信息
				
				//判断是否还能预定
				if(entity.getBookSts().equals("0"))
				{
					// A bookSts of "0" makes the price and its two labels INVISIBLE, which keeps
					// their space in the row layout.
					lowestPrice.setVisibility(4);
					text6.setVisibility(4);
					text7.setVisibility(4);
				}
				
				//填充数据
				name.setText(entity.getName());
				tel.setText(entity.getTel());
				lowestPrice.setText(entity.getLowestPrice() +"元");
				
				//动态设置图片大小
				Double width = (double) mDisplay.widthPixels;
				int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
				ViewGroup.LayoutParams params = image.getLayoutParams();
				// Four thumbnails per screen width after 35 px of margins, at 4:5 height: 1080 px
				// gives 261 px wide and (int)(261 × 0.8) = 208 px high.
				params.width = (picWidth - 35)/4;
				params.height = (int)((params.width)*.8);
				image.setLayoutParams(params);
				
				//获取图片资源
		        imageLoader.displayImage(entity.getPicUrl(), image, options, animateFirstListener);
		        
		        //监听
		        view.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            	// The row's tag is its TourList, set above, so the click reads the tour id
		            	// from the view that was clicked.
		            	TourList  tourtag = (TourList)v.getTag();
		            	
		            	Intent intent =  new Intent();
		            	intent.putExtra("tourId", tourtag.getTourId());//加入tourId
		        		intent.setClass(CityOneActivity.this, MainActivity.class);	
		        		CityOneActivity.this.startActivity(intent);
		        		
		        		CityOneActivity.this.overridePendingTransition(R.anim.push_left_in,
		    					R.anim.push_left_out);
		            }
		        });
		        
		        //加入到当前对象
		        listlayout.addView(view);
			}
			
			//添加查看更多
			if(size>0)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
						LinearLayout.LayoutParams.MATCH_PARENT,  
						LinearLayout.LayoutParams.WRAP_CONTENT);  
				
				//获取屏幕高度
				params.height = mDisplay.heightPixels/15; 
				
				params.topMargin = 2;
				 
				TextView text = new TextView(context);

				text.setLayoutParams(params);
				text.setText("查看更多");
				text.setTextColor(getResources().getColor(R.color.text616161));
				text.setTextSize(16);
				text.setGravity(Gravity.CENTER);
				text.setBackgroundResource(R.drawable.zhijiao);

				text.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            	Intent intent =  new Intent();
		        		// Reads theme when clicked; it is the theme loaded together with this
		        		// list.
		        		intent.putExtra("themeId", theme.getThemeId());//加入主题ID
		        		intent.setClass(CityOneActivity.this, CityThemeTourListActivity.class);	
		        		CityOneActivity.this.startActivity(intent);
		        		
		        		CityOneActivity.this.overridePendingTransition(R.anim.push_left_in,
		    					R.anim.push_left_out);
		        		
		        		CityOneActivity.this.closeActivityNotXg();
		            }
		        });
				//加入到当前对象
				 listlayout.addView(text);
			}
		}
		
	}
	
	
	/**
	 * 添加特产视图对象
	 */
	public void addSpecialtyListLayout()
	{
		LinearLayout listlayout = (LinearLayout)this.findViewById(R.id.listlayout);
		
		if(Specialty != null)
		{
			int size = Specialty.size();
			
			if(size>5) 
				size=5;
			
			for(int i=0; i<size ; i++)
			{
				View view = inflater.inflate(R.layout.city_one_item_s,null);
				
				//获取控件并且赋值
				ImageView image = (ImageView)view.findViewById(R.id.city_one_image);
				// Clears any bitmap before the loader fills the thumbnail.
				image.setImageBitmap(null);
				
				TextView name = (TextView)view.findViewById(R.id.name);
				TextView synopsis = (TextView)view.findViewById(R.id.synopsis);
				
				Specialty entity = Specialty.get(i);
				
				// Unlike the tour rows, the tag holds only the specialty id, which the click
				// handler reads back with toString.
				view.setTag(entity.getSpecialtyId());//加入详细信息
				
				//填充数据
				name.setText(entity.getName());
				synopsis.setText(entity.getSynopsis());
				
				//动态设置图片大小
				Double width = (double) mDisplay.widthPixels;
				int picWidth = Integer.parseInt(new DecimalFormat("0").format(width));
				ViewGroup.LayoutParams params = image.getLayoutParams();
				// Uses the same thumbnail sizing as the tour rows: a quarter of the width less 35
				// px margins, at 80% height.
				params.width = (picWidth - 35)/4;
				params.height = (int)((params.width)*.8);
				image.setLayoutParams(params);
				//获取图片资源
		        imageLoader.displayImage(entity.getPicUrl(), image, options, animateFirstListener);
		        
		        //监听
		        view.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            	Intent intent =  new Intent();
		        		intent.putExtra("specialtyId", v.getTag().toString());//加入特产信息
		        		intent.setClass(CityOneActivity.this, SpecialtyDetilActivity.class);	
		        		CityOneActivity.this.startActivity(intent);
		        		
		        		CityOneActivity.this.overridePendingTransition(R.anim.push_left_in,
		    					R.anim.push_left_out);
		            }
		        });
		        
		        //加入到当前对象
		        listlayout.addView(view);
			}

			//添加查看更多
			if(size>0)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
						LinearLayout.LayoutParams.MATCH_PARENT,  
						LinearLayout.LayoutParams.WRAP_CONTENT);  
				
				//获取屏幕高度
				params.height = mDisplay.heightPixels/15; 
				
				params.topMargin = 2;
				 
				TextView text = new TextView(context);

				text.setLayoutParams(params);
				text.setText("查看更多");
				text.setTextColor(getResources().getColor(R.color.text616161));
				text.setTextSize(16);
				text.setGravity(Gravity.CENTER);
				text.setBackgroundResource(R.drawable.zhijiao);

				text.setOnClickListener(new View.OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            	Intent intent =  new Intent();
		        		// Starts the full specialty list for the same theme id as the header.
		        		intent.putExtra("themeId", theme.getThemeId());//加入主题ID
		        		intent.setClass(CityOneActivity.this, CityThemeSpecialtyListActivity.class);	
		        		CityOneActivity.this.startActivity(intent);
		        		
		        		CityOneActivity.this.overridePendingTransition(R.anim.push_left_in,
		    					R.anim.push_left_out);
		        		CityOneActivity.this.closeActivityNotXg();
		            }
		        });
				//加入到当前对象
				 listlayout.addView(text);
			}
		}
		
	}
	
	@Override
	protected void onPause() {
		// Paired with StatService.onResume so the statistics service can time this page.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
