/*
 * Shows a tour's reviews, one row per Comment. Each row has the overall score on a rating bar, the
 * consume date, the content, the comment time, and up to three detail items shown as name and
 * score pairs. Each call inflates a fresh main_review_detail_list_item layout and ignores
 * convertView. So no holder is kept, every child view is looked up anew, and no row inherits text
 * from an earlier comment.
 */
package com.velrorex.main.override;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.main.vo.Comment;
import com.velrorex.main.vo.CommentDtl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MainReViewListAdapter extends BaseAdapter{

	List<Comment> lsComment = null;//点评列表信息
    Context context = null;
    LayoutInflater inflater;
    DisplayImageOptions options;
    ImageLoader imageLoader;
    DisplayMetrics mDisplay;
    ImageLoadingListener animateFirstListener;
    
    /**
     * The list is kept by reference; getCount and getView read it on every call, so changes show
     * after notifyDataSetChanged.
     */
    public MainReViewListAdapter(Context context, List<Comment> list,DisplayImageOptions options,DisplayMetrics mDisplay,ImageLoader imageLoader,ImageLoadingListener animateFirstListener) {
        this.inflater = LayoutInflater.from(context);
        this.lsComment = list;
        this.context = context;
        this.options=options;
        this.mDisplay=mDisplay;
		this.imageLoader=imageLoader;
		this.animateFirstListener=animateFirstListener;
    }

	@Override
	public int getCount() {
		return lsComment.size();
	}

	@Override
	public Object getItem(int position) {
		return lsComment.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when comments are added or
		// removed.
		return position;
	}

	/**
	 * 主界面中查看旅游点评
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.main_review_detail_list_item, null);
		
		// With an empty list the freshly inflated layout is returned unfilled.
		if(lsComment.size() > 0){
			final TextView m_consumeDate = (TextView) view.findViewById(R.id.consumeDate);
			final TextView m_content = (TextView) view.findViewById(R.id.content);
			final TextView m_commentTime = (TextView) view.findViewById(R.id.commentTime);
			final RatingBar ratingbar= (RatingBar) view.findViewById(R.id.ratingBar1);
			
			final TextView m_name1 = (TextView) view.findViewById(R.id.name1);
			final TextView m_name1Score = (TextView) view.findViewById(R.id.name1Score);
			final TextView m_name2 = (TextView) view.findViewById(R.id.name2);
			final TextView m_name2Score = (TextView) view.findViewById(R.id.name2Score);
			final TextView m_name3 = (TextView) view.findViewById(R.id.name3);
			final TextView m_name3Score = (TextView) view.findViewById(R.id.name3Score);
			
			// Detail entries 0, 1 and 2 fill the name1, name2 and name3 pairs in turn. Later
			// entries are looped over but change nothing, and with fewer than three the remaining
			// pairs keep the layout's own text.
			for(int i=0;i<lsComment.get(position).getLsCommentDtl().size();i++){
				if(i==0){
					m_name1.setText(((CommentDtl) lsComment.get(position).getLsCommentDtl().get(i)).getName());
					m_name1Score.setText(((CommentDtl) lsComment.get(position).getLsCommentDtl().get(i)).getItemScore());
				}else if(i==1){
					m_name2.setText(((CommentDtl) lsComment.get(position).getLsCommentDtl().get(i)).getName());
					m_name2Score.setText(((CommentDtl) lsComment.get(position).getLsCommentDtl().get(i)).getItemScore());
				}else if(i==2){
					m_name3.setText(((CommentDtl) lsComment.get(position).getLsCommentDtl().get(i)).getName());
					m_name3Score.setText(((CommentDtl) lsComment.get(position).getLsCommentDtl().get(i)).getItemScore());
				}
			}
			// The overall score is converted with Float.valueOf and sets how many stars the rating
			// bar fills.
			ratingbar.setRating(Float.valueOf(lsComment.get(position).getOverallScore()));
			m_consumeDate.setText(lsComment.get(position).getConsumeDate());
			m_content.setText(lsComment.get(position).getContent());
			m_commentTime.setText(lsComment.get(position).getCommentTime());
			
			return view;
		}else{
			return view;
		}
	}
}
