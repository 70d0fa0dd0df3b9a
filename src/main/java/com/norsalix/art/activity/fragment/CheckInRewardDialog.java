/*
 * Shows the daily check-in reward dialog, a grid of 14 reward items styled from the
 * activity-scoped CheckInViewModel. onCreateView inflates the layout and builds the binding by
 * looking up each required child. The item list and the pulse animation are lazily derived from
 * that binding. onViewCreated reads the current day index and check-in data, marks past days,
 * decorates the current day and pins the overlay to it with a ConstraintSet. Clicks go to
 * listeners that get lazily created reward and dialog view models, and the binding must exist
 * before the item list is first read.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.CheckInClickListener;
import com.ixvonix.lib.CheckInRewardBinding;
import com.ixvonix.lib.CheckInViewModel;
import com.ixvonix.lib.CheckInViewModelFactory;
import com.ixvonix.lib.ClassReferences;
import com.ixvonix.lib.CurrentDayBackground;
import com.ixvonix.lib.DebugFlags;
import com.ixvonix.lib.DialogViewModel;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.RewardClickListener;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.RewardViewModelFactory;
import com.ixvonix.lib.UnitUtils;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.view.CheckInRewardItemView;
import com.norsalix.art.view.RobotoBlackTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A position in the reward-item list is a day index: rewardDay n maps to position n - 1, and
 * positions 6, 9 and 13 get special handling in onViewCreated.
 */
