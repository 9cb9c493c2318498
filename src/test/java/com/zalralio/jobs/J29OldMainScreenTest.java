package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.aa.DoudleActivity;
import com.zalralio.aa.media.SelVideoActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J29: the old main screen DoudleActivity: the share tabs (hot / following), the centre popup, the
 * invitation-code popup. Nothing in the app starts DoudleActivity: the test starts it as a signed-in user.
 */
public class J29OldMainScreenTest extends ShareSteps {

    private static DoudleActivity openOldMainScreen(MainFrameActivity main) {
        // the window gets the focus once shown
        DoudleActivity old = Robolectric.buildActivity(DoudleActivity.class, new Intent(main, DoudleActivity.class)).setup()
                .windowFocusChanged(true).get();
        pass(1000);
        return old;
    }

    @Test
    public void listsAndPagesTheHotTabSwitchesTabsAndOpensTheChooserFromTheCentrePopup() {
        MainFrameActivity main = signedInApp();
        server.createUser(AUTHOR, "小红");
        server.follow(ME, AUTHOR);
        for (int i = 1; i <= 12; i++) {
            FeedSteps.questionWithAnswer(server, AUTHOR, AUTHOR, "问题" + i, String.valueOf(i));
        }
        DoudleActivity old = openOldMainScreen(main);
        assertFalse(shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        ViewPager tabs = old.findViewById(R.id.shape_vp);
        assertTrue(texts(old.findViewById(R.id.f_tab_layout)).containsAll(java.util.Arrays.asList("推荐", "关注")));

        // the hot tab: the backend's shares, newest first, ten a page; pulling up at the end brings the next page
        View hotPage = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView();
        RecyclerView hot = hotPage.findViewById(R.id.share_recycler_view);
        waitUntil("the hot tab's first page", () -> hot.getAdapter().getItemCount() == 10);
        assertTrue(texts(hot).contains("小红") && texts(hot).toString().contains("问题12"));
        hot.scrollToPosition(9);
        pass(200);
        FeedSteps.drag(hotPage.findViewById(R.id.share_refresh_layout), -600);
        waitUntil("the hot tab's second page", () -> hot.getAdapter().getItemCount() == 12);
        tap((View) withText(old.findViewById(R.id.f_tab_layout), "关注"));
        assertEquals(1, tabs.getCurrentItem());
        View following = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView();
        waitUntil("the shares of the people I follow", () -> texts(following).contains("小红"));
        assertFalse(texts(following).contains("暂时没有关注的人"));

        later(1000);
        tap(old, R.id.iv_center_call);
        PopupWindow centre = shadowOf(app()).getLatestPopupWindow();
        assertTrue(centre.isShowing());
        tap(centre.getContentView().findViewById(R.id.center_answer_tv));
        next(old, SelVideoActivity.class);
    }

    @Test
    public void takesAnInvitationCodeAfterSignUpAndRefusesAWrongOne() {
        String inviter = server.createUser(AUTHOR, "小红");
        MainFrameActivity main = signedInApp();
        // the sign-up's label step (ChooseYourLabelActivity) leaves the registration at step 4
        MyApplication.getInstance().setRegisterStatue(4);
        DoudleActivity old = openOldMainScreen(main);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup).contains("填写邀请码"));
        EditText code = popup.findViewById(R.id.pop_up_window_edit_text);
        TextView go = popup.findViewById(R.id.popup_window_text_view);

        tap(go);
        assertEquals("输错啦！", go.getText().toString());
        later(600);
        code.setText("000000");
        tap(go);
        waitUntil("the refusal", () -> "输错啦！".equals(go.getText().toString()) && popup.findViewById(R.id.loading_pb).getVisibility() == View.GONE);
        assertFalse(server.areFriends(ME, inviter));

        later(600);
        code.setText(server.invitationCode(inviter));
        tap(go);
        waitUntil("the code to be taken", () -> server.areFriends(ME, inviter));
        pass(500);
        assertEquals(6, server.registerStatue(ME));
        assertEquals(6, MyApplication.getInstance().getRegisterStatue());
    }
}
