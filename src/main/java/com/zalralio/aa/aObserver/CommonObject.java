package com.zalralio.aa.aObserver;

import com.zalralio.aa.aObserver.base.IObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide bus (held by AContentUtils): every registered IObserver hears each update.
 */
public class CommonObject {

    private final List<IObserver> mObservers = new ArrayList<>();

    public void register(IObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregister(IObserver observer) {
        mObservers.remove(observer);
    }

    public void update(boolean isNeedScroll, int position) {
        for (IObserver observer : new ArrayList<>(mObservers)) {
            observer.update(isNeedScroll, position);
        }
    }
}
