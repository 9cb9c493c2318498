package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;

import com.zalralio.R;
import com.zalralio.login.activity.UserprotocalActivity;
import com.zalralio.personal.activity.HelpandRetroactionActivity;
import com.zalralio.settiing.activity.SettingActivity;
import com.zalralio.settiing.activity.SuggestionActivity;

import org.junit.Test;

/** J68: the help and feedback hub (HelpandRetroactionActivity). */
public class J68HelpAndFeedbackTest extends PersonalSteps {

    @Test
    public void opensFeedbackAndTheUserAgreement() {
        server.createUser("13800000091", "小明");
        SettingActivity settings = settings(meTab("13800000091"));
        tap(settings, R.id.rl_suggestion);
        HelpandRetroactionActivity hub = next(settings, HelpandRetroactionActivity.class);
        assertEquals("帮助与反馈", text(hub, R.id.title));
        tap(hub, R.id.rl_suggestion);
        next(hub, SuggestionActivity.class);
        tap(hub, R.id.rl_userprotocal);
        next(hub, UserprotocalActivity.class);
        tap(hub, R.id.tv_back);
        assertEquals(true, hub.isFinishing());
    }
}
