// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.remoteconfig.publisher.Param;

public class Report {
    /** Maps a config parameter into an error report; no reports are sent offline. */
    public static Object b(final Param param) {
        return null;
    }
}
