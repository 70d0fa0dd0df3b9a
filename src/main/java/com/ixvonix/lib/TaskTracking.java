package com.ixvonix.lib;

/**
 * Records per-task events of the theme screens.
 */
public final class TaskTracking {
    public static final TaskTracking INSTANCE = new TaskTracking();

    private TaskTracking() {
    }

    public static final class Recorder {
        private Recorder() {
        }

        /** An unlock ad or unlock dialog is about to be shown for a picture of this theme. */
        public static void recordAdUnlock(TaskTracking tracking, String themeKey, String taskId) {
            PaintingTaskRepository.markUnlockRequested(themeKey, taskId);
        }
    }
}
