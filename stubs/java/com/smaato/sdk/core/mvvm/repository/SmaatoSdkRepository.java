// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void n(final SmaatoSdkRepository repository, final Consumer<?> consumer) {
    }

    public static void h(final Consumer<?> consumer, final Exception error) {
    }

    public static void g(final Consumer<?> consumer, final AdResponse response) {
    }
}
