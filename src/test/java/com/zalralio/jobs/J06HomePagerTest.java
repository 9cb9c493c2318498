package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalralio.R;
import com.zalralio.amessage.fragment.MessageFragment;
import com.zalralio.homepage.activity.HomePager;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.notification.activity.NotificationActivity;
import com.zalralio.transfergate.FloatView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J06: the old "star sky" home, reached through the floating ball's "home" entry. */
public class J06HomePagerTest extends StartSteps {

    @Test
    public void floatingBallOpensTheStarSkyHome() {
        String friend = server.createUser("13800000011", "邀请人");
        MainFrameActivity main = signedInApp("13800000010", "小明");
        String me = server.uuidOf("13800000010");
        server.setVersion("2.0.0", false, "http://www.app.example/download/doudle-2.0.0.apk", null);

        HomePager home = homeFromTheFloatingBall(main);
        assertEquals("小明", text(home, R.id.nick_name));
        waitUntil("the notice count", () -> home.findViewById(R.id.tv_notice_num).getVisibility() == View.VISIBLE);
        assertEquals("2", text(home, R.id.tv_notice_num));
        // the notices screen's loading dialog may still show: wait for the prompt itself
        waitUntil("the update prompt", () -> lastDialog() != null && lastDialog().isShowing()
                && texts(lastDialog().getWindow().getDecorView()).contains("检测到APP新版本，请下载更新"));
        tap(lastDialog().findViewById(R.id.btn_no));

        // the nameless star takes an invitation code: none typed, then the inviter's
        tap(home, R.id.no_name_star);
        invite("");
        assertEquals("邀请码不能为空", lastToast());
        tap(home, R.id.no_name_star);
        invite(server.invitationCode(friend));
        waitUntil("the invitation reply", () -> "邀请码填写成功".equals(lastToast()));
        assertTrue(server.areFriends(me, friend));
    }

    private static HomePager homeFromTheFloatingBall(MainFrameActivity main) {
        tap(bar(main, R.id.tab_message));
        tap(tabFragment(main, MessageFragment.class).getView().findViewById(R.id.message_notification));
        NotificationActivity notices = next(main, NotificationActivity.class);
        // notices that come after the notifications were read: the star-sky home counts them
        waitUntil("the notices read", () -> notices.llContentState.getVisibility() == View.VISIBLE);
        server.addNotice(server.uuidOf("13800000010"), server.uuidOf("13800000011"), 1, "关注了你");
        server.addNotice(server.uuidOf("13800000010"), server.uuidOf("13800000011"), 2, "赞了你的回答");
        FloatView ball = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof FloatView) {
                ball = (FloatView) v;
            }
        }
        assertNotNull("no floating ball", ball);
        tap(ball);
        pass(100);
        PopupWindow gate = shadowOf(app()).getLatestPopupWindow();
        assertTrue(gate.isShowing());
        tap(gate.getContentView().findViewById(R.id.ll_menu_index));
        return next(notices, HomePager.class);
    }

    private static void invite(String code) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = (EditText) shadowOf(dialog).getView();
        edit.setText(code);
        tap(dialog.getButton(Dialog.BUTTON_POSITIVE));
    }
}
