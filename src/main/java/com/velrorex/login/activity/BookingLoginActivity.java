/*
 * Shows the login form used before booking and, on success, forwards the incoming intent to
 * CombinationBookActivity. Pressing login starts a worker thread that calls LoginVelrorexDao,
 * stores the reply in the user field and posts message "1" to mHandler, which then checks the
 * reply on the main thread. The handler publishes a successful user to ConstantList.user and
 * inserts or updates the local Tourist row. The writable database opened in onCreate is shared by
 * the handler, the auto-login checkbox and initDatabase; onDestroy closes it. When a saved row
 * exists, its URL-encoded account and password are decoded into the fields, and a stored
 * auto-login flag of "1" jumps straight to MyVelrorexActivity.
 */
package com.velrorex.login.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.activity.CombinationBookActivity;
import com.velrorex.tourist.activity.ForgotPassWordActivity;
import com.velrorex.tourist.activity.LoginNewActivity;
import com.velrorex.tourist.activity.MyVelrorexActivity;
import com.velrorex.tourist.dao.LoginVelrorexDao;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

public class BookingLoginActivity extends BaseActivity{

	CheckBox checkBox;//自动登陆和免登陆
	EditText username_edit;//账号
	EditText password_edit;//密码
	Handler mHandler;//登陆接口
	Button loginButton;//登陆按钮
	SQLiteDatabase db;//数据库
	/**
	 * Written by the LoginIn worker thread and read by mHandler; null after a failed request.
	 */
	LoginUser user=null;//用户对象
	VelrorexSQLiteHelper helper;//数据库操作对象
	public String table_name="Tourist";//表名
	LinearLayout leftBtn;
	Context context;
	DisplayMetrics mDisplay;
	private Button not_login_booking;//非登陆预定
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		setContentView(R.layout.booking_login);

		context= this;

		// Must run before the handler and the prefill block, because both read the EditText fields
		// it looks up.
		initWidget();


		//数据库操作对象
		helper = new VelrorexSQLiteHelper(this, null, null, 1);
		//获得可写数据库
		db = helper.getWritableDatabase();

		//登陆返回界面
		mHandler=new Handler() {
			// The same message is posted on both success and failure, so the user field decides
			// the outcome: null gives a network error toast, result code -1 shows the server's
			// message, and anything else is treated as a successful login.
			@Override
			public void handleMessage(Message msg) {
				// A reply that arrives after onDestroy closed db is dropped.
				if(!db.isOpen()) return;
				String handler_message=(String) msg.obj;
				if(handler_message.equals("1")){
					if(user==null){		
						alertMessage(context, 1);
						Toast.makeText(context, "网络连接异常！",Toast.LENGTH_SHORT).show();
					}else if(user.getResult().getCode()==-1){
						alertMessage(context, 1);
						Toast.makeText(context, user.getResult().getMsg(),Toast.LENGTH_SHORT).show();
					}else{
						//如果你是其他人想登陆，就删除数据库
						ConstantList.user = user;
						// For a different account, the row for the new user's touristId is deleted
						// and a fresh one is inserted; for the same account, only the stored
						// password is replaced.
						if(!helper.IsTouristIdSame(db,username_edit.getText().toString())){
							helper.deleteTourist(db, ConstantList.user.getTouristId());
							//向数据库里写入数据
							initDatabase(db);
						}else{
							try {
								// The password is stored URL-encoded as UTF-8, matching the
								// URLDecoder.decode used when prefilling.
								helper.UpdateTourist(db,URLEncoder.encode(password_edit.getText().toString(),"UTF-8"),ConstantList.user.getTouristId());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// With a "comment" extra the screen only closes; otherwise the incoming
						// intent, extras intact, is redirected to CombinationBookActivity.
						if(getIntent().getStringExtra("comment")!=null){
						
							finsh();
						}else{
							Intent intent=getIntent();
							intent.setClass(context, CombinationBookActivity.class);
							startActivity(intent);
							// The database is closed here, so onDestroy checks isOpen before
							// closing, and any later message is dropped by the guard at the top of
							// handleMessage.
							db.close();
							overridePendingTransition( R.anim.push_left_in, R.anim.push_left_out);
							finish();
						}
						// Runs on every success path, matching the alertMessage(context, 0) call
						// that LoginIn makes before the request starts.
						alertMessage(context, 1);
						
					}
				}
			}
		};

		// Prefilling happens only when the table exists and the helper returns a saved row.
		if(helper.tabIsExist(table_name)){
			Map<String, Object> map=helper.IsTouristIdHave1(db);
			if(map!=null){
				try {
					// A missing key or bad encoding throws and is caught below, which can leave
					// the username filled and the password empty.
					String lgOpcode=map.get("lgOpcode").toString();
					String passWord=map.get("password").toString();

					//解码后输出帐号密码
					username_edit.setText(URLDecoder.decode(lgOpcode, "UTF-8"));
					password_edit.setText(URLDecoder.decode(passWord, "UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The flag is the string the checkbox listener writes; a null flag skips
				// auto-login.
				if (helper.getAutoLogin(db)!=null&&helper.getAutoLogin(db).equals("1")) {
					//是否是存在这个用户
					helper.IsTouristIdHave(db);
					//自动登陆成功后跳转多个人主页
					Intent inte=new Intent();
					inte.setClass(context, MyVelrorexActivity.class);
					startActivity(inte);
					overridePendingTransition( R.anim.push_left_in, R.anim.push_left_out);
					finsh();
				}
			}
		}
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void initWidget(){
		
		mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 

		// The height is formatted with pattern "0" and parsed back to an int; for example, 1920.0
		// becomes "1920", then 1920.
		Double height = (double) mDisplay.heightPixels;
		DecimalFormat df = new DecimalFormat("0");  
		int layout_height = Integer.parseInt(df.format(height)) ;
		
		leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		loginButton=(Button)findViewById(R.id.signin_button);
		username_edit=(EditText)findViewById(R.id.username_edit);
		password_edit=(EditText)findViewById(R.id.password_edit);
		checkBox=(CheckBox)findViewById(R.id.checkBox);
		
		
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finsh();
			}
		});
		loginButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The fields are not trimmed, so input made only of spaces passes these checks.
				if(username_edit.getText().toString().equals("")){
					Toast.makeText(context, "登录帐号不能为空。", Toast.LENGTH_SHORT).show();
				}else if(password_edit.getText().toString().equals("")){
					Toast.makeText(context, "登录密码不能为空。", Toast.LENGTH_SHORT).show();
				}else{
					LoginIn();
				}
			}
		});

