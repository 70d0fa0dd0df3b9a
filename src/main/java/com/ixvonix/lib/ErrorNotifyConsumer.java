/*
 * Holds a notifications object and an error. Each listener passed to accept is cast to
 * EventListener and handed, with both stored values, to EventListenerNotifications.i.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

// Forwards an error to each event listener it is applied to
public final class ErrorNotifyConsumer implements Consumer {
    public final EventListenerNotifications notifications;
    public final Throwable error;

    public ErrorNotifyConsumer(EventListenerNotifications notifications, Throwable error) {
        this.notifications = notifications;
        this.error = error;
    }

    @Override
    public final void accept(Object listener) {
        // An argument that is not an EventListener throws ClassCastException here.
        EventListenerNotifications.i((EventListener) listener, notifications, error);
    }
}
