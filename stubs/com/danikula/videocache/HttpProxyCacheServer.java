package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache: a video cache proxy that caches nothing; the proxy address of a video is the
 * video's own URL, so players load the original.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
