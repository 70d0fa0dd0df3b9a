/*
 * Defers the host's executeTask call as a Runnable, capturing host, context and flag when
 * constructed and passing them on each time run is invoked.
 */
package sg.bigo.ads.core.task.runner;

import android.content.Context;

public final class ContextTaskRunnable1 implements Runnable {

    public final ContextTaskHost host;

    public final Context context;

    /**
     * Forwarded unchanged as executeTask's second argument.
     */
    public final boolean flag;

    public ContextTaskRunnable1(ContextTaskHost host, Context context, boolean flag) {
        this.host = host;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.host.executeTask(this.context, this.flag);
    }
}
