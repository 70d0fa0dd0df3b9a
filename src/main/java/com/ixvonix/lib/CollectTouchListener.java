/*
 * Handles taps on a daily list item's collect icon by flipping the item's collect flag. The new
 * state goes to the item and the icon at once, while UpdateCollectAction stores it on the io
 * scheduler and a CollectCallback observes the result on the main thread. The listener then
 * reports the icon's window position when the item becomes collected, notifies the task click and
 * logs an analytics event.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.BundleKt;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.Pair;

public final class CollectTouchListener implements View.OnTouchListener {

    public final AppCompatImageView collectIcon;
    public final PaintingTaskBrief task;
    public final DailyItemAdapter.DailyItemListener callback;
    public final int position;

    public CollectTouchListener(AppCompatImageView collectIcon, PaintingTaskBrief task, DailyItemAdapter.DailyItemListener callback, int position) {
        this.collectIcon = collectIcon;
        this.task = task;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppCompatImageView collectIcon = this.collectIcon;
        PaintingTaskBrief task = this.task;
        DailyItemAdapter.DailyItemListener callback = this.callback;
        int position = this.position;

        NullChecks.checkNotNullParameter(collectIcon, "$ivCollect");
        NullChecks.checkNotNullParameter(task, "$item");
        // The toggle runs once per tap, after the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Filled in place by getLocationInWindow with the icon's x and y in window
            // coordinates.
            int[] location = {0, 0};
            collectIcon.getLocationInWindow(location);
            // Toggles the collect state between 0 and 1
            int i = (task.isCollect() + 1) % 2;

            // The background job is only started here; setCollect below changes the item before
            // that job finishes.
            UpdateCollectAction updateAction = new UpdateCollectAction(task, i, position);
            Task collectJob = new ActionTask(updateAction).runOn(TaskSchedulers.io);
            TaskScheduler mainScheduler = MainThreadScheduler.get();
            new ObserveOnTask(collectJob, mainScheduler).toCompletable().subscribe(new CollectCallback(collectIcon));
            // Example: isCollect 0 gives (0+1)%2 = 1, so the item becomes collected; isCollect 1
            // gives (1+1)%2 = 0.
            task.setCollect(i);
            if (task.isCollect() == 0) {
                collectIcon.setImageResource(R.drawable.ic_collect_inactivated);
            } else {

                collectIcon.setImageResource(R.drawable.ic_collect_activated);
                if (callback != null) {
                    // The offset is reported only when the item turns collected, using the
                    // position read before any change.
                    callback.onOffsetChanged(location[0], location[1]);
                }
            }

            if (callback != null) {
                callback.onTaskClick(task);
            }
            // The logged type follows the state just set, so it names the action taken by this
            // tap.
            String str = task.isCollect() == 0 ? "cancel" : "collect";
            EventLogger.Companion companion = EventLogger.companion;
            Bundle bundleOf = BundleKt.bundleOf(
                    new Pair<>("page", "daily"),
                    new Pair<>("type", str)
            );
            EmptyResult result = EmptyResult.INSTANCE;
            companion.logEvent(bundleOf, "Collect_Button_onClick");

        }
        // Returning true consumes every event, including the down and move events that do nothing
        // here.
        return true;
    }
}
