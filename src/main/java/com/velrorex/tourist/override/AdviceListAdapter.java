/*
 * Adapts a list of string-keyed maps into advice rows for an Android list view, one row per map.
 * getCount, getItem and getItemId all read the same list, and the position doubles as the item id.
 * getView inflates a row only when no recycled view is given. It caches the row's three text views
 * in an AdviceListItem stored as the view tag, then fills them from the map keys "adviceId",
 * "title", "adviceTime" and "replySts".
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.AdviceListItem;

import java.util.List;
import java.util.Map;

public class AdviceListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private List<Map<String, Object>> list = null;
	DisplayMetrics mDisplay;
	Context context = null;
	
	public AdviceListAdapter(Context context,List<Map<String, Object>> list){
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
		AdviceListItem item;
		//首先判断页面是否为空。为空的话重新加载页面
		try {

			// A recycled row already carries its holder in the tag, so inflation and view lookups
			// happen once per row view rather than once per bind.
			if(convertView == null){
				item = new AdviceListItem();
				
				try {
				view = inflater.inflate(R.layout.tourist_advice_list_item, parent, false);
				TextView title = (TextView)view.findViewById(R.id.title);
				TextView adviceTime = (TextView)view.findViewById(R.id.adviceTime);
				TextView replySts = (TextView)view.findViewById(R.id.replySts);
				item.title = title;
				item.adviceTime = adviceTime;
				item.replySts = replySts;
				view.setTag(item);
			
				} catch (Exception e) {
					return null;
				}
			}else{

				item = (AdviceListItem)view.getTag();
				
			}
			// The advice id goes into the holder, not onto the screen, so whoever reads the tag
			// later can tell which advice the row shows.
			item.adviceId = (String)list.get(position).get("adviceId");
			item.title.setText((String) list.get(position).get("title"));
			item.adviceTime.setText((String) list.get(position).get("adviceTime"));
			String replyStatus = (String) list.get(position).get("replySts");
			
			// "0" shows awaiting reply and "1" shows replied; any other value, including null,
			// leaves a recycled row's previous text in place.
			if("0".equals(replyStatus)){
				item.replySts.setText("待回复");
			}else if("1".equals(replyStatus)){
				item.replySts.setText("已回复");
			}

			return view;
		} catch (Exception e) {
			Log.e("AdviceListAdapter", "Failed to bind row " + position, e);
		}
		return view;
		
	} 

}
