/*
 * Defers the host's updateTask call as a Runnable, holding the host and context captured at
 * construction.
 */
package sg.bigo.ads.core.task.runner;

import android.content.Context;

public final class ContextTaskRunnable3 implements Runnable {

    public final ContextTaskHost host;

    public final Context context;

    public ContextTaskRunnable3(ContextTaskHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void run() {
        // The boolean argument is fixed at false here.
        this.host.updateTask(this.context, false);
    }
}
