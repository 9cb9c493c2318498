package com.zalralio.aa.aObserver.register;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide bus (held by AContentUtils): an action that needs a login registers here; the login
 * screen reports success (replay the action) and logout reports failure.
 */
public class RegisterObject {

    private final List<RObserver> mObservers = new ArrayList<>();

    public void clearAllObject() {
        mObservers.clear();
    }

    public void register(RObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void update(boolean isSuccess) {
        for (RObserver observer : new ArrayList<>(mObservers)) {
            observer.update(isSuccess);
        }
    }
}
