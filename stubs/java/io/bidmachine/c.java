// Stand-in for BidMachine (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; error helpers.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class c {
    /** Lazy error detail; offline there is none. */
    public static Object a(final int code, final BMError error) {
        return null;
    }
}
