package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zalralio.R;
import com.zalralio.personal.activity.AdvancedGuideActivity;

import org.junit.Test;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

/** J82: the usage guide (AdvancedGuideActivity), a bundled page that links never leave. */
public class J82UsageGuideTest extends MyCornerSteps {

    private static final String GUIDE = "file:///android_asset/directionsforuse.html";

    @Test
    public void readsTheBundledGuideAndStaysOnItWhenTappingALink() throws Exception {
        AdvancedGuideActivity guide = start(AdvancedGuideActivity.class);
        assertEquals("使用说明", text(guide, R.id.title));
        WebView web = guide.findViewById(R.id.webview);
        assertEquals(GUIDE, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = app().getAssets().open("directionsforuse.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("使用说明"));
        }

        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://www.app.example/elsewhere"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(GUIDE, shadowOf(web).getLastLoadedUrl());
        tap(guide, R.id.tv_back);
        assertTrue(guide.isFinishing());
    }
}
