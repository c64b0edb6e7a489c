/*
 * Lists DaqList entries as rows showing a name, a review status, a rating and a creation time,
 * most with a fixed prefix label. Row TextViews are cached in a DaqListItem kept in the view tag.
 * Besides filling the text, each bind stores the entry's daqId and raw check-status code in the
 * holder, so code that receives a row can identify it and its status.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.DaqList;
import com.velrorex.tourist.vo.DaqListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class DaqListAdapter extends BaseAdapter {
	List<DaqList> daqList = null;
	Context context = null;
	LayoutInflater inflater;
	/**
	 * These four fields are overwritten whenever a new row is inflated and then copied into its
	 * holder; binding reads them only through the holder.
	 */
	TextView name;
	TextView chkSts;
	TextView daqLevel;
	TextView creTime;
	

	DisplayImageOptions options;
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;
	ImageLoadingListener animateFirstListener;

	public DaqListAdapter(Context context,List<DaqList> daqList) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.daqList = daqList;
		this.context = context;
	}

	public int getCount() {
		return daqList.size();
	}

	public Object getItem(int position) {
		return daqList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		DaqList entity = daqList.get(position);
		DaqListItem item;
		if (convertView == null) {
			item = new DaqListItem();
			view = inflater.inflate(R.layout.daq_list_item, parent, false);
			
			creTime = (TextView) view.findViewById(R.id.creTime);
			name = (TextView) view.findViewById(R.id.name);
			daqLevel = (TextView) view.findViewById(R.id.daqLevel);
			chkSts = (TextView) view.findViewById(R.id.chkSts);
			
			item.creTime = creTime;
			item.name = name;
			item.daqLevel = daqLevel;
			item.chkSts = chkSts;
			
			view.setTag(item);
		} else {
			item = (DaqListItem) view.getTag();
		}
		item.daqId = entity.getDaqId();
		item.Sts = entity.getChkSts();
		item.name.setText(entity.getName());
		// ss must be non-null because equals is called on it. Codes "0" to "3" select one of four
		// labels, and any other code leaves the previous text on a recycled row.
		String ss = entity.getChkSts();
		if(ss.equals("0")){
			item.chkSts.setText("审核状态：未提交");
		}else if(ss.equals("1")){
			item.chkSts.setText("审核状态：待审核");
		}else if (ss.equals("2")){
			item.chkSts.setText("审核状态：审核通过");
		}else if (ss.equals("3")){
			item.chkSts.setText("审核状态：审核未通过");
		}
		// Rating and time are concatenated onto their prefixes as given, so a null value prints as
		// "null".
		item.daqLevel.setText("信息评级："+entity.getDaqLevel());
		item.creTime.setText("创建时间："+entity.getCreTime());
		
		return view;
	}

}
