package com.zalralio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalralio.notification.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地通知库：表 messagelist 保存通知列表，一行一条 NotificationBean，_id 即 dbId。
 */
public class DataBaseManager {
    private static final String DB_NAME = "notification.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_MESSAGE_LIST = "messagelist";

    private static DataBaseManager instance;
    private final Context appContext;
    private DBHelper dbHelper;

    private DataBaseManager(Context context) {
        appContext = context.getApplicationContext();
        dbHelper = new DBHelper(appContext);
    }

    /**
     * 每个 Application（应用进程）一个实例，连接它自己的数据库
     */
    public static synchronized DataBaseManager getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DataBaseManager(context);
        }
        return instance;
    }

    /**
     * 表名不能作为参数绑定，只接受本库中的表
     */
    private static String checkTable(String table) {
        if (!TABLE_MESSAGE_LIST.equals(table)) {
            throw new IllegalArgumentException("unknown table: " + table);
        }
        return table;
    }

    public void insertAll(List<NotificationBean> beans, String table) {
        checkTable(table);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (NotificationBean bean : beans) {
                ContentValues values = new ContentValues();
                values.put("iconUrl", bean.getIconUrl());
                values.put("msg", bean.getMsg());
                values.put("time", bean.getTime());
                values.put("headImgUrl", bean.getHeadImgUrl());
                values.put("userMobile", bean.getUserMobile());
                values.put("userName", bean.getUserName());
                values.put("area", bean.getArea());
                values.put("messageType", bean.getMessageType());
                values.put("friendName", bean.getFriendName());
                values.put("userNameOpposide", bean.getUserNameOpposide());
                values.put("nType", bean.getnType());
                values.put("notifyTitle", bean.getNotifyTitle());
                long id = db.insert(table, null, values);
                bean.setDbId((int) id);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<NotificationBean> queryAll(String table) {
        checkTable(table);
        List<NotificationBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(table, null, null, null, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                NotificationBean bean = new NotificationBean();
                bean.setDbId(cursor.getInt(cursor.getColumnIndex("_id")));
                bean.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
                bean.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
                bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
                bean.setHeadImgUrl(cursor.getString(cursor.getColumnIndex("headImgUrl")));
                bean.setUserMobile(cursor.getString(cursor.getColumnIndex("userMobile")));
                bean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                bean.setArea(cursor.getString(cursor.getColumnIndex("area")));
                bean.setMessageType(cursor.getInt(cursor.getColumnIndex("messageType")));
                bean.setFriendName(cursor.getString(cursor.getColumnIndex("friendName")));
                bean.setUserNameOpposide(cursor.getString(cursor.getColumnIndex("userNameOpposide")));
                bean.setnType(cursor.getInt(cursor.getColumnIndex("nType")));
                bean.setNotifyTitle(cursor.getString(cursor.getColumnIndex("notifyTitle")));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void delete(int dbId, String table) {
        checkTable(table);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(table, "_id = ?", new String[]{String.valueOf(dbId)});
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGE_LIST + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "iconUrl TEXT, msg TEXT, time TEXT, headImgUrl TEXT, userMobile TEXT, userName TEXT, "
                    + "area TEXT, messageType INTEGER, friendName TEXT, userNameOpposide TEXT, nType INTEGER, "
                    + "notifyTitle TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
