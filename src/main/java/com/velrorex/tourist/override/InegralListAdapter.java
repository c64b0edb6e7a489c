/*
 * Shows ItgDetail entries as rows with a source, a score, a type label and a time after a fixed
 * prefix. Count, item and id come from the constructor's list, and the id is the position. getView
 * builds the row views once, keeps them in an InegralListVo tag and reuses that tag on recycled
 * rows before writing the current entry's values.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.InegralListVo;
import com.velrorex.tourist.vo.ItgDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InegralListAdapter extends BaseAdapter {

	DisplayImageOptions options;
	DisplayMetrics mDisplay;
    ImageLoader imageLoader;

	LayoutInflater inflater;

	List<ItgDetail> lsItgDetail = null;

	Context context = null;

	ProgressBar bar;

	public InegralListAdapter(Context context, List<ItgDetail> lsItgDetail,ProgressBar bar,
			DisplayImageOptions options,ImageLoader imageLoader,DisplayMetrics mDisplay) {
		inflater = LayoutInflater.from(context);
		this.lsItgDetail = lsItgDetail;
		this.context = context;
		this.bar = bar;
		this.options=options;
		this.imageLoader=imageLoader;
		this.mDisplay=mDisplay;
	}

	@Override
	public int getCount() {
		return lsItgDetail.size();
	}

	@Override
	public Object getItem(int position) {
		return lsItgDetail.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		InegralListVo listItem;	
		if (convertView == null) {
			listItem = new InegralListVo();
			// Inflating with a null root means the item's root layout params are not resolved
			// against a parent.
			view = inflater.inflate(R.layout.tourist_integral_list_item, null);
			TextView source = (TextView) view.findViewById(R.id.source_text);	
			TextView itgScore=(TextView)view.findViewById(R.id.itgScore_text);
			TextView itgType=(TextView)view.findViewById(R.id.itgType_text);
			TextView itgTime=(TextView)view.findViewById(R.id.itgTime_text);
			
			listItem.source = source;
			listItem.itgScore = itgScore;
			listItem.itgType = itgType;
			listItem.itgTime = itgTime;
			
			view.setTag(listItem);
		} else {
			listItem = (InegralListVo) view.getTag();			
		}
		// Each value is fetched again by position, and each fetch returns the same entry.
		listItem.source.setText(lsItgDetail.get(position).getSource());
		listItem.itgScore.setText(lsItgDetail.get(position).getItgScore());
		String ss=lsItgDetail.get(position).getItgType();
		// Only codes 1 and 2 set a label; any other code leaves whatever text the view already
		// holds.
		if(ss.equals("1")){
			listItem.itgType.setText("\u79ef\u5206\u7c7b\u578b\uff1a\u5956\u52b1");
		}else if(ss.equals("2")){
			listItem.itgType.setText("\u79ef\u5206\u7c7b\u578b\uff1a\u4f7f\u7528");
		}
		
		// The time is appended exactly as the entry stores it, with no formatting.
		listItem.itgTime.setText("\u79ef\u5206\u65e5\u671f\uff1a"+lsItgDetail.get(position).getItgTime());
		
		return view;
	}
}
