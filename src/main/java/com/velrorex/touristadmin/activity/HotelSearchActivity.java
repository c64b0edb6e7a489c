/*
 * Edits the hotel filters for the caller: the screen opens prefilled from the caller's extras,
 * lets the user type a name and choose region, type and level through three picker screens, and
 * returns everything. Each picker result comes back through onActivityResult with a request code
 * equal to the result code it must carry (1 region, 2 type, 3 level), storing the id and showing
 * the chosen name. Reset clears every id and field. Commit returns the ids plus the current field
 * texts with result code 1, the code HotelActivity checks for.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Map;

/**酒店查询
 *页面控制类
 */
public class HotelSearchActivity extends BaseActivity{
	
	LinearLayout leftBtn, reset, lay1, lay2, lay3, lay4, closeBtn;
	Button commit;
	TextView regionTextView, typeTextView, levelTextView, resu;	
	EditText nameText;
	/**
	 * These ids are what commit returns. name is cleared by reset, but commit reads nameText
	 * directly.
	 */
	String regionId = "",levelId = "",name = "", typeId = "";
	//label赋值
	String regionIdName = "",levelIdName = "",typeIdName = "";
	Map map = null;
	Handler mHandler;
	// 定义分辨率对象
	DisplayMetrics mDisplay;
	// 定义一个高度params
	ViewGroup.LayoutParams params;
	/**
	 * The caller's "objType" value is passed unchanged to the type and level pickers.
	 */
	String objType = "";//3是酒店
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tourist_admin_hotel_search);
        
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
        // This is read before any picker opens, because the lay3 and lay4 handlers forward it.
        objType = getIntent().getStringExtra("objType");
        
        leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) {
				finsh();
			}
        });
        
        lay1 = (LinearLayout)findViewById(R.id.tourist_admin_tourist_lay1);
		lay2 = (LinearLayout)findViewById(R.id.tourist_admin_tourist_lay2);
		lay3 = (LinearLayout)findViewById(R.id.tourist_admin_tourist_lay3);
		lay4 = (LinearLayout)findViewById(R.id.tourist_admin_tourist_lay4);
		
		// Each of the four rows is sized to a fifteenth of the screen height. For example, 1280 px
		// gives 1280/15 = 85 px after integer division.
		Double height = (double) mDisplay.heightPixels;
		
		int displayHeight2 = Integer.parseInt(new DecimalFormat("0")
				.format(height));
		params = lay1.getLayoutParams();
		params.height = displayHeight2 / 15;
		lay1.setLayoutParams(params);
		
		params = lay2.getLayoutParams();
		params.height = displayHeight2 / 15;
		lay2.setLayoutParams(params);
		
		params = lay3.getLayoutParams();
		params.height = displayHeight2 / 15;
		lay3.setLayoutParams(params);
		
		params = lay4.getLayoutParams();
		params.height = displayHeight2 / 15;
		lay4.setLayoutParams(params);
	    nameText = (EditText)findViewById(R.id.tourist_admin_tourist_name);
        regionTextView = (TextView)findViewById(R.id.tourist_admin_tourist_regionId);
        typeTextView = (TextView)findViewById(R.id.tourist_admin_tourist_typeId);
        levelTextView = (TextView)findViewById(R.id.tourist_admin_tourist_levelId);
        // The labels and ids are prefilled from the caller; picker results replace them.
        nameText.setText(getIntent().getStringExtra("name"));
        regionTextView.setText(getIntent().getStringExtra("regionName"));
        typeTextView.setText(getIntent().getStringExtra("typeName"));
        levelTextView.setText(getIntent().getStringExtra("levelName"));
        // getStringExtra returns null for a missing key, so a caller that omits an id leaves it
        // null. HotelActivity sends all three ids.
        regionId = getIntent().getStringExtra("regionId");
        typeId = getIntent().getStringExtra("typeId");
        levelId = getIntent().getStringExtra("levelId");
        
        commit = (Button)findViewById(R.id.tourist_commit);
        reset = (LinearLayout)findViewById(R.id.reset);
    	
        // Reset clears ids and names together so that commit cannot return an id whose label has
        // been blanked.
        reset.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) {
				regionId = "";
				levelId = "";
				name = "";
				typeId = "";
				regionIdName = "";
				levelIdName = "";
				typeIdName = "";
				ConstantList.setTextViewNull(nameText);
				ConstantList.setTextViewNull(regionTextView);
				ConstantList.setTextViewNull(typeTextView);
				ConstantList.setTextViewNull(levelTextView);
			}
        	
        });
        
		lay2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HotelSearchActivity.this,RegionActivity.class);
				// The region picker uses request code 1, and onActivityResult accepts its answer
				// only with result code 1.
				startActivityForResult(intent,1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);				
			}
		});
    	
		lay3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent	intent = new Intent();
				intent.setClass(HotelSearchActivity.this,TypeActivity.class);
				// The type and level pickers receive objType, while the region picker gets no
				// extras.
				intent.putExtra("objType",objType);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								
			}
		});
		lay4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HotelSearchActivity.this,LevelActivity.class);
				intent.putExtra("objType",objType);
				startActivityForResult(intent, 3);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// Commit returns the typed name and the current ids and labels, then closes with a closing
		// animation.
		commit.setOnClickListener(new View.OnClickListener()
{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("typeId", typeId);
				intent.putExtra("name", nameText.getText().toString());
				intent.putExtra("levelId", levelId);
				intent.putExtra("regionId", regionId);
				intent.putExtra("typeIdName", typeTextView.getText().toString());
				intent.putExtra("levelIdName", levelTextView.getText().toString());
				intent.putExtra("regionIdName", regionTextView.getText().toString());
				// HotelActivity applies the returned filters only when this result code is 1.
				setResult(1,intent);
				HotelSearchActivity.this.finish();
				overridePendingTransition(R.anim.anim_window_close_in,R.anim.anim_window_close_out);
			}
		});
	}
    /**
     * Each case requires resultCode to equal the request code. The picker returns its id under its
     * own key and its display text under "name". A picker closed without data leaves the current
     * choice unchanged.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null)
		{
			switch (requestCode) {
			case 1:
				if(resultCode==1)
				{
					this.regionId=data.getStringExtra("regionId");
					regionTextView.setText(data.getStringExtra("name"));
					regionIdName=data.getStringExtra("name");
					
				}
				
				break;
			case 2:
				if(resultCode==2)
				{
					this.typeId=data.getStringExtra("typeId");
					typeTextView.setText(data.getStringExtra("name"));
					typeIdName=data.getStringExtra("name");
				}
				break;
			case 3:
				if(resultCode==3)
				{
					this.levelId=data.getStringExtra("levelId");
					levelTextView.setText(data.getStringExtra("name"));
					levelIdName=data.getStringExtra("name");
				}
				break;
			default:
				break;
			}
		}
	}
     /**
      * These StatService calls are paired in onPause and onResume for page statistics.
      */
     @Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
