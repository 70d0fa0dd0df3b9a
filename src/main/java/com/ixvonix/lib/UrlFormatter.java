package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Two jobs under one name: formatting a request URL into text, and opening a picture by id for
 * callers that other app flavors send to painting pages of their own. This build's painting page
 * is PaintingTaskActivity, so the picture opens there with the brief a loaded list holds for the
 * id, or with a bare one that the screen loads by id.
 */
public final class UrlFormatter {
    private UrlFormatter() {
    }

    public static void appendTo(Object url, StringBuilder builder) {
        builder.append(url);
    }

    public static void startPainting(Context context, String taskId, String from, String themeKey,
            String themeName, String themeBrief, String themePreview, String moduleKey) {
        context.startActivity(PaintingTaskActivity.Launcher.createIntentWithTheme(context, brief(taskId), from,
                themeKey, themeName, themeBrief, themePreview, moduleKey, "", ""));
    }

    public static void openPainting(Context context, String taskId, String from) {
        context.startActivity(PaintingTaskActivity.Launcher.createIntent(context, brief(taskId), from));
    }

    public static void openTask(Context context, String taskId, String from) {
        openPainting(context, taskId, from);
    }

    public static void openTaskWithTheme(Context context, String taskId, String from, String themeKey,
            String themeName, String themeBrief, String themePreview, String moduleKey) {
        startPainting(context, taskId, from, themeKey, themeName, themeBrief, themePreview, moduleKey);
    }

    private static PaintingTaskBrief brief(String taskId) {
        final PaintingTaskBrief brief = TaskRepository.getTaskBrief(taskId);
        return brief != null ? brief : new PaintingTaskBrief(taskId);
    }
}
