/*
 * Dispatches updates from an androidx.lifecycle Observer to one of three screens, with the type
 * fixed at construction choosing the branch and how each field is cast. For type 0, a task load
 * result drives the loading indicator. On the first successful result it also stores the task,
 * enables the action views, shows or renders a preview, and requests a recommendation list at most
 * once. Type 2 writes a remaining-time countdown into the promotion's date line. Any other type
 * hands a task brief to the theme info dialog, dismissing the dialog when the brief is null.
 */
package com.ixvonix.lib;

import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.ThemeInfoDialogFragment;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * One observer class serves three screens, chosen by type. The target, activity, key and extraKey
 * fields change meaning with it, and each branch casts them to its own types.
 */
public final class ActivityObserver implements Observer {

    /**
     * Only 0 and 2 have branches of their own; every other value, 1 included, reaches the default
     * theme dialog branch.
     */
    public final int type;
    public final Object target;
    public final FragmentActivity activity;
    public final String key;
    public final String extraKey;

    /**
     * Stores the values without checks; each branch of onChanged checks the fields it needs only
     * when an update arrives.
     */
    public ActivityObserver(Object target, FragmentActivity activity, String key, String extraKey, int type) {
        this.type = type;
        this.target = target;
        this.activity = activity;
        this.key = key;
        this.extraKey = extraKey;
    }

