package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.activity.RaiseActivity;
import com.zalralio.ahelpshare.help.activity.HelpActivity;

import org.junit.Test;

/**
 * J39: raise a help question, or share an experience, with labels from the label hub (RaiseActivity): labels of
 * the dictionary and one of one's own, the text, publish.
 */
public class J39RaiseTest extends DiscoverySteps {

    @Test
    public void publishesHelpQuestionWithLabels() {
        RaiseActivity raise = openRaise(false);
        assertEquals("提出问题", text(raise, R.id.raise_ll_tv_title));
        tap(dictionaryLabel(raise, "考研"));
        tap(dictionaryLabel(raise, "英语"));
        tap(raise, R.id.add_custom_btn);
        View custom = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) custom.findViewById(R.id.pop_raise_et)).setText("自习室");
        tap(custom.findViewById(R.id.pop_raise_tv_sure));
        assertEquals("标签（3/4）", text(raise, R.id.raise_tv_add_labelNum));
        type(raise, R.id.raise_et, "考研英语怎么复习？");

        tap(raise, R.id.raise_tv_publish);
        waitUntil("the publish", () -> "发布成功".equals(lastToast()));
        assertEquals("考研,英语,自习室", server.helpLabels("13800000001", "考研英语怎么复习？"));
        pass(1100);
        assertTrue(raise.isFinishing());
        assertTrue(shadowOf(raise).getResultIntent().getBooleanExtra("noNull", false));
    }

    @Test
    public void sharesAnExperienceWithLabels() {
        RaiseActivity raise = openRaise(true);
        assertEquals("分享经验", text(raise, R.id.raise_ll_tv_title));
        tap(dictionaryLabel(raise, "编程"));
        tap(dictionaryLabel(raise, "数学"));
        type(raise, R.id.raise_et, "刷题先刷数据结构");

        tap(raise, R.id.raise_tv_publish);
        waitUntil("the publish", () -> "发布成功".equals(lastToast()));
        for (String label : new String[]{"编程", "数学"}) {
            assertTrue(api("app_shares/queryShareDesc", "sharesLableId", String.valueOf(server.addLabel("share", label)))
                    .contains("刷题先刷数据结构"));
        }
        pass(1100);
        assertTrue(raise.isFinishing());
        assertTrue(shadowOf(raise).getResultIntent().getBooleanExtra("noNull", false));
    }

    @Test
    public void refusesNoLabelNoTextAndAFifthLabel() {
        RaiseActivity raise = openRaise(false);
        type(raise, R.id.raise_et, "周末去哪自习？");
        tap(raise, R.id.raise_tv_publish);
        assertEquals("选择的标签不能为空", lastToast());
        for (String name : new String[]{"考研", "英语", "数学", "编程"}) {
            tap(dictionaryLabel(raise, name));
        }
        RadioButton fifth = dictionaryLabel(raise, "美食");
        tap(fifth);
        assertEquals("最多只能添加四个标签哦", lastToast());
        assertEquals("标签（4/4）", text(raise, R.id.raise_tv_add_labelNum));
        type(raise, R.id.raise_et, "");
        tap(raise, R.id.raise_tv_publish);
        assertEquals("发布内容不能为空", lastToast());
        pass(300);
        assertNull(server.helpLabels("13800000001", "周末去哪自习？"));
        assertTrue(!raise.isFinishing());

        // a publish the backend refuses leaves publish to be tapped again
        type(raise, R.id.raise_et, "周末去哪自习？");
        server.logIn("13800000001"); // signed in on another phone
        tap(raise, R.id.raise_tv_publish);
        waitUntil("publish again", () -> raise.findViewById(R.id.raise_tv_publish).isClickable());
        assertTrue(!raise.isFinishing());
    }

    private RaiseActivity openRaise(boolean shareMode) {
        server.seedCatalogue();
        server.createUser("13800000001", "我");
        HelpActivity hub = fromFloatingBall(signedIn("13800000001"), R.id.ll_menu_help, HelpActivity.class);
        if (shareMode) {
            tap(hub, R.id.share_rb);
        }
        tap(hub, R.id.iv_help_add);
        RaiseActivity raise = next(hub, RaiseActivity.class);
        ViewGroup groups = raise.findViewById(R.id.raise_ll_container);
        waitUntil("the label dictionary", () -> groups.getChildCount() == 6);
        return raise;
    }

    private static RadioButton dictionaryLabel(RaiseActivity raise, String name) {
        ViewGroup groups = raise.findViewById(R.id.raise_ll_container);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View g = groups.getChildAt(i);
            if (g instanceof ViewGroup && !(g.findViewById(R.id.raise_ll_tv_label_name) instanceof TextView)) {
                ViewGroup flow = (ViewGroup) g;
                for (int j = 0; j < flow.getChildCount(); j++) {
                    RadioButton rb = (RadioButton) flow.getChildAt(j);
                    if (name.equals(rb.getText().toString())) {
                        return rb;
                    }
                }
            }
        }
        throw new AssertionError("no label " + name);
    }
}
