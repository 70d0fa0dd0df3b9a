/*
 * Handles the end of an asynchronous save of a task's collect state. On success it records a
 * collect status through UploadManager, using the application context of the collect icon it was
 * built with and a type key picked from FeatureFlags. On failure it only logs the error message.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;

public final class CollectCallback implements CompletionObserver {
    public final AppCompatImageView collectIcon;

    public CollectCallback(AppCompatImageView collectIcon) {
        this.collectIcon = collectIcon;
    }

    @Override
    public final void onSubscribe(@NotNull SubscriptionHandle d) {
        Checks.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onComplete() {
        Context appContext;
        // My-work is checked first, so when both flags are on only "type_my_work" is saved; with
        // neither flag on, onComplete does nothing.
        if (FeatureFlags.isMyWorkEnabled()) {
            appContext = this.collectIcon.getContext().getApplicationContext();
            Checks.checkNotNullExpressionValue(appContext, "ivCollect.context.applicationContext");
            UploadManager.saveCollectStatus(appContext, "type_my_work");
        } else if (FeatureFlags.isResourceEnabled()) {
            appContext = this.collectIcon.getContext().getApplicationContext();
            Checks.checkNotNullExpressionValue(appContext, "ivCollect.context.applicationContext");
            UploadManager.saveCollectStatus(appContext, "type_resource");
        }

    }

    @Override
    public final void onError(@NotNull Throwable e) {
        StringBuilder message = (new StringBuilder()).append("Save TaskInfo CollectStatus to db failed: ");
        String errorMessage = e.getMessage();
        Logger.error("DailyItemAdapter", message.append(errorMessage).toString());
    }
}
