/*
 * Holds the widgets of one comment row: the consume date, three named scores with their values,
 * the comment text and time, and a single rating bar. Each widget is reachable both as a public
 * field and through a getter and setter pair, and both routes touch the same field.
 */
package com.velrorex.touristadmin.vo;

import android.widget.RatingBar;
import android.widget.TextView;

public class LyjCommentListItem {
	
	/**
	 * The m_nameN and m_nameNScore views go together in pairs, so m_name2 is the label for the
	 * value in m_name2Score.
	 */
	public TextView
		consumeDate,//消费日期
		m_name1, 
		m_name2, 
		m_name3, 
		
		m_name1Score, 
		m_name2Score, 
		m_name3Score, 

		content, //评价内容
		commentTime;//评价时间
		
	/**
	 * There is only one rating bar; the three named scores are shown as text.
	 */
	public RatingBar ratingBar1; 
	
	public RatingBar getRatingBar1() {
		return ratingBar1;
	}
	public void setRatingBar1(RatingBar ratingBar1) {
		this.ratingBar1 = ratingBar1;
	}
	public TextView getM_name1() {
		return m_name1;
	}
	public void setM_name1(TextView m_name1) {
		this.m_name1 = m_name1;
	}
	public TextView getM_name1Score() {
		return m_name1Score;
	}
	public void setM_name1Score(TextView m_name1Score) {
		this.m_name1Score = m_name1Score;
	}
	public TextView getM_name2() {
		return m_name2;
	}
	public void setM_name2(TextView m_name2) {
		this.m_name2 = m_name2;
	}
	public TextView getM_name2Score() {
		return m_name2Score;
	}
	public void setM_name2Score(TextView m_name2Score) {
		this.m_name2Score = m_name2Score;
	}
	public TextView getM_name3() {
		return m_name3;
	}
	public void setM_name3(TextView m_name3) {
		this.m_name3 = m_name3;
	}
	public TextView getM_name3Score() {
		return m_name3Score;
	}
	public void setM_name3Score(TextView m_name3Score) {
		this.m_name3Score = m_name3Score;
	}
	public TextView getConsumeDate() {
		return consumeDate;
	}
	public void setConsumeDate(TextView consumeDate) {
		this.consumeDate = consumeDate;
	}
	public TextView getContent() {
		return content;
	}
	public void setContent(TextView content) {
		this.content = content;
	}
	public TextView getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(TextView commentTime) {
		this.commentTime = commentTime;
	}
	
	
}
