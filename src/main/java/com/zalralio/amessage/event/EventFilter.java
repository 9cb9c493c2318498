/*
 * Keeps the latest publish time seen for each pair of event type and publisher account, and drops
 * incoming events older than that time. One shared instance holds the time map across calls, so
 * each event is checked against every earlier batch, not only its own list.
 */
package com.zalralio.amessage.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于过滤旧的事件。
 */
public class EventFilter {

    /**
     * Maps each type and account key to the newest publish time accepted so far.
     */
    private Map<KeyModel, Long> timeFilter;

    private EventFilter() {
        timeFilter = new HashMap<>();
    }

    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * 过滤具备相同keyModel的事件，将较旧的事件过滤丢弃
     * 
     * @param events 事件列表
     * @return 过滤后的事件列表，输入为空时返回 null
     */
    public List<Event> filterOlderEvent(List<Event> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }

        List<Event> res = new ArrayList<>();
        for (Event event : events) {
            KeyModel key = new KeyModel(event.getEventType(), event.getPublisherAccount());
            long t = event.getPublishTime();
            // Only strictly older events are skipped. For example, if 100 is stored, then 99 is
            // dropped while 100 and 101 pass and update the stored time, so list order matters.
            if (timeFilter.containsKey(key) && t < timeFilter.get(key)) {
                continue;
            }
            timeFilter.put(key, t);
            res.add(event);
        }

        return res;
    }

    private static class KeyModel {
        private int eventType;
        private String id = "";

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            // Keys that are equal under equals get equal hashes. For example, type 1 with an id
            // hashing to 5 gives 161, and a null id hashes to the type alone.
            return id == null ? eventType : eventType + (id.hashCode() * 32);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof KeyModel)) {
                return false;
            }
            KeyModel other = (KeyModel) obj;
            return (eventType == other.eventType && (id == null ? other.id == null : id.equals(other.id)));
        }
    }


}
