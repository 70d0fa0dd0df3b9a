// Stand-in for InMobi (com.inmobi.monetization:inmobi-ads-kotlin) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.inmobi.media;

import org.json.JSONObject;

public class w0 {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void a(final w0 event, final JSONObject data) {
    }

    public static void c(final w0 event, final R9 view) {
    }
}
