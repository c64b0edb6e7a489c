/*
 * Binds TourList items to the same row layout used for nearby tours. Unlike that adapter, it
 * computes each row's distance itself from the reference point x, y given to the constructor and
 * the item's longitude and latitude. Rows are recycled through a MainListVo holder stored as the
 * view tag. For each row it sets price visibility from the booking status, fills in name, phone,
 * lowest price and distance text, sizes the picture from the screen width and loads it through the
 * shared ImageLoader.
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
import com.velrorex.main.vo.MainListVo;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.ConstantList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class MainListAdapter extends BaseAdapter{

	List<TourList> list = null;
    Context context = null;
    DisplayMetrics mDisplay;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    LayoutInflater inflater;
    ViewGroup.LayoutParams params;
    /**
     * Reference coordinates kept as strings; getView parses them with Double.valueOf for every
     * row, so a non-numeric value throws NumberFormatException there, not in the constructor.
     */
    String x;
    String y;
    /**
     * Holds the distance text of the row bound last; each getView call overwrites it.
     */
    String zuobiao;
    // Listeners for image loading
    ImageLoadingListener animateFirstListener;
	public MainListAdapter(Context context,
			List<TourList> list,DisplayImageOptions options,DisplayMetrics mDisplay,ImageLoader imageLoader,String x,String y,ImageLoadingListener animateFirstListener) {
		super();
		this.inflater=LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.options=options;
		this.mDisplay=mDisplay;
		this.imageLoader=imageLoader;
		this.x=x;
		this.y=y;
		this.animateFirstListener=animateFirstListener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TourList itemvo = list.get(position);
		View view = convertView;
		 MainListVo vo;
		 if (convertView == null) {
	            vo = new MainListVo();
	            view = inflater.inflate(R.layout.main_circum_list_view_item, null);
	            view.setTag(itemvo.getTourId());
	            
	            final TextView name = (TextView) view.findViewById(R.id.textView1);
	            final TextView tel = (TextView) view.findViewById(R.id.textView2);
	            final TextView lowestPrice = (TextView) view.findViewById(R.id.textView5);
	            final TextView lowestPrice1= (TextView) view.findViewById(R.id.textView6);
	            final TextView lowestPrice2= (TextView) view.findViewById(R.id.textView7);
	            final TextView distance = (TextView) view.findViewById(R.id.textView8);
	            final ImageView image = (ImageView) view.findViewById(R.id.main_one_image);
	            
	            vo.name = name;
	            vo.tel = tel;
	            vo.lowestPrice = lowestPrice;
	            vo.lowestPrice1 = lowestPrice1;
	            vo.lowestPrice2 = lowestPrice2;
	            vo.textView8 = distance;
	            vo.image = image;
	            vo.id=itemvo.getTourId();
	            // The holder becomes the row's final tag, which the else branch casts back to
	            // MainListVo on reuse.
	            view.setTag(vo);
		 }else{
			 vo = (MainListVo) view.getTag();
			 vo.id=itemvo.getTourId();
		 }
		
		// A booking status of "0" hides the price views. Both branches are needed because a
		// recycled row keeps the visibility left by its previous item.
		if(itemvo.getBookSts().equals("0")){
        	vo.lowestPrice.setVisibility(View.INVISIBLE);
        	vo.lowestPrice2.setVisibility(View.INVISIBLE);
        	vo.lowestPrice1.setVisibility(View.INVISIBLE);
        } else {
        	vo.lowestPrice.setVisibility(View.VISIBLE);
        	vo.lowestPrice2.setVisibility(View.VISIBLE);
        	vo.lowestPrice1.setVisibility(View.VISIBLE);
        }
		
		// A null result from ConstantList.getString skips setText, leaving the view's earlier text
		// in place; the phone works the same way.
		String sname = ConstantList.getString(itemvo.getName().toString());
		if(sname!=null){
			vo.name.setText(sname);
		}
		
		String stel = ConstantList.getString(itemvo.getTel().toString());
		if(stel!=null){
			vo.tel.setText(stel);
		}
		vo.lowestPrice.setText(ConstantList.priceLoad(itemvo.getLowestPrice()));
		// x goes in alongside the item's longitude and y alongside its latitude, in the order
		// ConstantList.GetShortDistance takes them. Its returned string is shown without further
		// formatting.
		zuobiao = ConstantList.GetShortDistance(Double.valueOf(x), Double.valueOf(y), Double.valueOf(itemvo.getLongitude()), Double.valueOf(itemvo.getLatitude()));
		vo.textView8.setText("距离"+zuobiao+"米");
		
		
		 Double dbw = Double.valueOf(mDisplay.widthPixels);
		 DecimalFormat df = new DecimalFormat("0");
		 int width = Integer.parseInt(df.format(dbw));
		 params = vo.image.getLayoutParams();
		 // With 1080 pixels the picture is (1080-35)/4 = 261 wide and (int)(261*0.8) = 208 high;
		 // the params are the image view's own, changed in place.
		 params.width = (width-35)/4;
		 params.height = (int) (params.width*0.8);
		 vo.image.setLayoutParams(params);
		
		
		// The URL, options and listener go to the shared ImageLoader, which sets the loaded
		// picture on this row's image view.
		imageLoader.displayImage(itemvo.getPicUrl(), vo.image, options, animateFirstListener);

		return view;
	}

}
