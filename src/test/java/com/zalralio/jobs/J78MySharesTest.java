package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalralio.R;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.personal.activity.MyShareActivity;
import com.zalralio.personal.activity.MyVideoActivity;
import com.zalralio.personal.fragment.FragmentMyTopic;
import com.zalralio.personal.fragment.MyCollectFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** J78: my shares (MyShareActivity) and my topics and favourites (personal.MyVideoActivity). */
public class J78MySharesTest extends MyCornerSteps {

    private static final String ME = "13800007801";
    private static final String HER = "13800007802";

    @Test
    public void listsMySharesAndOpensOneInThePlayer() {
        server.createUser(ME, "小明");
        server.createUser(HER, "阿花");
        String topic = server.postQuestion(HER, "周末去哪儿玩", "http://media.app.example/q.mp4", "");
        server.postAnswer(ME, topic, "去爬山吧", "http://media.app.example/a.mp4", "");
        server.postQuestion(ME, "我的提问", "http://media.app.example/q2.mp4", "");
        signedIn(ME);

        MyShareActivity shares = start(MyShareActivity.class);
        View list = shares.findViewById(R.id.list_view);
        waitUntil("my share", () -> texts(list).contains("去爬山吧"));
        assertFalse(texts(list).contains("我的提问"));
        tapRow(list, "去爬山吧");
        Intent player = shadowOf(shares).getNextStartedActivity();
        assertEquals(com.zalralio.aa.media.MyVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(7, player.getBundleExtra("bundle").getInt("come_from"));

        tap(shares, R.id.right_opt);
        Intent record = shadowOf(shares).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(0, record.getIntExtra("type", -1));
    }

    @Test
    public void showsMyTopicsAndMyFavourites() {
        server.createUser(ME, "小明");
        server.createUser(HER, "阿花");
        String topic = server.postQuestion(HER, "周末去哪儿玩", "http://media.app.example/q.mp4", "");
        server.postAnswer(ME, topic, "去爬山吧", "http://media.app.example/a.mp4", "");
        server.postQuestion(ME, "我的提问", "http://media.app.example/q2.mp4", "");
        String[] me = as(ME);
        api("app_shares/collectShares", "fkUuid", me[0], "clientToken", me[1], "sharesId", topic);
        signedIn(ME);

        ActivityController<MyVideoActivity> screen = launch(MyVideoActivity.class);
        MyVideoActivity mine = screen.get();
        RecyclerView topics = fragment(mine, FragmentMyTopic.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my two posts", () -> topics.getAdapter().getItemCount() == 2);

        tapTab(mine.findViewById(R.id.vpi_page), "收藏");
        RecyclerView favourites = fragment(mine, MyCollectFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil("my favourite", () -> favourites.getAdapter().getItemCount() == 1);
        tap(favourites.getChildAt(0).findViewById(R.id.cardview));
        Intent player = shadowOf(mine).getNextStartedActivity();
        assertEquals(com.zalralio.aa.media.MyVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(6, player.getBundleExtra("bundle").getInt("come_from"));

        String later = server.postQuestion(HER, "晚饭吃什么", "http://media.app.example/q3.mp4", "");
        api("app_shares/collectShares", "fkUuid", server.uuidOf(ME), "clientToken", server.clientToken(ME), "sharesId", later);
        leaveAndReturn(screen);
        waitUntil("both favourites after coming back", () -> favourites.getAdapter().getItemCount() == 2);
        // one ask on opening, one on the return: a second ask on the first resume appended the first page again
        assertEquals(2, ShadowLog.getLogsForTag("MyCollectFragment").stream()
                .filter(item -> item.msg.startsWith("收藏分享接口 code")).count());
    }
}
