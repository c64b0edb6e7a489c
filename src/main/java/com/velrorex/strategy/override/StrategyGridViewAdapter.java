/*
 * Feeds a grid with one cell per StrategyList entry, showing its title and a picture loaded by the
 * supplied ImageLoader. getView inflates the cell layout only when no recycled view is given and
 * keeps that cell's views in a StrategyGridViewItem tag. On every call it rebinds the text, id and
 * image, and sizes the image from the screen width held in mDisplay.
 */
package com.velrorex.strategy.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.strategy.vo.StrategyGridViewItem;
import com.velrorex.strategy.vo.StrategyList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class StrategyGridViewAdapter extends BaseAdapter {
	 LayoutInflater inflater;
	 List<StrategyList> lsStrategyList = null;
	 Context context = null;
	 DisplayImageOptions options;
	 ImageLoader imageLoader;
	 /**
	  * Screen metrics read in getView to size each cell's image to a third of the screen width.
	  */
	 DisplayMetrics mDisplay;
	 ImageLoadingListener animateFirstListener;
		
	 public StrategyGridViewAdapter(Context context ,List<StrategyList> lsStrategyList,DisplayImageOptions options,ImageLoader imageLoader,DisplayMetrics mDisplay,ImageLoadingListener animateFirstListener){
		this.inflater =  LayoutInflater.from(context);
		this.lsStrategyList = lsStrategyList;
		this.context = context;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
		this.animateFirstListener = animateFirstListener;
	 }

	 @Override  
	 public int getCount() {  
	  return this.lsStrategyList.size();  
	 }  
	  
	 @Override  
	 public Object getItem(int position) {  
	  return this.lsStrategyList.get(position);  
	 }  
	  
	 @Override  
	 public long getItemId(int position) {  
	  // Ids are the positions themselves, not values taken from the strategies.
	  return (long) position;  
	 }  
	  
	 @Override  
	 public View getView(int position, View convertView, ViewGroup parent) {  
	  View ret = convertView;  
	  final StrategyGridViewItem data;  
	  final StrategyList slist = lsStrategyList.get(position);
	  if(convertView == null) {  
	   data = new StrategyGridViewItem();   
	   ret = this.inflater.inflate(R.layout.home_strategy_list_item, parent, false);
	   ImageView imageView = (ImageView)ret.findViewById(R.id.image);
	   TextView textView = (TextView)ret.findViewById(R.id.textView);
	   data.imageView = imageView;
	   data.textView = textView;
	   data.strategyId = slist.getStrategyId();
	   ret.setTag(data);  
	  }  
	  else {  
	   // A recycled view already carries its holder, so only the strategy id is updated here; the
	   // rebinding below runs for both branches.
	   data = (StrategyGridViewItem)ret.getTag();  
	   data.strategyId = slist.getStrategyId();
	  }  
	  
	  // Clearing the old bitmap first keeps a recycled cell from showing the previous strategy's
	  // picture until the new one loads.
	  data.imageView.setImageBitmap(null);
	  data.textView.setText(slist.getTitle());
	  // The pixel width is formatted with pattern 0 and parsed back to an int, for example 1080
	  // becomes "1080" and then 1080.
	  Double double_width = Double.valueOf(mDisplay.widthPixels);
      String string_width = new DecimalFormat("0").format(double_width);
      int int_width = Integer.parseInt(string_width); 
      ViewGroup.LayoutParams lpParams = data.imageView.getLayoutParams();
      // Width is a third of the screen and height 1.2 times that: 1080 gives 360 by 432, with
      // integer division dropping any remainder.
      lpParams.width = int_width/3;
      lpParams.height = (int) (lpParams.width * 1.2);
      data.imageView.setLayoutParams(lpParams);
      String picUrl = slist.getPicUrl();
      imageLoader.displayImage(picUrl, data.imageView, options, animateFirstListener);
	  return ret;  
	 }  
}
