/*
 * Holds one order's values as eight String fields, each read and written through a plain getter
 * and setter pair with no checks, conversion or defaults, so every field stays null until it is
 * set.
 */
package com.velrorex.tourist.vo;

public class OrderList {


    /**
     * Fields have package access, so code in this package can read or write them without the
     * setters; num, payAmount and the time fields all stay text, and this class never parses them.
     */
    String orderId;
    String pdtName;
    String odrTime;
    String num;
    String payAmount;
    String odrSts;
    String validityStartTime;
    String validityEndTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPdtName() {
        return pdtName;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getOdrSts() {
        return odrSts;
    }

    public void setOdrSts(String odrSts) {
        this.odrSts = odrSts;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    public String getOdrTime() {
        return odrTime;
    }

    public void setOdrTime(String odrTime) {
        this.odrTime = odrTime;
    }
}
