package com.zalralio.aa.aObserver.base;

/**
 * Listener of {@link com.zalralio.aa.aObserver.CommonObject}: told whether the main pager may be swiped
 * and which feed position is showing.
 */
public interface IObserver {
    void update(boolean isNeedScroll, int position);
}
