/*
 * Shows the pictures of one Daq in a grid and opens a pager activity when a cell is tapped. The
 * three-argument constructor stores the result, context and display metrics and builds the image
 * options and listener. onCreateView then hands the Daq's picture list to a DaqGridAdapter
 * together with those options, the shared ImageLoader and the listener. A tapped cell starts
 * DaqActivityDetailViewPager with the whole Daq and the cell position. onDestroy walks imageLs,
 * the list given to the listener, and clears each view's bitmap.
 */
package com.velrorex.util.overridecontrol.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.tourist.activity.DaqActivityDetailViewPager;
import com.velrorex.tourist.override.DaqGridAdapter;
import com.velrorex.tourist.vo.Daq;
import com.velrorex.tourist.vo.DaqResult;
import com.velrorex.util.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class DaqUIFragmentU extends Fragment {

	Context context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected ImageLoadingListener animateFirstListener;
	protected DisplayImageOptions options;
	/**
	 * Passed to AnimateFirstDisplayListener in the constructor; onDestroy clears each ImageView in
	 * it, then drops the list.
	 */
	protected List<ImageView> imageLs = new ArrayList<ImageView>();
	DisplayMetrics mDisplay;
	
	
	DaqResult result = null;
	Daq daq;
	DaqGridAdapter adapter;
	GridView gridView;
	public DaqUIFragmentU() {
	}

	public DaqUIFragmentU(DaqResult result, Context context,DisplayMetrics mDisplay) {

		this.result = result;
		this.context = context;
        this.mDisplay = mDisplay;
		animateFirstListener = new AnimateFirstDisplayListener(imageLs);
		// Uses ic_empty for an empty URI and tupianerror when loading fails, caches on disc, and
		// decodes in RGB_565, which takes two bytes per pixel instead of four.
		// RoundedBitmapDisplayer with radius 0 draws square corners.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.tupianerror).cacheOnDisc(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without a result there is no Daq, so the empty layout is returned and no adapter or
		// click listener is set.
		if (result == null) {
			return inflater.inflate(R.layout.daq_detail_u, container, false);
		}
		daq = result.getDaq();
		Log.i("加载图片区域", "传递对象");
		View rootView = inflater.inflate(R.layout.daq_detail_u, container, false);
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		if (daq.getLsDaqPic().size() > 0) {
			Log.i("图片链接", "有图片链接");
		} else {
			Log.i("图片链接", "没有图片链接");
		}
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Bundle bundle=new Bundle();
				bundle.putSerializable("info", daq); 
				Intent intent = new Intent();
				// The position is sent as a string; tapping the third cell sends "2".
				intent.putExtra("pic_Id", position+"");
				intent.putExtras(bundle);
				intent.setClass(context, DaqActivityDetailViewPager.class);
				startActivity(intent);
			}
		});
		adapter = new DaqGridAdapter(context, daq.getLsDaqPic(), options,
				imageLoader,mDisplay,animateFirstListener);
		gridView.setAdapter(adapter);

		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < imageLs.size(); i++) {
			ImageView img = imageLs.get(i);
			img.setImageBitmap(null);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		imageLs = null;
	}

}
