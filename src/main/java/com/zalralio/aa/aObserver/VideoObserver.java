package com.zalralio.aa.aObserver;

import com.zalralio.aa.common.beans.VideoObserverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide bus (held by AContentUtils) for changes of a user's follow state or a deleted video:
 * every registered list hears each update.
 */
public class VideoObserver {

    public interface IVideoObserver {
        void update(VideoObserverBean bean);
    }

    private final List<IVideoObserver> mObservers = new ArrayList<>();

    public void register(IVideoObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregister(IVideoObserver observer) {
        mObservers.remove(observer);
    }

    public void update(VideoObserverBean bean) {
        for (IVideoObserver observer : new ArrayList<>(mObservers)) {
            observer.update(bean);
        }
    }
}
