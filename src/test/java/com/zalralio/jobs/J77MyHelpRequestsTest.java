package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import com.zalralio.R;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.personal.activity.MyRequestHelpActivity;
import com.zalralio.personal.fragment.HisRequestFragment;
import com.zalralio.personal.fragment.HisResolvedRequestFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

/** J77: my help requests, pending and solved (MyRequestHelpActivity); a new one is recorded from there. */
public class J77MyHelpRequestsTest extends MyCornerSteps {

    private static final String ME = "13800007701";

    @Test
    public void aRequestRecordedMeanwhileShowsOnReturn() {
        server.createUser(ME, "小明");
        server.postHelp(ME, "这道数学题怎么解", "数学", "http://media.app.example/h1.mp4");
        signedIn(ME);
        ActivityController<MyRequestHelpActivity> screen = launch(MyRequestHelpActivity.class);
        View pending = fragment(screen.get(), HisRequestFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my pending request", () -> texts(pending).contains("这道数学题怎么解"));
        server.postHelp(ME, "物理实验求指导", "物理", "http://media.app.example/h3.mp4");
        leaveAndReturn(screen);
        waitUntil("the new request", () -> texts(pending).containsAll(java.util.Arrays.asList("物理实验求指导", "这道数学题怎么解")));
    }

    @Test
    public void showsPendingAndSolvedRequestsApart() {
        server.createUser(ME, "小明");
        server.postHelp(ME, "这道数学题怎么解", "数学", "http://media.app.example/h1.mp4");
        int solved = server.postHelp(ME, "英语作文求修改", "英语", "http://media.app.example/h2.mp4");
        String[] me = as(ME);
        api("app_help/updateHelpState", "fkUuid", me[0], "clientToken", me[1], "helpId", String.valueOf(solved), "qState", "2");
        signedIn(ME);

        MyRequestHelpActivity help = start(MyRequestHelpActivity.class);
        View pending = fragment(help, HisRequestFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my pending request", () -> texts(pending).contains("这道数学题怎么解"));
        assertFalse(texts(pending).contains("英语作文求修改"));
        // the screen's own query (https, pending ones): one row per pending request
        List<?> rows = ReflectionHelpers.getField(help, "requestHelpItemBeans");
        waitUntil("the screen's query", () -> rows.size() == 1);

        tapTab(help.findViewById(R.id.vpi_page), "已解决");
        View done = fragment(help, HisResolvedRequestFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my solved request", () -> texts(done).contains("英语作文求修改"));
        assertFalse(texts(done).contains("这道数学题怎么解"));

        tap(help, R.id.right_opt);
        Intent record = shadowOf(help).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1, record.getIntExtra("type", -1));
    }
}
