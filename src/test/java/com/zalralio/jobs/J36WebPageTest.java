package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zalralio.R;
import com.zalralio.aa.find.FindFragment;
import com.zalralio.aa.find.WebViewActivity;
import com.zalralio.homepage.activity.MainFrameActivity;

import org.junit.Test;

/** J36: a campaign page (WebViewActivity) opened from a discovery badge: its page, links inside it, back. */
public class J36WebPageTest extends DiscoverySteps {

    private static final String PAGE = "http://www.app.example/act/7.html";

    @Test
    public void opensCampaignPageAndGoesBackThroughItsLinks() {
        server.createUser("13800000001", "小红");
        String q = server.postQuestion("13800000001", "问题", "http://files.example/q.mp4", "");
        server.addActivity(q, "校园季", "http://files.example/badge.png", PAGE);

        MainFrameActivity main = startApp();
        tap(main, R.id.tab_help);
        RecyclerView list = fragment(main, FindFragment.class).getView().findViewById(R.id.find_recycler_view);
        waitUntil("the feed", () -> list.getAdapter().getItemCount() == 1);
        tap(inRow(list, 0, R.id.find_simple_view));
        WebViewActivity web = next(main, WebViewActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // a link on the page opens in the same view; back returns to the campaign page, then closes
        // (the shadow WebView keeps no history of its own: the pages it loaded are put in as the engine does)
        shadowOf(view).pushEntryToHistory(PAGE);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "?rules"));
        assertEquals(PAGE + "?rules", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(PAGE + "?rules");
        back(web);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    private static void back(WebViewActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
