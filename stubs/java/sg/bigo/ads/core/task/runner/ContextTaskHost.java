// Stand-in for BIGO Ads (com.bigossp:bigo-ads): only the members this app calls; runs the SDK's context tasks, which have nothing to do without the real SDK.
package sg.bigo.ads.core.task.runner;

import android.content.Context;

public class ContextTaskHost {
    public void prepareTask(final Context context, final boolean force) {
    }

    public void executeTask(final Context context, final boolean force) {
    }

    public void updateTask(final Context context, final boolean force) {
    }

    public void finishTask(final Context context, final boolean force) {
    }
}
