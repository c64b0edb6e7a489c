/*
 * Groups a RelativeLayout, six TextViews and the m_orderId string as public fields, with no logic
 * of its own.
 */
package com.velrorex.tourist.vo;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderListItem {

    public RelativeLayout layout;
    public TextView orderId;
    public TextView pdtName;
    public TextView odrSts;
    public TextView num;
    public TextView textView1;
    public TextView payAmount;
    public String m_orderId;

}
