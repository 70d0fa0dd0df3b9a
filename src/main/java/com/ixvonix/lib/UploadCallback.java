/*
 * Records the outcome of an upload of one data type. Each callback logs a message that names the
 * data type and saves a status string through UploadManager using the stored context.
 */
package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class UploadCallback implements UploadManager.UploadListener {
    public final String dataType;
    public final Context context;

    public UploadCallback(String dataType, Context context) {
        this.dataType = dataType;
        this.context = context;
    }

    @Override
    public final void onFail(@NotNull Throwable error) {
        Checks.checkNotNullParameter(error, "error");
        UploadManager.INSTANCE.getClass();
        // The FAILED status is saved before logging, so it is stored even if building the log text
        // fails.
        UploadManager.saveStatus(context, "FAILED");
        Logger2.log(UploadManager.TAG, TextBuilders.start("upload ").append(dataType).append(" data onFail ").append(error.getMessage()).toString());
    }

    @Override
    public final void onSuccess() {
        Logger2.log(UploadManager.TAG, TextBuilders.start("upload ").append(dataType).append(" data onSuccess").toString());
        UploadManager.INSTANCE.getClass();
        // Unlike onFail, this callback logs first and then saves SYNCED.
        UploadManager.saveStatus(context, "SYNCED");
    }
}
