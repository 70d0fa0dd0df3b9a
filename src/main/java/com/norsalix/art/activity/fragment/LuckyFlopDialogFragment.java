/*
 * Full-screen, frameless dialog fragment that reveals a card: it inflates and binds its views,
 * fills in the cheer and rare-tip texts, loads the task preview with Glide into the loaded-cover
 * view, and runs a scale-in followed by a flip. The flip chain shares this fragment's binding and
 * imageLoaded fields: FlipCardRunnable starts the rotation, RevealCoverRunnable swaps the covers
 * halfway through, and FlipAnimationListener sets the final visibility and does the saving and
 * logging. The task brief and reward flag come from the "taskInfo" and "isRewardTask" arguments,
 * and click listeners are wired on the close button, the loaded cover and the collect text.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ButtonClickListener;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.FragmentLookup;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.LuckyFlopBinding;
import com.ixvonix.lib.NumberRange;
import com.ixvonix.lib.RandomHolder;
import com.ixvonix.lib.RandomUtils;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.StringSplitter;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuckyFlopDialogFragment extends BaseDialogFragment {

    /**
     * Assigned only in onCreateView; the runnables and listeners in this package read it later and
     * fail through Checks.throwUninitialized if it is still null.
     */
    public LuckyFlopBinding binding;
    /**
     * Set by the Glide listener when the cover image is ready; FlipAnimationListener reads it to
     * decide whether the loading view stays visible after the flip.
     */
    public boolean imageLoaded;
    @NotNull
    public final LazyValue parentViewModel = LazyFactory.create(new ParentViewModelProvider());
    public static final int INITIAL_STATE = 0;

    /* Resolves the view model of the parent fragment, or null when there is no parent. */
    private final class ParentViewModelProvider extends LambdaBase implements ResultProvider {
        @Override
        public final Object invoke() {
            // getParentFragment is null when this dialog was not shown from inside another
            // fragment, and callers then skip their view-model work.
            Fragment parentFragment = LuckyFlopDialogFragment.this.getParentFragment();
            return parentFragment != null
                    ? (DiscoverViewModel) FragmentLookup.obtainViewModel(DiscoverViewModel.class, parentFragment)
                    : null;
        }

        ParentViewModelProvider() {
            super(0);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-frame style plus the transparent theme let the layout draw the whole dialog
        // surface itself.
        setStyle(STYLE_NO_FRAME, R.style.TransparentTheme);
        initDialog();
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Checks.requireNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_lucky_flop_layout, container, false);
        // missingViewId is set before each lookup, so when a view is absent the nested ifs fall
        // through to the throw below carrying that view's id; for example, a layout without
        // iv_cover reports R.id.iv_cover.
        int missingViewId = R.id.fl_cover;
        ConstraintLayout flCover = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fl_cover);
        if (flCover != null) {
            missingViewId = R.id.gp_text;
            Group gpText = (Group) ViewBindings.findChildViewById(view, R.id.gp_text);
            if (gpText != null) {
                missingViewId = R.id.iv_bonus;
                LottieAnimationView ivBonus = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.iv_bonus);
                if (ivBonus != null) {
                    // This id comes from a different package's R class than the other views, so
                    // the layout's close button must use that id for the lookup to succeed.
                    missingViewId = com.ironsource.sdk.mediation.R.id.iv_close;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.iv_close);
                    if (ivClose != null) {
                        missingViewId = R.id.iv_cover;
                        ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover);
                        if (ivCover != null) {
                            missingViewId = R.id.iv_cover_load_finish;
                            ImageView ivCoverLoadFinish = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover_load_finish);
                            if (ivCoverLoadFinish != null) {
                                missingViewId = R.id.iv_rare_tag;
                                ImageView ivRareTag = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_rare_tag);
                                if (ivRareTag != null) {
                                    missingViewId = R.id.iv_shadow_border;
                                    ImageView ivShadowBorder = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_shadow_border);
                                    if (ivShadowBorder != null) {
                                        missingViewId = R.id.ll_title;
                                        LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_title);
                                        if (llTitle != null) {
                                            missingViewId = R.id.loading;
                                            LoadingView loading = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading);
                                            if (loading != null) {
                                                missingViewId = R.id.loading_view;
                                                CardView loadingView = (CardView) ViewBindings.findChildViewById(view, R.id.loading_view);
                                                if (loadingView != null) {
                                                    missingViewId = R.id.tv_cheer;
                                                    RobotoMediumTextView tvCheer = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_cheer);
                                                    if (tvCheer != null) {
                                                        missingViewId = R.id.tv_collect;
                                                        RobotoMediumTextView tvCollect = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_collect);
                                                        if (tvCollect != null) {
                                                            missingViewId = R.id.tv_rare_tip;
                                                            RobotoMediumTextView tvRareTip = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_rare_tip);
                                                            if (tvRareTip != null) {
                                                                missingViewId = R.id.tv_tip;
                                                                TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                                                                if (tvTip != null) {
                                                                    // The layout root is cast directly, so a layout
                                                                    // whose root is not a ConstraintLayout fails here
                                                                    // with ClassCastException.
                                                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                                                    binding = new LuckyFlopBinding(
                                                                            rootView, flCover, gpText,
                                                                            ivBonus, ivClose, ivCover, ivCoverLoadFinish,
                                                                            ivRareTag, ivShadowBorder, loading, loadingView,
                                                                            tvCheer, tvCollect, tvRareTip, tvTip
                                                                    );
                                                                    Checks.checkExpression(rootView, "binding.root");
                                                                    return rootView;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which makes the exception
        // message identify the absent view.
        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Checks.requireNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // taskInfo ends up null when there are no arguments, the key is absent, or the value is
        // not a PaintingTaskBrief; isRewardTask likewise defaults to false.
        Serializable serializable = arguments != null ? arguments.getSerializable("taskInfo") : null;
        PaintingTaskBrief taskInfo = serializable instanceof PaintingTaskBrief ? (PaintingTaskBrief) serializable : null;
        boolean isRewardTask = false;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            isRewardTask = arguments2.getBoolean("isRewardTask");
        }
        String cheerText;
        // The cheer text is chosen as reward first, then not rare (including a null brief), then
        // rare; for instance, a rare reward task gets the limited-time text. It is null when the
        // fragment has no context.
        if (isRewardTask) {
            Analytics.EventTracker.logSimpleEvent(Analytics.TRACKER, "Discover_Flop_RewardCard_onCreate");
            Context textContext = getContext();
            Resources resources = textContext != null ? textContext.getResources() : null;
            cheerText = resources != null ? resources.getString(R.string.lucky_flop_dialog_limited_time) : null;
        } else if (!(taskInfo != null && taskInfo.isRare())) {
            Context textContext = getContext();
            Resources resources = textContext != null ? textContext.getResources() : null;
            cheerText = resources != null ? resources.getString(R.string.lucky_flop_dialog_cheer_text) : null;
        } else {
            Context textContext = getContext();
            Resources resources = textContext != null ? textContext.getResources() : null;
            cheerText = resources != null ? resources.getString(R.string.lucky_flop_dialog_rare_text) : null;
        }
        // No null check is needed here because onCreateView assigns the binding before
        // onViewCreated runs.
        binding.tvCheer.setText(cheerText);
        Context context = getContext();
        if (context != null && ContextUtils.isAvailable(context)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(taskInfo != null ? taskInfo.getPreview(false, false) : null)
                    .transform(new RoundedCorners((int) DisplayUtils.dpToPx(4f)))
                    .placeholder(R.drawable.img_lucky_flop_placeholder)
                    .error(R.drawable.img_lucky_flop_placeholder);
            requestBuilder.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object o, @Nullable Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, @Nullable Object o, Target<Drawable> target, @Nullable DataSource dataSource, boolean b) {
                    // Returning false lets Glide still put the drawable into the target; on
                    // failure imageLoaded stays false, so the flip end leaves the loading view
                    // showing.
                    imageLoaded = true;
                    View loadingView = binding.loadingView;
                    Checks.checkExpression(loadingView, "binding.loadingView");
                    loadingView.setVisibility(View.GONE);
                    return false;
                }
            });
            RequestBuilder<Drawable> requestBuilder2 = requestBuilder;
            ImageView ivCoverLoadFinish = binding.ivCoverLoadFinish;
            requestBuilder2.into(ivCoverLoadFinish);
        }
        CharSequence rareTipText;
        // Reward tasks show a fixed hint string; other tasks build a spanned text from the
        // rare-tip template.
        if (isRewardTask) {
            Context tipContext = getContext();
            rareTipText = tipContext != null ? tipContext.getString(R.string.dialog_lucky_flop_get_hint_tip) : null;
        } else {
            SpannableStringBuilder obj = new SpannableStringBuilder();
            Context tipContext = getContext();
            String rareTip = tipContext != null ? tipContext.getString(R.string.dialog_lucky_flop_rare_tip_text) : null;
            if (rareTip != null) {
                // The template is split on "%d" into a prefix and a suffix; a missing piece is
                // appended as an empty string, so a template without "%d" shows only its full text
                // as the prefix.
                List<String> content = StringSplitter.split(rareTip, new String[]{"%d"});
                String rareTipPre = (String) ListUtils.getOrNull(0, content);
                obj.append(rareTipPre != null ? rareTipPre : "");
                Context colorContext = getContext();
                if (colorContext != null) {
                    Integer num = colorContext.getColor(R.color.dialog_lucky_flop_rare_number_color);
                    int start = obj.length();
                    // A random integer from the range 1 to 30 is divided by 10 as a float and
                    // formatted with one decimal; for example, 17 gives 1.7 and then "1.7%". The
                    // value is drawn again each time the view is created.
                    String rareNumberText = String.format("%.1f", Arrays.copyOf(new Object[]{(float) RandomUtils.nextInt(RandomHolder.DEFAULT, new NumberRange(1, 30)) / 10},
                            1));
                    Checks.checkExpression(rareNumberText, "format(...)");
                    obj.append(rareNumberText + "%");
                    // The colour span runs from the recorded start to the current end, so it
                    // covers only the number and its percent sign, not the suffix appended next.
                    obj.setSpan(new ForegroundColorSpan(num), start, obj.length(), 17);
                }
                String rareTipSuffix = (String) ListUtils.getOrNull(1, content);
                obj.append(rareTipSuffix != null ? rareTipSuffix : "");
            }
            // Copying into a SpannedString gives the TextView a fixed snapshot of the built text
            // and its span.
            rareTipText = new SpannedString(obj);
        }
        binding.tvRareTip.setText(rareTipText);
        binding.ivClose.setOnClickListener(new ClickRouter(7, taskInfo, this));
        ConstraintLayout cardLayout = binding.flCover;
        // Scales the card from half size to full size around its centre over 500 ms, and fillAfter
        // keeps the full size afterwards. The flip is posted at 1000 ms, so the timeline is scale
        // 0 to 500 ms, flip 1000 to 2000 ms, cover swap at 1500 ms, and the end listener at about
        // 2000 ms.
        Animation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500L);
        anim.setFillAfter(true);
        cardLayout.startAnimation(anim);
        cardLayout.postDelayed(new FlipCardRunnable(cardLayout, this, isRewardTask, taskInfo), 1000L);
        binding.ivCoverLoadFinish.setOnClickListener(new ButtonClickListener(4, taskInfo, this));
        binding.tvCollect.setOnClickListener(new ViewClickHandler(9, taskInfo, this));
    }
}
