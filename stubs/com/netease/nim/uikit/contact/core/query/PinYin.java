package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

/**
 * Stand-in for the NetEase IM UIKit pinyin search table. The contact search it serves is not
 * part of this app (the app sorts friends with its own PinYinUtils); init keeps the context and
 * validate tells whether init ran.
 */
public class PinYin {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean validate() {
        return context != null;
    }
}
