/*
 * Shows a "colour the next picture" prompt for a module event. onCreate reads the module key and
 * next task id from the launching intent and finishes at once if either is missing. It then fills
 * the title, subtitle and button, and observes the next task's brief through TaskDetailViewModel.
 * Tapping the button calls gotoDetail: in jigsaw mode it hands off to GotoDetailCoroutine on the
 * IO dispatcher; otherwise it records the module task, opens the painting screen and finishes this
 * activity. The taskBrief field is the state gotoDetail reads, and onCreate also prepares the
 * unlock ad and logs a Theme_Guide_onCreate event.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.Coroutines;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.NextTaskLoadedCallback;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.TaskDetailViewModel;
import com.ixvonix.lib.TaskDetailViewModelFactory;
import com.ixvonix.lib.UnlockAdHelper;
import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.UrlFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;

import org.jetbrains.annotations.Nullable;

public final class ModuleEventColorNextActivity extends BaseAdActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Does nothing unless AppConfig.enterAdEnabled is set. When it is, the task id is added to the
     * string set stored under prefTaskIdSetShownEnterAd, the set is written back, and an upload of
     * shared preferences is scheduled. An id already in the set leaves it unchanged, but the write
     * and the upload still happen.
     */
    public static final void saveShownTaskId(ModuleEventColorNextActivity moduleEventColorNextActivity, String taskId) {
        moduleEventColorNextActivity.getClass();
        if (AppConfig.enterAdEnabled) {
            HashSet<String> taskIdSet = PreferenceHelper.getStringSet(moduleEventColorNextActivity, "prefTaskIdSetShownEnterAd");
            taskIdSet.add(taskId);
            PreferenceHelper.putStringSet(moduleEventColorNextActivity, "prefTaskIdSetShownEnterAd", taskIdSet);
            UploadManager.INSTANCE.getClass();
            UploadManager.scheduleUpload(moduleEventColorNextActivity, "type_shared_preference");
        }
    }

    /**
     * Outside jigsaw mode this records the task, opens a painting screen and finishes this
     * activity. In jigsaw mode it returns right after launching the coroutine, so this activity
     * stays open and recordModuleTask is not called.
     */
    public final void gotoDetail(String taskId) {
        if (FeatureFlags.isJigsawMode()) {
            // Runs in the activity's lifecycle scope, so the repository lookup is cancelled if the
            // activity is destroyed first.
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), 0, new GotoDetailCoroutine(taskId,this, null), 2);
            return;
        }
        PaintingTaskRepository.Companion companion = PaintingTaskRepository.Companion;
        String moduleKey = getIntent().getStringExtra("extra_module_key");
        // A missing module key is recorded as an empty string rather than null.
        String moduleKeyOrEmpty = moduleKey == null ? "" : moduleKey;
        companion.getClass();
        // The record call comes before every launch path below, so it happens whichever painting
        // screen is opened.
        companion.recordModuleTask(taskId, moduleKeyOrEmpty, true, 0, false);
        // When a brief has been stored, it is passed to the painting screen. Otherwise the last
        // branch builds a new brief from the id alone.
        PaintingTaskBrief r = this.taskBrief;
        if (r != null) {
            // The alternative route passes only the id, so a stored brief is not used on that
            // path.
            if (FeatureFlags.useAlternativePainting()) {
                UrlFormatter.openPainting(this, taskId, "module");
                finish();
                return;
            }
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, PaintingTaskActivity.Launcher.createIntent(this, r, "module"));
            finish();
            return;
        }
        if (FeatureFlags.useAlternativePainting()) {
            UrlFormatter.openPainting(this, taskId, "module");
            finish();
            return;
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, PaintingTaskActivity.Launcher.createIntent(this, new PaintingTaskBrief(taskId), "module"));
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("extra_module_key");
        final String stringExtra2 = getIntent().getStringExtra("extra_next_task_id");
        // Both extras are required. Without either one the activity closes before its layout is
        // set, so none of the view fields are assigned.
        if (stringExtra == null || stringExtra2 == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_module_event_color_next);


        // <editor-fold defaultstate="collapsed" desc="Objects of view    ">
        View findViewById = findViewById(R.id.tv_title);
        // checkNotNullExpressionValue throws if the layout lacks the view, so every view field
        // below is non-null once these lookups pass.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_title)");
        tvTitle = (AppCompatTextView) findViewById;
        View findViewById2 = findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_subtitle)");
        tvSubtitle = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.iv_preview)");
        ivPreview = (AppCompatImageView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_color_next);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_color_next)");
        tvColorNext = (AppCompatTextView) findViewById4;
        View findViewById5 = findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.loading)");
        final LoadingView loadingView = (LoadingView) findViewById5;
        // </editor-fold>

        if(FeatureFlags.isJigsawMode()) {
            // In jigsaw mode the button shows the template-choice label instead of the layout's
            // own text.
            TextView tvColorNext = this.tvColorNext;
            if (tvColorNext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvColorNext");
                throw null;
            }
            tvColorNext.setText(getResources().getText(R.string.jigsaw_choose_template_dialog_button));
        }

        // Text colours follow ThemeDetailActivity.isDarkTheme. The subtitle uses alpha 0x99, which
        // is 153/255, about 60% opacity.
        if (ThemeDetailActivity.isDarkTheme) {
            TextView tvTitle = this.tvTitle;
            if (tvTitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            tvTitle.setTextColor(Color.WHITE);
            TextView tvSubtitle = this.tvSubtitle;
            if (tvSubtitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
            tvSubtitle.setTextColor(Color.parseColor("#99FFFFFF"));
        } else {
            TextView tvTitle = this.tvTitle;
            if (tvTitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                throw null;
            }
            tvTitle.setTextColor(Color.BLACK);
            TextView tvSubtitle = this.tvSubtitle;
            if (tvSubtitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                throw null;
            }
            tvSubtitle.setTextColor(Color.parseColor("#99000000"));
        }


        View tvColorNext = this.tvColorNext;
        if (tvColorNext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvColorNext");
            throw null;
        }
        // The lambda captures the next task id read at the start of onCreate. gotoDetail reads
        // taskBrief only when the button is tapped, so a brief loaded after onCreate is still
        // used.
        tvColorNext.setOnClickListener(v -> gotoDetail(stringExtra2));


        View findViewById6 = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        // The close button is looked up without a null check, so a layout without it simply has no
        // close handler.
        if (findViewById6 != null) {
            findViewById6.setOnClickListener(new ClickDispatcher2(this, 9));
        }
        String stringExtra3 = getIntent().getStringExtra("extra_group_name");
        int intExtra = getIntent().getIntExtra("extra_group_finish_count", 1);
        // With no group extras, the subtitle is formatted with finish count 1 and task count 6, in
        // that order.
        int intExtra2 = getIntent().getIntExtra("extra_group_task_count", 6);
        View tvSubtitle = this.tvSubtitle;
        if (tvSubtitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
            throw null;
        }
        tvSubtitle.setVisibility(View.VISIBLE);
        TextView tvSubtitle2 = this.tvSubtitle;
        if (tvSubtitle2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
            throw null;
        }
        tvSubtitle2.setText(getString(R.string.module_event_color_next_subtitle, Integer.valueOf(intExtra), Integer.valueOf(intExtra2)));
        // This rereads the same extra as stringExtra2. onCreate has already returned if that extra
        // was null, so this branch always runs.
        String taskId = getIntent().getStringExtra("extra_next_task_id");

        if (taskId != null) {
            Application application = getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            // The factory ties the view model to this task id. Because the provider is owned by
            // this activity, the same instance survives configuration changes.
            TaskDetailViewModelFactory viewModelFactory = new TaskDetailViewModelFactory(application, taskId);
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
            LiveData taskBriefLiveData = viewModelProvider.get(TaskDetailViewModel.class).taskBrief;

            NextTaskLoadedCallback doStuff = new NextTaskLoadedCallback( this,  taskId);

            // Each new brief value reaches NextTaskLoadedCallback through ObserverAdapter.
            // LiveData delivers values only while this activity is at least started, and it drops
            // the observer when the activity is destroyed.
            taskBriefLiveData.observe(this, new ObserverAdapter(doStuff));


        }


        AdManager adManager = AdManager.INSTANCE;
        adManager.getClass();
        // If an unlock ad is already ready, UnlockAdHelper preloads it; otherwise a load starts
        // for the unlock locations used by the painting list.
        if (AdManager.isAdReady("unlock")) {
            UnlockAdHelper.INSTANCE.preload(this, "unlock", true, false);
        } else {
            AdManager.loadAd(adManager, this, "unlock", PaintingTaskListFragment.UNLOCK_AD_LOCATIONS);
        }

        Analytics.EventTracker eventTracker = Analytics.tracker;
        // Logs the module key as themeKey and the next task id as cardName.
        Bundle bundle1 = BundleKt.bundleOf(new kotlin.Pair<>("themeKey", stringExtra),
                        new kotlin.Pair<>("cardName", stringExtra2));
        eventTracker.logEvent(bundle1, "Theme_Guide_onCreate");
    }

    /**
     * Logs the call, reports the intent to BrandSafetyUtils.detectAdClick, then starts it from p0.
     * A null intent is ignored without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(p1, "bolts");
        p0.startActivity(p1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils before normal dispatch, and the superclass's
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }



    /**
     * These are assigned in onCreate after the extras check. The null checks before each use throw
     * the uninitialized-property error instead of a NullPointerException.
     */
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivPreview;
    public AppCompatTextView tvColorNext;

    // <editor-fold defaultstate="collapsed" desc="Data of activity     ">
    @Nullable
    public PaintingTaskBrief taskBrief = null;
    // </editor-fold>
}
