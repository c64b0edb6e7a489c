/*
 * Binds a list of string-keyed maps to complaint rows showing a title, a time and a reply status.
 * Each row's TextViews are cached in a ComplainListItem held as the view tag. Each bind also
 * records the row's complainId in that holder, so code holding the row can tell which complaint it
 * shows.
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
import com.velrorex.tourist.vo.ComplainListItem;

import java.util.List;
import java.util.Map;

public class ComplainListAdapter extends BaseAdapter {
	private List<Map<String, Object>> list = null;
	Context context = null;
	LayoutInflater inflater;
	DisplayMetrics mDisplay;

	public ComplainListAdapter(Context context,List<Map<String, Object>> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	} 

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			View view = convertView;
			ComplainListItem item;
			if (convertView == null) {
				item = new ComplainListItem();
				view = inflater.inflate(
						R.layout.tourist_complain_list_item, parent,
						false);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView complainTime = (TextView) view.findViewById(R.id.complainTime);
				TextView replySts = (TextView) view.findViewById(R.id.replySts);
	
				item.title = title;
				item.complainTime = complainTime;
				item.replySts = replySts;
	
				view.setTag(item);
			} else {
				item = (ComplainListItem) view.getTag();
			}
			
			// Values are cast to String, so each map must hold Strings, or null, under
			// "complainId", "title" and "complainTime".
			item.complainId = (String) list.get(position).get("complainId");
			item.title.setText((String) list.get(position).get("title"));
			item.complainTime.setText((String)list.get(position).get("complainTime"));
			
			// Calling equals on the constants means a missing or non-string value matches neither
			// code and leaves the previous label in place.
			Object rs = list.get(position).get("replySts");
			if("0".equals(rs)){
				item.replySts.setText("待回复");	
			} else if("1".equals(rs)){
				item.replySts.setText("已回复");	
			}
			return view;
		} catch (Exception e) {
			return null;
		}
	}

}
