/*
 * Listener for the end of the card-flip rotation started by FlipCardRunnable; only onAnimationEnd
 * does work, and the other callbacks just check their argument. On end it sets the visibility of
 * the loading view, close button, text group and rare or reward badges from the fragment's
 * imageLoaded flag, the reward flag and the brief's rarity. It records the brief id for reward
 * tasks in preferences, launches SaveRewardTask in the parent view model's scope, and logs an
 * ordinary-card or rare-card analytics event, pulsing the shadow border for rare cards. Last, it
 * saves the brief on the io pool and observes the result on the main thread.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.CreatedTaskStream;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LuckyFlopBinding;
import com.ixvonix.lib.MainThreadWorkers;
import com.ixvonix.lib.NoOpTaskObserver;
import com.ixvonix.lib.ObservedTaskStream;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.RepeatAnimationListener;
import com.ixvonix.lib.RewardTaskSaver;
import com.ixvonix.lib.SaveRewardTask;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.TaskStream;
import com.ixvonix.lib.WorkerPool;
import com.ixvonix.lib.WorkerPools;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class FlipAnimationListener implements Animator.AnimatorListener {
    public final LuckyFlopDialogFragment fragment;

    /**
     * Passed through from the dialog arguments; a reward task shows the hint and badges even when
     * the brief is not rare.
     */
    public final boolean isRewardTask;

    /**
     * May be null when the dialog arguments carry no brief; every use below checks it first.
     */
    public final PaintingTaskBrief brief;

    @Override
    public void onAnimationStart(@NotNull Animator animator) {
        Checks.requireNotNull(animator, "animator");
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animator) {
        Checks.requireNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animator) {
        Checks.requireNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animator) {
        Checks.requireNotNull(animator, "animator");
        LuckyFlopBinding binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View loadingView = binding.loadingView;
        Checks.checkExpression(loadingView, "binding.loadingView");
        // imageLoaded is set by the Glide listener in the fragment; if the cover image has not
        // finished loading by the end of the flip, the loading view stays visible until
        // onResourceReady hides it.
        loadingView.setVisibility(!fragment.imageLoaded ? View.VISIBLE : View.GONE);
        binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView ivClose = binding.ivClose;
        Checks.checkExpression(ivClose, "binding.ivClose");
        ivClose.setVisibility(View.VISIBLE);
        binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        Group gpText = binding.gpText;
        Checks.checkExpression(gpText, "binding.gpText");
        gpText.setVisibility(View.VISIBLE);
        // showHint is false only for a non-reward task whose brief is null or not rare; for
        // example, a reward task with a non-rare brief still shows the rare tip and tag.
        boolean showHint = true;
        if (!isRewardTask) {
            if (brief == null || !brief.isRare()) {
                showHint = false;
            }
        }
        if (showHint) {
            binding = fragment.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            TextView tvRareTip = binding.tvRareTip;
            Checks.checkExpression(tvRareTip, "binding.tvRareTip");
            tvRareTip.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ImageView ivRareTag = binding.ivRareTag;
            Checks.checkExpression(ivRareTag, "binding.ivRareTag");
            ivRareTag.setVisibility(View.VISIBLE);
            // Reward tasks additionally show the bonus animation, hide the plain tip with
            // INVISIBLE so it keeps its layout space, and swap the rare tag image for the reward
            // tag drawable.
            if (isRewardTask) {
                binding = fragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                LottieAnimationView ivBonus = binding.ivBonus;
                Checks.checkExpression(ivBonus, "binding.ivBonus");
                ivBonus.setVisibility(View.VISIBLE);
                binding = fragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                TextView tvTip = binding.tvTip;
                Checks.checkExpression(tvTip, "binding.tvTip");
                tvTip.setVisibility(View.INVISIBLE);
                binding = fragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding.ivRareTag.setImageResource(R.drawable.reward_tag);
                // parentViewModel resolves to null when the dialog has no parent fragment, and
                // then the id is not recorded in preferences.
                DiscoverViewModel it = (DiscoverViewModel) fragment.parentViewModel.getValue();
                if (it != null) {
                    PaintingTaskBrief taskBrief = brief;
                    String id = taskBrief != null ? taskBrief.getId() : null;
                    // A null or blank id is not stored; otherwise the stored id set is read,
                    // extended and written back, and an id that is already present leaves the set
                    // unchanged because it is a HashSet.
                    if (!(id == null || StringUtils.isBlank(id))) {
                        HashSet rewardTaskIds = PreferenceHelper.getStringSet("prefRewardTaskIds");
                        rewardTaskIds.add(id);
                        PreferenceHelper.putStringSet("prefRewardTaskIds", rewardTaskIds);
                    }
                }
            }
        }
        // This runs for every task, reward or not, whenever the parent view model exists.
        DiscoverViewModel it = (DiscoverViewModel) fragment.parentViewModel.getValue();
        if (it != null) {
            PaintingTaskBrief taskBrief = brief;
            String id;
            // A null brief or null id falls back to the empty string, so SaveRewardTask is always
            // given a non-null id.
            if (taskBrief == null || (id = taskBrief.getId()) == null) {
                id = "";
            }
            // The coroutine runs in the view model's scope, so it is bound to the parent view
            // model's lifetime rather than to this dialog's view.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(it), null, 0, new SaveRewardTask(it, id, null), 3);
        }
        PaintingTaskBrief taskBrief = brief;
        // A null brief counts as ordinary here, so it logs the ordinary-card event with a null
        // cardName.
        if (!(taskBrief != null && taskBrief.isRare())) {
            Analytics.EventTracker tracker = Analytics.TRACKER;
            Bundle bundle = new Bundle();
            PaintingTaskBrief taskBrief2 = brief;
            bundle.putString("cardName", taskBrief2 != null ? taskBrief2.getId() : null);
            EventTrackerHolder unit = EventTrackerHolder.UNIT;
            tracker.logEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
        } else {
            final LuckyFlopDialogFragment fragment = this.fragment;
            fragment.getClass();
            // Fades from full opacity to 0.3 and back: a repeat count of 3 gives four 1000 ms
            // passes, and with REVERSE the fourth pass runs 0.3 to 1.0, so the border ends at full
            // opacity after about 4 s.
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.3f);
            anim.setRepeatCount(3);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setDuration(1000L);
            anim.setAnimationListener(new RepeatAnimationListener());
            LuckyFlopBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            View view = binding2.ivShadowBorder;
            view.startAnimation(anim);
            Analytics.EventTracker tracker2 = Analytics.TRACKER;
            Bundle bundle2 = new Bundle();
            PaintingTaskBrief taskBrief3 = brief;
            bundle2.putString("cardName", taskBrief3 != null ? taskBrief3.getId() : null);
            EventTrackerHolder unit2 = EventTrackerHolder.UNIT;
            tracker2.logEvent(bundle2, "Discover_Flop_Result_RareCard_onCreate");
        }
        // The save runs on the io worker pool and its result is delivered on the main thread to an
        // observer that ignores it, so onAnimationEnd does not wait for it.
        if (brief != null) {
            final LuckyFlopDialogFragment fragment2 = fragment;
            PaintingTaskBrief taskBrief4 = brief;
            fragment2.getClass();
            RewardTaskSaver rewardTaskSaver = new RewardTaskSaver(taskBrief4, 17);
            TaskStream subscribedStream = new CreatedTaskStream(rewardTaskSaver).subscribeOn(WorkerPools.io);
            WorkerPool calleePool = MainThreadWorkers.mainThread();
            new ObservedTaskStream(subscribedStream, calleePool).subscribe(new NoOpTaskObserver());
        }
    }

    public FlipAnimationListener(LuckyFlopDialogFragment fragment, boolean isRewardTask, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.isRewardTask = isRewardTask;
        this.brief = brief;
    }
}
