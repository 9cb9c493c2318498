package com.zalralio.avchat.enums;

/**
 * Kinds of video call, sent as UserInfoBean.type with the call. A call of the random match is
 * answered without asking the callee (1); an ask-for-help call is answered only while the question
 * is open (2). Calls of any other kind carry 0.
 */
public enum Type {
    YCHCallMediaTypeVideoWithoutResponse(1),
    YCHCallMediaTypeVideoAskForHelp(2);

    private final int value;

    Type(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
