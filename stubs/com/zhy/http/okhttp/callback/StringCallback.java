package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for zhy okhttputils 2.6: receives, on the main thread, a request's body as text or its failure.
 * {@code id} is the request's id (0: the app sets none).
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
