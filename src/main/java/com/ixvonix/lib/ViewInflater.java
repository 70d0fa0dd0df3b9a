/*
 * Wraps LayoutInflater so callers always get a non-null View, and turns a null result into a
 * NullPointerException named by the caller's description.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewInflater {
    private ViewInflater() {
    }

    /** Inflates layoutId; description names the call in the error if inflation yields nothing. */
    @NotNull
    public static View inflate(@NotNull Context context, int layoutId, @Nullable ViewGroup parent, boolean attach,
                               @NotNull String description) {
        // With a parent and attach true, LayoutInflater returns the parent, not the layout's root.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, attach);
        if (view == null) {
            // A description of "header" gives the message "header returned null".
            throw new NullPointerException(description + " returned null");
        }
        return view;
    }
}
