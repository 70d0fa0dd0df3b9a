// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Linear;

import java.util.List;

public class LinearParser {
    /** VAST parse steps; no VAST is fetched offline. */
    public static void b(final Linear.Builder builder, final List<?> errors, final ParseResult result) {
    }
}
