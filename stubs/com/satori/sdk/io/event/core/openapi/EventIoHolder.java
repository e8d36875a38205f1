package com.satori.sdk.io.event.core.openapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the event SDK: instead of sending events it keeps each one tracked once fired, with its
 * name and fields, in order.
 */
public class EventIoHolder {
    private static EventIoHolder holder;
    public final List<Event> events = new ArrayList<>();
    private boolean fired;

    public static EventIoHolder createHolder(EventIoConfigFactory config) {
        holder = new EventIoHolder();
        return holder;
    }

    public static EventIoHolder getHolder() {
        return holder;
    }

    public void fire() {
        fired = true;
    }

    public void trackEvent(String name, Map<String, Object> fields) {
        if (fired)
            events.add(new Event(name, fields));
    }

    public static class Event {
        public final String name;
        public final Map<String, Object> fields;

        Event(String name, Map<String, Object> fields) {
            this.name = name;
            this.fields = fields;
        }
    }
}
