package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;

import com.zalralio.R;
import com.zalralio.friend.activity.ContactActivity;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.FindFriendActivity;
import com.zalralio.personal.activity.NewFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * J12: my page → add friends → address book: the phone's contacts are uploaded (FindFriendActivity), then the
 * contacts not on the app are listed (ContactActivity).
 */
public class J12FindFriendsTest extends LoginSteps {

    /** The phone's address book: one friend already on the app, two who are not. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"张三", "138 0000 0021"});
            c.addRow(new Object[]{"李四", "+86 139-0000-0022"});
            c.addRow(new Object[]{"王五", "137 0000 0023"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static FindFriendActivity openAddressBook() {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        server.createUser("13600000020", "我");
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, "13600000020");
        tap(main, R.id.ll_my_add);
        NewFriendActivity add = next(main, NewFriendActivity.class);
        tap(add, R.id.rl_address_book);
        return next(add, FindFriendActivity.class);
    }

    @Test
    public void uploadsContactsAndListsThoseNotOnTheApp() {
        server.createUser("13800000021", "张三");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FindFriendActivity find = openAddressBook();
        ContactActivity contacts = awaitNext(find, ContactActivity.class);
        assertTrue(find.isFinishing());
        assertEquals(1, app().getIsUploadAddressList());

        RecyclerView list = contacts.findViewById(R.id.contact_list);
        waitUntil("the contacts list", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("李四") && shown.contains("13900000022") && shown.contains("王五"));
        assertTrue(shown.toString(), !shown.contains("张三"));
    }

    @Test
    public void refusedContactsPermissionClosesTheScreen() {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_CONTACTS);
        FindFriendActivity find = openAddressBook();
        find.onRequestPermissionsResult(shadowOf(find).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要读取通讯录的权限才能查找好友", lastToast());
        assertTrue(find.isFinishing());
        assertEquals(0, app().getIsUploadAddressList());
    }
}
