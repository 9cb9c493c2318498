package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for zhy okhttputils 2.6: runs a built request on OkHttp's dispatcher and hands the outcome to the
 * callback on the main thread. A reply with an HTTP error status counts as an error, as does a URL that does
 * not parse.
 */
public class RequestCall {

    private final Request request;
    private final String buildError;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestCall(Request request, String buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public void execute(final StringCallback callback) {
        if (request == null) {
            postError(callback, null, new IllegalArgumentException(buildError));
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postError(callback, call, new IOException("request failed, response's code is : "
                                + response.code()));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(text, 0);
                            }
                        }
                    });
                } catch (IOException e) {
                    postError(callback, call, e);
                }
            }
        });
    }

    private void postError(final StringCallback callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, 0);
                }
            }
        });
    }
}
