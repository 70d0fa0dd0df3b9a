package com.ixvonix.lib;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of one source. Events go to each listener in order; after a round, each is told
 * which events happened.
 */
public final class ListenerRegistry {

    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void onIterationFinished(Object listener, EventFlags flags);
    }

    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(final Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(final Object listener) {
        listeners.remove(listener);
    }

    public void send(final Event event) {
        for (final Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public void finishIteration(final IterationFinishedEvent event, final EventFlags flags) {
        for (final Object listener : listeners) {
            event.onIterationFinished(listener, flags);
        }
    }
}
