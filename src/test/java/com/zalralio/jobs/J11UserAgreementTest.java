package com.zalralio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zalralio.R;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.login.activity.UserprotocalActivity;

import org.junit.Test;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/** J11: the user agreement, opened from the login sheet, is the app's own page; its links lead nowhere else. */
public class J11UserAgreementTest extends LoginSteps {

    private static final String PAGE = "file:///android_asset/yonghuxieyi.html";

    @Test
    public void readsTheUserAgreement() throws Exception {
        MultipleLoginActivity login = openLoginSheet(startApp());
        tap(login, R.id.tv_doudle_protocol);
        UserprotocalActivity agreement = next(login, UserprotocalActivity.class);
        assertEquals("用户协议", text(agreement, R.id.title));
        WebView web = agreement.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = app().getAssets().open("yonghuxieyi.html")) {
            assertTrue(in.read() >= 0);
        }

        // a link on the page (here one leading out of the app) brings the agreement back
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("http://www.example.com/")));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        tap(agreement, R.id.back);
        assertTrue(agreement.isFinishing());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
