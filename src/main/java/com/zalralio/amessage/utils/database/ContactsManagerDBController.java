/*
 * Wraps the contacts table with insert, list, lookup, update and clear operations over one
 * writable SQLiteDatabase, opened in the constructor and shared by every method. Rows go in
 * through the model's ContentValues and come back by reading each column by name into a new
 * ContactManagerModel. getAllContacts, findByFkMobileFriend with a non-null key, updateByMask,
 * deleteDatabase and clostDatabase close that shared database, so later calls need a new
 * controller.
 */
package com.zalralio.amessage.utils.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zalralio.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ContactsManagerDBController
{
    public static final String TABLE_NAME= "contacts";
    private final SQLiteDatabase db;
    public ContactsManagerDBController()
    {
        // The helper uses the application-wide context, so no activity is needed; the first
        // getWritableDatabase call creates the tables through the helper's onCreate.
        ContactsManagerDBOpenHelper openHelper = new ContactsManagerDBOpenHelper(MyApplication.app);
        db = openHelper.getWritableDatabase();

    }

    /**添加联系人
     * @return 成功返回true
     */
    public boolean  addContact(int id, String fkmobile, @NonNull String fkmobileFriend,
                               String usernameFriend, String headimgurlssmallFriend,
                               int isremovemask, String remarkname, String createTime,
                               int sFriendRemoveMaskToMe)
    {
        // Starts false so a null or empty fkmobile skips the insert and returns false without
        // touching the database.
        boolean result = false;

        if (fkmobile == null || fkmobile.isEmpty())
        {
            // fkmobile 是必须的关键数据
        }
        else
        {
            ContactManagerModel contactManagerModel = new ContactManagerModel();
            contactManagerModel.setId(id);
            contactManagerModel.setFkMobile(fkmobile);
            contactManagerModel.setFkMobileFriend(fkmobileFriend);
            contactManagerModel.setUserNameFriend(usernameFriend);
            contactManagerModel.setHeadImgUrlSmallFriend(headimgurlssmallFriend);
            contactManagerModel.setIsRemoveMask(isremovemask);
            contactManagerModel.setRemarkName(remarkname);
            contactManagerModel.setCreateTime(createTime);
            contactManagerModel.setsFriendRemoveMaskToMe(sFriendRemoveMaskToMe);

            // insert returns -1 on failure; because fkMobileFriend is the primary key, adding a
            // second contact with the same friend mobile fails this way and returns false instead
            // of replacing the row.
            long insert = db.insert(TABLE_NAME, null, contactManagerModel.toContentValues());
            if (insert != -1)
            {
                result = true;
            }
            else
            {
                result = false;
            }
        }
        return result;
    }

    public List<ContactManagerModel> getAllContacts()
    {
        // With no ORDER BY, rows come back in whatever order SQLite returns for a full scan.
        String sql = "SELECT * FROM "+TABLE_NAME;
        Cursor cursor = null;
        // 获取联系人列表
        cursor = db.rawQuery(sql,null);
        // 创建一个列表
        List<ContactManagerModel> result = new ArrayList<ContactManagerModel>();

        try
        {
            // Walking from the last row back to the first reverses the cursor order: rows returned
            // as A, B, C give the list C, B, A. An empty table makes moveToLast false and the
            // empty list is returned.
            if (cursor.moveToLast())
            {
                do{
                    ContactManagerModel contact = new ContactManagerModel();
                    contact.setId(cursor.getInt(cursor.getColumnIndex(ContactManagerModel.ID)));
                    contact.setFkMobile(cursor.getString(cursor.getColumnIndex(ContactManagerModel.FKMOBILE)));
                    contact.setFkMobileFriend(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.FKMOBILEFRIEND)));
                    contact.setUserNameFriend(cursor.getString(cursor.getColumnIndex(ContactManagerModel.USERNAMEFRIEND)));
                    contact.setHeadImgUrlSmallFriend(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.HEADIMGURLSMALLFRIEND)));
                    contact.setIsRemoveMask(cursor.getInt(cursor.getColumnIndex(ContactManagerModel.ISREMOVEMASK)));
                    contact.setRemarkName(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.REMARKNAME)));
                    contact.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.CREATETIME)));
                    contact.setsFriendRemoveMaskToMe(cursor.getInt(cursor.getColumnIndexOrThrow(ContactManagerModel.SFRIENDREMOVEMASKTOME)));

                    result.add((contact));

                }while(cursor.moveToPrevious());
            }
        }
        finally
        {
            // The finally block also runs if a column read throws, and it closes the shared
            // database as well as the cursor.
            if (cursor != null)
            {
                db.close();
                cursor.close();
            }
        }
        return result;
    }

    public boolean removeContanct(String fkmobileFriend)
    {
        boolean result = true;

        // A null key returns false without a query; any non-null key runs the delete.
        if (fkmobileFriend != null)
        {

            String whereClause = "fkMobileFriend=?";  // 删除的条件
            String[] whereArgs = { fkmobileFriend };  // 删除的条件参数
            // delete returns the number of rows removed, so a key that matches nothing gives 0 and
            // the method reports true.
            int deleteResult = db.delete(TABLE_NAME, whereClause, whereArgs);
            if (deleteResult == -1 )
            {
                result = false;
            }
            else
            {
                result = true;
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    public ContactManagerModel findByFkMobileFriend(String fkMobileFriend)
    {
        ContactManagerModel contactManagerModel = null;
        // A null key returns null at once and leaves the database open; a non-null key closes it
        // whether or not a row was found.
        if (fkMobileFriend != null)
        {
            String sql = "select * from "+TABLE_NAME+" where fkMobileFriend = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{fkMobileFriend});

            // Only the first matching row is read; with fkMobileFriend as primary key there is at
            // most one.
            if (cursor.moveToNext())
            {
                contactManagerModel = new ContactManagerModel();
                contactManagerModel.setId(cursor.getInt(cursor.getColumnIndex(ContactManagerModel.ID)));
                contactManagerModel.setFkMobile(cursor.getString(cursor.getColumnIndex(ContactManagerModel.FKMOBILE)));
                contactManagerModel.setFkMobileFriend(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.FKMOBILEFRIEND)));
                contactManagerModel.setUserNameFriend(cursor.getString(cursor.getColumnIndex(ContactManagerModel.USERNAMEFRIEND)));
                contactManagerModel.setHeadImgUrlSmallFriend(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.HEADIMGURLSMALLFRIEND)));
                contactManagerModel.setIsRemoveMask(cursor.getInt(cursor.getColumnIndex(ContactManagerModel.ISREMOVEMASK)));
                contactManagerModel.setRemarkName(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.REMARKNAME)));
                contactManagerModel.setsFriendRemoveMaskToMe(cursor.getInt(cursor.getColumnIndexOrThrow(ContactManagerModel.SFRIENDREMOVEMASKTOME)));
                contactManagerModel.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow(ContactManagerModel.CREATETIME)));
            }
            cursor.close();
            db.close();

            return contactManagerModel;
        }
        return null;
    }

    public boolean updateByMask(ContactManagerModel contactManagerModel)
    {
        boolean result = true;

        // Every column is rewritten from the model, so a field left at its default, 0 or null,
        // overwrites the stored value for that contact.
        ContentValues contentValues =  contactManagerModel.toContentValues();// values 想要修改的值

        String whereClause = "fkMobileFriend = ?";// 修改的条件
        // The row is selected by the model's fkMobileFriend, so this method cannot change that
        // column to another value.
        String[] whereArgs = {contactManagerModel.getFkMobileFriend()};// 修改条件的参数

        int update = db.update(TABLE_NAME, contentValues, whereClause, whereArgs);

        if (update == -1 )
        {
            result = false;
        }

        db.close();
        // Logs the outcome at error level under the tag "dga" on every call.
        Log.e("dga","updateByMask: "+result);
        return result;
    }

    public void deleteDatabase()
    {
        // Removes every contacts row but keeps the table; messagelist is untouched.
        String sql = "delete from " + TABLE_NAME;
        db.execSQL(sql);
        db.close();
    }

    public void clostDatabase() {
        // Later queries through this instance fail once the database is closed.
        if (db != null)
        {
            db.close();
        }
    }
}
