/*
 * getDefault returns one shared instance that keeps subscribers in a copy-on-write list. post
 * calls each subscriber's onEvent synchronously, on the posting thread, in registration order.
 */
package app.module.common.mvp.bus;

import app.module.common.event.EventMessage;
import app.module.common.event.EventSubscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: a posted message goes to every registered subscriber.
 */
public final class EventMessageCollector {

    private static final EventMessageCollector DEFAULT = new EventMessageCollector();

    /**
     * Copy-on-write lets a subscriber register or unregister during post without a
     * ConcurrentModificationException. The running loop keeps the snapshot it started with.
     */
    public final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();

    public static EventMessageCollector getDefault() {
        return DEFAULT;
    }

    public void register(EventSubscriber subscriber) {
        // contains uses equals, so registering the same subscriber twice keeps one entry and one
        // delivery.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(EventSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(EventMessage message) {
        for (EventSubscriber subscriber : subscribers) {
            subscriber.onEvent(message);
        }
    }
}
