package com.ixvonix.lib;

import android.content.Context;

/**
 * Two jobs under one name: formatting a request URL into text, and opening a picture in the
 * painting pages of other app flavors. This build has only PaintingTaskActivity, and the flags
 * that select the other pages keep callers from reaching them; a call fails loudly instead of
 * opening nothing. Callers treat those calls as not returning.
 */
public final class UrlFormatter {
    private UrlFormatter() {
    }

    public static void appendTo(Object url, StringBuilder builder) {
        builder.append(url);
    }

    public static Void startPainting(Context context, String taskId, String from, String themeKey,
            String themeName, String themeBrief, String themePreview, String moduleKey) {
        throw unsupported(taskId, from);
    }

    public static Void openPainting(Context context, String taskId, String from) {
        throw unsupported(taskId, from);
    }

    public static Void openTask(Context context, String taskId, String from) {
        throw unsupported(taskId, from);
    }

    public static Void openTaskWithTheme(Context context, String taskId, String from, String themeKey,
            String themeName, String themeBrief, String themePreview, String moduleKey) {
        throw unsupported(taskId, from);
    }

    private static UnsupportedOperationException unsupported(String taskId, String from) {
        return new UnsupportedOperationException("No alternative painting page in this build (task " + taskId + ", from " + from + ")");
    }
}
