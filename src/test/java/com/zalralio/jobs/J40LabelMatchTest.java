package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.activity.SocketActivity;
import com.zalralio.ahelpshare.help.activity.HelpActivity;
import com.zalralio.avchat.activity.AVChatActivity;

import org.junit.Test;

/** J40: match on the picked labels (SocketActivity with SocketPresenter) from the label hub's centre, then the call. */
public class J40LabelMatchTest extends DiscoverySteps {

    @Test
    public void matchesSomeoneOnPickedLabelsAndCallsThem() {
        String partner = server.createUser("13800000002", "小明");
        server.setProfile(partner, "小明", 0, "", "北京");
        HelpActivity hub = openHub();
        ViewGroup flow = hub.findViewById(R.id.flow_layout);
        tap(J37LabelHubTest.label(flow, "考研"));
        tap(J37LabelHubTest.label(flow, "英语"));
        tap(hub, R.id.help_pop_rl_rl_iv_container);
        SocketActivity socket = next(hub, SocketActivity.class);
        assertEquals("标签：考研、英语", text(socket, R.id.socket_tags_tv));
        pass(300);
        assertEquals("正在为你寻找能帮你的人……", text(socket, R.id.socket_state_tv));

        // someone of the other mode comes to the queue with a common label (matchSeekhelp's queue)
        server.waitForLabelMatch("13800000002", false, "考研");
        waitUntil("the match", () -> socket.findViewById(R.id.socket_user_ll).getVisibility() == View.VISIBLE);
        assertEquals("小明", text(socket, R.id.socket_user_name_tv));
        assertEquals("北京", text(socket, R.id.socket_user_area_tv));
        assertEquals(server.uuidOf("13800000001"), server.matchedWith("13800000002"));
        pass(2100);
        Intent call = shadowOf(socket).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(partner, call.getStringExtra("KEY_ACCOUNT"));
        assertTrue(socket.isFinishing());
    }

    @Test
    public void refusesMatchingWithoutLabel() {
        HelpActivity hub = openHub();
        tap(hub, R.id.help_pop_rl_rl_iv_container);
        assertEquals("至少选择一个标签", lastToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    private HelpActivity openHub() {
        server.seedCatalogue();
        server.createUser("13800000001", "我");
        HelpActivity hub = fromFloatingBall(signedIn("13800000001"), R.id.ll_menu_help, HelpActivity.class);
        ViewGroup flow = hub.findViewById(R.id.flow_layout);
        waitUntil("the labels", () -> flow.getChildCount() == 12);
        return hub;
    }
}
