/*
 * Holds a list of HelpListBean items with a long lastTime, as a DataSupport record. lastTime is 0
 * until set.
 */
package com.zalralio.ahelpshare.common.litepal.beans;

import com.zalralio.alitepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class HelpDB extends DataSupport {

    private List<HelpListBean> mListBeen = new ArrayList<>();
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public List<HelpListBean> getListBeen() {
        return mListBeen;
    }

    /**
     * The list starts empty rather than null, but this setter stores whatever list it is given,
     * null included.
     */
    public void setListBeen(List<HelpListBean> listBeen) {
        mListBeen = listBeen;
    }
}
