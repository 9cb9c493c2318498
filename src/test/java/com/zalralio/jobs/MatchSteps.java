package com.zalralio.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.local.NimCloud;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.google.gson.JsonParser;
import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.InputInformationActivity;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.matching.activity.MatchingActivity;
import com.zalralio.notification.activity.NotificationActivity;
import com.zalralio.transfergate.FloatView;

import org.junit.Before;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Steps shared by the matching and call job tests (J42–J46): the phone's cameras and permissions, the way from
 * the app's start to the floating ball and the match screen, and the partner's own calls to the backend.
 */
abstract class MatchSteps extends AppTest {

    static final String ME = "13800000021";
    static final String HIM = "13800000022";
    static final String HEAD = "http://img.app.example/head.png";

    /**
     * The phone: a back and a front camera; the camera and microphone permissions granted.
     */
    @Before
    public void phone() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Me and the partner (who has a profile), both known to the IM cloud; returns the partner's uuid. */
    static String twoUsers() {
        server.seedCatalogue();
        server.createUser(ME, "小明");
        String him = server.createUser(HIM, "小红");
        server.setProfile(him, "小红", 1, HEAD, "广东省 深圳市");
        server.linkImFriends();
        return him;
    }

    /** From the app's start: the messages tab, the login sheet, then the tab's notifications row. */
    static NotificationActivity notices(String mobile) {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_message);
        signIn(main, mobile);
        return notices(main);
    }

    /**
     * From the app's start, a newcomer signs up: the messages tab, the login sheet with a number the backend
     * does not know, the SMS code, then the profile sheet (nickname, man); back on the main screen.
     */
    static MainFrameActivity newcomer(String mobile, String name) {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_message);
        MultipleLoginActivity login = next(main, MultipleLoginActivity.class);
        type(login, R.id.ed_phone_num, mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7));
        tap(login, R.id.tv_send_verficode);
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        type(login, R.id.ed_input_verifcode, server.lastSmsCode(mobile));
        tap(login, R.id.fr_login_next);
        waitUntil("the profile sheet", () -> shadowOf(login).peekNextStartedActivity() != null);
        InputInformationActivity info = next(login, InputInformationActivity.class);
        type(info, R.id.input_nickname, name);
        tap(info, R.id.tv_man_check);
        tap(info, R.id.tv_finish);
        waitUntil("the profile saved", info::isFinishing);
        returnResult(info, login);
        waitUntil("the login sheet to close", login::isFinishing);
        returnResult(login, main);
        return main;
    }

    /** The messages tab's notifications row (the screen shows the floating ball). */
    static NotificationActivity notices(MainFrameActivity main) {
        tap(main, R.id.tab_message);
        tap(main, R.id.message_notification);
        return next(main, NotificationActivity.class);
    }

    /** The floating ball the shown screen put on the window. */
    static FloatView ball(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i) instanceof FloatView && views.get(i).isAttachedToWindow()) {
                return (FloatView) views.get(i);
            }
        }
        throw new AssertionError("no floating ball on " + activity.getClass().getSimpleName());
    }

    /** The view with this id in the popup shown last. */
    static View inPopup(int id) {
        View v = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
        assertNotNull("no such view in the popup", v);
        return v;
    }

    /** Notifications -> the floating ball -> its "遇见" entry: the match screen. */
    static MatchingActivity openMatching(String mobile) {
        return openMatching(notices(mobile));
    }

    static MatchingActivity openMatching(NotificationActivity notes) {
        tap(ball(notes));
        pass(200);
        tap(inPopup(R.id.ll_menu_meet));
        MatchingActivity m = next(notes, MatchingActivity.class);
        m.onWindowFocusChanged(true); // the shown window gets the focus, as on a phone
        return m;
    }

    /** From the app's start, signed in: the main screen. */
    static MainFrameActivity signedIn(String mobile) {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_message);
        signIn(main, mobile);
        return main;
    }

    /** The partner (waiting in the random match) is found and called: the call screen, ringing at his side. */
    static AVChatActivity callFromMatch(String him) {
        MatchingActivity m = openMatching(ME);
        server.waitForMatch(him, 2);
        tap(m, R.id.btn_begin_match);
        waitUntil("the partner's card", () -> m.findViewById(R.id.rl_success_matching).getVisibility() == View.VISIBLE);
        pass(2100);
        return next(m, AVChatActivity.class);
    }

    /** The partner calls me (an ordinary video call with his profile): the call screen it opens. */
    static AVChatActivity partnerCalls(Activity shown, String him) {
        UserInfoBean info = new UserInfoBean();
        info.setUserName("小红");
        info.setHeadImgUrlSmall(HEAD);
        info.setHeadImgUrlBig(HEAD);
        info.setArea("广东省 深圳市");
        info.setType(0);
        NimCloud.get().placeCall(him, AVChatType.VIDEO, new Gson().toJson(info));
        pass(100);
        return next(shown, AVChatActivity.class);
    }

    /** The partner's own random-match request (as his app sends it); returns the reply's DATA. */
    static JsonObject partnerAsksForMatch(String him) {
        String json = api("app_match/matchAppUser_3", "fkUuid", him, "clientToken", server.logIn(him),
                "matchType", "2", "sex", "1", "sign", "");
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("DATA");
    }

    /** The app's network log shows the answer to a request of this path. */
    static boolean answered(String path) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiManager")) {
            if (item.msg.contains("<-- 200") && item.msg.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** A person's pause of 0.6 s of the wall clock (for controls that drop taps in quick succession). */
    static void realPause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        pass(600);
    }
}
