// Stand-in for Maticoo (com.maticoo:maticoo-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.maticoo.sdk.core;

import android.view.View;

public class AbstractAdsManager {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void a(final AbstractAdsManager manager, final View view) {
    }
}
