package com.zalralio.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.StandInServer;

import com.zalralio.R;
import com.zalralio.aa.common.ui.jiaozivideo.JZMediaManager;
import com.zalralio.aa.share.FirstPagerFragment;
import com.zalralio.homepage.fragment.DoudleFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/** Steps the feed-area job tests share: videos the device can play, the feed's pages, a person's drags. */
final class FeedSteps {

    private FeedSteps() {
    }

    /** Lets the device's media player play this URL: a clip of the given length, ready at once. */
    static String video(String url, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return url;
    }

    /** The URL the app's one media player holds now ("" when none). */
    static String playing() {
        return JZMediaManager.instance().currentUrl;
    }

    /**
     * A question by {@code asker} with an answer by {@code answerer}, both playable (clips of a minute, so the
     * page stays on the question while a test works there); returns {question id, answer id}.
     */
    static int[] questionWithAnswer(StandInServer server, String asker, String answerer, String title, String tag) {
        return questionWithAnswer(server, asker, answerer, title, tag, 60_000);
    }

    static int[] questionWithAnswer(StandInServer server, String asker, String answerer, String title, String tag, int millis) {
        String topic = server.postQuestion(asker, title, video("http://www.app.example/v/q" + tag + ".mp4", millis), "");
        int answer = server.postAnswer(answerer, topic, "答" + title, video("http://www.app.example/v/a" + tag + ".mp4", millis), "");
        return new int[]{Integer.parseInt(topic), answer};
    }

    static FirstPagerFragment feed(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoudleFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof FirstPagerFragment) {
                        return (FirstPagerFragment) c;
                    }
                }
            }
        }
        throw new AssertionError("no hot feed");
    }

    /** The inner question/answer list of the outer page now shown. */
    static RecyclerView page(FragmentActivity main, int outer) {
        RecyclerView rv = main.findViewById(R.id.first_rv);
        View page = rv.getLayoutManager().findViewByPosition(outer);
        assertNotNull("page " + outer + " not shown", page);
        return page.findViewById(R.id.first_pager_item_rv);
    }

    /** The feed item (question 0, answer 1) of that inner list, once shown. */
    static View item(RecyclerView inner, int position) {
        View v = inner.getLayoutManager().findViewByPosition(position);
        assertNotNull("item " + position + " not shown", v);
        return v;
    }

    /** A person swipes the inner list over to the answer (or back to the question). */
    static View swipeTo(RecyclerView inner, int position) {
        inner.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return item(inner, position);
    }

    /** A finger drag over the view by dy pixels (positive: down), as a person pulls a list. */
    static void drag(View v, float dy) {
        float x = v.getWidth() / 2f;
        float y = dy > 0 ? v.getHeight() / 4f : v.getHeight() * 3 / 4f;
        stroke(v, x, y, 0, dy);
    }

    /** A finger swipe over the view by dx pixels (negative: to the left). */
    static void swipe(View v, float dx) {
        stroke(v, dx < 0 ? v.getWidth() * 0.9f : v.getWidth() * 0.1f, v.getHeight() / 2f, dx, 0);
    }

    private static void stroke(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Backend calls the app has under way (its Retrofit calls run on RxJava's io scheduler). */
    private static final AtomicInteger CALLS = new AtomicInteger();

    static {
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker inner = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        CALLS.incrementAndGet();
                        return inner.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                CALLS.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        inner.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return inner.isUnsubscribed();
                    }
                };
            }
        });
    }

    /**
     * A person waits a moment: a second passes (on the main looper and on the wall clock, which the app's tap
     * debounces read), and the looper runs on until the app's backend calls have ended and their replies are taken
     * in.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        int steps = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app's backend calls did not end");
            }
        } while (++steps < 50 || CALLS.get() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last (comment sheet, share sheet, confirmations). */
    static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", w);
        return w.getContentView();
    }

    /** The view under {@code root} showing exactly this text (or with this content description). */
    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
            if (v.isShown() && (text.contentEquals(t == null ? "" : t) || text.contentEquals(
                    v.getContentDescription() == null ? "" : v.getContentDescription()))) {
                return v;
            }
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    static int firstShown(RecyclerView rv) {
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }
}
