/*
 * Shows a list of Bonus objects as rows with source, amount, type and time. getView inflates
 * bonus_list_item only when no recycled view is supplied and keeps the four text views in a
 * BonusListItem tag. On every call it fills them from the Bonus at that position. Nothing catches
 * exceptions, so a null bonus type throws out of getView.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.Bonus;
import com.velrorex.tourist.vo.BonusListItem;

import java.util.List;

public class BonusListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<Bonus> lsBonus;
	/**
	 * These shared TextView fields only stage the views of the newest inflated row; binding always
	 * goes through the holder taken from the tag.
	 */
	TextView source;
	TextView bonusAmount;
	TextView bonusType;
	TextView bonusTime;
	Context context = null;

	public BonusListAdapter(Context context, List<Bonus> lsBonus) {
		inflater = LayoutInflater.from(context);
		this.lsBonus = lsBonus;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lsBonus.size();
	}

	@Override
	public Object getItem(int position) {
		return lsBonus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Bonus entity = lsBonus.get(position);
		BonusListItem item;
		if (convertView == null) {
			item = new BonusListItem();
			view = inflater.inflate(R.layout.bonus_list_item, parent, false);

			source = (TextView) view.findViewById(R.id.source);
			bonusAmount = (TextView) view.findViewById(R.id.bonusAmount);
			bonusType = (TextView) view.findViewById(R.id.bonusType);
			bonusTime = (TextView) view.findViewById(R.id.bonusTime);

			item.source = source;
			item.bonusAmount = bonusAmount;
			item.bonusType = bonusType;
			item.bonusTime = bonusTime;

			view.setTag(item);

		} else {
			item = (BonusListItem) view.getTag();
		}

		item.source.setText(entity.getSource());
		// The amount is wrapped in a label and a yuan suffix, e.g. 50 becomes "奖金金额：50元".
		item.bonusAmount.setText("奖金金额：" + entity.getBonusAmount() + "元");
		// Type "1" reads reward, "2" reads used and anything else unknown, so every bind writes
		// fresh type text.
		if(entity.getBonusType().equals("1")){
		item.bonusType.setText("奖金类型：奖励");
		}else if(entity.getBonusType().equals("2")){
		item.bonusType.setText("奖金类型：使用");
		}else{
		item.bonusType.setText("奖金类型：未知");
		}
		item.bonusTime.setText("奖励时间：" + entity.getBonusTime());

		return view;
	}

}
