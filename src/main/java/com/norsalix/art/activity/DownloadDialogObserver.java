/*
 * Observer for a single-result download of a painting that reports the outcome on
 * TaskFinishedWithRecommendListActivity. onSubscribe keeps the subscription handle on the
 * activity's disposable field. onSuccess and onError each reset the activity's loading state and
 * show a completion or failure toast, and onError also reports the throwable and logs an analytics
 * event.
 */
package com.norsalix.art.activity;

import android.os.Bundle;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ErrorReporter;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ResultObserver;
import com.ixvonix.lib.SubscriptionHandle;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;

public final class DownloadDialogObserver implements ResultObserver {
    public final TaskFinishedWithRecommendListActivity activity;

    public DownloadDialogObserver(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onError(@NotNull Throwable th) {
        ErrorReporter.report(th);
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        boolean firstShow = TaskFinishedWithRecommendListActivity.firstShow;
        taskFinishedWithRecommendListActivity.resetLoadingState();
        int duration = ToastHelper.DEFAULT_DURATION;
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_download_fail, 0).show();
        Analytics.EventTracker eventTracker = Analytics.instance;
        // The failure event is logged under "ErrorMessage_onCreate", with the description stored
        // under the "extra_type" key.
        Bundle bundle = BundleFactory.of("extra_type", "Download painting to SD card failed");
        EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
        eventTracker.logEvent(bundle, "ErrorMessage_onCreate");
    }

    @Override
    public final void onSubscribe(@NotNull SubscriptionHandle disposable) {
        NullChecks.checkNotNullParameter(disposable, "d");
        // Replaces any handle the activity already held.
        this.activity.disposable = disposable;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be a String: any other type fails the cast before the loading state is
        // reset or the toast shown. Its value is not used otherwise.
        NullChecks.checkNotNullParameter((String) obj, "t");
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        boolean firstShow = TaskFinishedWithRecommendListActivity.firstShow;
        taskFinishedWithRecommendListActivity.resetLoadingState();
        int duration = ToastHelper.DEFAULT_DURATION;
        ToastHelper.Companion.makeText(this.activity, R.string.toast_message_download_complete, 0).show();
    }
}
