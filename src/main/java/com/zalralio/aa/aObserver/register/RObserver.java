package com.zalralio.aa.aObserver.register;

/**
 * Listener of {@link RegisterObject}: told whether the login that was asked for succeeded.
 */
public interface RObserver {
    void update(boolean isSuccess);
}
