package com.netease.nimlib.local;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the local stand-in for the NetEase IM cloud: the observers the app registered for one
 * kind of event. Events reach every observer registered when the event is handed out, on the main
 * thread.
 */
public class ObserverList<T> {
    private final List<Observer<T>> observers = new ArrayList<>();

    public synchronized void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized boolean isEmpty() {
        return observers.isEmpty();
    }

    public synchronized void clear() {
        observers.clear();
    }

    public void notifyAll(final T event) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> copy;
                synchronized (ObserverList.this) {
                    copy = new ArrayList<>(observers);
                }
                for (Observer<T> o : copy) {
                    o.onEvent(event);
                }
            }
        });
    }
}
