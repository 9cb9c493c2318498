package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.activity.SearchActivity;
import com.zalralio.ahelpshare.help.activity.HelpActivity;

import org.junit.Test;

/** J38: the label search of the label hub (ahelpshare SearchActivity): find labels by name, pick up to six, back to the hub. */
public class J38LabelSearchTest extends DiscoverySteps {

    private static final String[] BALLS = {"足球", "排球", "网球", "乒乓球", "羽毛球", "台球"};

    @Test
    public void findsLabelsByNameAndHandsThePickedOnesToTheHub() {
        server.seedCatalogue();
        for (String name : BALLS) {
            server.addLabel("share", name);
        }
        HelpActivity hub = openHub();
        ViewGroup flow = hub.findViewById(R.id.flow_layout);
        waitUntil("the labels", () -> flow.getChildCount() == 18);
        tap(hub, R.id.iv_help_search);
        SearchActivity search = next(hub, SearchActivity.class);
        // the hub as it was, blurred, behind the search
        assertNotNull(((BitmapDrawable) search.findViewById(R.id.ll_help_search).getBackground()).getBitmap());

        search(search, R.id.et_help_search, "球");
        RecyclerView found = search.findViewById(R.id.help_recycler_view);
        waitUntil("the labels found", () -> found.getAdapter().getItemCount() == 7);
        for (int i = 0; i < 7; i++) {
            tap(inRow(found, i, R.id.share_label_rb));
        }
        pass(100);
        assertTrue(shownTexts().toString(), shownTexts().contains("最多只能选择6个标签"));
        assertFalse(((RadioButton) inRow(found, 6, R.id.share_label_rb)).isChecked());

        tap(search, R.id.help_tv_search_finish);
        assertTrue(search.isFinishing());
        returnResult(search, hub);
        assertEquals(6, J37LabelHubTest.dots(hub));
        assertTrue(J37LabelHubTest.label(flow, "篮球").isChecked());
        assertFalse(J37LabelHubTest.label(flow, "台球").isChecked());
    }

    @Test
    public void emptyQueryReturnsWithoutLabels() {
        server.seedCatalogue();
        HelpActivity hub = openHub();
        ViewGroup flow = hub.findViewById(R.id.flow_layout);
        waitUntil("the labels", () -> flow.getChildCount() == 12);
        tap(J37LabelHubTest.label(flow, "考研"));
        tap(hub, R.id.iv_help_search);
        SearchActivity search = next(hub, SearchActivity.class);
        search(search, R.id.et_help_search, "");
        assertTrue(search.isFinishing());
        assertFalse(shadowOf(search).getResultIntent().getBooleanExtra("noNull", true));
        returnResult(search, hub);
        assertEquals(1, J37LabelHubTest.dots(hub));
    }

    private HelpActivity openHub() {
        server.createUser("13800000001", "我");
        return fromFloatingBall(signedIn("13800000001"), R.id.ll_menu_help, HelpActivity.class);
    }
}
