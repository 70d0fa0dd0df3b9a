/*
 * Pull-to-refresh handler that casts its untyped target according to kind and calls that screen's
 * reload.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Pull-to-refresh of the theme screens: kind 15 reloads ThemeDetailActivity's list, kind 10
 * reloads ModuleThemeActivity's cards.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Object target;
    private final int kind;

    public SwipeRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // The target must match the kind or the cast throws ClassCastException; any other kind
        // does nothing.
        if (kind == 15) {
            ((ThemeDetailActivity) target).refreshModel();
        } else if (kind == 10) {
            ModuleThemeActivity activity = (ModuleThemeActivity) target;
            // Before the activity has a model, a pull does nothing.
            if (activity.model != null) {
                activity.model.refresh(true);
            }
        }
    }
}
