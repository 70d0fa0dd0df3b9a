// Stand-in for BidMachine (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; a bid request, never sent offline.
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public class AdRequest {
    /** Lazy parts of a request; offline there is no request, so each has no value. */
    public static Object d() {
        return null;
    }

    public static Object e() {
        return null;
    }

    public static Object h(final AdRequest request, final LazyValue<?> value) {
        return null;
    }

    public static Object i(final NetworkConfig config, final String key) {
        return null;
    }
}
