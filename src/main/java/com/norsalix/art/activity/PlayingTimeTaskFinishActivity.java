/*
 * Shows the result screen after a playing-time task. onCreate reads the played time and the reward
 * count from the launching intent, looks up its views by id, fills in the description, the next
 * achievement threshold and the reward hint, wires three click listeners, builds a button pulse
 * animator and obtains the diamond view model. The pulse runs only while the screen is started:
 * onStart starts it and onStop cancels it, and isVisibleToUser follows the same pair. claimReward
 * and showRewardAnimation read fields that onCreate sets, so they must run after it, while the ad
 * space is attached in onCreate and then paused, resumed and destroyed with the activity.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.AchievementLevel;
import com.ixvonix.lib.AchievementLevels;
import com.ixvonix.lib.ButtonAnimatorListener;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClaimClickListener;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.DoubleRewardClickListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.PulseUpdateListener;
import com.ixvonix.lib.RewardAnimatorListener;
import com.ixvonix.lib.RewardFloatUpdater;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayingTimeTaskFinishActivity extends BaseAdActivity {
    public static final int DEFAULT_TIME = 0;
    @NotNull
    public final AdSpace adHelper = AdSpaceRegistry.INSTANCE.getPlayingTimeAdSpace();
    /**
     * Set near the end of onCreate; claimReward fails through Checks.throwUninitialized if it is
     * called before then.
     */
    public DiamondViewModel diamondViewModel;
    /**
     * Played time from the extra_time intent extra, 0 when the extra is absent; it fills the
     * title, picks the next level and is logged as the event count.
     */
    public int extraTime;
    /**
     * Diamonds granted, from extra_reward (0 when absent); it is shown in the hint and in the
     * reward notice and passed to addDiamonds.
     */
    public int rewardCount;
    public AppCompatTextView tvFinishDescription;
    public AppCompatTextView tvNextLevel;
    /**
     * Built in onCreate; onStart and onStop start and cancel it, and both throw through Checks if
     * it is still null.
     */
    public ValueAnimator btnAnimator;
    /**
     * True from onStart until onStop.
     */
    public boolean isVisibleToUser;

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations right after super.finish() turns off the default close
        // transition for this screen.
        this.overridePendingTransition(0, 0);
    }

    public ConstraintLayout clDoubleRewardBtn;
    public boolean isDoubleRewardClaimed;
    public AppCompatTextView tvRewardText;
    public AppCompatTextView tvClaimButton;
    public AppCompatImageView ivClose;
    public ConstraintLayout clContainer;
    public AppCompatTextView tvDiamondRewardNotifyView;
    public Group group;
    public LoadingView loadingView;

    /**
     * Credits rewardCount diamonds through the view model; when the intent had no extra_reward
     * this passes 0 to addDiamonds.
     */
    public final void claimReward() {
        DiamondViewModel diamondViewModel = this.diamondViewModel;
        if (diamondViewModel == null) {
            Checks.throwUninitialized("diamondViewModel");
            throw null;
        }
        diamondViewModel.addDiamonds(this.rewardCount);
    }

    /**
     * Clears the container background, hides the grouped dialog content and shows the notice, then
     * hands a 0-to-1 value animation to RewardFloatUpdater and RewardAnimatorListener.
     */
    public final void showRewardAnimation() {
        View container = this.clContainer;
        if (container == null) {
            Checks.throwUninitialized("clContainer");
            throw null;
        }
        // GONE means the grouped views also give up their layout space.
        container.setBackgroundColor(Color.TRANSPARENT);
        Group group = this.group;
        if (group == null) {
            Checks.throwUninitialized("group");
            throw null;
        }
        group.setVisibility(View.GONE);
        int rewardCount = this.rewardCount;
        View notifyView = this.tvDiamondRewardNotifyView;
        if (notifyView == null) {
            Checks.throwUninitialized("tvDiamondRewardNotifyView");
            throw null;
        }
        notifyView.setVisibility(View.VISIBLE);
        notifyView = this.tvDiamondRewardNotifyView;
        if (notifyView == null) {
            Checks.throwUninitialized("tvDiamondRewardNotifyView");
            throw null;
        }
        // Scale and translation are reset to identity before the text is set, so the notice starts
        // at its laid-out size and position whatever values an earlier animation left on it.
        notifyView.setScaleX(1.0F);
        notifyView = this.tvDiamondRewardNotifyView;
        if (notifyView == null) {
            Checks.throwUninitialized("tvDiamondRewardNotifyView");
            throw null;
        }
        notifyView.setScaleY(1.0F);
        notifyView = this.tvDiamondRewardNotifyView;
        if (notifyView == null) {
            Checks.throwUninitialized("tvDiamondRewardNotifyView");
            throw null;
        }
        notifyView.setTranslationX(0.0F);
        notifyView = this.tvDiamondRewardNotifyView;
        if (notifyView == null) {
            Checks.throwUninitialized("tvDiamondRewardNotifyView");
            throw null;
        }
        notifyView.setTranslationY(0.0F);
        TextView notifyText = this.tvDiamondRewardNotifyView;
        if (notifyText == null) {
            Checks.throwUninitialized("tvDiamondRewardNotifyView");
            throw null;
        }
        // Formats add_n with the reward count, e.g. 30 when extra_reward was 30.
        notifyText.setText(getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.add_n, Integer.valueOf(rewardCount)));
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new RewardFloatUpdater(this, 1));
        animator.addListener(new RewardAnimatorListener(this));
        animator.setDuration(500L);
        // The 2000 ms delay holds the notice still for two seconds before the 500 ms animation
        // runs, so about 2.5 s pass from the call to the end of the animation.
        animator.setStartDelay(2000L);
        animator.start();
    }

    /**
     * Both intent extras are read before setContentView so the text and level lookups below
     * already have them; each view is fetched and cast once, then reached through its field, with
     * Checks.throwUninitialized guarding every field read.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(2053);
        // Missing extras default to 0, so with no extras the title shows 0 and the first level
        // with a threshold above 0 is chosen.
        this.extraTime = this.getIntent().getIntExtra("extra_time", 0);
        this.rewardCount = this.getIntent().getIntExtra("extra_reward", 0);
        this.setContentView(com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_playing_time_task_finish);
        View found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.cl_container);
        Checks.checkExpressionValue(found, "findViewById(R.id.cl_container)");
        this.clContainer = (ConstraintLayout) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_finish_description);
        Checks.checkExpressionValue(found, "findViewById(R.id.tv_finish_description)");
        this.tvFinishDescription = (AppCompatTextView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_reward_text);
        Checks.checkExpressionValue(found, "findViewById(R.id.tv_reward_text)");
        this.tvRewardText = (AppCompatTextView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_finish_next_level);
        Checks.checkExpressionValue(found, "findViewById(R.id.tv_finish_next_level)");
        this.tvNextLevel = (AppCompatTextView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.cl_double_reward);
        Checks.checkExpressionValue(found, "findViewById(R.id.cl_double_reward)");
        this.clDoubleRewardBtn = (ConstraintLayout) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_claim);
        Checks.checkExpressionValue(found, "findViewById(R.id.tv_claim)");
        this.tvClaimButton = (AppCompatTextView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_btn_icon);
        Checks.checkExpressionValue(found, "findViewById(R.id.iv_btn_icon)");
        AppCompatImageView btnIcon = (AppCompatImageView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_btn_text);
        Checks.checkExpressionValue(found, "findViewById(R.id.tv_btn_text)");
        AppCompatTextView btnText = (AppCompatTextView) found;
        found = this.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Checks.checkExpressionValue(found, "findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_reward_diamond_count);
        Checks.checkExpressionValue(found, "findViewById(R.id.tv_reward_diamond_count)");
        this.tvDiamondRewardNotifyView = (AppCompatTextView) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.group);
        Checks.checkExpressionValue(found, "findViewById(R.id.group)");
        this.group = (Group) found;
        found = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.loading_ad);
        Checks.checkExpressionValue(found, "findViewById(R.id.loading_ad)");
        this.loadingView = (LoadingView) found;
        TextView finishDescription = this.tvFinishDescription;
        if (finishDescription == null) {
            Checks.throwUninitialized("tvFinishDescription");
            throw null;
        }
        // The title is the playing_time_task_finish_title resource formatted with extraTime.
        finishDescription.setText(getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.playing_time_task_finish_title,
                Integer.valueOf(this.extraTime)));

        // first level whose threshold lies above the time played
        Iterator<AchievementLevel> iterator = AchievementLevels.levels.iterator();
        // Stays null when the list is empty or every threshold is at or below extraTime; e.g.
        // thresholds 10, 30, 60 with extraTime 30 pick 60, because 30 is not above 30.
        AchievementLevel nextLevel = null;
        while (iterator.hasNext()) {
            AchievementLevel level = iterator.next();
            if (level.threshold > this.extraTime) {
                nextLevel = level;
                break;
            }
        }

        // A found level makes the line visible; otherwise it becomes INVISIBLE rather than GONE,
        // so it still keeps its layout space.
        if (nextLevel != null) {
            View nextLevelView = this.tvNextLevel;
            if (nextLevelView == null) {
                Checks.throwUninitialized("tvNextLevel");
                throw null;
            }
            nextLevelView.setVisibility(View.VISIBLE);
            int threshold = nextLevel.threshold;
            // Joins the plain label, " : " and the threshold text parsed as legacy HTML, so markup
            // in that resource string becomes styled spans; threshold 60 gives the label, " : ",
            // then the resource formatted with 60.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.achievement_next_level));
            builder.append(" : ");
            builder.append(HtmlCompat.fromHtml(getResources()
                    .getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.playing_time_task_finish_next,
                    Integer.valueOf(threshold)), HtmlCompat.FROM_HTML_MODE_LEGACY));
            TextView nextLevelText = this.tvNextLevel;
            if (nextLevelText == null) {
                Checks.throwUninitialized("tvNextLevel");
                throw null;
            }
            nextLevelText.setText(builder);
        } else {
            View nextLevelView = this.tvNextLevel;
            if (nextLevelView == null) {
                Checks.throwUninitialized("tvNextLevel");
                throw null;
            }
            nextLevelView.setVisibility(View.INVISIBLE);
        }

        TextView rewardText = this.tvRewardText;
        if (rewardText == null) {
            Checks.throwUninitialized("tvRewardText");
            throw null;
        }
        // The hint is achievement_finish_get_hint_animation formatted with rewardCount.
        rewardText.setText(getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.achievement_finish_get_hint_animation,
                Integer.valueOf(this.rewardCount)));
        View doubleRewardBtn = this.clDoubleRewardBtn;
        if (doubleRewardBtn == null) {
            Checks.throwUninitialized("clDoubleRewardBtn");
            throw null;
        }
        // Each of the three click targets gets a listener built around this activity, so the
        // listeners can reach its fields and methods.
        doubleRewardBtn.setOnClickListener(new DoubleRewardClickListener(this, 11));
        View claimButton = this.tvClaimButton;
        if (claimButton == null) {
            Checks.throwUninitialized("tvClaimButton");
            throw null;
        }
        claimButton.setOnClickListener(new ClaimClickListener(this, 11));
        View closeButton = this.ivClose;
        if (closeButton == null) {
            Checks.throwUninitialized("ivClose");
            throw null;
        }
        closeButton.setOnClickListener(new ClickDispatcher(this, 9));
        // Values run 1 to 1.1 and back over 400 ms; repeat count 1 plays the run twice, so one
        // start gives two pulses lasting 800 ms after the 500 ms delay.
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1.0F, 1.1F, 1.0F);
        Checks.checkExpressionValue(pulseAnimator, "ofFloat(1f, 1.1f, 1f)");
        this.btnAnimator = pulseAnimator;
        pulseAnimator.addUpdateListener(new PulseUpdateListener(this, 2));
        Animator animator = this.btnAnimator;
        if (animator == null) {
            Checks.throwUninitialized("btnAnimator");
            throw null;
        }
        animator.addListener(new ButtonAnimatorListener(this));
        ValueAnimator btnAnimator = this.btnAnimator;
        if (btnAnimator == null) {
            Checks.throwUninitialized("btnAnimator");
            throw null;
        }
        btnAnimator.setDuration(400L);
        btnAnimator = this.btnAnimator;
        if (btnAnimator == null) {
            Checks.throwUninitialized("btnAnimator");
            throw null;
        }
        btnAnimator.setRepeatCount(1);
        btnAnimator = this.btnAnimator;
        if (btnAnimator == null) {
            Checks.throwUninitialized("btnAnimator");
            throw null;
        }
        btnAnimator.setStartDelay(500L);
        Application application = this.getApplication();
        Checks.checkExpressionValue(application, "application");
        DiamondViewModelFactory factory = new DiamondViewModelFactory(application);
        // The view model is scoped to this activity through ViewModelProvider, so the same
        // instance comes back after a configuration change.
        this.diamondViewModel = new ViewModelProvider(this, factory).get(DiamondViewModel.class);
        this.adHelper.attach(this, null);
        Analytics.EventLogger logger = Analytics.logger;
        Bundle params = new Bundle();
        // The played time is logged as a string under count, e.g. "30", with the event name given
        // after the bundle.
        params.putString("count", String.valueOf(this.extraTime));
        EventTrackerHolder unit = EventTrackerHolder.instance;
        logger.logEvent(params, "TimeSpend_CoinBonus_onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.adHelper.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.adHelper.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlike pause and destroy, resume receives the activity itself.
        this.adHelper.resume(this);
    }

    /**
     * Since onStop cancels the pulse, each return to the screen replays both pulses from the 500
     * ms start delay.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.isVisibleToUser = true;
        ValueAnimator btnAnimator = this.btnAnimator;
        if (btnAnimator != null) {
            btnAnimator.start();
        } else {
            Checks.throwUninitialized("btnAnimator");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.isVisibleToUser = false;
        ValueAnimator btnAnimator = this.btnAnimator;
        if (btnAnimator != null) {
            btnAnimator.cancel();
        } else {
            Checks.throwUninitialized("btnAnimator");
            throw null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { DetectTouchUtils.activityOnTouch("bolts", ev); return super.dispatchTouchEvent(ev); }
}
