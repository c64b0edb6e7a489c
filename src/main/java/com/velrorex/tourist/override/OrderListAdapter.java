/*
 * Adapts a list of string-keyed maps into order rows, reusing the same row layout and
 * OrderListItem holder as the value-object order list. Every shown value is looked up through
 * text, which turns a missing key or a null value into empty text. getView caches the child views
 * in the holder tag the first time a row is inflated. On every bind it writes the name, quantity,
 * status and amount, and it maps status codes 0 to 4 to fixed labels.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.OrderListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter{
	
	DisplayImageOptions options;
	DisplayMetrics mDisplay;
    ImageLoader imageLoader;

	LayoutInflater inflater;
	/**
	 * Each map is one order; the keys read are orderId, pdtName, num, odrSts and payAmount.
	 */
	private List<Map<String, Object>> list = null;

	Context context = null;

	ProgressBar bar;

	public OrderListAdapter(Context context, List<Map<String, Object>> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A missing key or a null value is shown as empty text. Only a failure to build the row
		// view returns null.
		try {
			View view = convertView;
			OrderListItem listItem;			
			
			if (convertView == null) {
				listItem = new OrderListItem();
				try {
					view = inflater.inflate(
							R.layout.tourist_order_list_item, parent,false);
					TextView pdtNameTv = (TextView) view
							.findViewById(R.id.pdtName);
					TextView numTv = (TextView) view.findViewById(R.id.num);
					TextView payAmountTv = (TextView) view
							.findViewById(R.id.payAmount);
					TextView odrStsTv = (TextView) view.findViewById(R.id.odrSts);
					RelativeLayout layoutLy = (RelativeLayout) view
							.findViewById(R.id.layoutInfo);
					listItem.pdtName = pdtNameTv;
					listItem.num = numTv;
					listItem.payAmount = payAmountTv;
					listItem.odrSts = odrStsTv;
					listItem.layout = layoutLy;
					view.setTag(listItem);
				} catch (Exception e) {
					return null;
				}

			} else {
				listItem = (OrderListItem) view.getTag();
							
			}
			// Values go through toString, so non-string values such as numbers are accepted,
			// odrSts included.
			listItem.m_orderId=text(position, "orderId");
			listItem.pdtName.setText(text(position, "pdtName"));
			listItem.num.setText(text(position, "num"));
			// The raw status is set first, so a code outside 0 to 4 stays visible as its own text,
			// while a known code is replaced just below.
			listItem.odrSts.setText(text(position, "odrSts"));
			String orderst=text(position, "odrSts");
			 if(orderst.equals("0")){             // 0: new, 1: ticketed, 2: used, 3: cancelled, 4: refunded
             	listItem.odrSts.setText("\u65b0\u5355");
             }else if(orderst.equals("1")){
             	listItem.odrSts.setText("\u5df2\u53d1\u7968");
             }else if(orderst.equals("2")){
             	listItem.odrSts.setText("\u5df2\u4f7f\u7528");
             }else if(orderst.equals("3")){
             	listItem.odrSts.setText("\u5df2\u53d6\u6d88");
             }else if(orderst.equals("4")){
             	listItem.odrSts.setText("\u9000\u7968");
             }
			// The suffix is added even when the amount is empty, so an absent payAmount shows the
			// suffix alone.
			listItem.payAmount.setText(text(position, "payAmount")+"\u5143");
			return view;	
		} catch (Exception e) {
			
		}
		return null;
	}

	/**
	 * For example, an Integer 3 under num yields "3", and an absent key yields "". A position past
	 * the end throws inside getView's try block, which then returns null.
	 */
	private String text(int position, String key) {
		Object value = list.get(position).get(key);
		return value == null ? "" : value.toString();
	}

}
