/*
 * Shows one web page full screen in a WebView, loading the URL that launch puts in the "url"
 * extra. Links tapped inside the page load in the same WebView. The back key steps through the
 * page history before it closes the screen. Pause, resume and destroy are passed on to the
 * WebView.
 */
package com.zalralio.aa.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralio.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.container)
    ConstraintLayout mContainer;
    @BindView(R.id.web_view)
    WebView mWebView;
    String url;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and fullscreen flags are applied before setContentView, because
        // requestWindowFeature throws once content has been set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_web_view);
        // Must follow setContentView so that mContainer and mWebView can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // The key matches the one written by launch; it is null when the extra is absent.
        url = getIntent().getStringExtra("url");

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged( WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public static void launch(Activity activity, String url){
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode,   KeyEvent event) {
        //覆盖重写返回键监听
        boolean isConsumed;
        // Back goes to the previous page while the WebView has history; otherwise default handling
        // runs, which normally finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();    //回退上一页
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);    //系统默认处理方式
        }
        return isConsumed;
    }

    @Override
    protected void onPause() {
        super.onPause();

        mWebView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
        // process, not only this one.
        mWebView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, since destroy expects a view
        // that has been removed from the hierarchy.
        mContainer.removeView(mWebView);
        mWebView.destroy();
    }
}
