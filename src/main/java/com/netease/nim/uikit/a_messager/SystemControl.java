package com.netease.nim.uikit.a_messager;

import android.graphics.Bitmap;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;

import java.util.List;

/**
 * Data handed between screens: the sorted friend list and the screenshot of the help page.
 */
public class SystemControl {

    private static final SystemControl INSTANCE = new SystemControl();

    private List<RankFriendResult> rankFriendResult;
    private Bitmap helpBitmap;

    public static SystemControl getInstance() {
        return INSTANCE;
    }

    public void setRankFriendResult(List<RankFriendResult> rankFriendResult) {
        this.rankFriendResult = rankFriendResult;
    }

    public void setHelpBitmap(Bitmap helpBitmap) {
        this.helpBitmap = helpBitmap;
    }

    public Bitmap getHelpBitmap() {
        return helpBitmap;
    }
}
