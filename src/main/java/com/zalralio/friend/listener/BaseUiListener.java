/*
 * Logs each outcome of a Tencent tauth UI callback and lets subclasses react to success by
 * overriding doComplete.
 */
package com.zalralio.friend.listener;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class BaseUiListener implements IUiListener {

    private String TAG = BaseUiListener.class.getSimpleName();

    @Override
    public void onComplete(Object response) {
        // The hook runs before the log line, so a subclass sees the response first.
        doComplete(response);
        Log.e(TAG, "onComplete:" + response.toString());
    }

    /**
     * Empty by default; subclasses override it to handle a completed response.
     */
    protected void doComplete(Object values) {

    }

    @Override
    public void onError(UiError uiError) {
        Log.e(TAG, "onError:" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.e(TAG, "onCancel");
    }

}
