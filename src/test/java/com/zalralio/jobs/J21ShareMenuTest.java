package com.zalralio.jobs;

import static com.zalralio.jobs.FeedSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.activity.MoreOperationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * J21: the share sheet of a feed video: WeChat / QQ / Weibo / system share, report another's video; on one's own
 * video collect / uncollect, delete (a question with answers refused) and save to the album.
 */
public class J21ShareMenuTest extends AppTest {

    private static MainFrameActivity loggedIn(String mobile, int rows) {
        MainFrameActivity main = startApp();
        tap(main, R.id.tab_my);
        signIn(main, mobile);
        RecyclerView rv = main.findViewById(R.id.first_rv);
        drag(main.findViewById(R.id.first_refresh_layout), 600); // the feed again, now as me
        settle();
        assertEquals(rows, rv.getAdapter().getItemCount());
        return main;
    }

    @Test
    public void sharesAnothersVideoEverywhereAndReportsIt() {
        String asker = server.createUser("13800000001", "提问者");
        server.createUser("13800000002", "回答者");
        server.createUser("13900000009", "路人");
        int[] ids = questionWithAnswer(server, "13800000001", "13800000002", "怎么学好数学", "1");
        MainFrameActivity main = loggedIn("13900000009", 1);
        tap(item(page(main, 0), 0).findViewById(R.id.hot_recommend_share_tv));
        View sheet = popup();
        assertEquals(View.GONE, sheet.findViewById(R.id.pop_share_collect).getVisibility()); // another's video:
        assertEquals(View.GONE, sheet.findViewById(R.id.pop_share_delete).getVisibility());  // report only
        tap(sheet.findViewById(R.id.ll_share_to_wechat)); // no WeChat on the device: nothing happens
        tap(sheet.findViewById(R.id.ll_share_to_moments));
        tap(sheet.findViewById(R.id.ll_share_to_QQ));
        tap(sheet.findViewById(R.id.ll_share_weibo));
        assertNotNull(shadowOf(main).getNextStartedActivity()); // the Weibo stand-in answers the activity
        tap(sheet.findViewById(R.id.ll_share_more));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("sharesId=" + ids[0]) && link.contains("topicId=" + ids[0]));

        tap(sheet.findViewById(R.id.pop_share_report));
        MoreOperationActivity report = next(main, MoreOperationActivity.class);
        tap(report, R.id.cb_harass);
        tap(report, R.id.btn_report_submit);
        waitUntil("the report on the backend", () -> server.reportCount() == 1);
    }

    @Test
    public void collectsDeletesAndSavesOwnVideos() throws Exception {
        String me = server.createUser("13900000009", "路人");
        server.createUser("13800000002", "回答者");
        int[] mine = questionWithAnswer(server, "13900000009", "13800000002", "我的问题", "1");
        String other = server.postQuestion("13800000002", "别人的问题", video("http://www.app.example/v/q2.mp4", 60_000), "");
        int myAnswer = server.postAnswer("13900000009", other, "我的回答", video("http://www.app.example/v/a2.mp4", 60_000), "");
        server.putFile("http://www.app.example/v/q1.mp4", new byte[]{1, 2, 3, 4, 5}, "video/mp4");
        MainFrameActivity main = loggedIn("13900000009", 2);
        RecyclerView rv = main.findViewById(R.id.first_rv);

        View answer = swipeTo(page(main, 0), 1); // the newest row: another's question, my answer
        assertEquals("更多", ((TextView) answer.findViewById(R.id.hot_recommend_share_tv)).getText().toString());
        tap(answer.findViewById(R.id.hot_recommend_share_tv));
        tap(popup().findViewById(R.id.pop_share_delete));
        tap(popup().findViewById(R.id.pop_delete_video_sure)); // confirmed: deleted
        waitUntil("the delete on the backend", () -> server.deleted(myAnswer));
        settle();
        tap(answer.findViewById(R.id.hot_recommend_share_tv));
        assertEquals("当前视频不支持分享哦", lastToast());

        rv.scrollToPosition(1);
        settle();
        // page 1: my question, answered by another
        tap(item(page(main, 1), 0).findViewById(R.id.hot_recommend_share_tv));
        View sheet = popup();
        assertEquals("收藏", ((TextView) sheet.findViewById(R.id.pop_share_collected_tv)).getText().toString());
        tap(sheet.findViewById(R.id.pop_share_collect));
        waitUntil("the collect on the backend", () -> server.collectors(mine[0]).contains(me));
        settle();
        assertEquals("收藏成功", lastToast());
        tap(item(page(main, 1), 0).findViewById(R.id.hot_recommend_share_tv));
        sheet = popup();
        assertEquals("取消收藏", ((TextView) sheet.findViewById(R.id.pop_share_collected_tv)).getText().toString());
        tap(sheet.findViewById(R.id.pop_share_collect));
        waitUntil("the uncollect on the backend", () -> server.collectors(mine[0]).isEmpty());
        settle();
        assertEquals("取消收藏成功", lastToast());

        tap(item(page(main, 1), 0).findViewById(R.id.hot_recommend_share_tv));
        tap(popup().findViewById(R.id.pop_share_delete));
        tap(popup().findViewById(R.id.pop_delete_video_sure));
        waitUntil("the refusal", () -> "该问题有人回答不能被删除".equals(lastToast()));
        assertFalse(server.deleted(mine[0]));
        settle();

        // save to the album: the download service of the device, then the watermark (stand-in: a copy)
        Intent bind = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        boolean hadStorage = new File("/storage").exists();
        try {
            tap(item(page(main, 1), 0).findViewById(R.id.hot_recommend_share_tv));
            tap(popup().findViewById(R.id.pop_share_down_to_photo));
            waitUntil("the save", () -> "下载完成，已为你保存至相册".equals(lastToast()));
            File[] saved = ALBUM.listFiles();
            assertNotNull(saved);
            assertEquals(1, saved.length);
            assertEquals(5, saved[0].length());
        } finally {
            emptyAlbum(hadStorage);
        }
    }
}
