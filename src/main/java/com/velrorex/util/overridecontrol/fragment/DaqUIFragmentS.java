package com.velrorex.util.overridecontrol.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.Daq;
import com.velrorex.tourist.vo.DaqResult;

/**
 * 交通指南：地址、交通名称、地标和交通说明
 */
public class DaqUIFragmentS extends Fragment {
	DaqResult result = null;
	Context context;

	TextView daq_address;// 地址
	TextView daq_trafficName;// 交通名称
	TextView daq_landmark;// 地标
	TextView daq_traffic;// 交通指南

	public DaqUIFragmentS(DaqResult result, Context context) {
		this.result = result;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Daq daq = result.getDaq();
		View rootView = inflater.inflate(R.layout.daq_detail_s, container, false);
		daq_address = (TextView) rootView.findViewById(R.id.textView1);
		daq_trafficName = (TextView) rootView.findViewById(R.id.textView2);
		daq_landmark = (TextView) rootView.findViewById(R.id.textView3);
		daq_traffic = (TextView) rootView.findViewById(R.id.textView4);
		daq_address.setText(daq.getAddress());
		daq_trafficName.setText(daq.getTrafficName());
		daq_landmark.setText(daq.getLandmark());
		daq_traffic.setText(daq.getTraffic());
		return rootView;
	}
}
