/*
 * Supplies one WebView, inflated from fragment_twk_web, as both the layout and the web view for
 * IWebLayout.
 */
package com.zalralio.aa.find;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.library.IWebLayout;
import com.zalralio.R;

public class WebLayout implements IWebLayout {

    private Activity mActivity;
    private WebView mWebView = null;

    public WebLayout(Activity activity) {
        this.mActivity = activity;
        // The layout's root must be a WebView or this cast throws; with a null parent, the root's
        // layout params are not applied.
        mWebView = (WebView) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);

    }

    @Override
    public
    @NonNull
    ViewGroup getLayout() {
        return mWebView;
    }

    @Override
    public
    @Nullable
    WebView getWeb() {
        return mWebView;
    }
}
