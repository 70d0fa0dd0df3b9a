/*
 * Observer for a completable download of a painting that reports the outcome on
 * TaskFinishedWithRecommendListActivity. onSubscribe stores the subscription handle on the
 * activity's disposable field. Both onComplete and onError reset the activity's loading state
 * before showing a completion or failure toast.
 */
package com.norsalix.art.activity;

import android.os.Bundle;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CompletionObserver;
import com.ixvonix.lib.ErrorReporter;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.SubscriptionHandle;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;

public final class DownloadCompletableObserver implements CompletionObserver {
    public final TaskFinishedWithRecommendListActivity activity;

    public DownloadCompletableObserver(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onComplete() {
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        boolean firstShow = TaskFinishedWithRecommendListActivity.firstShow;
        // The reset happens on both outcomes, so the loading state does not stay set once the
        // download finishes either way.
        taskFinishedWithRecommendListActivity.resetLoadingState();
        int duration = ToastHelper.DEFAULT_DURATION;
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_download_complete, 0).show();
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        // On failure the throwable goes to ErrorReporter, and an "ErrorMessage_onCreate" event is
        // logged with the "type" key describing the download failure.
        ErrorReporter.report(th);
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        boolean firstShow = TaskFinishedWithRecommendListActivity.firstShow;
        taskFinishedWithRecommendListActivity.resetLoadingState();
        int duration = ToastHelper.DEFAULT_DURATION;
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_download_fail, 0).show();
        Analytics.EventTracker eventTracker = Analytics.instance;
        Bundle bundle = BundleFactory.of("type", "Download painting to SD card failed");
        EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
        eventTracker.logEvent(bundle, "ErrorMessage_onCreate");
    }

    @Override
    public final void onSubscribe(@NotNull SubscriptionHandle disposable) {
        NullChecks.checkNotNullParameter(disposable, "d");
        // The handle is kept on the activity, replacing any earlier one held there.
        this.activity.disposable = disposable;
    }
}
