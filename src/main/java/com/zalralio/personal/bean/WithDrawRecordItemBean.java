/*
 * Holds one row of withdraw-record text: a description, an amount and a time, each a String that
 * is set and returned unchanged.
 */
package com.zalralio.personal.bean;

public class WithDrawRecordItemBean {
    private String withdrawRecordDes;
    /**
     * The amount is text, not a number, so it must be parsed before any arithmetic and displays
     * exactly as set.
     */
    private String withdrawRecordMoney;
    private String withdrawRecordTime;

    public String getWithdrawRecordDes() {
        return withdrawRecordDes;
    }

    public void setWithdrawRecordDes(String withdrawRecordDes) {
        this.withdrawRecordDes = withdrawRecordDes;
    }

    public String getWithdrawRecordTime() {
        return withdrawRecordTime;
    }

    public void setWithdrawRecordTime(String withdrawRecordTime) {
        this.withdrawRecordTime = withdrawRecordTime;
    }

    public String getWithdrawRecordMoney() {
        return withdrawRecordMoney;
    }

    public void setWithdrawRecordMoney(String withdrawRecordMoney) {
        this.withdrawRecordMoney = withdrawRecordMoney;
    }
}
