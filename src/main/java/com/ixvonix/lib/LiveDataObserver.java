package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

import kotlin.jvm.functions.Function1;

/**
 * Observers of ThemeDetailActivity. Kind 5: the local task list changed (a picture was painted
 * or finished), so the theme list is reloaded when the screen is next resumed. Kind 6: the
 * loaded theme goes to the given binder function.
 */
public final class LiveDataObserver implements Observer<Object> {
    private final Object target;
    private final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 5) {
            ((ThemeDetailActivity) target).pendingRefresh = true;
        } else if (kind == 6 && value != null) {
            ((Function1<Object, ?>) target).invoke(value);
        }
    }
}
