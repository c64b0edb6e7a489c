/*
 * Fills main_circum_list_view_item rows from TourCircum entries, each wrapping a TourList plus a
 * precomputed distance. A MainListVo holder stored as the row's tag caches the seven child views,
 * so recycled rows skip findViewById. Each call clears the picture, shows or hides the price views
 * by booking status, and fills in name, phone, lowest price and distance. It then sizes the
 * picture from the screen width and starts loading it through the shared ImageLoader.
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
import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.ConstantList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.List;

public class MainCircumListAdapter extends BaseAdapter {
	//附近旅游的适配器
	List<TourCircum> list = null;
	Context context = null;
	DisplayMetrics mDisplay;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    LayoutInflater inflater;
    ViewGroup.LayoutParams params;
    // Listeners for image loading
    ImageLoadingListener animateFirstListener;
	public MainCircumListAdapter(Context context,
			List<TourCircum> list,DisplayImageOptions options,DisplayMetrics mDisplay,ImageLoader imageLoader,ImageLoadingListener animateFirstListener) {
		super();
		this.inflater=LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		this.options=options;
		this.mDisplay=mDisplay;
		this.imageLoader=imageLoader;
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
		// Most fields come from the wrapped TourList; only the distance is read from the outer
		// TourCircum further down.
		TourList itemvo = list.get(position).getTourList();
		View view = convertView;
		MainListVo vo;
		if (convertView == null) {
			vo = new MainListVo();
			view = inflater.inflate(
					R.layout.main_circum_list_view_item, null);

			final TextView name = (TextView) view.findViewById(R.id.textView1);
			final TextView tel = (TextView) view.findViewById(R.id.textView2);
			final TextView distance = (TextView) view
					.findViewById(R.id.textView8);
			final TextView lowestPrice = (TextView) view
					.findViewById(R.id.textView5);
			final TextView lowestPrice1 = (TextView) view
					.findViewById(R.id.textView6);
			final TextView lowestPrice2 = (TextView) view
					.findViewById(R.id.textView7);
			final ImageView image = (ImageView) view
					.findViewById(R.id.main_one_image);

			vo.name = name;
			vo.tel = tel;
			vo.lowestPrice = lowestPrice;
			vo.lowestPrice1 = lowestPrice1;
			vo.lowestPrice2 = lowestPrice2;
			vo.textView8 = distance;
			vo.image = image;
			vo.id = itemvo.getTourId();
			view.setTag(vo);
		} else {
			vo = (MainListVo) view.getTag();
			// The id is updated on reuse so the holder names the tour now shown.
			vo.id = itemvo.getTourId();
		}
		
		// Clearing the bitmap first stops a recycled row from showing the previous tour's picture
		// until the new one arrives.
		vo.image.setImageBitmap(null);
		// A booking status of "0" hides the three price views. The else branch must make them
		// visible again, because a recycled row keeps whatever visibility its last item set.
		if (itemvo.getBookSts().equals("0")) {
			vo.lowestPrice.setVisibility(View.INVISIBLE);
			vo.lowestPrice2.setVisibility(View.INVISIBLE);
			vo.lowestPrice1.setVisibility(View.INVISIBLE);
		} else {
			vo.lowestPrice.setVisibility(View.VISIBLE);
			vo.lowestPrice2.setVisibility(View.VISIBLE);
			vo.lowestPrice1.setVisibility(View.VISIBLE);
		}
		//呈现内容
		String sname = ConstantList.getString(itemvo.getName().toString());
		if(sname!=null){
			vo.name.setText(sname);
		}
		
		String stel = ConstantList.getString(itemvo.getTel().toString());
		if(stel!=null){
			vo.tel.setText(stel);
		}
		vo.lowestPrice.setText(ConstantList.priceLoad(itemvo.getLowestPrice()));
		// The distance comes straight from the TourCircum entry and is placed between the two
		// literal strings without conversion.
		vo.textView8.setText("距离"+String.valueOf(list.get(position).getDistance())+"米");
		
		
		Double dbw = Double.valueOf(mDisplay.widthPixels);
		 DecimalFormat df = new DecimalFormat("0");
		 int width = Integer.parseInt(df.format(dbw));
		 params = vo.image.getLayoutParams();
		 // With a 720-pixel-wide screen the picture becomes (720-35)/4 = 171 wide and
		 // (int)(171*0.80) = 136 high.
		 params.width = (width-35)/4;
		 params.height = (int) (params.width*0.80);
		vo.image.setLayoutParams(params);
		
		
		imageLoader.displayImage(itemvo.getPicUrl(), vo.image, options, animateFirstListener);

		return view;
	}
}
