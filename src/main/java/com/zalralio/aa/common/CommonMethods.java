package com.zalralio.aa.common;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalralio.R;
import com.zalralio.aa.common.beans.ActivityBean;
import com.zalralio.aa.common.beans.ResultDataBean;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.jiaozivideo.cusomview.MyJZVideoPlayerStandard;
import com.zalralio.aa.find.WebViewActivity;
import com.zalralio.base.MyApplication;

import java.util.List;

/**
 * Helpers several lists share: the visitor check, playing a question and its answers one after
 * another, and the activity badge of a video.
 */
public class CommonMethods {

    /** Time the list gets to scroll the next item in before its player is looked up. */
    private static final long NEXT_VIDEO_DELAY = 400;

    /**
     * True when nobody is signed in (no user uuid stored).
     */
    public static boolean isVisitor() {
        return TextUtils.isEmpty(MyApplication.getInstance().getUserUUID());
    }

    /**
     * Called when the clip at position in recyclerView has ended: scrolls to the next item and plays
     * it, and goes on the same way until the last item.
     */
    public static void starVideo(RecyclerView recyclerView, MyJZVideoPlayerStandard player, View itemView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            starVideo(recyclerView, player, itemView, position, (LinearLayoutManager) layoutManager, null);
        }
    }

    public static void starVideo(RecyclerView recyclerView, MyJZVideoPlayerStandard player, View itemView, int position,
                                 LinearLayoutManager layoutManager) {
        starVideo(recyclerView, player, itemView, position, layoutManager, null);
    }

    /**
     * As above; the strip of small pictures (smallLayoutManager, may be null) follows the big list.
     */
    public static void starVideo(final RecyclerView recyclerView, MyJZVideoPlayerStandard player, View itemView, int position,
                                 final LinearLayoutManager bigLayoutManager, final LinearLayoutManager smallLayoutManager) {
        if (recyclerView == null || bigLayoutManager == null) {
            return;
        }
        final int next = position + 1;
        if (next >= bigLayoutManager.getItemCount()) {
            return;
        }
        recyclerView.smoothScrollToPosition(next);
        if (smallLayoutManager != null) {
            smallLayoutManager.scrollToPositionWithOffset(next, 0);
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View nextView = bigLayoutManager.findViewByPosition(next);
                if (nextView == null) {
                    return;
                }
                final MyJZVideoPlayerStandard nextPlayer = (MyJZVideoPlayerStandard) nextView.findViewById(R.id.recommend_item_jz_video_player);
                if (nextPlayer == null) {
                    return;
                }
                // The list's own scroll listener may have started it already.
                if (nextPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING
                        || nextPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                    return;
                }
                if (next == bigLayoutManager.getItemCount() - 1) {
                    nextPlayer.startVideo();
                } else {
                    nextPlayer.startVideo(false, new MyJZVideoPlayerStandard.IPlayFinish() {
                        @Override
                        public void playfinish() {
                            starVideo(recyclerView, nextPlayer, nextView, next, bigLayoutManager, smallLayoutManager);
                        }
                    });
                }
            }
        }, NEXT_VIDEO_DELAY);
    }

    /**
     * Shows the first activity badge of the video (an animated picture) and opens its page on a tap;
     * hides the view when the video takes part in no activity.
     */
    public static void mAddActivity(SimpleDraweeView view, ResultDataBean bean, final Activity activity) {
        List<ActivityBean> activityList = bean == null ? null : bean.getActivityList();
        if (activityList == null || activityList.isEmpty() || activityList.get(0) == null) {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
            return;
        }
        final ActivityBean activityBean = activityList.get(0);
        view.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(activityBean.getActIcon())) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(activityBean.getActIcon())
                    .build();
            view.setController(controller);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = activityBean.getActJumpUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.launch(activity, url);
                }
            }
        });
    }
}
