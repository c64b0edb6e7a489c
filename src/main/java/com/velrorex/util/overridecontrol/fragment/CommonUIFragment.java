/*
 * Tab page showing one block of text. The text is passed in through the constructor and put into
 * the inflated layout's TextView when the view is created.
 */
package com.velrorex.util.overridecontrol.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrorex.R;

/**
 * 一段文字的Tab页（攻略的介绍、理由、注意事项、交通、周边）
 */
public class CommonUIFragment extends Fragment {
	TextView text;
	/**
	 * Starts empty, so a fragment made with the no-argument constructor shows no text.
	 */
	String content = "";

	public CommonUIFragment() {
	}

	public CommonUIFragment(String text) {
		content = text;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_selection_common, container, false);
		text = (TextView) rootView.findViewById(R.id.textView);
		text.setText(content);
		return rootView;
	}
}
