/*
 * Edits the guide search filters: it pre-fills name, icNo and sex from the "info" map that
 * GuideActivity sends, and on submit writes them back into that map and returns it as RESULT_OK.
 * The sex value is not typed but picked in GuideSearchSexActivity and comes back through
 * onActivityResult. Closing without submitting sets no result, so the caller keeps its current
 * list.
 */
package com.velrorex.touristadmin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * 向导查询条件页面
 *
 */
public class GuideSearchActivity extends BaseActivity {
    LinearLayout closeBtn;
	LinearLayout name_btn,icNo_btn,sex_btn;
	EditText   name_text,icNo_text;
	TextView   resu,sex_text;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams   params;
	/**
	 * Raw map from the caller; it must hold name, icNo and sex with non-null values, since
	 * onCreate calls toString on each.
	 */
	Map map = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_search);
		 map=(Map) getIntent().getSerializableExtra("info");
		 mDisplay = new DisplayMetrics();   
		 getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 
		 closeBtn =(LinearLayout)findViewById(R.id.close_btn);
		 closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			closeActivity();
			}
		});
		 name_btn=(LinearLayout)findViewById(R.id.name_btn);
		 icNo_btn=(LinearLayout)findViewById(R.id.icNo_btn);
		 sex_btn=(LinearLayout)findViewById(R.id.sex_btn);
		 Double height=(double) mDisplay.heightPixels;  
		 int layoutHeight=Integer.parseInt(new DecimalFormat("0").format(height));
		 params = name_btn.getLayoutParams();  
		 // Each filter row gets a fifteenth of the screen height and the submit button a
		 // fourteenth: 1920 pixels give 128 and 137, with integer division dropping the fraction.
		 params.height=layoutHeight/15;  
		 name_btn.setLayoutParams(params); 
		 params = icNo_btn.getLayoutParams();  
		 params.height=layoutHeight/15;  
		 icNo_btn.setLayoutParams(params); 
		 params = sex_btn.getLayoutParams();  
		 params.height=layoutHeight/15;  
		 sex_btn.setLayoutParams(params);  
		 sex_btn.setOnClickListener(new onclick());
		 
		 name_text =(EditText)findViewById(R.id.name_text);
		 icNo_text =(EditText)findViewById(R.id.icNo_text);
		 sex_text =(TextView)findViewById(R.id.sex_text);
		 name_text.setText(map.get("name").toString());
		 icNo_text.setText(map.get("icNo").toString());
		 sex_text.setText(map.get("sex").toString());
		 
		 LinearLayout sumit_btn=(LinearLayout)findViewById(R.id.sumit_btn);
		 sumit_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reuses this screen's launch intent as the reply, with the edited map under
				// "info", where GuideActivity.onActivityResult reads it.
				Intent inent=  getIntent();
				// All three keys are written back, so even after a reset has emptied the map, the
				// reply carries every key the caller needs.
				map.put("name", name_text.getText().toString());
				map.put("icNo", icNo_text.getText().toString());
				map.put("sex", sex_text.getText().toString());
				Bundle bundle=new Bundle();
				bundle.putSerializable("info", (Serializable)map);
				inent.putExtras(bundle);
				setResult(Activity.RESULT_OK, inent);
				closeActivity();
			}
		});
		 resu=(TextView)findViewById(R.id.resu);
		 resu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Empties the map and the fields, but nothing is returned until submit refills the
                // map from the fields.
                map.clear();
            	ConstantList.setTextViewNull(name_text);
    			ConstantList.setTextViewNull(icNo_text);
    			ConstantList.setTextViewNull(sex_text);
			}
		});
		 params = sumit_btn.getLayoutParams();  
		 params.height=layoutHeight/14;  
		 sumit_btn.setLayoutParams(params);  
		 
		SysApplication.getInstance().addActivity(this);	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked; the only request launched here is the sex picker, whose
		// "sex" extra replaces the shown value.
		if (resultCode==Activity.RESULT_OK) {
		   sex_text.setText(data.getStringExtra("sex"));
		}
	}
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
	   
	   
	   /**
	    * Opens GuideSearchSexActivity with request code 1; its reply lands in onActivityResult
	    * above.
	    */
	   class onclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {

					Intent intent=new Intent();
					intent.setClass(GuideSearchActivity.this, GuideSearchSexActivity.class);
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				

		}
		   
	   }
}
