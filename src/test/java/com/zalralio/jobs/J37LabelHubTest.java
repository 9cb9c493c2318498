package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalralio.R;
import com.zalralio.ahelpshare.help.activity.HelpActivity;

import org.junit.Test;

/** J37: the label hub (HelpActivity) from the floating ball: pick up to six labels, review them, switch mode, questions under a label. */
public class J37LabelHubTest extends DiscoverySteps {

    private static final int[] DOTS = {R.id.one_dian, R.id.two_dian, R.id.three_dian, R.id.four_dian, R.id.five_dian, R.id.six_dian};

    @Test
    public void picksSixLabelsReviewsThemAndReadsQuestionsUnderOne() {
        server.seedCatalogue();
        server.createUser("13800000001", "我");
        server.createUser("13800000002", "小明");
        server.postHelp("13800000002", "考研英语怎么复习？", "考研,英语", "");
        HelpActivity hub = openHub();
        ViewGroup flow = hub.findViewById(R.id.flow_layout);
        waitUntil("the labels", () -> flow.getChildCount() == 12);

        String[] six = {"考研", "英语", "数学", "编程", "美食", "旅行"};
        for (String name : six) {
            tap(label(flow, name));
        }
        assertEquals(6, dots(hub));
        tap(label(flow, "健身"));
        assertEquals("最多只能保存6个标签", lastToast());
        assertFalse(label(flow, "健身").isChecked());
        tap(label(flow, "考研"));
        assertFalse(label(flow, "考研").isChecked());
        assertEquals(5, dots(hub));

        // review: a long press on the centre shows the picked labels; the cross drops one
        hub.findViewById(R.id.help_pop_rl_rl_iv_container).performLongClick();
        PopupWindow review = shadowOf(app()).getLatestPopupWindow();
        RecyclerView picked = review.getContentView().findViewById(R.id.help_pop_recycler_view);
        pass(100);
        assertEquals(5, picked.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = picked.findViewHolderForAdapterPosition(0);
        assertEquals("英语", ((TextView) first.itemView.findViewById(R.id.help_pop_rb)).getText().toString());
        tap(first.itemView.findViewById(R.id.help_pop_iv));
        assertEquals(4, picked.getAdapter().getItemCount());
        assertFalse(label(flow, "英语").isChecked());
        assertEquals(4, dots(hub));
        hub.onBackPressed();
        assertFalse(review.isShowing());

        // share mode: its own labels, nothing picked; a long press on one lists the questions under it
        tap(hub, R.id.share_rb);
        waitUntil("the share mode's labels", () -> flow.getChildCount() == 12);
        assertEquals(0, dots(hub));
        label(flow, "考研").performLongClick();
        waitUntil("the questions", () -> shadowOf(app()).getLatestPopupWindow() != review
                && shadowOf(app()).getLatestPopupWindow().isShowing());
        View questions = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("考研", ((TextView) questions.findViewById(R.id.pop_tv_title)).getText().toString());
        pass(100);
        assertTrue(texts(questions).contains("考研英语怎么复习？"));
    }

    private HelpActivity openHub() {
        return fromFloatingBall(signedIn("13800000001"), R.id.ll_menu_help, HelpActivity.class);
    }

    static RadioButton label(ViewGroup flow, String name) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            RadioButton rb = (RadioButton) flow.getChildAt(i);
            if (name.equals(rb.getText().toString())) {
                return rb;
            }
        }
        throw new AssertionError("no label " + name);
    }

    static int dots(HelpActivity hub) {
        int n = 0;
        for (int id : DOTS) {
            n += hub.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }
}
