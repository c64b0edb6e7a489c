/*
 * Binds attendance records, each a map of string keys to objects, to list rows showing date, start
 * and end times, and late and early-leave status. The list-access methods share one list and use
 * the position as the id. getView either reuses the AtdListItem holder tagged onto a recycled view
 * or inflates a new row and tags it. It then copies values by calling toString on each map entry,
 * so every key read must be present and non-null.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.AtdListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class AtdListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private List<Map<String, Object>> list = null;
	DisplayMetrics mDisplay;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	Context context = null;
	ProgressBar bar;
	
	public AtdListAdapter(Context context,List<Map<String, Object>> list){
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View view = convertView;
		AtdListItem item;
		//首先判断页面是否为空。为空的话重新加载页面
		try {

			if(convertView == null){
				item = new AtdListItem();
				
				try {
				view = inflater.inflate(R.layout.atd_list_item, parent, false);
				
				TextView title = (TextView)view.findViewById(R.id.atd_title);
				TextView start = (TextView)view.findViewById(R.id.atd_start);
				TextView end = (TextView)view.findViewById(R.id.atd_end);
				TextView late = (TextView)view.findViewById(R.id.atd_late);
				TextView early = (TextView)view.findViewById(R.id.atd_early);

				item.attendanceDate = title;
				item.workStartTime = start;
				item.workEndTime = end;
				item.lateSts = late;
				item.earlySts = early;
				view.setTag(item);
			
				} catch (Exception e) {
					return null;
				}
			}else{

				item = (AtdListItem)view.getTag();
				
			}
			// Each toString call throws on a missing key; the outer catch then logs and returns
			// the row as far as it was bound.
			item.attendanceDate.setText(list.get(position).get("attendanceDate").toString());
			item.workStartTime.setText(list.get(position).get("workStartTime").toString());
			item.workEndTime.setText(list.get(position).get("workEndTime").toString());	
			
			//根据有没有是否打卡来显示
			if(!list.get(position).get("workEndTime").toString().equals("")){
			// The early-leave field shows only once workEndTime is non-empty; an empty string sets
			// it to GONE, which also collapses its space in the layout.
			item.earlySts.setVisibility(View.VISIBLE);
			item.earlySts.setText(list.get(position).get("earlySts").toString());
			}else{
				item.earlySts.setVisibility(View.GONE);
			}
			// The raw lateSts value is written first, so a value other than "0" or "1" stays
			// visible as is; the checks below replace "0" with not late and "1" with late.
			item.lateSts.setText(list.get(position).get("lateSts").toString());		
			String lateStatus = list.get(position).get("lateSts").toString();
			String earlyStatus = list.get(position).get("earlySts").toString();
			
			//根据值来显示字符
			if(lateStatus.equals("0")){
				item.lateSts.setText("未迟到");
			}else if(lateStatus.equals("1")){
				item.lateSts.setText("迟到");
			}
			
			// Early-leave text follows the same mapping, "0" not left early and "1" left early,
			// and is set even while the view is hidden.
			if(earlyStatus.equals("0")){
				item.earlySts.setText("未早退");
			}else if(earlyStatus.equals("1")){
				item.earlySts.setText("早退");
			}
			

			return view;
		} catch (Exception e) {
			Log.e("AtdListAdapter", "Failed to bind row " + position, e);
		}
		return view;
		
	} 
		
}
