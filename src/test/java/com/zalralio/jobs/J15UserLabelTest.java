package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.homepage.activity.UserLabelActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/**
 * J15: my tags (UserLabelActivity, which nothing opens any more, so it is started as a screen): my own tags, which
 * I add and delete, and the tags others gave me.
 */
public class J15UserLabelTest extends LoginSteps {

    private static UserLabelActivity openMyTags() {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, "13200000001");
        UserLabelActivity tags = open(UserLabelActivity.class);
        waitUntil("my tags", () -> tags.<ViewGroup>findViewById(R.id.other_tagview).getChildCount() > 0);
        // my own tags may be none: their answer shows in the screen's log (a later answer would clear an added tag)
        waitUntil("my own tags", () -> ShadowLog.getLogsForTag("UserLabelActivity").stream()
                .anyMatch(item -> item.msg.startsWith("自定义标签")));
        return tags;
    }

    private static void addTag(UserLabelActivity tags, String name) {
        ViewGroup mine = tags.findViewById(R.id.my_tagview);
        int before = mine.getChildCount();
        type(tags, R.id.input_label, name);
        tap(tags, R.id.video_add);
        waitUntil("the new tag", () -> mine.getChildCount() == before + 1);
    }

    @Test
    public void listsAddsAndDeletesMyTags() {
        server.createUser("13200000001", "我");
        server.createUser("13200000002", "同学");
        server.giveTag("13200000002", "13200000001", "靠谱");
        UserLabelActivity tags = openMyTags();
        assertEquals(Collections.singletonList("靠谱(1)"), texts(tags.findViewById(R.id.other_tagview)));
        addTag(tags, "吉他");
        assertEquals(Collections.singletonList("吉他"), server.customTags("13200000001"));
        tap(tags, R.id.tv_back);
        assertTrue(tags.isFinishing());

        tags = open(UserLabelActivity.class);
        ViewGroup mine = tags.findViewById(R.id.my_tagview);
        waitUntil("my tags", () -> mine.getChildCount() == 1);
        assertEquals(Collections.singletonList("吉他(0)"), texts(mine));
        addTag(tags, "篮球");
        // my tags are listed anew after a save, so the new one has its id and can be deleted too
        waitUntil("my tags listed anew", () -> texts(mine).equals(Arrays.asList("吉他(0)", "篮球(0)")));
        tap(mine.getChildAt(0).findViewById(R.id.my_close));
        waitUntil("the tag to go", () -> mine.getChildCount() == 1);
        assertEquals("删除用户自定义标签成功!", lastToast());
        assertEquals(Collections.singletonList("篮球(0)"), texts(mine));
        assertEquals(Arrays.asList("篮球"), server.customTags("13200000001"));
        tap(mine.getChildAt(0).findViewById(R.id.my_close));
        waitUntil("the new tag to go", () -> mine.getChildCount() == 0);
        assertEquals(Collections.emptyList(), server.customTags("13200000001"));
    }

    @Test
    public void emptyOrTooLongTagIsRefused() {
        server.createUser("13200000001", "我");
        server.createUser("13200000002", "同学");
        server.giveTag("13200000002", "13200000001", "靠谱");
        UserLabelActivity tags = openMyTags();
        tap(tags, R.id.video_add);
        assertEquals("请输入标签", lastToast());
        type(tags, R.id.input_label, "这是一个超过了三十个字符长度的标签");
        tap(tags, R.id.video_add);
        assertEquals("标签不能超过30个字符", lastToast());
        pass(300);
        assertTrue(server.customTags("13200000001").isEmpty());
        assertEquals(0, tags.<ViewGroup>findViewById(R.id.my_tagview).getChildCount());
    }
}
