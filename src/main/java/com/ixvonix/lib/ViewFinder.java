package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Finds a view whose id is looked up by name, for ids only some layouts have. Returns null when
 * the resources hold no such id.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findViewByName(Resources resources, String label, Context context, Resources lookup,
                                      String name, String type, View root) {
        int id = lookup.getIdentifier(name, type, context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