public final class CheckInRewardDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it stays null if the
     * activity was already gone at that point.
     */
    public CheckInViewModel viewModel;
    @NotNull
    public final LazyValue pulseAnimation$delegate;
    @NotNull
    public final LazyValue rewardViews$delegate;

    public CheckInRewardDialog() {
        // The list holds the binding's 14 items in the order given here, and that position, not
        // the field name, is the day index used everywhere else, so reordering it changes which
        // view gets marked. invoke reads binding when it runs, so the lazy value must not be read
        // before onCreateView assigns binding.
        this.rewardViews$delegate = LazyFactory.lazy(new ResultProvider() {
            @Override
            public final Object invoke() {
                return ListUtils.listOf(new CheckInRewardItemView[]{binding.reward1, binding.reward7, binding.reward8, binding.reward9, binding.reward10, binding.reward11, binding.reward12, binding.reward13, binding.reward14, binding.reward2, binding.reward3, binding.reward4, binding.reward5, binding.reward6});
            }
        });
        this.pulseAnimation$delegate = LazyFactory.lazy(PulseAnimationProvider.instance);
    }

    /**
     * Assigned in onCreateView and null before it.
     */
    public CheckInRewardBinding binding;

    /**
     * Returns the lazily built list of 14 items, so valid positions run from 0 to 13.
     */
    public final List<CheckInRewardItemView> getRewardItems() {
        return (List<CheckInRewardItemView>) rewardViews$delegate.getValue();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here in onCreate, before the dialog is created.
        setStyle(1, R.style.RewardBreakDialogStyle);
        initDialog();
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to container. Its root must be a
        // ConstraintLayout, because the cast below and the ConstraintSet in onViewCreated both
        // depend on that.
        View view = inflater.inflate(R.layout.dialog_running_check_in_reward, container, false);

        // i always holds the id being looked up. When a lookup returns null, control falls through
        // every nested block to the throw at the end with that id, so every listed child is
        // required.
        int i = R.id.current_day_flash_view;
        View currentDayFlashView = ViewBindings.findChildViewById(view, R.id.current_day_flash_view);
        if (currentDayFlashView != null) {
            // Unlike the other ids, the close button's id comes from a different library's R
            // class.
            i = com.ironsource.sdk.mediation.R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.iv_close);
            if (ivClose != null) {
                i = R.id.iv_tag14;
                AppCompatImageView ivTag14 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_tag14);
                if (ivTag14 != null) {
                    i = R.id.iv_tag7;
                    AppCompatImageView ivTag7 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_tag7);
                    if (ivTag7 != null) {
                        i = R.id.reward_day_1;
                        CheckInRewardItemView rewardDay1 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_1);
                        if (rewardDay1 != null) {
                            i = R.id.reward_day_10;
                            CheckInRewardItemView rewardDay10 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_10);
                            if (rewardDay10 != null) {
                                i = R.id.reward_day_11;
                                CheckInRewardItemView rewardDay11 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_11);
                                if (rewardDay11 != null) {
                                    i = R.id.reward_day_12;
                                    CheckInRewardItemView rewardDay12 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_12);
                                    if (rewardDay12 != null) {
                                        i = R.id.reward_day_13;
                                        CheckInRewardItemView rewardDay13 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_13);
                                        if (rewardDay13 != null) {
                                            i = R.id.reward_day_14;
                                            CheckInRewardItemView rewardDay14 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_14);
                                            if (rewardDay14 != null) {
                                                i = R.id.reward_day_2;
                                                CheckInRewardItemView rewardDay2 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_2);
                                                if (rewardDay2 != null) {
                                                    i = R.id.reward_day_3;
                                                    CheckInRewardItemView rewardDay3 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_3);
                                                    if (rewardDay3 != null) {
                                                        i = R.id.reward_day_4;
                                                        CheckInRewardItemView rewardDay4 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_4);
                                                        if (rewardDay4 != null) {
                                                            i = R.id.reward_day_5;
                                                            CheckInRewardItemView rewardDay5 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_5);
                                                            if (rewardDay5 != null) {
                                                                i = R.id.reward_day_6;
                                                                CheckInRewardItemView rewardDay6 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_6);
                                                                if (rewardDay6 != null) {
                                                                    i = R.id.reward_day_7;
                                                                    CheckInRewardItemView rewardDay7 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_7);
                                                                    if (rewardDay7 != null) {
                                                                        i = R.id.reward_day_8;
                                                                        CheckInRewardItemView rewardDay8 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_8);
                                                                        if (rewardDay8 != null) {
                                                                            i = R.id.reward_day_9;
                                                                            CheckInRewardItemView rewardDay9 = (CheckInRewardItemView) ViewBindings.findChildViewById(view, R.id.reward_day_9);
                                                                            if (rewardDay9 != null) {
                                                                                i = R.id.tv_check_in;
                                                                                RobotoBlackTextView tvCheckIn = (RobotoBlackTextView) ViewBindings.findChildViewById(view, R.id.tv_check_in);
                                                                                if (tvCheckIn != null) {
                                                                                    i = R.id.view_bg;
                                                                                    View viewBg = ViewBindings.findChildViewById(view, R.id.view_bg);
                                                                                    if (viewBg != null) {
                                                                                        i = R.id.view_reward_list;
                                                                                        View viewRewardList = ViewBindings.findChildViewById(view, R.id.view_reward_list);
                                                                                        if (viewRewardList != null) {
                                                                                            // Reached only when all 21 looked-up children were
                                                                                            // found. The two tag images are checked for presence
                                                                                            // but not passed to the binding.
                                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                            binding = new CheckInRewardBinding(constraintLayout, currentDayFlashView, ivClose, rewardDay1, rewardDay10, rewardDay11, rewardDay12, rewardDay13, rewardDay14, rewardDay2, rewardDay3, rewardDay4, rewardDay5, rewardDay6, rewardDay7, rewardDay8, rewardDay9, tvCheckIn, viewBg, viewRewardList);
                                                                                            NullChecks.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                                                                            return constraintLayout;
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
                            }
                        }
                    }
                }
            }
        }
        // For example, if reward_day_5 is absent, i was set to R.id.reward_day_5 just before the
        // failed lookup, so the message names that entry.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        LazyValue rewardViewModel$delegate;
        ViewModelLazy viewModel$delegate$iv;
        NullChecks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without an activity nothing is wired up: no view model, no listeners, no overlay
        // placement and no analytics event.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        } else {
            // Because the activity is the owner, this dialog gets the CheckInViewModel instance
            // held in the activity's ViewModelStore, not one of its own.
            viewModel = new ViewModelProvider(activity, new CheckInViewModelFactory(activity.getApplication())).get(CheckInViewModel.class);
            // Created only when the lazy value is read, and scoped to this fragment rather than
            // the activity. The dialog only passes it on to the title's click listener.
            rewardViewModel$delegate = LazyFactory.lazy(new ResultProvider() {
                @Override
                public final Object invoke() {
                    return new ViewModelProvider(CheckInRewardDialog.this, new RewardViewModelFactory(activity.getApplication())).get(RewardViewModel.class);
                }
            });

            // DialogViewModel is created lazily. Its store comes from this fragment through
            // ViewModelStoreProvider and FragmentProvider, and its factory is built by
            // ViewModelFactoryProvider from the activity's Application. It is also handed only to
            // the click listener.
            viewModel$delegate$iv = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, ClassReferences.getKotlinClass(DialogViewModel.class), new ViewModelStoreProvider(new FragmentProvider(CheckInRewardDialog.this)), this::getDefaultViewModelCreationExtras, new ViewModelFactoryProvider(activity));

            // index drives the highlight, the loop and the overlay constraints below. The
            // get(index) calls in the ConstraintSet steps need it to be from 0 to 13, even when
            // check-in is not available.
            int index = viewModel.getCurrentDayIndex();
            // The title's enabled state records whether check-in can still be taken now, and later
            // branches test isEnabled instead of asking the view model again.
            binding.title.setEnabled(viewModel.isCheckInAvailable());
            View overlay = binding.overlay;
            NullChecks.checkNotNullExpressionValue(overlay, "binding.currentDayFlashView");
            overlay.setVisibility(viewModel.isCheckInAvailable() ? View.VISIBLE : View.GONE);

            if (binding.title.isEnabled()) {
                // Picks the current day's background: 6 and 13 get GIFT, 9 gets REMOVE_AD and any
                // other index gets HINT. For example, index 9 fails the first test, reaches the
                // else of index != 9 and takes REMOVE_AD.
                if (index == 6) {
                    ((CheckInRewardItemView) getRewardItems().get(index)).setCurrentDayBg(CurrentDayBackground.GIFT);
                } else if (index != 9) {
                    if (index != 13) {
                        ((CheckInRewardItemView) getRewardItems().get(index)).setCurrentDayBg(CurrentDayBackground.HINT);
                    } else {
                        ((CheckInRewardItemView) getRewardItems().get(index)).setCurrentDayBg(CurrentDayBackground.GIFT);
                    }
                } else {
                    ((CheckInRewardItemView) getRewardItems().get(index)).setCurrentDayBg(CurrentDayBackground.REMOVE_AD);
                }
                // The pulse and the reset of finishAll to false happen only while a check-in is
                // pending.
                binding.title.startAnimation((ScaleAnimation) pulseAnimation$delegate.getValue());
                viewModel.getCheckInData().setFinishAll(false);
            } else {
                // When check-in is not available, the title shows the checked-in text and does not
                // pulse.
                binding.title.setText(activity.getResources().getString(R.string.day_status_checked_in));
            }
            // At the gift positions the overlay is widened to 144 dp, converted to pixels and
            // rounded, whether or not check-in is available.
            if (index == 6 || index == 13) {
                ViewGroup.LayoutParams layoutParams2 = binding.overlay.getLayoutParams();
                layoutParams2.width = DebugFlags.roundToInt(UnitUtils.dpToPx(144.0f));
                binding.overlay.setLayoutParams(layoutParams2);
            }

            // Position 6 drops its gift state while rewardDay is 6 or less and not all days are
            // finished, and position 13 always drops it.
            if (viewModel.getCheckInData().getRewardDay() <= 6 && !viewModel.getCheckInData().getFinishAll()) {
                ((CheckInRewardItemView) getRewardItems().get(6)).setGiftRewardDayState(false);
            }
            ((CheckInRewardItemView) getRewardItems().get(13)).setGiftRewardDayState(false);

            // When today is already taken and all days are finished, the last item shows its
            // reward1, reward3 and overlay children and hides reward4, reward2, icon and reward5.
            if (!binding.title.isEnabled() && viewModel.getCheckInData().getFinishAll()) {
                CheckInRewardItemView checkInRewardItemView = (CheckInRewardItemView) getRewardItems().get(13);

                View rewardIcon1 = checkInRewardItemView.binding.reward1;
                NullChecks.checkNotNullExpressionValue(rewardIcon1, "binding.ivRewardIcon1");
                rewardIcon1.setVisibility(View.VISIBLE);

                View rewardNumber = checkInRewardItemView.binding.reward3;
                NullChecks.checkNotNullExpressionValue(rewardNumber, "binding.ivRewardNumber");
                rewardNumber.setVisibility(View.VISIBLE);

                View checked = checkInRewardItemView.binding.overlay;
                NullChecks.checkNotNullExpressionValue(checked, "binding.ivChecked");
                checked.setVisibility(View.VISIBLE);

                View rewardNumber2 = checkInRewardItemView.binding.reward4;
                NullChecks.checkNotNullExpressionValue(rewardNumber2, "binding.ivRewardNumber2");
                rewardNumber2.setVisibility(View.GONE);

                View rewardIcon2 = checkInRewardItemView.binding.reward2;
                NullChecks.checkNotNullExpressionValue(rewardIcon2, "binding.ivRewardIcon2");
                rewardIcon2.setVisibility(View.GONE);

                View icon = checkInRewardItemView.binding.icon;
                NullChecks.checkNotNullExpressionValue(icon, "binding.ivGift");
                icon.setVisibility(View.GONE);

                View star = checkInRewardItemView.binding.reward5;
                NullChecks.checkNotNullExpressionValue(star, "binding.ivStar");
                star.setVisibility(View.GONE);
            }

            // Walks positions 0 through index inclusive. Each position has its reward state
            // cleared, and each one before index is shown checked, which leaves the current day
            // unchecked. For example, index 3 clears positions 0 to 3 and checks 0, 1 and 2. A
            // negative index skips the loop.
            if (index >= 0) {
                int i = 0;
                while (true) {
                    ((CheckInRewardItemView) getRewardItems().get(i)).setRewardState(false);
                    if (i != index) {
                        ((CheckInRewardItemView) getRewardItems().get(i)).showChecked();
                    }
                    if (i == index) break;
                    i++;
                }
            }

            // rewardDay counts from 1 and positions count from 0, so rewardDay 5 maps to position
            // 4.
            int day = viewModel.getCheckInData().getRewardDay() - 1;

            // When today is already taken, the rewardDay item is also shown checked. The bounds
            // test skips a rewardDay of 0 or one above 14.
            if (!binding.title.isEnabled() && day >= 0 && day < getRewardItems().size()) {
                ((CheckInRewardItemView) getRewardItems().get(day)).showChecked();
            }

            CheckInRewardBinding checkInRewardBinding2 = binding;
            // The title listener gets the index and both lazy view models, so those view models
            // are only created if the listener reads them.
            checkInRewardBinding2.title.setOnClickListener(new RewardClickListener(this, activity, index, rewardViewModel$delegate, viewModel$delegate$iv));

            CheckInRewardBinding checkInRewardBinding3 = binding;
            checkInRewardBinding3.icon.setOnClickListener(new CheckInClickListener(this, 1));

            ConstraintSet constraintSet2 = new ConstraintSet();

            CheckInRewardBinding checkInRewardBinding4 = binding;
            // The set starts from the root's existing constraints, so applying it changes only the
            // overlay connections made below.
            constraintSet2.clone(checkInRewardBinding4.root);

            CheckInRewardBinding checkInRewardBinding5 = binding;
            // Sides 3, 4, 6 and 7 are ConstraintSet.TOP, BOTTOM, START and END. Tying each overlay
            // side to the same side of the current day's item lays the overlay over that item.
            constraintSet2.connect(checkInRewardBinding5.overlay.getId(), 3, ((CheckInRewardItemView) getRewardItems().get(index)).getId(), 3);

            CheckInRewardBinding checkInRewardBinding6 = binding;
            constraintSet2.connect(checkInRewardBinding6.overlay.getId(), 4, ((CheckInRewardItemView) getRewardItems().get(index)).getId(), 4);

            CheckInRewardBinding checkInRewardBinding7 = binding;
            constraintSet2.connect(checkInRewardBinding7.overlay.getId(), 6, ((CheckInRewardItemView) getRewardItems().get(index)).getId(), 6);

            CheckInRewardBinding checkInRewardBinding8 = binding;
            constraintSet2.connect(checkInRewardBinding8.overlay.getId(), 7, ((CheckInRewardItemView) getRewardItems().get(index)).getId(), 7);

            CheckInRewardBinding checkInRewardBinding9 = binding;
            constraintSet2.applyTo(checkInRewardBinding9.root);

            // Logged once for each view creation, and only when an activity was present.
            Analytics.EventTracker.logEvent(Analytics.instance, "Checkin_DailyDialog_onCreate");
        }
    }
}
