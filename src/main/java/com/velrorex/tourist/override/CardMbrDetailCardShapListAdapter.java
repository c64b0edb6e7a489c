/*
 * Displays the shops linked to a card as rows of labelled name, address and phone. getView
 * inflates tourist_card_mbr_detail_card_shop_item only when convertView is missing, and holds the
 * three text views in a CardShopItem tag. On each call it rewrites all three labels from the
 * CardShop at that position, so recycled rows never keep old values.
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
import com.velrorex.tourist.vo.CardShop;
import com.velrorex.tourist.vo.CardShopItem;

import java.util.List;

public class CardMbrDetailCardShapListAdapter  extends BaseAdapter {	
	LayoutInflater inflater;	
	List<CardShop> lsCardShop;	
	TextView name;	
	TextView tel;	
	DisplayMetrics mDisplay;		
	TextView address;	
	Context context = null;
	public CardMbrDetailCardShapListAdapter(Context context,List<CardShop> lsCardShop){
		inflater = LayoutInflater.from(context);
		this.lsCardShop = lsCardShop;
		this.context = context;
	}
	@Override
	public int getCount() {
		
		return lsCardShop.size();
	}

	@Override
	public Object getItem(int position) {
		
		return lsCardShop.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		
		View view=convertView;
		CardShop entity= lsCardShop.get(position);
		CardShopItem item;
		
		if(convertView==null){
			item=new CardShopItem();
			view = inflater.inflate(R.layout.tourist_card_mbr_detail_card_shop_item, parent, false);
			// The name, address and tel fields only stage the views of the newest inflated row;
			// binding goes through the holder.
			name = (TextView) view.findViewById(R.id.name);				
			address = (TextView) view.findViewById(R.id.address);
			tel = (TextView) view.findViewById(R.id.tel);
			
			item.name=name;			
			item.address=address;
			item.tel=tel;
			
			view.setTag(item);
		}
		else{
			item=(CardShopItem)view.getTag();
		}		
	
		// Each value gets its label prefix, e.g. an address "1 Main St" shows as "地址：1 Main St".
		item.name.setText("门店名称："+entity.getName());		
		item.address.setText("地址："+entity.getAddress());		
		item.tel.setText("电话："+entity.getTel());
		return view;
	}

}
