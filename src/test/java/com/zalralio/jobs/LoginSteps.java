package com.zalralio.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.InputInformationActivity;
import com.zalralio.login.activity.MultipleLoginActivity;

import org.robolectric.Robolectric;

/** Steps of the login and account jobs (J07–J15) that several of their tests take. */
public abstract class LoginSteps extends AppTest {

    /** The guest taps "my" on the main screen: the login sheet opens. */
    protected static MultipleLoginActivity openLoginSheet(MainFrameActivity main) {
        tap(main, R.id.tab_my);
        return next(main, MultipleLoginActivity.class);
    }

    /** On the login sheet: the number, "send code", the code of the SMS (or, mistyped, another), "next". */
    protected static void enterPhoneAndCode(MultipleLoginActivity login, String mobile, boolean mistyped) {
        type(login, R.id.ed_phone_num, mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7));
        tap(login, R.id.tv_send_verficode);
        waitUntil("the SMS code", () -> server.lastSmsCode(mobile) != null);
        String code = server.lastSmsCode(mobile);
        type(login, R.id.ed_input_verifcode, mistyped ? otherCode(code) : code);
        tap(login, R.id.fr_login_next);
    }

    /** A code of the same length that differs from {@code code} in every digit. */
    protected static String otherCode(String code) {
        StringBuilder sb = new StringBuilder();
        for (char c : code.toCharArray()) {
            sb.append((char) ('0' + (c - '0' + 1) % 10));
        }
        return sb.toString();
    }

    /** Waits until {@code from} starts an activity (for a result or not), then creates and shows it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " to open", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** A new person signs in with QQ on the sheet: the new account lands on the profile page. */
    protected static InputInformationActivity signUpWithQq(MultipleLoginActivity login) {
        tap(login, R.id.qq);
        return awaitNext(login, InputInformationActivity.class);
    }

    /** Nickname, sex (woman), "finish" on the profile page; its result goes back to the sheet. */
    protected static void completeProfile(InputInformationActivity info, MultipleLoginActivity login, String name) {
        type(info, R.id.input_nickname, name);
        tap(info, R.id.tv_women_check);
        tap(info, R.id.tv_finish);
        waitUntil("the profile page to close", info::isFinishing);
        returnResult(info, login);
    }

    /** An activity that nothing in the app opens, started as a screen of the app. */
    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
    }

    /** The text of the tip bar (PopTopTipWindow) shown last at the top of the screen. */
    protected static String tip() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("no tip shown", popup);
        return ((TextView) popup.getContentView()).getText().toString();
    }
}
