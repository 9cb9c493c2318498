package com.zalralio.jobs;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.zalralio.R;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.media.SelVideoActivity;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.ahelpshare.help.activity.Submit3Activity;
import com.zalralio.ahelpshare.help.activity.VideoRecordActivity;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * J25: record a question or an answer (VideoRecordActivity) and submit it (Submit3Activity): the upload token, the
 * Qiniu upload, reward and validity, title, publish (a question by saveTopic_1, an answer by saveShare under its
 * question), save as draft, save to the album.
 */
public class J25RecordAndPublishTest extends ShareSteps {

    /** The answer chooser, the camera and the microphone allowed, my balance set. */
    private static SelVideoActivity chooser(int gold, int button) {
        MainFrameActivity main = signedInApp();
        server.setGold(ME, gold);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        later(1000);
        tap(main, R.id.iv_center_call);
        SelVideoActivity sel = next(main, SelVideoActivity.class);
        if (button == R.id.pop_sel_video_answer_tv) {
            waitUntil("the open questions", () -> text(sel, R.id.pop_sel_video_title).length() > 0);
        }
        return sel;
    }

    /** "ask" (or "answer" the card shown), record five seconds. */
    private static VideoRecordActivity recorder(SelVideoActivity sel, int button) throws Exception {
        tap(sel, button);
        VideoRecordActivity rec = Robolectric.buildActivity(VideoRecordActivity.class,
                shadowOf(sel).getNextStartedActivityForResult().intent).setup().get();
        tap(rec, R.id.video_record_btn);
        String clip = ReflectionHelpers.getField(rec, "mRecordingPath");
        Files.write(new File(clip).toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        pass(5000);
        tap(rec, R.id.video_record_btn);
        assertEquals("00:05", text(rec, R.id.video_record_time_tv));
        return rec;
    }

    /** From the answer chooser: record, "next"; uploaded. */
    private static Submit3Activity record(int gold, int button) throws Exception {
        VideoRecordActivity rec = recorder(chooser(gold, button), button);
        tap(rec, R.id.video_record_next_tv);
        Submit3Activity submit = Robolectric.buildActivity(Submit3Activity.class,
                shadowOf(rec).getNextStartedActivityForResult().intent).setup().get();
        // the screen opens with "视频上传中……"; it ends in "视频上传成功" or "视频上传失败，点击这里重试"
        waitUntil("the upload to end", () -> text(submit, R.id.submit3_up_status_tv).matches("视频上传(成功|失败.*)"));
        assertEquals("视频上传成功", text(submit, R.id.submit3_up_status_tv));
        waitUntil("the balance", () -> text(submit, R.id.submit3_coin).equals("余额：" + gold + "兜金"));
        return submit;
    }

    private static Submit3Activity recordAQuestion(int gold) throws Exception {
        return record(gold, R.id.select_video_ask);
    }

    /** Taps a Submit3 control after its one-second click guard. */
    private static void press(Activity a, int id) {
        later(1000);
        tap(a, id);
    }

    @Test
    public void savesARecordedQuestionAsADraft() throws Exception {
        Submit3Activity submit = recordAQuestion(0);
        type(submit, R.id.submit_title_et, "怎么学好数学？");
        type(submit, R.id.submit_description_et, "期末快到了");
        press(submit, R.id.submit3_save_to_draftbox);
        waitUntil("the draft", () -> "保存至草稿箱成功".equals(lastToast()));
        List<UpVideo3> drafts = DataSupport.findAll(UpVideo3.class);
        assertEquals(1, drafts.size());
        assertEquals("怎么学好数学？", drafts.get(0).getVideoTitle());
        assertEquals("期末快到了", drafts.get(0).getVideoDescription());
        assertTrue(new File(drafts.get(0).getVideoPath()).isFile());
        assertTrue(submit.isFinishing());
        assertEquals(MainFrameActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishesAQuestionWithARewardOnceUploaded() throws Exception {
        Submit3Activity submit = recordAQuestion(60);
        type(submit, R.id.submit_title_et, "怎么学好数学？");
        press(submit, R.id.submit3_two_btn);
        assertEquals(View.VISIBLE, submit.findViewById(R.id.submit3_ll).getVisibility());
        press(submit, R.id.submit3_time_two_btn);
        later(1000); // back from the cover picker: seven days stay picked
        getInstrumentation().callActivityOnPause(submit);
        getInstrumentation().callActivityOnResume(submit);
        assertEquals(R.drawable.btn_fae000_r7_bg,
                shadowOf(submit.findViewById(R.id.submit3_time_two_btn).getBackground()).getCreatedFromResId());
        press(submit, R.id.submit3_tv_public);
        waitUntil("the question", () -> "发布成功".equals(lastToast()));
        List<ResultDataBean> open = openQuestions();
        assertEquals(1, open.size());
        assertEquals("怎么学好数学？", open.get(0).getTopicTitle());
        assertEquals(50, open.get(0).getRewardCoin());
        assertEquals(4096, server.file(open.get(0).getVideoUrl()).length);
        assertEquals(10, server.gold(ME));
        assertTrue(submit.isFinishing());
    }

    @Test
    public void publishesAnAnswerUnderItsQuestion() throws Exception {
        server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(AUTHOR, "怎么学好数学？", "http://video.example/q.mp4", "");
        Submit3Activity submit = record(0, R.id.pop_sel_video_answer_tv);
        type(submit, R.id.submit_title_et, "多做题");
        type(submit, R.id.submit_description_et, "每天一套卷子");
        press(submit, R.id.submit3_tv_public);
        waitUntil("the answer", () -> "发布成功".equals(lastToast()));
        assertEquals(1, openQuestions().size());
        List<ResultDataBean> shares = topicShares(ME, topic);
        assertEquals(2, shares.size());
        ResultDataBean answer = shares.stream().filter(x -> "每天一套卷子".equals(x.getShareDescription())).findFirst().get();
        assertEquals(4096, server.file(answer.getVideoUrl()).length);
        assertTrue(submit.isFinishing());
    }

    @Test
    public void savesARecordedAnswerAsADraftUnderItsQuestion() throws Exception {
        server.createUser(AUTHOR, "小红");
        String topic = server.postQuestion(AUTHOR, "怎么学好数学？", "http://video.example/q.mp4", "");
        Submit3Activity submit = record(0, R.id.pop_sel_video_answer_tv);
        type(submit, R.id.submit_description_et, "每天一套卷子");
        press(submit, R.id.submit3_save_to_draftbox);
        waitUntil("the draft", () -> "保存至草稿箱成功".equals(lastToast()));
        UpVideo3 draft = DataSupport.findAll(UpVideo3.class).get(0);
        assertEquals(1, draft.getIsAnswer());
        assertEquals(topic, draft.getTopicId());
    }

    @Test
    public void anAnswerRecordedEarlierGoesOnWithItsClipsProportions() throws Exception {
        server.createUser(AUTHOR, "小红");
        server.postQuestion(AUTHOR, "怎么学好数学？", "http://video.example/q.mp4", "");
        SelVideoActivity sel = chooser(0, R.id.pop_sel_video_answer_tv);
        VideoRecordActivity first = recorder(sel, R.id.pop_sel_video_answer_tv);
        String clip = ReflectionHelpers.getField(first, "mRecordingPath");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        shadowOf(first).setCallingActivity(sel.getComponentName());
        first.onBackPressed(); // back to the chooser, which keeps the clip
        shadowOf(sel).callOnActivityResult(VideoRecordActivity.REQUEST_CODE, Activity.RESULT_OK,
                shadowOf(first).getResultIntent());
        later(500); // the chooser's click guard
        tap(sel, R.id.pop_sel_video_answer_tv);
        VideoRecordActivity again = Robolectric.buildActivity(VideoRecordActivity.class,
                shadowOf(sel).getNextStartedActivityForResult().intent).setup().get();
        tap(again, R.id.video_record_next_tv);
        Bundle sent = shadowOf(again).getNextStartedActivityForResult().intent.getBundleExtra("bundle");
        assertEquals(720f / 480, sent.getFloat("pixel"), 0.001f); // upright: as high as the frame is wide
    }

    @Test
    public void aRewardAboveTheBalanceOrNoTitleIsNotPublished() throws Exception {
        Submit3Activity submit = recordAQuestion(30);
        type(submit, R.id.submit_title_et, "怎么学好数学？");
        press(submit, R.id.submit3_two_btn);
        press(submit, R.id.submit3_tv_public);
        PopupWindow noMoney = shadowOf(app()).getLatestPopupWindow();
        assertTrue(noMoney.isShowing());
        noMoney.getContentView().findViewById(R.id.pop_no_enough_money_cancel).performClick();

        press(submit, R.id.submit3_one_btn);
        type(submit, R.id.submit_title_et, "");
        press(submit, R.id.submit3_tv_public);
        assertEquals("请填写标题", lastToast());
        pass(500);
        assertEquals(0, openQuestions().size());
        assertEquals(30, server.gold(ME));
    }

    @Test
    public void savesTheClipToTheAlbum() throws Exception {
        Submit3Activity submit = recordAQuestion(0);
        boolean hadStorage = new File("/storage").exists();
        try {
            press(submit, R.id.subimt3_tv_storage);
            waitUntil("the save", () -> "已保存至本地".equals(lastToast()));
            assertTrue(submit.isFinishing());
        } finally {
            emptyAlbum(hadStorage);
        }
    }
}
