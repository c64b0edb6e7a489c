/*
 * Turns ItgExchange records into list rows showing the gift name, the score used, the exchange
 * count and a status label. Row views are looked up once per inflated row and cached in an
 * ItgExchangeItem tag. Every bind, new or recycled, copies all the record's fields onto that
 * holder and then sets the visible text. Count, item and id read the constructor's list, and the
 * id equals the position.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.ItgExchange;
import com.velrorex.tourist.vo.ItgExchangeItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ItgExchangeListAdapter extends BaseAdapter {
	Context context = null;
	List<ItgExchange> lsItgExchange = null;
	LayoutInflater inflater;

	ProgressBar bar;

	DisplayImageOptions options;

	DisplayMetrics mDisplay;
	ImageLoader imageLoader;

	public ItgExchangeListAdapter(Context context,
			List<ItgExchange> lsItgExchange, ProgressBar bar, DisplayImageOptions options,
			 ImageLoader imageLoader, DisplayMetrics mDisplay) {
		inflater = LayoutInflater.from(context);
		this.lsItgExchange = lsItgExchange;
		this.context = context;
		this.bar = bar;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
	}

	@Override
	public int getCount() {
		return lsItgExchange.size();
	}

	@Override
	public Object getItem(int position) {
		return lsItgExchange.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The record is read once, so the holder fields and the displayed texts all come from the
		// same element.
		ItgExchange item=lsItgExchange.get(position);
		ItgExchangeItem listItem;
		if (convertView == null) {
			view = inflater.inflate(R.layout.tourist_itg_exchange_list_item,
					null);
			listItem = new ItgExchangeItem();
			TextView giftName = (TextView) view.findViewById(R.id.giftName_text);
			TextView itgScore = (TextView) view.findViewById(R.id.itgScore_text);
			TextView exchangeNum = (TextView) view
					.findViewById(R.id.exchangeNum_text);
			TextView exchangeSts = (TextView) view
					.findViewById(R.id.exchangeSts_text);
			
			listItem.giftName=giftName;
			listItem.itgScore=itgScore;
			listItem.exchangeNum=exchangeNum;
			listItem.exchangeSts=exchangeSts;
			
			view.setTag(listItem);
		} else {
			listItem = (ItgExchangeItem) view.getTag();
		}
		// These underscored copies include address, contact and reason values that are not
		// displayed. They are overwritten on each bind, so a recycled row's holder describes the
		// record it now shows.
		listItem._applyTime=item.getApplyTime();
		listItem._csnAddr=item.getCsnAddr();
		listItem._csnName=item.getCsnName();
		listItem._csnPostalcode=item.getCsnPostalcode();
		listItem._csnTel=item.getCsnTel();
		listItem._exchangeNum=item.getExchangeNum();
		listItem._exchangeSts=item.getExchangeSts();
		listItem._giftName=item.getGiftName();
		listItem._itgScore=item.getItgScore();
		listItem._reason=item.getReason();
	
		listItem.giftName.setText(item.getGiftName());
		// Each count is concatenated after a fixed label; by Java string concatenation a null
		// value would appear as the text null.
		listItem.itgScore.setText("\u4f7f\u7528\u79ef\u5206\uff1a"+item.getItgScore());
		listItem.exchangeNum.setText("\u5151\u6362\u6570\u91cf\uff1a"+item.getExchangeNum());
		String ss=item.getExchangeSts();
		// Status codes 0, 1 and 2 pick a label; any other code leaves the previous text in place.
		if(ss.equals("0")){
			listItem.exchangeSts.setText("\u5f85\u5ba1\u6838");
		}else if(ss.equals("1")){
			listItem.exchangeSts.setText("\u5151\u6362\u6210\u529f");
		}else if(ss.equals("2")){
			listItem.exchangeSts.setText("\u5151\u6362\u7533\u8bf7\u672a\u901a\u8fc7");
		}				
		return view;
	}

}
