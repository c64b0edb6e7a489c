/*
 * Binds a list of ComparisionVote records to list rows, one row per record. getView inflates the
 * row layout only when no recycled view is supplied, caches its six TextViews in a
 * ComparisionDetailListItem stored as the view tag, and then fills them from the record at the
 * given position. Vote type and review status arrive as code strings and are turned into fixed
 * labels, while the other four fields are shown as given.
 */
package com.velrorex.tourist.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.vo.ComparisionDetailListItem;
import com.velrorex.tourist.vo.ComparisionVote;

import java.util.List;

public class ComparisionDetailListAdapter extends BaseAdapter {
	private List<ComparisionVote> lsComparisionVote = null;
	Context context = null;
	LayoutInflater inflater;
	DisplayMetrics mDisplay;
	
	public ComparisionDetailListAdapter(Context m_context,
			List<ComparisionVote> lsComparisionVote) {
		inflater = LayoutInflater.from(m_context);
		this.lsComparisionVote = lsComparisionVote;
		this.context = m_context;
	}

	public int getCount() {
		return lsComparisionVote.size();
	}

	public Object getItem(int position) {
		return lsComparisionVote.get(position);
	}

	/**
	 * The row id is the position itself, so ids shift whenever records are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			// Only a fresh row is inflated and wired up; a recycled convertView already carries
			// its holder in the tag, which the next step reads in both cases.
			if (convertView == null) {
				ComparisionDetailListItem item = new ComparisionDetailListItem();
				view = inflater.inflate(
						R.layout.tourist_comparisiondetail_list_item, parent,
						false);
				TextView tourName = (TextView) view
						.findViewById(R.id.tourName);
				TextView voteType = (TextView) view
						.findViewById(R.id.voteType);
				TextView content = (TextView) view
						.findViewById(R.id.content);
				TextView voteTime = (TextView) view
						.findViewById(R.id.voteTime);
				TextView chkSts = (TextView) view
						.findViewById(R.id.chkSts);
				TextView chkTime = (TextView) view
						.findViewById(R.id.chkTime);
				
				item.tourName = tourName;
				item.voteType = voteType;
				item.content = content;
				item.voteTime = voteTime;
				item.chkSts = chkSts;
				item.chkTime = chkTime;
				view.setTag(item);
			}
			// Vote codes "1" to "3" and review codes "0" to "2" each select one fixed label. Any
			// other code, including null, matches no branch and leaves whatever text the recycled
			// row showed before.
			ComparisionDetailListItem item = (ComparisionDetailListItem) view.getTag();
			
			// 显示投票类型
			if ("1".equals(lsComparisionVote.get(position).getVoteType())) {
				item.voteType.setText("好");
			} else if ("2".equals(lsComparisionVote.get(position).getVoteType())) {
				item.voteType.setText("一般");
			} else if ("3".equals(lsComparisionVote.get(position).getVoteType())) {
				item.voteType.setText("待改进");
			}
			// 显示审核状态
			if ("0".equals(lsComparisionVote.get(position).getChkSts())) {
				item.chkSts.setText("待审核");
			} else if ("1".equals(lsComparisionVote.get(position).getChkSts())) {
				item.chkSts.setText("审核通过");
			} else if ("2".equals(lsComparisionVote.get(position).getChkSts())) {
				item.chkSts.setText("审核未通过");
			}
			
			item.tourName.setText(lsComparisionVote.get(position).getTourName());
			item.content.setText(lsComparisionVote.get(position).getContent());
			item.voteTime.setText(lsComparisionVote.get(position).getVoteTime());
			item.chkTime.setText(lsComparisionVote.get(position).getChkTime());
		} catch (Exception e) {
			// Any failure while binding is rethrown unchecked, so it reaches the list view instead
			// of being swallowed.
			throw new RuntimeException(e);
		}
		try {
			return view;
		} catch (Exception e) {
			return null;
		}
	}

}
