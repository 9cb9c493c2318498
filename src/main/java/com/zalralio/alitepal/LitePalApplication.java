package com.zalralio.alitepal;

import android.app.Application;
import android.content.Context;

import com.zalralio.alitepal.tablemanager.Connector;

/**
 * 应用的 Application 基类：保存全局 Context，供数据库读写使用。
 */
public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
        // 每个 Application 实例重新连接自己的数据库
        Connector.clearLitePalOpenHelperInstance();
    }

    /**
     * 应用未继承 LitePalApplication 时，可在启动时传入 Context
     */
    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication: no context, call initialize(Context) first");
        }
        return sContext;
    }
}
