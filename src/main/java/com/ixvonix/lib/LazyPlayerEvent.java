/*
 * Packages a payload, an integer code and a type tag into one object that can serve as a lazily
 * computed value and as a listener-set event. get hands code and the payload, cast to BMError, to
 * c.a. invoke uses the type tag to pick which payload cast and which a helper to call for a
 * Player.Listener.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class LazyPlayerEvent implements LazyValue, ListenerSet.Event {
    public final Object payload;
    public final int code;
    public final int type;

    public LazyPlayerEvent(Object payload, int code, int type) {
        this.type = type;
        this.payload = payload;
        this.code = code;
    }

    /**
     * Fixes type at 0, which is the tag get is paired with, since get always casts payload to
     * BMError.
     */
    public LazyPlayerEvent(int code, BMError payload) {
        this.type = 0;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        return io.bidmachine.c.a(code, (BMError) payload);
    }

    @Override
    public final void invoke(Object obj) {
        // Only tag 1 treats payload as a MediaQueue and calls a.w. Every other tag, including 0,
        // casts it to MediaItem and calls a.m.
        switch (type) {
            case 1:
                io.bidmachine.media3.exoplayer.a.w((MediaQueue) payload, code, (Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.exoplayer.a.m((MediaItem) payload, code, (Player.Listener) obj);
                return;
        }
    }
}
