// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; starts the intent it is given.
package com.smaato.sdk.core.util;

import android.content.Context;
import android.content.Intent;

public final class Intents {
    private Intents() {
    }

    /** Starts a click-through intent from a non-activity context. */
    public static void a(final Context context, final Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
