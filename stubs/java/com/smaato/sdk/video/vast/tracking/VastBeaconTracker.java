// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.smaato.sdk.video.vast.tracking;

import java.util.Set;

public class VastBeaconTracker {
    /** Fires tracking beacons; none are sent offline. */
    public static void a(final VastBeaconTracker tracker, final Set<?> beacons) {
    }
}
