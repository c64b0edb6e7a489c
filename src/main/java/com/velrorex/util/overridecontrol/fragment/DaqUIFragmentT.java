/*
 * Shows the intro text of one Daq: onCreateView inflates daq_detail_t and, only when a DaqResult
 * was given, writes the Daq's intro into the view with id textView.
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

public class DaqUIFragmentT extends Fragment {
	TextView intro;
	TextView synopsis;
	/**
	 * Stays null with the no-argument constructor, in which case the layout is returned unfilled.
	 */
	DaqResult result = null;
	
    public DaqUIFragmentT() {
    }

    public DaqUIFragmentT(DaqResult result) { 
        this.result = result;  
    
    } 
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		// attachToRoot is false because the fragment manager attaches the returned view.
		View rootView = inflater.inflate(R.layout.daq_detail_t, container, false);
		if (result == null) {
			return rootView;
		}
		Daq daq = result.getDaq();
		intro = (TextView) rootView.findViewById(R.id.textView);
		intro.setText(daq.getIntro());
		
        return rootView;
    }
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
      
    }
}
