// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) internals, named as R8 left them: only the members this app calls; real-time backoff state (unnamed in the code).
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

public class ConfigMetadataClient {
    private int realtimeRetries;
    private Date realtimeBackoffEnd = d.f;

    /** Records the retry count and until when real-time connects back off. */
    public synchronized void d(final int retries, final Date backoffEnd) {
        this.realtimeRetries = retries;
        this.realtimeBackoffEnd = backoffEnd;
    }
}