		LinearLayout login_use_layout=(LinearLayout) findViewById(R.id.login_user_layout);
		LinearLayout login_password_layout=(LinearLayout) findViewById(R.id.login_password_layout);
		LinearLayout forget_password_layout=(LinearLayout) findViewById(R.id.forget_password_layout);
		forget_password_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent forgetIntent=new Intent();
				forgetIntent.setClass(context, ForgotPassWordActivity.class);
				startActivity(forgetIntent);
				overridePendingTransition( R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		LinearLayout registration_id_layout=(LinearLayout) findViewById(R.id.registration_id_layout);
		registration_id_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(context, LoginNewActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		//设置控件的高度
		ViewGroup.LayoutParams m_params1 = login_use_layout.getLayoutParams(); 
		ViewGroup.LayoutParams m_params2 = login_password_layout.getLayoutParams(); 
		ViewGroup.LayoutParams m_params3 = forget_password_layout.getLayoutParams(); 
		ViewGroup.LayoutParams m_params4 = registration_id_layout.getLayoutParams();
		ViewGroup.LayoutParams m_params5 = loginButton.getLayoutParams();
		// Each row gets one fifteenth of the screen height with integer division; for example,
		// 1280 / 15 gives 85 px.
		m_params1.height = layout_height/15;
		m_params2.height = layout_height/15;
		m_params3.height = layout_height/15;
		m_params4.height = layout_height/15;
		m_params5.height = layout_height/15;
		login_use_layout.setLayoutParams(m_params1);
		login_password_layout.setLayoutParams(m_params2);
		forget_password_layout.setLayoutParams(m_params3);
		registration_id_layout.setLayoutParams(m_params4);
		loginButton.setLayoutParams(m_params5);

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// The flag is saved as soon as the box changes, whatever the login outcome.
				if(arg1){
					helper.AutoLogin(db, "1");
				}else{
					helper.AutoLogin(db, "0");
				}
			}
		});
		
		/*************************非登陆预定*******************************/
		not_login_booking =(Button) findViewById(R.id.not_login_booking);
		ViewGroup.LayoutParams notlogin = not_login_booking.getLayoutParams(); 
		notlogin.height = layout_height/15;
		not_login_booking.setLayoutParams(notlogin);
		not_login_booking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the incoming intent, so its extras reach the booking screen without a
				// login.
				Intent intent=getIntent();
				intent.setClass(BookingLoginActivity.this, CombinationBookActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		/*****************************end*********************************/
	}
	//登陆请求
	public void LoginIn(){
		
		// Called with 0 before the request; the handler calls it with 1 when the reply is handled.
		alertMessage(context, 0);
		new Thread() {
			@Override
			public void run() {
				LoginVelrorexDao dao = new LoginVelrorexDao();
				try {
					// The field text is read on the worker thread, and the result is assigned to
					// the shared field before the message is posted.
					user = dao.getObject(username_edit.getText().toString(),password_edit.getText().toString());
					mHandler.obtainMessage(1,"1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing user makes the handler report a network error instead of using a
					// stale result.
					user = null;
					mHandler.obtainMessage(1,"1").sendToTarget();
				}
			}
		}.start();

	}

	//登陆后加入数据库
	public void initDatabase(SQLiteDatabase db){
		// If URL encoding throws, the credential columns are left out but the profile row is still
		// inserted; all profile values come from ConstantList.user, which must already be set.
		ContentValues cv = new ContentValues();
		try {
			cv.put("lgOpcode", URLEncoder.encode(username_edit.getText().toString(),"UTF-8"));
			cv.put("password", URLEncoder.encode(password_edit.getText().toString(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		cv.put("touristId",ConstantList.user.getTouristId());
		cv.put("name",ConstantList.user.getName());
		cv.put("nickname",ConstantList.user.getNickname());
		cv.put("sex",ConstantList.user.getSex());
		cv.put("cellphone",ConstantList.user.getCellphone());
		cv.put("email",ConstantList.user.getEmail());
		cv.put("birthday",ConstantList.user.getBirthday());
		cv.put("address",ConstantList.user.getAddress());
		cv.put("interest",ConstantList.user.getInterest());
		cv.put("picUrl",ConstantList.user.getPicUrl());
		// The empty nullColumnHack only matters when cv is empty, which cannot happen here because
		// touristId is always put.
		db.insert(table_name,"",cv );
	}
	
	@Override
	protected void onPause() {
		// Reports the page pause to StatService before the framework's own pause.
		StatService.onPause(context);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The success path may already have closed the database, so closing is skipped when it is
		// not open.
		if (db != null && db.isOpen()) {
			db.close();
		}
		super.onDestroy();
	}
	
}
