package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.a_messager.MessageSendGiftFragment;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.VideoInfoActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.List;

/**
 * J28: the share detail pager (VideoInfoActivity, one ShareVideoInfoFragment per share): play, like, collect,
 * comment, gift, follow. Nothing in the app opens it (VideoInfoActivity.launch has no caller): the test starts
 * it with the bundle its code reads, holding a topic's shares as the backend gives them.
 */
public class J28ShareDetailPagerTest extends ShareSteps {

    private static View page;

    /** The pager on the topic's shares, opened on the one at {@code position}; {@code page} is that share's page. */
    private static VideoInfoActivity openPager(MainFrameActivity main, String topic, int position) {
        List<ResultDataBean> shares = topicShares(ME, topic);
        Bundle b = new Bundle();
        b.putSerializable("data_bean_list", (Serializable) shares);
        b.putInt("position", position);
        b.putInt("come_from", 4);
        b.putString("query_type", "askDatas");
        VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class,
                new Intent(main, VideoInfoActivity.class).putExtra("bundle", b)).setup().get();
        pass(500);
        page = info.mVideoInfoVPAdapter.getItem(position).getView();
        return info;
    }

    /** Taps a control of the share's page after its half-second click guard. */
    private static void press(int id) {
        later(550);
        tap(page.findViewById(id));
    }

    private static MessageSendGiftFragment giftPanel(Fragment shareFragment) {
        for (Fragment f : shareFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageSendGiftFragment) {
                return (MessageSendGiftFragment) f;
            }
        }
        return null;
    }

    @Test
    public void playsLikesCollectsFollowsCommentsAndSendsAGift() {
        String author = server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(author, "怎么学好数学？", "http://video.example/q1.mp4", "");
        int answer = server.postAnswer(author, topic, "多做题", "http://video.example/a1.mp4", "");
        MainFrameActivity main = signedInApp();
        server.setGold(ME, 100);
        VideoInfoActivity info = openPager(main, topic, 1);
        assertTrue(texts(page).contains("多做题"));
        waitUntil("the play to count", () -> share(ME, answer).getPlayCount() == 1);

        press(R.id.video_i_collected_num_tv);
        press(R.id.video_i_collection_iv);
        press(R.id.video_f_watch_tv);
        waitUntil("like, collect and follow", () -> {
            ResultDataBean now = share(ME, answer);
            return now.getIsAmILike() == 1 && now.getIsAmICollect() == 1 && now.getIsAmPayAttToFriend() == 1;
        });
        assertEquals("1", ((TextView) page.findViewById(R.id.video_i_collected_num_tv)).getText().toString());

        ((EditText) page.findViewById(R.id.et_input)).setText("讲得真好");
        press(R.id.video_info_comment_send);
        waitUntil("the comment", () -> "评论成功".equals(lastToast()));
        assertEquals(1, share(ME, answer).getCommentCount());

        press(R.id.reward_ll);
        Fragment shareFragment = info.mVideoInfoVPAdapter.getItem(1);
        DialogFragment gifts = giftPanel(shareFragment);
        View panel = gifts.getDialog().getWindow().getDecorView();
        waitUntil("the balance", () -> "100".equals(((TextView) panel.findViewById(R.id.text_gold_num_send_gift)).getText().toString()));
        ((View) withText(panel, "棒棒糖").getParent()).performClick();
        tap(panel.findViewById(R.id.btn_charge_send_gift));
        waitUntil("the gift", () -> "送礼成功".equals(lastToast()));
        assertEquals(99, server.gold(ME));
    }

    @Test
    public void anEmptyCommentOrAGiftToOnesOwnShareIsRefused() {
        String topic = server.postQuestion(server.createUser(AUTHOR, "小红"), "怎么学好数学？", "http://video.example/q1.mp4", "");
        MainFrameActivity main = signedInApp();
        server.postAnswer(ME, topic, "多做题", "http://video.example/a1.mp4", "");
        VideoInfoActivity info = openPager(main, topic, 1);
        press(R.id.video_info_comment_send);
        assertEquals("不能评论空消息哦", lastToast());
        press(R.id.reward_ll);
        assertEquals("不能给自己送礼", lastToast());
        assertNull(giftPanel(info.mVideoInfoVPAdapter.getItem(1)));
    }
}
