package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleThemeActivity;

/**
 * Account events of ModuleThemeActivity (kind 4): a different user after the first value asks
 * for a reload on the next resume.
 */
public final class ActivityEventObserver implements Observer<Object> {
    private final ModuleThemeActivity activity;
    private final int kind;
    private Object lastUser;
    private boolean seen;

    public ActivityEventObserver(ModuleThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object user) {
        if (seen && (user == null ? lastUser != null : !user.equals(lastUser))) {
            activity.needsRefresh = true;
        }
        seen = true;
        lastUser = user;
    }
}
