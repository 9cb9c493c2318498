package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb: a layout that supplies the web page's container and its WebView.
 */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWeb();
}
