/*
 * Lists CardMbrPay records as rows of formatted amount, creation time, card name and enterprise
 * name. It reuses the CardMbrBillItem holder type with its own layout, card_mbrr_pay_list_item,
 * and fills only the fields that layout has, including enName. Exceptions during binding are
 * logged and the row is still returned, inflated blank if it was never created.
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
import com.velrorex.tourist.vo.CardMbrBillItem;
import com.velrorex.tourist.vo.CardMbrPay;
import com.velrorex.util.ConstantList;

import java.util.List;

public class CardMbrPayListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private List<CardMbrPay> list = null;
	Context context = null;

	public CardMbrPayListAdapter(Context context, List<CardMbrPay> list) {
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
			CardMbrPay entity = list.get(position);
			if (convertView == null) {
				// Because the bill holder type is shared, its entity, id and sts_name fields stay
				// unset in this adapter.
				item = new CardMbrBillItem();
				view = inflater.inflate(R.layout.card_mbrr_pay_list_item, parent, false);
				TextView card_price = (TextView) view.findViewById(R.id.card_price);
				TextView sts_time = (TextView) view.findViewById(R.id.sts_time);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView card_sts = (TextView) view.findViewById(R.id.card_sts);
				TextView en_name = (TextView) view.findViewById(R.id.en_name);
				item.card_price = card_price;
				item.sts_time = sts_time;
				item.name = name;
				item.card_sts = card_sts;
				item.enName = en_name;
				view.setTag(item);
			} else {
				item = (CardMbrBillItem) view.getTag();
			}
			// The amount goes through ConstantList.priceLoad, the same formatting the bill list
			// uses.
			item.card_price.setText(ConstantList.priceLoad(entity.getAmount()));			
			item.sts_time.setText(entity.getCreTime());
			item.name.setText(entity.getName());
			item.enName.setText(entity.getEnterpriseName());
			return view;
		} catch (Exception e) {
			Log.e("错误信息", e.toString());
			e.printStackTrace();
		}
		// A failure before inflation leaves view null; inflating here means the list still
		// receives a row.
		if (view == null) {
			view = inflater.inflate(R.layout.card_mbrr_pay_list_item, parent, false);
		}
		return view;

	}
}
