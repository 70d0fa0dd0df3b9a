package com.ixvonix.lib;

/**
 * Flavor switches of the module screens, under the names ModuleDetailActivity uses. They are the
 * same switches ThemeDetailActivity reads from FeatureFlags.
 */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    /** Tasks open a preview (task dialog) before painting. */
    public static boolean isPreviewFlowEnabled() {
        return FeatureFlags.isTaskDialogEnabled();
    }

    /** Tasks open in the new painting UI instead of PaintingTaskActivity. */
    public static boolean isAltPaintingEnabled() {
        return FeatureFlags.isNewUiEnabled();
    }
}
