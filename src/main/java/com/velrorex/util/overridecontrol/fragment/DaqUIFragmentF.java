/*
 * Shows the detail fields of one Daq taken from a DaqResult. onCreateView inflates the
 * daq_detail_f layout and, when a result was passed in, stores its Daq, looks up the twelve text
 * views with findViewId, then fills them with setText. Both helpers share rootView and daq, so
 * findViewId must follow inflation and setText must follow findViewId.
 */
package com.velrorex.util.overridecontrol.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.Daq;
import com.velrorex.tourist.vo.DaqResult;

public class DaqUIFragmentF extends Fragment {
	/**
	 * Null when the no-argument constructor is used; onCreateView then returns the inflated layout
	 * with its views left as they are.
	 */
	DaqResult result = null;

	TextView daq_name;// 景点名字
	TextView daq_provinceName;// 省份名
	TextView daq_cityName;// 市名
	TextView daq_levelName;// 等级名
	TextView daq_regionName;// 区域名
	TextView daq_commercialName;// 商圈名
	TextView daq_averageCost;// 平均费用
	TextView daq_best_travel_time;// 最佳游玩时间
	TextView daq_open_time;// 开放时间
	TextView daq_suggest_visit_time;// 推荐游玩时间
	TextView daq_tel;// 联系电话
	TextView daq_synopsis;// 简介

	Daq daq;
	View rootView;

	public DaqUIFragmentF() {
	}

	public DaqUIFragmentF(DaqResult result) {
		this.result = result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.daq_detail_f, container, false);
		if (result == null) {
			return rootView;
		}
		daq = result.getDaq();
		findViewId();
		setText();
		return rootView;
	}

	public void findViewId() {

		// Each field is bound to a view id by position, textView1 through textView12, so
		// reordering the layout ids changes which Daq value appears where.
		daq_name = (TextView) rootView.findViewById(R.id.textView1);
		daq_provinceName = (TextView) rootView.findViewById(R.id.textView2);
		daq_cityName = (TextView) rootView.findViewById(R.id.textView3);
		daq_levelName = (TextView) rootView.findViewById(R.id.textView4);
		daq_regionName = (TextView) rootView.findViewById(R.id.textView5);
		daq_commercialName = (TextView) rootView.findViewById(R.id.textView6);
		daq_averageCost = (TextView) rootView.findViewById(R.id.textView7);
		daq_best_travel_time = (TextView) rootView.findViewById(R.id.textView8);
		daq_open_time = (TextView) rootView.findViewById(R.id.textView9);
		daq_suggest_visit_time = (TextView) rootView
				.findViewById(R.id.textView10);
		daq_tel = (TextView) rootView.findViewById(R.id.textView11);
		daq_synopsis = (TextView) rootView.findViewById(R.id.textView12);
	}

	/**
	 * Reads daq and the view fields, so onCreateView's assignment and findViewId must both have
	 * run first.
	 */
	public void setText() {
		daq_name.setText(daq.getName());
		daq_provinceName.setText(daq.getProvinceName());
		daq_cityName.setText(daq.getCityName());
		daq_levelName.setText(daq.getLevelName());
		daq_regionName.setText(daq.getRegionName());
		daq_commercialName.setText(daq.getCommercialName());
		daq_averageCost.setText(daq.getAverageCost());
		daq_best_travel_time.setText(daq.getBest_travel_time());
		daq_open_time.setText(daq.getOpen_time());
		daq_suggest_visit_time.setText(daq.getSuggest_visit_time());
		daq_tel.setText(daq.getTel());
		daq_synopsis.setText(daq.getSynopsis());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
