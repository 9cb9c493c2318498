package com.zalralio.alitepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开数据库时按 litepal.xml 中的映射类建表、补列（新增字段在版本号不变时也会补上）。
 */
class LitePalOpenHelper extends SQLiteOpenHelper {

    LitePalOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 表在 onOpen 中统一建立
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 缺少的表和列在 onOpen 中补上
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Connector.prepareMappedTables(db);
    }
}
