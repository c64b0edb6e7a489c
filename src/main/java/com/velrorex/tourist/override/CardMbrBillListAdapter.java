/*
 * Lists CardMbrBill entries as rows with a formatted price, a status label with its matching
 * timestamp, a status word and a combined name. getView reuses or inflates a row whose
 * CardMbrBillItem holder sits in the view tag, then binds the bill at that position. Any exception
 * is logged, and the method still returns a row, inflating a blank one if none existed yet.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.CardMbrBill;
import com.velrorex.tourist.vo.CardMbrBillItem;
import com.velrorex.util.ConstantList;

import java.util.List;

public class CardMbrBillListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private List<CardMbrBill> list = null;
	Context context = null;

	public CardMbrBillListAdapter(Context context, List<CardMbrBill> list) {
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
		View view = convertView;
		CardMbrBillItem item;
		// 首先判断页面是否为空。为空的话重新加载页面

		try {
			CardMbrBill entity = list.get(position);
			if (convertView == null) {
				item = new CardMbrBillItem();
				view = inflater.inflate(R.layout.card_mbr_bill_list_item, parent, false);
				TextView card_price = (TextView) view.findViewById(R.id.card_price);
				TextView sts_name = (TextView) view.findViewById(R.id.sts_name);
				TextView sts_time = (TextView) view.findViewById(R.id.sts_time);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView card_sts = (TextView) view.findViewById(R.id.card_sts);
				item.card_price = card_price;
				item.sts_name = sts_name;
				item.sts_time = sts_time;
				item.name = name;
				item.card_sts = card_sts;
				view.setTag(item);
			} else {
				item = (CardMbrBillItem) view.getTag();
			}
			// The holder records the bill and its id, so the row's tag identifies which bill it
			// shows.
			item.entity = entity;
			item.id = entity.getBillId();
			// The amount is turned into display text by ConstantList.priceLoad.
			item.card_price.setText(ConstantList.priceLoad(entity.getAmount()));
			// Each status picks the timestamp shown: "0" new with creation time, "1" paid with
			// payment time, "2" cancelled with cancellation time, and "3" refunded with refund
			// time. These are separate ifs, but a status matches at most one of them. Any other
			// value leaves a recycled row's text unchanged.
			if (entity.getBillSts().equals("0")) {
				item.sts_name.setText("创建时间");
				item.sts_time.setText(entity.getCreTime());
				item.card_sts.setText("新单");
			}
			if (entity.getBillSts().equals("1")) {
				item.sts_name.setText("付款时间");
				item.sts_time.setText(entity.getPayTime());
				item.card_sts.setText("已付款");
			}
			if (entity.getBillSts().equals("2")) {
				item.sts_name.setText("取消时间");
				item.sts_time.setText(entity.getCancelTime());
				item.card_sts.setText("已取消");
			}
			if (entity.getBillSts().equals("3")) {
				item.sts_name.setText("退款时间");
				item.sts_time.setText(entity.getRefundTime());
				item.card_sts.setText("已退款");
			}
			// Card and enterprise names are joined by a dash, e.g. "Gold" and "Store" show as
			// "Gold-Store".
			item.name.setText(entity.getName()+"-"+entity.getEnterpriseName());
			return view;
		} catch (Exception e) {
			Log.e("错误信息", e.toString());
			e.printStackTrace();
		}
		// After a failure before or during inflation, a fresh unbound row is inflated so this path
		// returns a view rather than null.
		if (view == null) {
			view = inflater.inflate(R.layout.card_mbr_bill_list_item, parent, false);
		}
		return view;

	}
}
