package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.activity.ApplyOpenActivity;
import com.zalralio.login.activity.ChooseYourLabelActivity;
import com.zalralio.login.activity.ChooseYourSchoolActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * J14: the old sign-up steps after the login: interest labels (ChooseYourLabelActivity, which nothing opens any
 * more, so it is started as a screen), the school (ChooseYourSchoolActivity) or a request to open the app at a
 * school that is not listed (ApplyOpenActivity).
 */
public class J14OldSignUpTest extends LoginSteps {

    private static ChooseYourLabelActivity openLabels() {
        server.createUser("13300000001", "新生");
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, "13300000001");
        ChooseYourLabelActivity labels = open(ChooseYourLabelActivity.class);
        waitUntil("the hot labels", () -> labels.<ListView>findViewById(R.id.label_content_list).getCount() == 7);
        return labels;
    }

    /** Lays a list out tall enough that all its rows exist, as a person scrolling through it sees them. */
    private static void showAll(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static void tapText(ListView list, String text) {
        showAll(list);
        TextView view = ShareSteps.withText(list, text);
        assertNotNull("no " + text + " on the screen", view);
        tap(view);
    }

    @Test
    public void picksLabelsThenAppliesToOpenAndPicksSchool() {
        server.addSchool(101, "第一中学");
        ChooseYourLabelActivity labels = openLabels();
        ListView list = labels.findViewById(R.id.label_content_list);
        tapText(list, "吉他");
        tapText(list, "篮球");
        tap(labels, R.id.right_opt);
        ChooseYourSchoolActivity school = awaitNext(labels, ChooseYourSchoolActivity.class);
        assertEquals(new HashSet<>(Arrays.asList("吉他", "篮球")), new HashSet<>(server.customTags("13300000001")));
        assertEquals(4, app().getRegisterStatue());
        assertTrue(labels.isFinishing());

        tap(school, R.id.tv_request_open);
        ApplyOpenActivity apply = next(school, ApplyOpenActivity.class);
        type(apply, R.id.ed_school_name, "第二中学");
        type(apply, R.id.ed_phone_num, "13300000001");
        type(apply, R.id.ed_email, "xinsheng@example.com");
        tap(apply, R.id.tv_submit);
        waitUntil("the request to be sent", apply::isFinishing);
        assertEquals("提交成功,请等待审核", lastToast());

        ListView schools = school.findViewById(R.id.school_list);
        waitUntil("the school list", () -> schools.getCount() == 1);
        showAll(schools);
        tap((View) ShareSteps.withText(schools, "第一中学").getParent());
        tap(school, R.id.right_opt);
        awaitNext(school, MainFrameActivity.class);
        assertEquals("101", app().getSchoolCode());
        assertEquals("第一中学", app().getSchoolName());
    }

    @Test
    public void noLabelOrATwentyFirstIsRefused() {
        ChooseYourLabelActivity labels = openLabels();
        tap(labels, R.id.right_opt);
        assertEquals("至少选择一个标签", tip());

        ListView list = labels.findViewById(R.id.label_content_list);
        String[] names = {"唱歌", "吉他", "钢琴", "画画", "摇滚", "舞蹈", "街舞", "拍戏", "漫画", "小提琴", "现代文",
                "流行音乐", "电影", "搞笑", "段子", "小说", "游戏", "美剧", "英剧", "文学", "诗歌"};
        for (String name : names) {
            tapText(list, name);
        }
        assertEquals("最多选择20个标签", lastToast());
        showAll(list);
        assertEquals(0xffffffff, ShareSteps.withText(list, "诗歌").getCurrentTextColor());
    }
}
