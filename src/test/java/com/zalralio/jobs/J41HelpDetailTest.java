package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.zalralio.R;
import com.zalralio.aa.common.beans.BaseHelpResultDataBean;
import com.zalralio.aa.help.HelpVideoInfoActivity;
import com.zalralio.aa.help.fragments.CollectedFragment;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.activity.AVChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.Locale;

/**
 * J41: a help request's detail (HelpVideoInfoActivity): collect it, who collected it, reserve (chat), answer by call.
 * Only the help list (never shown) opens it, so it is started as the list starts it, with the request the list got.
 */
public class J41HelpDetailTest extends DiscoverySteps {

    @Test
    public void collectsReservesAndAnswersByCall() {
        String asker = server.createUser("13800000002", "小明");
        server.postHelp("13800000002", "考研英语怎么复习？", "考研,英语", "http://files.example/h.mp4");
        HelpVideoInfoActivity detail = openDetail();
        assertEquals("小明", text(detail, R.id.help_video_i_user_name_tv));
        assertEquals("考研英语怎么复习？", text(detail, R.id.help_video_i_content_tv));
        assertEquals("考研,英语", text(detail, R.id.help_video_i_label_tv));

        tap(detail, R.id.help_video_i_collection_iv);
        waitUntil("the collect", () -> "收藏成功".equals(lastToast()));
        // opened again: I am among those who collected it
        HelpVideoInfoActivity again = openDetail();
        RecyclerView collectors = fragment(again, CollectedFragment.class).getView().findViewById(R.id.collected_recycler_view);
        waitUntil("who collected", () -> inRow(collectors, 0, R.id.collected_content_tv) != null);
        assertEquals("我", ((TextView) inRow(collectors, 0, R.id.collected_content_tv)).getText().toString());

        tap(again, R.id.help_video_i_reservation_tv);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(asker, chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        tap(again, R.id.help_video_i_solve_tv);
        Intent call = shadowOf(again).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(asker, call.getStringExtra("KEY_ACCOUNT"));
    }

    @Test
    public void refusesCallOutsideTheAskersHours() {
        server.createUser("13800000002", "小明");
        int help = server.postHelp("13800000002", "考研英语怎么复习？", "考研", "");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, 1);
        String from = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        c.add(Calendar.HOUR_OF_DAY, 1);
        server.setCallWindow(help, from + "-" + String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));
        HelpVideoInfoActivity detail = openDetail();
        tap(detail, R.id.help_video_i_solve_tv);
        assertEquals("不在用户接听时间内，请在指定时间内解答", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The detail of the newest help request, opened as the help list opens it (HelpBaseAdapter). */
    private HelpVideoInfoActivity openDetail() {
        if (app().getUserUUID().isEmpty()) {
            server.createUser("13800000001", "我");
            signedIn("13800000001");
        }
        BaseHelpResultDataBean bean = ApiManager.getApiInstance().getGankApiService()
                .queryHelpByCondition(app().getUserUUID(), "5", "0", app().getClientToken(), "all", "")
                .toBlocking().first().getDATA().getResultData().get(0);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("data_bean", bean);
        bundle.putBoolean("isPlay", false);
        Intent intent = new Intent(app(), HelpVideoInfoActivity.class).putExtra("help_video_info_bundle", bundle);
        return Robolectric.buildActivity(HelpVideoInfoActivity.class, intent).setup().get();
    }
}
