// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.smaato.sdk.core.linkhandler;

import android.content.Intent;

public class IntentLauncher {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void a(final IntentLauncher launcher, final Intent intent) {
    }
}
