/*
 * Shows a bundled HTML usage guide in a WebView with JavaScript enabled and keeps the view on that
 * one page. setUpView sets the title and loads the asset page. The WebViewClient turns every
 * navigation request back into a load of the same asset, so links inside the page never leave it.
 * Only the back text closes the screen; the other bound views have no click action.
 */
package com.zalralio.personal.activity;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;

public class AdvancedGuideActivity extends BaseActivity {

    private String TAG = AdvancedGuideActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_advanced_guide;
    }

    @Override
    protected void setUpView() {
        title.setText("使用说明");
        webview.getSettings().setJavaScriptEnabled(true);
        // Returning true tells the WebView the request was handled here, so the requested URL is
        // never loaded and the guide page is loaded in its place.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl("file:///android_asset/directionsforuse.html");
                // When VdsAgent.isRightClass matches the WebView loadUrl signature, the same URL
                // is also passed to VdsAgent.loadUrl.
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, "file:///android_asset/directionsforuse.html");
                }
                return true;
            }
        });
        //WebView加载web资源
        webview.loadUrl("file:///android_asset/directionsforuse.html");
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webview, "file:///android_asset/directionsforuse.html");
        }
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.tv_back, R.id.right_opt, R.id.public_title_bg, R.id.title, R.id.webview})
    public void onViewClicked(View view) {
        // Only tv_back has a case. Clicks on right_opt, the title bar, the title or the webview
        // fall through with no effect.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
