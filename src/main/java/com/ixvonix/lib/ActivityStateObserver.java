package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleThemeActivity;

/**
 * Subscription state of ModuleThemeActivity (kind 3). The first value only marks the screen
 * ready; a later change asks for a reload on the next resume, since locked cards may differ.
 */
public final class ActivityStateObserver implements Observer<Object> {
    private final ModuleThemeActivity activity;
    private final int kind;

    public ActivityStateObserver(ModuleThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (activity.ready) {
            activity.needsRefresh = true;
        }
        activity.ready = true;
    }
}
