// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads) internals, named as R8 left them: only the members this app calls; the SDK clock.
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class zzu {
    private zzu() {
    }

    public static Clock zzB() {
        return DefaultClock.getInstance();
    }
}
