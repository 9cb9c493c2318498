package com.zalralio.jobs;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.zalralio.R;
import com.zalralio.personal.activity.UpdatePersonalInfoActivity;
import com.zalralio.settiing.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import backend.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** J70: edit my profile (UpdatePersonalInfoActivity): avatar from the gallery, name, sex, area. */
public class J70EditProfileTest extends PersonalSteps {

    private static final String ME = "13800000111";

    private static UpdatePersonalInfoActivity editor(String head) {
        server.createUser(ME, "小明");
        server.setProfile(ME, "小明", 1, head, "北京");
        SettingActivity settings = settings(meTab(ME));
        tap(settings, R.id.rl_update_info);
        return next(settings, UpdatePersonalInfoActivity.class);
    }

    /** A picture from the gallery. */
    private static void pickPicture(UpdatePersonalInfoActivity edit) throws IOException {
        File picture = new File(edit.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(edit, R.id.rl_head);
        tap(popup().getContentView().findViewById(R.id.picture));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void changesAvatarNameSexAndArea() throws IOException {
        UpdatePersonalInfoActivity edit = editor("");
        assertEquals("小明", text(edit, R.id.ed_nickname));
        assertEquals("北京", text(edit, R.id.ed_area));

        pickPicture(edit);
        // (saving before the upload ends only shows "头像上传中，请稍候")
        waitUntil("the avatar uploaded", () -> !ReflectionHelpers.<Boolean>getField(edit, "uploading"));

        type(edit, R.id.ed_nickname, "小明同学");
        tap(edit, R.id.tv_man);
        type(edit, R.id.ed_area, "杭州");
        tap(edit, R.id.right_opt);
        waitUntil("saved", edit::isFinishing);
        assertEquals("保存成功", lastToast());
        Map<String, Object> me = server.profile(ME);
        assertEquals("小明同学", me.get("userName"));
        assertEquals(0, me.get("sex"));
        assertEquals("杭州", me.get("area"));
        String head = (String) me.get("headImgUrlSmall");
        assertTrue(head, head.startsWith("http://ych-head.oss-cn-shenzhen.aliyuncs.com/head_"));
        assertNotNull("the avatar was not uploaded", server.file(head));
        assertEquals("小明同学", app().getUserName());
    }

    @Test
    public void anUploadThatFailsAfterTheScreenClosedOnlyTellsIt() throws IOException {
        UpdatePersonalInfoActivity edit = editor("http://ych-head.oss-cn-shenzhen.aliyuncs.com/old.jpg");
        waitUntil("the upload credentials", () -> ReflectionHelpers.getField(edit, "oss") != null);
        server.stop(); // the network is gone
        try {
            pickPicture(edit);
            getInstrumentation().callActivityOnDestroy(edit); // the person left
            waitUntil("the failure", () -> !ReflectionHelpers.<Boolean>getField(edit, "uploading"));
            pass(100);
        } finally {
            server = StandInServer.useAsProxy();
        }
    }

    @Test
    public void anEmptyOrTooLongNameIsRefused() {
        UpdatePersonalInfoActivity edit = editor("");
        type(edit, R.id.ed_nickname, " ");
        tap(edit, R.id.right_opt);
        pass(50);
        assertEquals("[请输入用户名]", popupTexts().toString());
        type(edit, R.id.ed_nickname, "一二三四五六七八九十一");
        tap(edit, R.id.right_opt);
        pass(50);
        assertEquals("[用户名不能超过20个字符]", popupTexts().toString());
        pass(300);
        assertEquals("小明", server.profile(ME).get("userName"));
    }
}
