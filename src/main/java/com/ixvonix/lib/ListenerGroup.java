package com.ixvonix.lib;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners that are told of an event one after another. */
public final class ListenerGroup<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    /** Tells one listener of the event. */
    public interface Notification {
        void invoke(Object listener);
    }

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void notifyAll(Notification notification) {
        for (T listener : listeners) {
            notification.invoke(listener);
        }
    }
}
