package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the feedback options that are checked in the adapter.
 */
public final class SelectedOptionFilter<T> implements Function1<T, Boolean> {
    public final FeedbackAdapter adapter;

    public SelectedOptionFilter(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke(T option) {
        return adapter.items.contains(option);
    }
}
