/*
 * Shows the user agreement. A bundled HTML asset is loaded into a WebView with JavaScript enabled.
 * Link navigations that reach shouldOverrideUrlLoading are answered by loading that same asset
 * again. The remaining overrides give BaseActivity the layout, a transparent status bar colour and
 * a float view state of 0.
 */
package com.zalralio.login.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.utils.HelpUtils;

/**
 * Function：用户协议
 */
public class UserprotocalActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.webview)
    public WebView webView;

    @OnClick(R.id.back)
    public void leftBack(View view) {
        finish();
    }

    @Override
    protected int statusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_userprotocal;
    }
    @Override
    protected void setUpView() {
        // Sets the status bar through HelpUtils; statusBarColor returns transparent.
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
        title.setText("用户协议");
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl("file:///android_asset/yonghuxieyi.html");
                // Each asset load is also passed to VdsAgent.loadUrl when VdsAgent.isRightClass
                // accepts the WebView signature.
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, "file:///android_asset/yonghuxieyi.html");
                }
                // Returning true stops the WebView from loading the requested URL itself, so only
                // the asset load above takes effect.
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/yonghuxieyi.html");
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webView, "file:///android_asset/yonghuxieyi.html");
        }

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }
}
