package com.zalralio.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalralio.AppTest;
import com.zalralio.R;
import com.zalralio.aa.common.beans.QueryQuestionsByPage;
import com.zalralio.aa.common.beans.QuerySharesByCondition;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import backend.StandInServer;

/**
 * t14b's shared steps for the share/video job tests (J24-J31): a signed-in start, real-time waits for the
 * screens' click guards (they read the wall clock), videos the device can play, and the test side's reads of
 * the backend stand-in through its own API as a given user (the shares of a topic for the screens nothing in
 * the app opens; a share's details as that user sees them).
 */
abstract class ShareSteps extends AppTest {

    static final String ME = "13800000001";
    static final String AUTHOR = "13800000002";

    /** The app started and {@code ME} signed in through the centre button's login sheet. */
    static MainFrameActivity signedInApp() {
        server.seedCatalogue();
        server.createUser(ME, "小明");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainFrameActivity main = startApp();
        tap(main, R.id.iv_center_call);
        signIn(main, ME);
        return main;
    }

    /** Lets wall-clock time pass too (the click guards compare System.currentTimeMillis()). */
    static void later(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        pass(millis);
    }

    private static <T> T call(String path, Class<T> type, String... fields) {
        return new Gson().fromJson(api(path, fields), type);
    }

    /** The question and answers of a topic as {@code viewer} (a signed-in mobile) reads them. */
    static List<ResultDataBean> topicShares(String viewer, String topicId) {
        return call("app_shares/querySharesByCondition", QuerySharesByCondition.class, "fkUuid", viewer,
                "clientToken", server.clientToken(viewer), "rows", "20", "queryType", "askDatas", "topicId", topicId,
                "updateTimeLike", "", "likeCount", "0").getDATA().getResultData();
    }

    /** The open questions, newest first, as the answer chooser reads them. */
    static List<ResultDataBean> openQuestions() {
        return call("app_shares/queryQuestionsByPage", QueryQuestionsByPage.class, "page", "1", "rows", "20")
                .getDATA().getPageInfo().getList();
    }

    /** One share as {@code viewer} sees it now. */
    static ResultDataBean share(String viewer, int shareId) {
        return call("app_shares/querySharesDetails", ShareDetails.class, "fkUuid", viewer,
                "clientToken", server.clientToken(viewer), "sharesId", String.valueOf(shareId)).getDATA().getShares();
    }

    /** The TextView under {@code root} showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
