// Stand-in for SmartCross push (com.smartcross.app): only the members this app calls; init, the one config object, and the report of a push tap when its target opens.
package com.smartcross.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixvonix.lib.PushHooks;

public final class SmartCross {
    /** Extra of a push's target intent: the push id, reported as a click when the target opens. */
    public static final String EXTRA_PUSH_ID = "smartcross_push_id";

    private static final SmartCrossConfig CONFIG = new SmartCrossConfig();
    private static Context appContext;

    private SmartCross() {
    }

    /** Keeps the application context and watches for the target activity opened by a push tap. */
    public static void init(final Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(final Activity activity, final Bundle state) {
                    final String pushId = activity.getIntent().getStringExtra(EXTRA_PUSH_ID);
                    if (pushId != null && state == null) {
                        activity.getIntent().removeExtra(EXTRA_PUSH_ID);
                        PushHooks.instance.notifyClicked(pushId);
                    }
                }

                @Override public void onActivityStarted(final Activity activity) { }
                @Override public void onActivityResumed(final Activity activity) { }
                @Override public void onActivityPaused(final Activity activity) { }
                @Override public void onActivityStopped(final Activity activity) { }
                @Override public void onActivitySaveInstanceState(final Activity activity, final Bundle state) { }
                @Override public void onActivityDestroyed(final Activity activity) { }
            });
        }
    }

    /** The context kept by init; null before it. */
    public static Context getContext() {
        return appContext;
    }

    public static SmartCrossConfig getConfigInstance() {
        return CONFIG;
    }
}
