package com.ixvonix.lib;

/** Something an emitter holds and lets go of once its single value is delivered. */
public interface DisposableResource {
    void dispose();
}
