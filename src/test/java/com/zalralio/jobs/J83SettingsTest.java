package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Switch;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.imageselect.ImageSelectorActivity;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.login.activity.UserprotocalActivity;
import com.zalralio.settiing.activity.AboutUsActivity;
import com.zalralio.settiing.activity.MessageManagerActivity;
import com.zalralio.settiing.activity.ProblemFeedbackActivity;
import com.zalralio.settiing.activity.SettingActivity;
import com.zalralio.settiing.activity.SuggestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

/** J83 settings, J84 message management, J85 about, J86 feedback with pictures. */
public class J83SettingsTest extends StartSteps {

    @Test
    public void settingsShowMySummaryAndKeepMyChoices() throws IOException {
        server.createUser("13800000020", "小明");
        server.setProfile("13800000020", "小明", 1, "", "广东省 深圳市");
        server.setGold("13800000020", 25);
        MainFrameActivity main = startApp();
        tap(bar(main, R.id.tab_my));
        signIn(main, "13800000020");
        SettingActivity settings = openSettings(main);
        assertEquals("小明", text(settings, R.id.nick_name));
        assertEquals("25兜金", text(settings, R.id.tv_doujin));
        assertEquals("广东省 深圳市", text(settings, R.id.tv_area));

        tap(settings, R.id.ring_switch);
        assertFalse(app().getRingingState());
        String me = server.uuidOf("13800000020");
        Supplier<String> held = () -> api("app_user_center/getUserDefinedQx", "fkUuid", me,
                "clientToken", server.clientToken(me));
        tap(settings, R.id.cb_friend);
        assertTrue(app().getFriendCanCallState());
        waitUntil("who may call, held by the backend", () -> held.get().contains("\"sendMeMsgQx\":1"));
        tap(settings, R.id.cb_in_all_time);
        assertEquals(2, app().getMatchingTimeState());
        waitUntil("the matching time, held by the backend", () -> held.get().contains("\"matchTimeQx\":2"));

        File cached = new File(app().getCacheDir(), "old-video.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        tap(settings, R.id.clear_cache_fl);
        assertFalse(cached.exists());

        tap(settings, R.id.iv_back);
        settings = openSettings(main);
        assertFalse(((Switch) settings.findViewById(R.id.ring_switch)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_friend)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_all)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_in_all_time)).isChecked());
    }

    @Test
    public void logOutMakesMeAGuest() {
        MainFrameActivity main = signedInApp("13800000021", "小红");
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.btn_switch_account);
        waitUntil("the logout", settings::isFinishing);
        assertEquals("退出登录成功", lastToast());
        assertEquals("", app().getUserUUID());
        assertEquals("", server.clientToken("13800000021"));
        assertEquals(0, currentTab(main));
        tap(bar(main, R.id.tab_my));
        next(main, MultipleLoginActivity.class);
    }

    @Test
    public void logOutRefusedByTheServerKeepsMeSignedIn() {
        MainFrameActivity main = signedInApp("13800000022", "小刚");
        SettingActivity settings = openSettings(main);
        server.logIn("13800000022"); // signed in on another phone: this phone's token is stale
        tap(settings, R.id.btn_switch_account);
        pass(500);
        assertFalse(settings.isFinishing());
        assertEquals(server.uuidOf("13800000022"), app().getUserUUID());
    }

    @Test
    public void messageManagementTurnsStrangersAndRemindersOff() {
        server.createUser("13800000024", "阿强");
        MainFrameActivity main = signedInApp("13800000023", "阿美");
        String me = server.uuidOf("13800000023");
        String friend = server.uuidOf("13800000024");
        server.makeFriends(me, friend);
        server.linkImFriends();
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.rl_message_manage);
        MessageManagerActivity manager = next(settings, MessageManagerActivity.class);
        Switch strangers = manager.findViewById(R.id.stranger_switch);
        pass(300);
        assertFalse(strangers.isChecked());
        tap(strangers);
        tap(manager, R.id.sw_message_reminding);
        assertFalse(app().getMessageRemind());
        pass(300);
        tap(manager, R.id.iv_back);

        tap(settings, R.id.rl_message_manage);
        MessageManagerActivity again = next(settings, MessageManagerActivity.class);
        waitUntil("the stored permission", () -> ((Switch) again.findViewById(R.id.stranger_switch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.sw_message_reminding)).isChecked());

        // reminders off: a friend's message leaves the messages tab without its dot
        com.netease.nimlib.local.NimCloud.get().deliverText(friend, me, "在吗");
        pass(300);
        assertEquals(View.GONE, bar(main, R.id.tv_unread_msg).getVisibility());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainFrameActivity main = signedInApp("13800000025", "小明");
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.rl_about_doudle);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.title));
        assertEquals("Doudle 1.0.0", text(about, R.id.tv_title));
        tap(about, R.id.tv_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackWithTextContactAndPicturesIsSent() throws IOException {
        MainFrameActivity main = signedInApp("13800000026", "小明");
        SuggestionActivity form = openFeedback(main);
        type(form, R.id.ed_suggestion, "视频上传后没有声音");
        type(form, R.id.ed_contact, "13800000026");
        pickPictures(form, R.id.image_one, 2);
        assertTrue(shown(form.findViewById(R.id.iv_delete_one)));
        assertTrue(shown(form.findViewById(R.id.iv_delete_two)));
        assertTrue(shown(form.findViewById(R.id.image_three)));
        assertFalse(shown(form.findViewById(R.id.image_four)));
        pickPictures(form, R.id.image_three, 1);
        assertTrue(shown(form.findViewById(R.id.iv_delete_three)));
        assertTrue(shown(form.findViewById(R.id.image_four)));

        List<String> uploaded = ReflectionHelpers.getField(form, "imgUrls");
        waitUntil("the pictures uploaded", () -> uploaded.size() == 3);
        tap(form, R.id.right_opt);
        waitUntil("the success panel", () -> form.findViewById(R.id.rl_success_submit).getVisibility() == View.VISIBLE);
        assertEquals(1, server.feedbackCount());
        assertEquals(uploaded.toString(), server.lastFeedbackPictures());
        for (String url : uploaded) {
            assertTrue(url, server.file(url).length > 0);
        }
        assertEquals("完成", text(form, R.id.right_opt));
        tap(form, R.id.right_opt);
        assertTrue(form.isFinishing());
    }

    @Test
    public void deletedPictureLeavesItsSlotAndEmptyFeedbackIsNotSent() throws IOException {
        MainFrameActivity main = signedInApp("13800000027", "小明");
        SuggestionActivity form = openFeedback(main);
        pickPictures(form, R.id.image_one, 2);
        tap(form, R.id.iv_delete_one);
        assertTrue(shown(form.findViewById(R.id.iv_delete_one)));
        assertFalse(shown(form.findViewById(R.id.iv_delete_two)));
        assertFalse(shown(form.findViewById(R.id.rl_image_three)));

        tap(form, R.id.right_opt);
        pass(500);
        assertEquals(0, server.feedbackCount());
        assertEquals(View.GONE, form.findViewById(R.id.rl_success_submit).getVisibility());
    }

    @Test
    public void aPicturePickedBeforeTheUploadIsReadySaysSo() throws IOException {
        MainFrameActivity main = signedInApp("13800000029", "小明");
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.rl_problem_feedback);
        ProblemFeedbackActivity hub = next(settings, ProblemFeedbackActivity.class);
        synchronized (server) { // the upload credentials are not in yet
            tap(hub, R.id.rl_suggestion);
            pickPictures(next(hub, SuggestionActivity.class), R.id.image_one, 1);
            assertEquals("图片上传失败", lastToast());
        }
    }

    @Test
    public void userAgreementOpensFromProblemFeedback() {
        MainFrameActivity main = signedInApp("13800000028", "小明");
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.rl_problem_feedback);
        ProblemFeedbackActivity hub = next(settings, ProblemFeedbackActivity.class);
        tap(hub, R.id.rl_user_protocal);
        next(hub, UserprotocalActivity.class);
    }

    private static SuggestionActivity openFeedback(MainFrameActivity main) {
        SettingActivity settings = openSettings(main);
        tap(settings, R.id.rl_problem_feedback);
        ProblemFeedbackActivity hub = next(settings, ProblemFeedbackActivity.class);
        assertEquals("问题反馈", text(hub, R.id.title));
        tap(hub, R.id.rl_suggestion);
        return next(hub, SuggestionActivity.class);
    }

    /** Taps a picture slot and, in the picker, ticks the first {@code count} pictures of the phone. */
    private static void pickPictures(SuggestionActivity form, int slot, int count) throws IOException {
        PhonePictures.ensure(4);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(form, slot);
        ImageSelectorActivity picker = next(form, ImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.imageselect_gv_images);
        waitUntil("the phone's pictures", () -> grid.getAdapter().getCount() > 4);
        for (int i = 1; i <= count; i++) { // 0 is the camera tile
            tap(grid.getAdapter().getView(i, null, grid));
        }
        tap(picker, R.id.imageselect_tv_confirm);
        returnResult(picker, form);
    }

    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The phone's picture library (MediaStore) as the picker reads it: PNG files on the storage. */
    public static class PhonePictures extends ContentProvider {
        private static final java.util.List<String> PATHS = new java.util.ArrayList<>();

        static void ensure(int n) throws IOException {
            PATHS.clear();
            File dir = app().getExternalFilesDir("Pictures");
            for (int i = 0; i < n; i++) {
                File f = new File(dir, "photo" + i + ".png");
                Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xff3366cc + i * 0x1100);
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                PATHS.add(f.getAbsolutePath());
            }
            Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : PATHS) {
                c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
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
}
