// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; runs a task and signals it done.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    private Threads() {
    }

    /** Runs the task, then sets the flag a waiting thread polls. */
    public static void c(final Runnable task, final AtomicBoolean done) {
        task.run();
        done.set(true);
    }
}
