package com.ixvonix.lib;

/** Marker an emitter swaps in once it is done, so it delivers at most one value. */
public enum DisposableState implements DisposableResource {
    DISPOSED;

    @Override
    public void dispose() {
        // Already disposed: nothing left to release.
    }
}
