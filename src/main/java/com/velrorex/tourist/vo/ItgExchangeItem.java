/*
 * Holds four TextViews of one exchange row plus ten strings, named after ItgExchange fields with a
 * leading underscore, that hold text for those same fields.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

/**模板item*/
public class ItgExchangeItem {
	public TextView exchangeNum;
	public TextView itgScore;
	public TextView exchangeSts;
	public TextView giftName;
	public String _giftName;
	public String _itgScore;
	public String _exchangeNum;
	public String _csnName; 
	public String _csnAddr; 
	public String _csnPostalcode;
	public String _csnTel;
	public String _exchangeSts;
	public String _reason;
	public String _applyTime;
}
