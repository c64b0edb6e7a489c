/*
 * Traffic-guide tab that fills four text views from the Daq inside a DaqResult given to its
 * constructor. Without a result, as when built through the no-argument constructor, it refills
 * them from the texts saved in onSaveInstanceState. Those texts are stored and read under matching
 * keys.
 */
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

	public DaqUIFragmentS() {
	}

	public DaqUIFragmentS(DaqResult result, Context context) {
		this.result = result;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.daq_detail_s, container, false);
		daq_address = (TextView) rootView.findViewById(R.id.textView1);
		daq_trafficName = (TextView) rootView.findViewById(R.id.textView2);
		daq_landmark = (TextView) rootView.findViewById(R.id.textView3);
		daq_traffic = (TextView) rootView.findViewById(R.id.textView4);
		// A result given to the constructor takes priority; the saved texts are used only when
		// there is none.
		if (result != null) {
			Daq daq = result.getDaq();
			daq_address.setText(daq.getAddress());
			daq_trafficName.setText(daq.getTrafficName());
			daq_landmark.setText(daq.getLandmark());
			daq_traffic.setText(daq.getTraffic());
		} else if (savedInstanceState != null) {
			daq_address.setText(savedInstanceState.getCharSequence("daq_address"));
			daq_trafficName.setText(savedInstanceState.getCharSequence("daq_trafficName"));
			daq_landmark.setText(savedInstanceState.getCharSequence("daq_landmark"));
			daq_traffic.setText(savedInstanceState.getCharSequence("daq_traffic"));
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// daq_address is set only once onCreateView has run, so nothing is saved for a fragment
		// whose view never existed. The four keys written here must match those read in
		// onCreateView.
		if (daq_address != null) {
			outState.putCharSequence("daq_address", daq_address.getText());
			outState.putCharSequence("daq_trafficName", daq_trafficName.getText());
			outState.putCharSequence("daq_landmark", daq_landmark.getText());
			outState.putCharSequence("daq_traffic", daq_traffic.getText());
		}
	}
}
