package com.ixvonix.lib;

import android.content.Context;

/**
 * Asks for local data of a kind (for example "type_shared_preference") to be synced to the
 * signed-in account; UploadManager schedules the upload.
 */
public final class DataSyncManager {
    private DataSyncManager() {
    }

    public static void requestSync(Context context, String type) {
        UploadManager.scheduleUpload(context, type);
    }
}
