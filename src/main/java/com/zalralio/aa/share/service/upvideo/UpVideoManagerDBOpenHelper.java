package com.zalralio.aa.share.service.upvideo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the plain SQLite file behind UpVideoManagerDBController and creates its "video" table:
 * an _id key plus one column per UpVideo column constant.
 */
public class UpVideoManagerDBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "up_video.db";
    private static final int DB_VERSION = 1;

    public UpVideoManagerDBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + UpVideoManagerDBController.TABLE_NAME + " ("
                + "_id integer primary key autoincrement, "
                + "\"" + UpVideo.KEY + "\" integer, "
                + "\"" + UpVideo.WATCH_COIN + "\" integer, "
                + "\"" + UpVideo.ISSUBMITSHARE + "\" integer, "
                + "\"" + UpVideo.VIDEOFILEPATH + "\" text, "
                + "\"" + UpVideo.CLIENT_TOKEN + "\" text, "
                + "\"" + UpVideo.LABEL_ARRAY_CHINESE_LIST + "\" text, "
                + "\"" + UpVideo.SHARE_DESCRIPTION + "\" text, "
                + "\"" + UpVideo.VSIZE + "\" text, "
                + "\"" + UpVideo.VTOTALTIME + "\" text, "
                + "\"" + UpVideo.CHANNELID + "\" text, "
                + "\"" + UpVideo.GOODTIMETOCALL + "\" text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + UpVideoManagerDBController.TABLE_NAME);
        onCreate(db);
    }
}
