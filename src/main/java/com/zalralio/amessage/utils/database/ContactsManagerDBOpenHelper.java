/*
 * Creates and versions the SQLite file that ContactsManagerDBController reads and writes. onCreate
 * runs when the file does not exist yet and builds the contacts table from the ContactManagerModel
 * column constants plus a separate messagelist table; onUpgrade runs only when DATABASE_VERSION is
 * raised above the stored version.
 */
package com.zalralio.amessage.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ContactsManagerDBOpenHelper extends SQLiteOpenHelper
{
    public static final String DATABASE_NAME = "ych.db";
    /**
     * Raising this to 2 makes Android call onUpgrade on existing installs, which clears the
     * contacts rows.
     */
    public static final int DATABASE_VERSION = 1;

    private String TAG = ContactsManagerDBOpenHelper.class.getSimpleName();

    public ContactsManagerDBOpenHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        Log.e(TAG, "创建数据表");

        // 如果没有就会创建联系人表
        String createContactsSql =
                "CREATE TABLE IF NOT EXISTS "+ContactsManagerDBController.TABLE_NAME
                        + String.format("(%s VARCHAR PRIMARY KEY, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER, %s VARCHAR, %s VARCHAR, %s INTEGER)",
                        ContactManagerModel.FKMOBILEFRIEND,
                        ContactManagerModel.ID,
                        ContactManagerModel.FKMOBILE,
                        ContactManagerModel.USERNAMEFRIEND,
                        ContactManagerModel.HEADIMGURLSMALLFRIEND,
                        ContactManagerModel.ISREMOVEMASK,
                        ContactManagerModel.REMARKNAME,
                        ContactManagerModel.CREATETIME,
                        ContactManagerModel.SFRIENDREMOVEMASKTOME);
        db.execSQL(createContactsSql);

        // 创建消息表
        String sql="create table messagelist"+
                "(_id INTEGER primary key autoincrement,"+
                "msg string,iconurl string,time string,messagetype INTEGER,usermobile string,username string,headimgurl string);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        // Only the step from 1 to 2 does anything: it deletes all contacts rows but leaves the
        // schema as is; any other version pair keeps the data.
        if (oldVersion == 1 && newVersion ==2)
        {
            sqLiteDatabase.delete(ContactsManagerDBController.TABLE_NAME, null,null);
        }

    }
}
