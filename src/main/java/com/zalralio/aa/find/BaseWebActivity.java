package com.zalralio.aa.find;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens an activity page (an activity banner's jump URL) in a WebView. The page is
 * WebViewActivity's; this launch sends the URL under the same "url" extra that it reads.
 */
public class BaseWebActivity extends WebViewActivity {

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
