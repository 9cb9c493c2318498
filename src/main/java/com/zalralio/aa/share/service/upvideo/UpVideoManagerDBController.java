/*
 * UpVideoManagerDBController reads and writes UpVideo rows in the video table. The constructor
 * opens a writable database through UpVideoManagerDBOpenHelper on the application context and
 * keeps it in a final field. addUpVideo, deleteDatabase and findById (given a non-null id) each
 * close that database when they finish. Because the field cannot be reassigned, each controller
 * instance serves one such call, and later work needs a new controller.
 */
package com.zalralio.aa.share.service.upvideo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalralio.base.MyApplication;

public class UpVideoManagerDBController {

    /**
     * Opened once in the constructor; final, so the controller never reopens it after a close.
     */
    private final SQLiteDatabase db;
    public static final String TABLE_NAME = "video";

    public UpVideoManagerDBController() {

        // A new helper for each controller, built on the application-wide context.
        UpVideoManagerDBOpenHelper openHelper = new UpVideoManagerDBOpenHelper(MyApplication.app);
        db = openHelper.getWritableDatabase();
    }

    /** 添加视频 */
    public boolean addUpVideo(String upKey, int watchCoin, int isSubmitShare, String videoFileName, String clienToken,
    String labelArrayChineseList, String shareDescription,String vsize,String vTotalTime,String channelId,String goodTimeToCall){

        UpVideo upVideo = new UpVideo();
        upVideo.setWatchCoin(watchCoin);
        upVideo.setSubmitShare(isSubmitShare);
        upVideo.setVideoFilePath(videoFileName);
        upVideo.setClienToken(clienToken);
        upVideo.setLabelArrayChineseList(labelArrayChineseList);
        upVideo.setShareDescription(shareDescription);
        upVideo.setVsize(vsize);
        upVideo.setvTotalTime(vTotalTime);
        upVideo.setChannelId(channelId);
        upVideo.setGoodTimeToCall(goodTimeToCall);
        // insert returns the new row id, or -1 on failure, which the return value below tests.
        long rawId = db.insert(TABLE_NAME,null, upVideo.toContentValues());
        // Closed straight after the insert, which ends this controller's use.
        db.close();
        return rawId != -1L;
    }

    public UpVideo findById(String id) {

        UpVideo upVideo = null;
        if (id != null) {
            String sql = "select * from video where _id = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{id});
            // Only the first matching row is read; with no match the method returns null.
            if (cursor.moveToNext()) {
                upVideo = new UpVideo();

                // Each value is found by column name through the UpVideo constants, matching the
                // names toContentValues writes.
                upVideo.setWatchCoin(cursor.getInt(cursor.getColumnIndex(UpVideo.WATCH_COIN)));
                upVideo.setSubmitShare(cursor.getInt(cursor.getColumnIndex(UpVideo.ISSUBMITSHARE)));
                upVideo.setVideoFilePath(cursor.getString(cursor.getColumnIndex(UpVideo.VIDEOFILEPATH)));
                upVideo.setClienToken(cursor.getString(cursor.getColumnIndex(UpVideo.CLIENT_TOKEN)));
                upVideo.setLabelArrayChineseList(cursor.getString(cursor.getColumnIndex(UpVideo.LABEL_ARRAY_CHINESE_LIST)));
                upVideo.setShareDescription(cursor.getString(cursor.getColumnIndex(UpVideo.SHARE_DESCRIPTION)));
                upVideo.setVsize(cursor.getString(cursor.getColumnIndex(UpVideo.VSIZE)));
                upVideo.setvTotalTime(cursor.getString(cursor.getColumnIndex(UpVideo.VTOTALTIME)));
                upVideo.setChannelId(cursor.getString(cursor.getColumnIndex(UpVideo.CHANNELID)));
                upVideo.setGoodTimeToCall(cursor.getString(cursor.getColumnIndex(UpVideo.GOODTIMETOCALL)));

            }
            cursor.close();
            // Closed only inside the non-null branch; a null id returns null and leaves the
            // database open.
            db.close();
        }
        return upVideo;
    }

    /** 删除数据库data */
    public void deleteDatabase(){

        // Removes every row from the video table but keeps the table itself.
        String sql = "delete from video";
        db.execSQL(sql);
        db.close();
    }

    /**
     * 关闭数据库
     */
    public void clostDatabase(){
        if (db != null){
            db.close();
        }
    }

}
