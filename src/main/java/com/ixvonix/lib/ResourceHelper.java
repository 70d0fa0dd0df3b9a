package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.res.Resources;

/**
 * Looks up resource ids by name, for views that only some layouts have. 0 means not found.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    @SuppressLint("DiscouragedApi")
    public static int getIdentifier(final Resources resources, final String name, final String type, final String packageName) {
        return resources.getIdentifier(name, type, packageName);
    }

    public static int getResourceId(final Resources resources, final String name, final String type, final String packageName) {
        return getIdentifier(resources, name, type, packageName);
    }
}
