package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout; expression names the call in the message if the result is null.
 */
public final class Inflaters {

    private Inflaters() {
    }

    public static View inflate(final Context context, final int layout, final ViewGroup parent,
            final boolean attachToRoot, final String expression) {
        final View view = LayoutInflater.from(context).inflate(layout, parent, attachToRoot);
        Checks.checkNotNullExpressionValue(view, expression);
        return view;
    }
}
