/*
 * Shows PlanList entries as rows with a name and a creation time. Each row keeps a PlanListVo tag
 * holding its two text views and the plan id of the entry it currently shows. The list passed to
 * the constructor backs getCount, getItem and getItemId, and the position is used as the id.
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
import com.velrorex.tourist.vo.PlanList;
import com.velrorex.tourist.vo.PlanListVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PlanListAdapter extends BaseAdapter {
	Context context = null;
	List<PlanList> lsPlanList = null;
	LayoutInflater inflater;

	ProgressBar bar;

	DisplayImageOptions options;

	DisplayMetrics mDisplay;
	ImageLoader imageLoader;

	public PlanListAdapter(Context context, List<PlanList> lsPlanList,
			ProgressBar bar, DisplayImageOptions options, ImageLoader imageLoader,
			DisplayMetrics mDisplay) {
		inflater = LayoutInflater.from(context);
		this.lsPlanList = lsPlanList;
		this.context = context;
		this.bar = bar;
		this.options = options;
		this.imageLoader = imageLoader;
		this.mDisplay = mDisplay;
	}

	@Override
	public int getCount() {
		return lsPlanList.size();
	}

	@Override
	public Object getItem(int position) {
		return lsPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PlanListVo planVo;
		if (convertView == null) {

			// A null root is passed, so the row is inflated without a parent to resolve its layout
			// params.
			view = inflater.inflate(R.layout.tourist_plan_list_item, null);
			TextView name = (TextView) view.findViewById(R.id.name_text);
			TextView creTime = (TextView) view.findViewById(R.id.creTime_text);
			planVo = new PlanListVo();
			planVo.name = name;
			planVo.creTime = creTime;
			planVo.id = lsPlanList.get(position).getPlanId();
			view.setTag(planVo);
		} else {
			planVo = (PlanListVo) view.getTag();
			// Refreshed on reuse; without this, a recycled row would still report the plan id of
			// its earlier entry.
			planVo.id = lsPlanList.get(position).getPlanId();

		}
		planVo.name.setText(lsPlanList.get(position).getName());
		// The creation time is shown as the string the entry holds, without formatting.
		planVo.creTime.setText(lsPlanList.get(position).getCreTime());
		return view;
	}

}
