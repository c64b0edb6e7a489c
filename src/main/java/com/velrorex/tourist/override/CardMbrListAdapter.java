/*
 * Lists a member's cards as rows with a picture, card name, enterprise name and remaining prestore
 * balance. The constructor takes the image loader, its display options, the screen metrics and a
 * loading listener from the caller. getView uses these to size and load each picture. Rows are
 * reused through a CardMbrListItem holder kept in the view tag, and mDisplay must be non-null
 * before the first bind.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.CardMbrList;
import com.velrorex.tourist.vo.CardMbrListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class CardMbrListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<CardMbrList> lsCardMbrList = null;
	/**
	 * These view fields only stage the newest inflated row's views; binding always reads them from
	 * the holder.
	 */
	ImageView image;
	TextView name;
	TextView enterpriseName;
	TextView surplusPrestore;
	Context context = null;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	DisplayMetrics mDisplay;
	ImageLoadingListener animateFirstListener;
	public CardMbrListAdapter(
			Context context,
			List<CardMbrList> lsCardMbrList,
			DisplayImageOptions options,
			ImageLoader imageLoader,
			DisplayMetrics mDisplay,
			ImageLoadingListener animateFirstListener){
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.lsCardMbrList = lsCardMbrList;		
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
	}
	@Override
	public int getCount() {		
		return lsCardMbrList.size();
	}

	@Override
	public Object getItem(int position) {	
		return lsCardMbrList.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View view=convertView;
		CardMbrList entity= lsCardMbrList.get(position);
		CardMbrListItem item;
		if(convertView==null){
			item=new CardMbrListItem();
			view = inflater.inflate(R.layout.tourist_card_mbr_list_item, parent, false);
			image = (ImageView) view.findViewById(R.id.picUrl);				
			name = (TextView) view.findViewById(R.id.name);
			enterpriseName = (TextView) view.findViewById(R.id.enterpriseName);
			surplusPrestore = (TextView) view.findViewById(R.id.surplusPrestore);
			item.image = image;
			item.name = name;
			item.enterpriseName = enterpriseName;
			item.surplusPrestore = surplusPrestore;	
			item.cardMbrId = entity.getCardMbrId();
			view.setTag(item);
		}
		else{
			item=(CardMbrListItem)view.getTag();
		}		
	    item.name.setText(entity.getName());
		item.enterpriseName.setText(entity.getEnterpriseName());
		item.surplusPrestore.setText(entity.getSurplusPrestore());
		
		//高度等于宽度除以2.5
		Double width=(double) mDisplay.widthPixels;
		int picWidth=Integer.parseInt(new DecimalFormat("0").format(width));
		ViewGroup.LayoutParams params = item.image.getLayoutParams();
		params.height = (int) (picWidth/2.5);
		item.image.setLayoutParams(params);	
		
		// displayImage loads picUrl into the reused image view in the background, with the passed
		// options and listener controlling how it appears.
		imageLoader.displayImage(entity.getPicUrl(), item.image, options, animateFirstListener);
		return view;
	}

}
