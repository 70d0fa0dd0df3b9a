// Stand-in for BidMachine (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package io.bidmachine.analytics.service;

import android.content.Context;

import io.bidmachine.analytics.utils.Supplier;

public class c {
    /** Starts the analytics service; no analytics are sent offline. */
    public static void b(final Supplier supplier, final Context context) {
    }
}
