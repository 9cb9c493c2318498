package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.FindFriendActivity;
import com.zalralio.personal.activity.NewFriendActivity;
import com.zalralio.personal.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** J65: new friends / invite (personal.NewFriendActivity): contacts, invite by QQ, WeChat and Weibo. */
public class J65NewFriendsTest extends PersonalSteps {

    @Test
    public void findsFriendsInContactsAndInvitesByWeibo() {
        server.createUser("13800000061", "小明");
        MainFrameActivity main = meTab("13800000061");
        tap(fragment(main, MineFragment.class).getView().findViewById(R.id.tv_invite_friend));
        NewFriendActivity invite = next(main, NewFriendActivity.class);
        assertEquals("新朋友", text(invite, R.id.title));

        // contacts not uploaded yet: the upload screen
        tap(invite, R.id.rl_address_book);
        next(invite, FindFriendActivity.class);
        while (shadowOf(invite).getNextStartedActivity() != null) {
            // what the upload screen asked for (the contacts permission)
        }

        // QQ and WeChat: the QQ stand-in answers the app's (silent) listener; no WeChat app, nothing opens
        tap(invite, R.id.rl_share_qq);
        tap(invite, R.id.rl_share_wechat);
        pass(100);
        assertNull(shadowOf(invite).getNextStartedActivity());

        // Weibo answers by starting the sharing screen again (single top): onNewIntent reads the result
        tap(invite, R.id.rl_share_weibo);
        Intent answer = shadowOf(invite).getNextStartedActivity();
        assertEquals(NewFriendActivity.class.getName(), answer.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(invite, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        assertEquals("分享成功", lastToast());
    }
}
