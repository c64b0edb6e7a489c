/*
 * Binds a list of OrderList values to list rows, one row per element, with getCount, getItem and
 * getItemId all indexing the list given to the constructor and the position serving as the row id.
 * getView inflates a row only when no view is offered for reuse. It caches the child views in an
 * OrderListItem stored as the view tag, and on a recycled row reads that tag back. It then fills
 * the product name, the quantity, a status label chosen from the status code and an amount
 * followed by a fixed suffix.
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
import com.velrorex.tourist.vo.OrderList;
import com.velrorex.tourist.vo.OrderListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GuestOrderListAdapter extends BaseAdapter{
	
	DisplayImageOptions options;
	DisplayMetrics mDisplay;
    ImageLoader imageLoader;

	LayoutInflater inflater;

	/**
	 * The adapter keeps the caller's own list rather than a copy, so elements added or removed
	 * there change what getCount and getView see.
	 */
	List<OrderList> lsOrder = null;

	Context context = null;

	ProgressBar bar;

	/**
	 * Only the inflater, list and context are set here; the other fields keep their default
	 * values.
	 */
	public GuestOrderListAdapter(Context context, List<OrderList> lsOrder) {
		inflater = LayoutInflater.from(context);
		this.lsOrder = lsOrder;
		this.context = context;

	}

	@Override
	public int getCount() {
		// The list must be non-null, since size is called on it directly.
		return lsOrder.size();
	}

	@Override
	public Object getItem(int position) {
		return lsOrder.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An exception while binding a row is rethrown with its cause.
		try {
			View view = convertView;
			OrderListItem listItem;			
			// The element is read before any row is built, so a position past the end throws and
			// reaches the outer catch.
			OrderList orderList=lsOrder.get(position);
			if (convertView == null) {
				listItem = new OrderListItem();
				try {
					// Passing parent with attachToRoot false lets the row take layout params from
					// the list view while leaving the attaching to the list view.
					view = inflater.inflate(
							R.layout.tourist_order_list_item, parent,false);
					TextView pdtNameTv = (TextView) view
							.findViewById(R.id.pdtName);
					TextView numTv = (TextView) view.findViewById(R.id.num);
					TextView payAmountTv = (TextView) view
							.findViewById(R.id.payAmount);
					TextView odrStsTv = (TextView) view.findViewById(R.id.odrSts);
					TextView text1Tv = (TextView) view.findViewById(R.id.text1);
					RelativeLayout layoutLy = (RelativeLayout) view
							.findViewById(R.id.layoutInfo);
					listItem.textView1 =text1Tv;
					listItem.pdtName = pdtNameTv;
					listItem.num = numTv;
					listItem.payAmount = payAmountTv;
					listItem.odrSts = odrStsTv;
					listItem.layout = layoutLy;
					// The else branch casts this tag back, so every row this adapter builds must
					// carry an OrderListItem.
					view.setTag(listItem);
				} catch (Exception e) {
					return null;
				}

			} else {
				listItem = (OrderListItem) view.getTag();
							
			}
			// Written on every bind, so a recycled row never keeps the id of the order it showed
			// before.
			listItem.m_orderId=orderList.getOrderId();
			listItem.pdtName.setText(orderList.getPdtName());
			listItem.num.setText(orderList.getNum());
			 // A null status matches none of the codes below.
			 String orderst=String.valueOf(orderList.getOdrSts());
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
			// An empty amount hides both the label and the amount. A null amount counts as empty.
			if(orderList.getPayAmount()==null || orderList.getPayAmount().equals("")){
				listItem.textView1.setVisibility(View.GONE);
				listItem.payAmount.setVisibility(View.GONE);
			}else{
			// a recycled row may have been hidden for an empty amount
			listItem.textView1.setVisibility(View.VISIBLE);
			listItem.payAmount.setVisibility(View.VISIBLE);
			// For example, an amount of 25 is shown as 25 followed by the fixed suffix.
			listItem.payAmount.setText(orderList.getPayAmount()+"\u5143");
			}	
			
			return view;	
		} catch (Exception e) {
			throw new RuntimeException(e);
			
		}
	}

}
