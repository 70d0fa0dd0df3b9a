package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Finds a view by resource name, for views that only some daily page layouts have. Returns null
 * when the layout lacks it.
 */
public final class ResourceViews {
    private ResourceViews() {
    }

    /**
     * label names the resources for messages; resources and lookup are the same Resources, given
     * twice by the callers.
     */
    @Nullable
    public static View findViewByName(Resources resources, String label, Context context, Resources lookup,
                                      String name, String type, View root) {
        int id = lookup.getIdentifier(name, type, context.getPackageName());
        return id != 0 ? root.findViewById(id) : null;
    }
}
