/*
 * Holds a list of ShareListBean items with a long lastTime, as a DataSupport record. lastTime is 0
 * until set.
 */
package com.zalralio.ahelpshare.common.litepal.beans;

import com.zalralio.alitepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class ShareDB extends DataSupport {
    private List<ShareListBean> mListBeen = new ArrayList<>();
    private long lastTime;


    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public List<ShareListBean> getListBeen() {
        return mListBeen;
    }

    /**
     * The list starts empty rather than null, but this setter stores whatever list it is given,
     * null included.
     */
    public void setListBeen(List<ShareListBean> listBeen) {
        mListBeen = listBeen;
    }
}
