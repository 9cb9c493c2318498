package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ open SDK: the error handed to {@link IUiListener#onError}.
 */
public class UiError {

    public String errorMessage;
}
