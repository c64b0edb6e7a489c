/*
 * Lists PlanDtl entries by name, with one text view per row. Each row's PlanDetailVo tag holds
 * that view and the tour id of the entry currently bound, and the id is set in both the new-row
 * and the recycled-row branches. Count, item and id read the constructor's list, and the id is the
 * position.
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
import com.velrorex.tourist.vo.PlanDetailVo;
import com.velrorex.tourist.vo.PlanDtl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PlanDetailListAdapter extends BaseAdapter {
	Context context = null;
	List<PlanDtl> lsPlanDtl = null;
	LayoutInflater inflater;

	ProgressBar bar;

	DisplayImageOptions options;

	DisplayMetrics mDisplay;
	ImageLoader imageLoader;

	public PlanDetailListAdapter(Context context,
			List<PlanDtl> lsPlanDtl, ProgressBar bar, DisplayImageOptions options,
			 ImageLoader imageLoader, DisplayMetrics mDisplay) {
		inflater = LayoutInflater.from(context);
		this.lsPlanDtl = lsPlanDtl;
		this.context = context;
		this.bar = bar;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
	}

	@Override
	public int getCount() {
		return lsPlanDtl.size();
	}

	@Override
	public Object getItem(int position) {
		return lsPlanDtl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PlanDetailVo pdVo;
		if (convertView == null) {
			pdVo = new PlanDetailVo();
			view = inflater.inflate(R.layout.tourist_plan_detail_list_item, null);
			TextView name_text = (TextView) view.findViewById(R.id.name_text);
			pdVo.name_text = name_text;
			// The id is set here and again in the recycled branch, so the tag always carries the
			// id of the entry at this position and not of the one the row was created for.
			pdVo.id=lsPlanDtl.get(position).getTourId();
			view.setTag(pdVo);
		} else {
			pdVo = (PlanDetailVo) view.getTag();			
			pdVo.id=lsPlanDtl.get(position).getTourId();
		}
		// The name is written on every bind, replacing any text left from the row's earlier entry.
		pdVo.name_text.setText(lsPlanDtl.get(position).getName());
		
		return view;
	}

}
