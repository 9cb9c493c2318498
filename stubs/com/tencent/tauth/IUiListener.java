package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ open SDK: the listener that receives the outcome of a QQ sign-in or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
