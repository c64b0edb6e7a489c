/*
 * Holds the three TextViews that show one shop's name, address and telephone.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class CardShopItem {
	public TextView name;
	public TextView address;
	public TextView tel;
}
