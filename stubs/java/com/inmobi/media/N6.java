// Stand-in for InMobi (com.inmobi.monetization:inmobi-ads-kotlin) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.inmobi.media;

import java.util.Map;

public class N6 {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void a(final Map<?, ?> headers, final String url) {
    }
}
