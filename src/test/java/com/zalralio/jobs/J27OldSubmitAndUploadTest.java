package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.utils.FileUtils;
import com.zalralio.aa.share.SubmitVideoActivity;
import com.zalralio.aa.share.service.UpVideoService;
import com.zalralio.aa.share.service.upvideo.UpVideoLitePal;
import com.zalralio.aa.upload.UpLoadResultActivity;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * J27: the old submit path: SubmitVideoActivity (description, labels, publish: token, a local upload row, the
 * upload service), UpVideoService (the Qiniu upload; the answer is then saved under its question) and
 * UpLoadResultActivity (the list of uploads). Nothing in the app starts SubmitVideoActivity with a clip (only the settle-accounts
 * popup, with no clip, on a broadcast nothing sends) nor UpLoadResultActivity: the test starts them with the
 * extras their code reads.
 */
public class J27OldSubmitAndUploadTest extends ShareSteps {

    private static SubmitVideoActivity submitAClip(MainFrameActivity main, String clip, String topicId, String topicTitle)
            throws Exception {
        Files.write(new File(clip).toPath(), new byte[4096]);
        Intent intent = new Intent(main, SubmitVideoActivity.class).putExtra("fileValue", clip).putExtra("duration", "5")
                .putExtra("topicId", topicId).putExtra("topicTitle", topicTitle).putExtra("pixel", "1.7778")
                .putExtra("channelld", "c1");
        return Robolectric.buildActivity(SubmitVideoActivity.class, intent).setup().get();
    }

    private static void addLabel(SubmitVideoActivity submit, String label) {
        tap(submit, R.id.add_custom_btn);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.pop_raise_et)).setText(label);
        tap(pop.getContentView().findViewById(R.id.pop_raise_tv_sure));
    }

    @Test
    public void publishesAnAnswerWhoseUploadIsListedAndStoredUnderItsQuestion() throws Exception {
        MainFrameActivity main = signedInApp();
        server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(AUTHOR, "怎么复习期末？", "http://media.app.example/q.mp4", "");
        String clip = new File(app().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4").getPath();
        SubmitVideoActivity submit = submitAClip(main, clip, topic, "怎么复习期末？");
        type(submit, R.id.submit_et, "期末复习的方法");
        type(submit, R.id.submit_watch_cost_et, "5");
        addLabel(submit, "考研");
        assertEquals("标签（1/4)", text(submit, R.id.raise_tv_add_labelNum));
        tap(submit, R.id.submit_public_tv);
        waitUntil("the upload row", () -> DataSupport.findAll(UpVideoLitePal.class).size() == 1);
        UpVideoLitePal row = DataSupport.findAll(UpVideoLitePal.class).get(0);
        assertEquals(FileUtils.md5(clip), row.getKey());
        assertEquals("期末复习的方法", row.getShareDescription());
        assertEquals("#考研  ", row.getLabelArrayChineseList());
        assertEquals(5, row.getWatchCoin());
        assertEquals("c1", row.getChannelId());
        assertTrue(row.getUpToken().length() > 0);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(UpVideoService.class.getName(), service.getComponent().getClassName());
        pass(600);
        assertTrue(submit.isFinishing());

        // the upload list, bound to the running upload service
        ServiceController<UpVideoService> upload = Robolectric.buildService(UpVideoService.class, service).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), UpVideoService.class), upload.get().onBind(service));
        ActivityController<UpLoadResultActivity> listScreen = Robolectric.buildActivity(UpLoadResultActivity.class).setup();
        UpLoadResultActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.up_load_recycler_view);
        waitUntil("the listed upload", () -> texts(rows).contains("期末复习的方法"));

        // uploaded, the answer is saved under its question and the list shows the upload done
        upload.startCommand(0, 1);
        ProgressBar bar = rows.findViewById(R.id.up_loading_item_pb);
        waitUntil("the upload shown done", () -> bar.getProgress() == bar.getMax());
        List<ResultDataBean> shares = topicShares(ME, topic);
        assertEquals(2, shares.size());
        ResultDataBean answer = shares.stream().filter(x -> "期末复习的方法".equals(x.getShareDescription())).findFirst().get();
        assertEquals(4096, server.file(answer.getVideoUrl()).length);
        assertEquals(0, DataSupport.findAll(UpVideoLitePal.class).size());

        // the list closed no longer hears the upload service
        listScreen.pause().stop().destroy();
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getBroadcastReceiver().getClass().getEnclosingClass() == UpLoadResultActivity.class));
        assertTrue(shadowOf(app()).getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getEnclosingClass() == UpLoadResultActivity.class));
    }

    @Test
    public void anEmptyDescriptionIsNotPublished() throws Exception {
        MainFrameActivity main = signedInApp();
        String clip = new File(app().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4").getPath();
        SubmitVideoActivity submit = submitAClip(main, clip, "", "");
        tap(submit, R.id.submit_public_tv);
        assertEquals("内容不能为空哦", lastToast());
        pass(600);
        assertEquals(0, DataSupport.findAll(UpVideoLitePal.class).size());
        assertEquals(null, shadowOf(app()).getNextStartedService());
    }
}
