package com.zalralio.amessage.bean;

import com.zalralio.alitepal.crud.DataSupport;

/**
 * LitePal row holding the count of friend requests not yet seen.
 */
public class RequestNum extends DataSupport {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
