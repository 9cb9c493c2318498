package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.page1.VideoDetail3Activity;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.OtherUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J31: VideoDetail3Activity plays its fixed video; a tap on the author's head opens the author's page. Nothing
 * in the app opens it (its launch() has no caller and sends no bundle): the test starts it with the bundle
 * its code reads, holding an answer as the backend gives it.
 */
public class J31VideoDetail3Test extends ShareSteps {

    @Test
    public void playsItsVideoAndOpensTheAuthorsPage() {
        String author = server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(author, "怎么学好数学？", "http://video.example/q1.mp4", "");
        server.postAnswer(author, topic, "多做题", "http://video.example/a1.mp4", "");
        MainFrameActivity main = signedInApp();
        ResultDataBean answer = topicShares(ME, topic).get(1);
        Bundle b = new Bundle();
        b.putSerializable("data_bean", answer);
        VideoDetail3Activity detail = Robolectric.buildActivity(VideoDetail3Activity.class,
                new Intent(main, VideoDetail3Activity.class).putExtra("share_video_info_bundle", b)).setup().get();
        JZVideoPlayer player = detail.findViewById(R.id.video_detail3_my_player);
        waitUntil("the video to play", () -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("http://video.media.example/41a338f87fd42e6fa410f366481c664b", player.url);

        tap(detail, R.id.video_detail3_user_head_iv);
        OtherUserInfoActivity profile = next(detail, OtherUserInfoActivity.class);
        assertEquals(author, profile.getIntent().getStringExtra("phoneNum"));
    }
}