    /** The Halloween promotion screen's form: only the screen and the type. */
    public ActivityObserver(Object target, int type) {
        // Leaves activity, key and extraKey null, which suits type 2 alone, because branch 0 and
        // the default branch pass those fields to NullChecks.checkNotNullParameter.
        this(target, null, null, null, type);
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0: {
                TaskFinishedWithRecommendListActivity parentActivity = (TaskFinishedWithRecommendListActivity) this.target;
                TaskFinishedWithRecommendListActivity self = (TaskFinishedWithRecommendListActivity) this.activity;
                String taskId = this.key;
                String extra = this.extraKey;
                LoadResult result = (LoadResult) object;
                NullChecks.checkNotNullParameter(parentActivity, "$parentActivity");
                NullChecks.checkNotNullParameter(self, "this$0");
                NullChecks.checkNotNullParameter(taskId, "$taskId");
                NullChecks.checkNotNullParameter(result, "it");
                // Runs on every result, including those that arrive after a task is stored, so the
                // indicator follows each load state.
                if (result.isLoading()) {
                    self.showLoading(false);
                } else {
                    self.hideLoading();
                }
                PaintingTask task = (PaintingTask) result.data;
                // Requiring paintingTask to be null makes this block run once: after the first
                // successful non-null task is stored, later results only update the loading
                // indicator.
                if (task != null && result.isSuccess() && self.paintingTask == null) {
                    self.paintingTask = task;
                    self.loadTask(taskId, new TaskLoadCallback(self));
                    // Each action view that exists is enabled by whether paintingTask is set once
                    // loadTask returns; null views are skipped.
                    View shareView = self.shareView;
                    if (shareView != null) {
                        shareView.setEnabled(self.paintingTask != null);
                    }
                    View saveView = self.saveView;
                    if (saveView != null) {
                        saveView.setEnabled(self.paintingTask != null);
                    }
                    View downloadView = self.downloadView;
                    if (downloadView != null) {
                        downloadView.setEnabled(self.paintingTask != null);
                    }
                    View repaintView = self.repaintView;
                    if (repaintView != null) {
                        repaintView.setEnabled(self.paintingTask != null);
                    }
                    View postView = self.postView;
                    if (postView != null) {
                        postView.setEnabled(self.paintingTask != null);
                    }
                    View videoView = self.videoView;
                    if (videoView != null) {
                        videoView.setEnabled(self.paintingTask != null);
                    }
                    // Low-end devices skip bitmap rendering: they may reveal the preview image
                    // view and then call showPreview with the task directly.
                    if (PaintingApplication.isLowEndDevice) {
                        if (AppSettings.isShowPreviewImage()) {
                            View previewImage = self.previewImage;
                            if (previewImage != null) {
                                previewImage.setVisibility(View.VISIBLE);
                            }
                        }
                        BillingViewModel billingViewModel = self.mBillingViewModel;
                        // mBillingViewModel must be set before the first successful result;
                        // throwUninitializedProperty reports the field name, and the throw null
                        // after it stops the branch from going on.
                        if (billingViewModel == null) {
                            NullChecks.throwUninitializedProperty("mBillingViewModel");
                            throw null;
                        }
                        unlockVisibility: {
                            // Worked cases: not premium, task locked and unlock view not GONE
                            // makes it VISIBLE; not premium and locked with the view already GONE
                            // falls through and leaves it GONE; premium or unlocked sets it GONE.
                            if (!billingViewModel.isPremium() && !self.isTaskUnlocked) {
                                View unlockView = self.unlockView;
                                if (!(unlockView != null && unlockView.getVisibility() == View.GONE)) {
                                    View shownUnlockView = self.unlockView;
                                    if (shownUnlockView == null) {
                                        break unlockVisibility;
                                    }
                                    shownUnlockView.setVisibility(View.VISIBLE);
                                    break unlockVisibility;
                                }
                            }
                            View unlockView = self.unlockView;
                            if (unlockView != null) {
                                unlockView.setVisibility(View.GONE);
                            }
                        }
                        self.showPreview(task);
                    } else if (self.previewBitmap == null && ActivityUtils.isAlive(self)
                            && !PaintingApplication.isLowEndDevice && !AppSettings.isLowMemoryMode()) {
                        // Reached only when previewBitmap is null, ActivityUtils.isAlive(self)
                        // holds and neither isLowEndDevice nor AppSettings.isLowMemoryMode() is
                        // true. previewSize is worked out once and cached for later renders.
                        if (self.previewSize == 0) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            self.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int size;
                            // Layout mode 1 takes 80% of the screen width, e.g. 1080 px gives 864;
                            // other modes use the container width once it is laid out, else fall
                            // back to 512.
                            if (self.layoutMode == 1) {
                                size = (int) (metrics.widthPixels * 0.8);
                            } else {
                                View container = self.previewContainer;
                                if ((container != null ? container.getWidth() : 0) > 0) {
                                    View measuredContainer = self.previewContainer;
                                    size = (measuredContainer != null
                                            ? (Number) Integer.valueOf(measuredContainer.getWidth())
                                            : Double.valueOf(0.0)).intValue();
                                } else {
                                    size = 512;
                                }
                            }
                            self.previewSize = size;
                        }
                        // The renderer is built for the cached size, and the task's related items
                        // are appended to pendingItems before rendering starts.
                        PreviewRenderer renderer = self.createRenderer(task, self.previewSize);
                        self.pendingItems.addAll(self.getRelatedItems(task));
                        RenderAction action = new RenderAction(16, renderer, self);
                        // The render action runs on the io scheduler, and its completion reaches
                        // PreviewRenderObserver on the main thread together with the renderer and
                        // task.
                        BaseCompletable completable = new ActionCompletable(action)
                                .subscribeOnScheduler(SchedulerProvider.io);
                        TaskScheduler mainScheduler = MainThreadScheduler.get();
                        new ObserveOnCompletable(completable, mainScheduler)
                                .subscribeWith(new PreviewRenderObserver(self, renderer, task));
                    }
                    AppCompatImageView previewImage = self.previewImage;
                    if (previewImage != null) {
                        previewImage.setImageResource(0);
                    }
                    // recommendRequested limits the recommendation request to one per activity
                    // instance; the flag is set before the asynchronous call, so a later result
                    // cannot start another.
                    if (!self.recommendRequested) {
                        self.recommendRequested = true;
                        RecommendTaskLoader loader = new RecommendTaskLoader(taskId, 0);
                        // The loader runs on the io scheduler, and RecommendListObserver gets its
                        // result on the main thread with the task, taskId and extra, which is not
                        // null-checked.
                        BaseSingle single = new CallableSingle<>(loader).subscribeOnScheduler(SchedulerProvider.io);
                        TaskScheduler mainScheduler = MainThreadScheduler.get();
                        new ObserveOnSingle<>(single, mainScheduler)
                                .subscribeWith(new RecommendListObserver(self, task, taskId, extra));
                    }
                }
                return;
            }
            case 2: {
                // The promotion's time left in ms; shown in the date line as a countdown.
                HalloweenPromotionActivity promotion = (HalloweenPromotionActivity) this.target;
                // A null value, or a missing tvDate, leaves the text unchanged.
                Long left = (Long) object;
                if (promotion.tvDate != null && left != null) {
                    // Negative values clamp to zero. Example: 90061000 ms is 90061 s, shown as 1d
                    // 01:01:01; days are unpadded and hours wrap at 24, and Locale.US keeps the
                    // digits ASCII.
                    long seconds = Math.max(0L, left) / 1000L;
                    promotion.tvDate.setText(String.format(Locale.US, "%dd %02d:%02d:%02d",
                            seconds / 86400L, seconds / 3600L % 24L, seconds / 60L % 60L, seconds % 60L));
                }
                return;
            }
            default: {
                ThemeInfoDialogFragment dialog = (ThemeInfoDialogFragment) this.target;
                FragmentActivity parentActivity = this.activity;
                String moduleKey = this.key;
                String themeKey = this.extraKey;
                PaintingTaskBrief brief = (PaintingTaskBrief) object;
                NullChecks.checkNotNullParameter(dialog, "this$0");
                NullChecks.checkNotNullParameter(parentActivity, "$parentActivity");
                NullChecks.checkNotNullParameter(moduleKey, "$moduleKey");
                NullChecks.checkNotNullParameter(themeKey, "$themeKey");
                // A null brief closes the dialog; dismissAllowingStateLoss also works after the
                // dialog's state has been saved.
                if (brief == null) {
                    dialog.dismissAllowingStateLoss();
                } else {
                    dialog.taskBrief = brief;
                    // Without a designer, the title's top padding becomes 20 dp in pixels, e.g. 40
                    // px at density 2.0; the other three paddings are kept, and requestLayout
                    // applies the change.
                    if (brief.getDesigner() == null) {
                        int topPadding = (int) (20 * parentActivity.getResources().getDisplayMetrics().density);
                        // tvTitle and tvExplore must be bound before a non-null brief arrives, or
                        // throwUninitializedProperty is called with the field name.
                        View tvTitle = dialog.tvTitle;
                        if (tvTitle == null) {
                            NullChecks.throwUninitializedProperty("tvTitle");
                            throw null;
                        }
                        tvTitle.setPadding(tvTitle.getPaddingLeft(), topPadding, tvTitle.getPaddingRight(),
                                tvTitle.getPaddingBottom());
                        View title = dialog.tvTitle;
                        if (title == null) {
                            NullChecks.throwUninitializedProperty("tvTitle");
                            throw null;
                        }
                        title.requestLayout();
                    }
                    View tvExplore = dialog.tvExplore;
                    if (tvExplore == null) {
                        NullChecks.throwUninitializedProperty("tvExplore");
                        throw null;
                    }
                    // Set on every non-null brief, replacing any earlier listener with one bound
                    // to the current module and theme keys.
                    tvExplore.setOnClickListener(new ExploreClickListener(dialog, parentActivity, moduleKey, themeKey));
                }
                return;
            }
        }
    }
}
