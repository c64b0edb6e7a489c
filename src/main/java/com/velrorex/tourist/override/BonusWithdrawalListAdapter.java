/*
 * Presents BonusWithdrawal records as rows of creation time, amount, bank account and status.
 * getView reuses the BonusWithdrawalListItem kept in a recycled view's tag, or inflates
 * bonuswithdrawal_list_item and tags it. It then stores the entity in the holder and writes each
 * labelled field. Nothing catches exceptions, so a null status propagates to the list view.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.BonusWithdrawal;
import com.velrorex.tourist.vo.BonusWithdrawalListItem;

import java.util.List;

public class BonusWithdrawalListAdapter  extends BaseAdapter {
	
	LayoutInflater inflater;
	List<BonusWithdrawal> lsBonusWithdrawal;
	/**
	 * These fields only stage the views of the newest inflated row; each bind reads the views from
	 * the holder instead.
	 */
	TextView creTime;
	TextView amount;
	TextView bankAccount;
	TextView withdrawalSts;
	Context context = null;
	
	public BonusWithdrawalListAdapter(Context context,List<BonusWithdrawal> lsBonusWithdrawal){
		inflater = LayoutInflater.from(context);
		this.lsBonusWithdrawal = lsBonusWithdrawal;
		this.context = context;
	}
	@Override
	public int getCount() {		
		return lsBonusWithdrawal.size();
	}

	@Override
	public Object getItem(int position) {		
		return lsBonusWithdrawal.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
	    View view=convertView;
	    BonusWithdrawal entity= lsBonusWithdrawal.get(position);
	    BonusWithdrawalListItem item;
	    if(convertView==null){
	    	item=new BonusWithdrawalListItem();
	    	view=inflater.inflate(R.layout.bonuswithdrawal_list_item, parent, false);
	    	
	    	amount=(TextView)view.findViewById(R.id.amount);
	    	bankAccount=(TextView)view.findViewById(R.id.bankAccount);	
	    	withdrawalSts=(TextView)view.findViewById(R.id.withdrawalSts);
	    	creTime=(TextView)view.findViewById(R.id.creTime);
	    	
	    	item.creTime=creTime;
	    	item.amount=amount;
	    	item.bankAccount=bankAccount;
	    	item.withdrawalSts=withdrawalSts;
	    	view.setTag(item);
	    	
	    }else{
	    	item=(BonusWithdrawalListItem)view.getTag();
	    }
	    // The holder keeps the bound record alongside its views, replacing whatever record a
	    // recycled row held before.
	    item.bonusWithdrawal=entity;
	    item.bankAccount.setText("提现银行帐号"+entity.getBankAccount());
	    // Status "0" is pending review, "1" is paid and "2" is rejected; any other value leaves a
	    // recycled row's previous status text.
	    if(entity.getWithdrawalSts().equals("0")){
	    	item.withdrawalSts.setText("提现状态：待审核");
	    }else if(entity.getWithdrawalSts().equals("1")){
	    	item.withdrawalSts.setText("提现状态：付款成功");
	    }else if(entity.getWithdrawalSts().equals("2")){
	    	item.withdrawalSts.setText("提现状态：审核未通过");
	    }
	    // For example, an amount of 100 shows as "提现金额：100元".
	    item.amount.setText("提现金额："+entity.getAmount()+"元");
	    item.creTime.setText("创建时间："+entity.getCreTime());
	    return view;
	}

}
