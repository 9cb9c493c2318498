package com.zmxy;

/**
 * Stand-in for the Zhima (zmxy) identity certification SDK: told when a certification ends.
 */
public interface ZMCertificationListener {
    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
