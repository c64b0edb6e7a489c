/*
 * Binds a list of TourAreaList items to area_list_item rows, each showing a name, an intro and a
 * picture. Rows are recycled through an AreaListVo holder stored as the view tag, so findViewById
 * runs only when a row is first inflated. Each call sizes the picture from the screen width and
 * hands its URL to the ImageLoader, options and listener the caller passed in.
 */
package com.velrorex.main.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.main.vo.AreaListVo;
import com.velrorex.main.vo.TourAreaList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class AreaListAdapter extends BaseAdapter{

	List<TourAreaList> list = null;
    Context context = null;
    DisplayMetrics mDisplay ;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    LayoutInflater inflater;
    ViewGroup.LayoutParams params;
    
    // Listeners for image loading
    ImageLoadingListener animateFirstListener;

	/**
	 * The list is kept by reference, so the caller changes it and then calls notifyDataSetChanged;
	 * a null list makes getCount throw.
	 */
	public AreaListAdapter(Context context, List<TourAreaList> list,DisplayMetrics mDisplay,DisplayImageOptions options,ImageLoader imageLoader,ImageLoadingListener animateFirstListener){
		super();
		this.inflater=LayoutInflater.from(context);
		this.list=list;
		this.context=context;
		this.mDisplay=mDisplay;
		this.inflater=LayoutInflater.from(context);
		this.imageLoader=imageLoader;
		this.animateFirstListener=animateFirstListener;
		this.options=options;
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
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			TourAreaList itemvo = list.get(position);
			View view = convertView;
			 AreaListVo vo;
			 if (convertView == null) {
		            vo = new AreaListVo();
		            view = inflater.inflate(R.layout.area_list_item, null);
		            view.setTag(itemvo.getAreaId());
		            
		            final TextView text = (TextView) view.findViewById(R.id.area_list_item_name);
		            final TextView info = (TextView) view.findViewById(R.id.area_list_item_info);
		            final ImageView imageView = (ImageView) view.findViewById(R.id.area_list_item_image);
		            
		            vo.text = text;
		            vo.info = info;
		            vo.imageView = imageView;
		            vo.id=itemvo.getAreaId();
		            // The holder becomes the row's final tag, which is what the else branch casts
		            // back when the row is reused.
		            view.setTag(vo);
			 }else{
				 vo = (AreaListVo) view.getTag();
				 // The id is refreshed so the holder names the area now shown, not the one the row
				 // first displayed.
				 vo.id=itemvo.getAreaId();
			 }
			 
			 
			 // widthPixels is an int, so formatting it with pattern "0" and parsing it back gives
			 // the same value; with 1080 pixels the picture is (1080-35)/4 = 261 wide and
			 // (int)(261*0.8) = 208 high.
			 Double dbw = Double.valueOf(mDisplay.widthPixels);
			 DecimalFormat df = new DecimalFormat("0");
			 int width = Integer.parseInt(df.format(dbw));
			 // These are the image view's own layout params, changed in place and set back so the
			 // new size takes effect.
			 params = vo.imageView.getLayoutParams();
			 params.width = (width-35)/4;
			 params.height = (int) (params.width*0.8);
			 vo.imageView.setLayoutParams(params);
			
			imageLoader.displayImage(itemvo.getPicUrl(), vo.imageView, options, animateFirstListener);
			vo.text.setText(itemvo.getName());
			vo.info.setText(itemvo.getIntro());
		
			return view;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
