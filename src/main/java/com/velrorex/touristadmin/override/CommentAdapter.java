/*
 * Supplies rows for a list of LyjComment objects, each showing a consume date, content, comment
 * time, an overall rating and up to three named item scores. getView inflates
 * tourist_admin_comment_item when no recycled row is given. It then looks up the controls into
 * instance fields that every call overwrites, and binds the comment at that position. Exceptions
 * during binding are swallowed, and the row is returned as far as it was filled.
 */
package com.velrorex.touristadmin.override;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.touristadmin.vo.LyjComment;
import com.velrorex.touristadmin.vo.LyjCommentDtl;
import com.velrorex.touristadmin.vo.LyjCommentListItem;

import java.util.List;

public class CommentAdapter extends BaseAdapter
{
    /**
     * Kept by reference, so the row count and items follow later changes made to the caller's
     * list.
     */
    private List<LyjComment> list = null;  
    Context context=null;
    LayoutInflater inflater;
    public CommentAdapter(Context context, List<LyjComment> list) 
    {
        inflater=LayoutInflater.from(context);
        this.list = list;  
        this.context=context;
    }
    public int getCount() 
    {
        return list.size();
    }
    
    public Object getItem(int position) 
    {
        return list.get(position);
    }
    
    public long getItemId(int position) 
    {
        // The position doubles as the id, so an id names a slot rather than a particular comment.
        return position;
    }
    /**
     * These hold the controls of the row being bound and are shared by every getView call; each
     * call reassigns all ten before using them.
     */
    TextView   consumeDate;		
    TextView   content;
    TextView   commentTime;	
    RatingBar  ratingBar1;
    TextView   m_name1;	
    TextView   m_name1Score;	
    TextView   m_name2;	
    TextView   m_name2Score;	
    TextView   m_name3;	
    TextView   m_name3Score;	
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        try{
            LyjCommentListItem item;
            if(convertView==null)
            {
                item=new LyjCommentListItem();
                try {
                	convertView=inflater.inflate(R.layout.tourist_admin_comment_item, parent, false);
                	convertView.setTag(item);
                	} catch (Exception ex) {
                		return null;
                	}
            	}
            else
            {
                item=(LyjCommentListItem) convertView.getTag();
            }
            // Controls are looked up on the row being bound, since rows are recycled
            consumeDate   = (TextView)convertView.findViewById(R.id.consumeDate);		
            content       = (TextView)convertView.findViewById(R.id.content);
            commentTime   = (TextView)convertView.findViewById(R.id.commentTime);	
            ratingBar1    = (RatingBar)convertView.findViewById(R.id.ratingBar1);
            m_name1       = (TextView)convertView.findViewById(R.id.name1);	
            m_name1Score  = (TextView)convertView.findViewById(R.id.name1Score);	
            m_name2       = (TextView)convertView.findViewById(R.id.name2);	
            m_name2Score  = (TextView)convertView.findViewById(R.id.name2Score);	
            m_name3       = (TextView)convertView.findViewById(R.id.name3);	
            m_name3Score  = (TextView)convertView.findViewById(R.id.name3Score);	
            // All six slot texts are cleared first because a recycled row may still hold a
            // previous comment's details. If the previous comment had three details and this one
            // has one, slots two and three would otherwise show stale names and scores.
            m_name1.setText("");
            m_name1Score.setText("");
            m_name2.setText("");
            m_name2Score.setText("");
            m_name3.setText("");
            m_name3Score.setText("");
            // Only detail indexes 0, 1 and 2 reach a slot, so for a comment with five details the
            // fourth and fifth are passed over without being shown. If the detail list is null,
            // size() throws and the outer catch returns the row with its slots already cleared.
            for (int i = 0; i < list.get(position).getLsCommentDtl().size(); i++) {
            	if (i == 0) {
            		m_name1.setText(((LyjCommentDtl) list.get(position).getLsCommentDtl().get(i)).getItemName());
                	m_name1Score.setText(((LyjCommentDtl) list.get(position).getLsCommentDtl().get(i)).getItemScore());
			    	
            	} else if (i == 1) {
            		m_name2.setText(((LyjCommentDtl) list.get(position).getLsCommentDtl().get(i)).getItemName());
                	m_name2Score.setText(((LyjCommentDtl) list.get(position).getLsCommentDtl().get(i)).getItemScore());
            	} else if (i == 2) {
            		m_name3.setText(((LyjCommentDtl) list.get(position).getLsCommentDtl().get(i)).getItemName());
                	m_name3Score.setText(((LyjCommentDtl) list.get(position).getLsCommentDtl().get(i)).getItemScore());
            	}
			}
        	consumeDate.setText(list.get(position).getConsumeDate());
        	content.setText(list.get(position).getContent());
        	commentTime.setText(list.get(position).getCommentTime());
        	// The overall score arrives as a string and is parsed here, after the texts. Text that
        	// is not a number throws, and the outer catch then returns the row as bound so far.
        	ratingBar1.setRating(Float.valueOf(list.get(position).getOverallScore()));

           return convertView;
        }catch(Exception ex){
        }
        return convertView;
    }
}
