package com.zalralio.alitepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalralio.alitepal.LitePalApplication;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.parser.LitePalAttr;

import java.util.HashSet;
import java.util.Set;

/**
 * 取得数据库连接；第一次连接时按 assets/litepal.xml 建库建表。
 */
public class Connector {
    private static final String TAG = "Connector";
    private static LitePalOpenHelper mLitePalHelper;
    private static final Set<Class<?>> sPreparedClasses = new HashSet<>();

    /**
     * 可写数据库；没有数据库时创建，映射类的表随之建好
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (mLitePalHelper == null) {
            Context context = LitePalApplication.getContext();
            LitePalAttr attr = LitePalAttr.getInstance(context);
            mLitePalHelper = new LitePalOpenHelper(context, attr.getDbName(), attr.getVersion());
        }
        return mLitePalHelper.getWritableDatabase();
    }

    /**
     * 可写数据库，并确保该实体类（及其关联类）的表存在
     */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        prepareTable(db, modelClass);
        return db;
    }

    /**
     * 新的 Application 启动时丢弃旧连接
     */
    public static synchronized void clearLitePalOpenHelperInstance() {
        if (mLitePalHelper != null) {
            mLitePalHelper.close();
            mLitePalHelper = null;
        }
        sPreparedClasses.clear();
    }

    static synchronized void prepareMappedTables(SQLiteDatabase db) {
        for (String className : LitePalAttr.getInstance(LitePalApplication.getContext()).getClassNames()) {
            try {
                prepareTable(db, Class.forName(className));
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "litepal.xml 中的类不存在: " + className);
            }
        }
    }

    private static void prepareTable(SQLiteDatabase db, Class<?> modelClass) {
        if (sPreparedClasses.contains(modelClass) || !DataSupport.class.isAssignableFrom(modelClass)) {
            return;
        }
        sPreparedClasses.add(modelClass);
        TableMapping mapping = TableMapping.of(modelClass);
        mapping.createOrAlter(db);
        for (TableMapping.Association association : mapping.getAssociations()) {
            prepareTable(db, mapping.getTarget(association));
        }
        mapping.addForeignKeyColumns(db);
    }
}
