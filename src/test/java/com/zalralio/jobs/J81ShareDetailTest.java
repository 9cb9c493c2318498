package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;

import com.zalralio.R;
import com.zalralio.personal.activity.ShareDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * J81: the share detail screen (ShareDetailActivity). It asks for the share's details (over https, which it only
 * logs, and through its presenter, whose answer fills the screen), and back closes it with the result its caller
 * awaits.
 */
public class J81ShareDetailTest extends MyCornerSteps {

    private static final String ME = "13800008101";

    @Test
    public void theDetailsAreAnsweredAndBackClosesTheScreen() {
        server.createUser(ME, "小明");
        server.createUser("13800008102", "阿花");
        int share = server.postAnswer("13800008102", "", "我的分享", "http://media.app.example/v.mp4", "");
        signedIn(ME);
        ShareDetailActivity detail = start(ShareDetailActivity.class, "shareId", String.valueOf(share));
        waitUntil("the details", () -> ShadowLog.getLogsForTag("HelpUtils").stream()
                .anyMatch(l -> l.msg.contains("querySharesDetails") && l.msg.contains("\"CODE\":0") && l.msg.contains("我的分享")));
        assertEquals("返回", text(detail, R.id.tv_back));
        waitUntil("the details shown", () -> "阿花".equals(text(detail, R.id.video_i_user_name_tv)));
        assertEquals("我的分享", text(detail, R.id.video_i_content_tv));
        tap(detail, R.id.comment_ll); // the details known, a comment on this share can be written
        DialogFragment comment = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("input_comment");
        assertNotNull(comment);
        comment.dismiss();

        tap(detail, R.id.video_back_iv_ll);
        assertTrue(detail.isFinishing());
        assertEquals(400, shadowOf(detail).getResultCode());
        assertFalse(shadowOf(detail).getResultIntent().getBooleanExtra("isPlay", true));
    }
}
