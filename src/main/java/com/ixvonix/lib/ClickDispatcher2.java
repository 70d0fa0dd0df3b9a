/*
 * Routes a view click to one of 29 numbered cases or a default, chosen by the int type fixed at
 * construction, and casts the stored target to the class that case expects. Most cases check the
 * target is non-null, then act on that screen or dialog: they call its listener, dismiss it,
 * scroll, start a purchase, open a store dialog, or log an analytics event built from a Bundle.
 * The feedback case, type 5, is the largest. It logs each chosen option, grants a one-time reward
 * and may compose a support email with device details. Any type outside 0 to 28 reaches the
 * default, which treats the target as an UnlockRewardDialog.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.BasePurchaseActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.fragment.ChoiceDialog;
import com.norsalix.art.activity.fragment.ConfirmDialog;
import com.norsalix.art.activity.fragment.ConstellationFinishDialog;
import com.norsalix.art.activity.fragment.DailyBonusDialog;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.DoubleRewardCallback;
import com.norsalix.art.activity.fragment.DoubleRewardDialog;
import com.norsalix.art.activity.fragment.EventNoticeDialog;
import com.norsalix.art.activity.fragment.ExitDetailDialogFragment;
import com.norsalix.art.activity.fragment.GreetingCardFragment;
import com.norsalix.art.activity.fragment.InfoDialog;
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog;
import com.norsalix.art.activity.fragment.MessageDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.PromptDialog;
import com.norsalix.art.activity.fragment.RestartConfirmDialog;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.view.RewardNotifyView;

import java.util.Iterator;
import java.util.List;

/**
 * The only state is the two final fields, so a click is handled the same way on every call for a
 * given instance.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The values 0 through 28 have their own cases, and any other
     * value, negatives included, goes to the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen case casts to. A mismatch shows up as a
     * ClassCastException when the view is clicked, not here.
     */
    public final Object target;

    /**
     * Nothing is validated at construction, so a wrong target and type pair goes unnoticed until
     * onClick runs.
     */
    public ClickDispatcher2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every case ends with a return or a throw, so no case falls through to the next. The locals
     * declared just below are scratch variables that several cases reuse.
     */
    @Override
    public final void onClick(View v) {
        int type = this.type;
        Bundle bundle;
        boolean todo, hits;
        Analytics.Companion tracker;

        // Inside the cases a typed local named target hides the field, so each case reads the
        // field explicitly as this.target.
        switch (type) {
        case 0: {
            // Type 0 passes the target and the clicked view straight to a static method of the
            // target's class, with no null check and no analytics.
            com.applovin.impl.mediation.debugger.ui.testmode.a.d((com.applovin.impl.mediation.debugger.ui.testmode.a) target, v);
            return;
        }
        case 1: {
            // Type 1 hands the target and view to ClickTarget.handleClick, again without a null
            // check in this class.
            ClickTarget.handleClick((ClickTarget) target, v);
            return;
        }
        case 2: {
            AddWidgetActivity target = (AddWidgetActivity) this.target;
            int i = AddWidgetActivity.DEFAULT_FLAG;
            // checkNotNullParameter fails at once if the dispatcher was built with a null target.
            // Most cases below begin with this same check.
            NullChecks.checkNotNullParameter(target, "this$0");
            target.addWidget();
            return;
        }
        case 3: {
            BadgeQuestActivity target = (BadgeQuestActivity) this.target;
            int i = BadgeQuestActivity.DEFAULT_TAB;
            NullChecks.checkNotNullParameter(target, "this$0");
            // If the pager already shows page 0, the click scrolls the current list to the top.
            // Otherwise it smooth-scrolls back to page 0, which is what the second argument true
            // requests. For example, on page 2 the first click moves to page 0 and a second click
            // then scrolls the list.
            ViewPager2 pager2 = target.pager;
            if (pager2 != null) {
                if (pager2.getCurrentItem() == 0) {
                    target.scrollCurrentListToTop();
                    return;
                }
                ViewPager2 pager1 = target.pager;
                if (pager1 != null) {
                    pager1.setCurrentItem(0, true);
                    return;
                }
                // throwUninitialized reports pager as not yet set. If it ever returned, throw null
                // would raise a NullPointerException, so a null pager never completes normally.
                NullChecks.throwUninitialized("pager");
                throw null;
            }
            NullChecks.throwUninitialized("pager");
            throw null;
        }
        case 4: {
            CoinBonusActivity target = (CoinBonusActivity) this.target;
            String str = CoinBonusActivity.Companion.getFinishedImagePath();
            NullChecks.checkNotNullParameter(target, "this$0");
            String tag = PromotionStoreDialog.TAG;
            // The promotion store opens with source "finish" only when canShow allows it. The
            // Library_DiamondStore_onClick event is logged whether the dialog opened or not.
            if (PromotionStoreDialog.Companion.canShow(target)) {
                FragmentManager supportFragmentManager = target.getSupportFragmentManager();
                NullChecks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                PromotionStoreDialog.Companion.newInstance("finish").show(supportFragmentManager, "promotion_store_dialog");
            }
            tracker = Analytics.instance;
            Analytics.Companion.logEvent(tracker, "Library_DiamondStore_onClick");
            return;
        }
        case 5: {
            FeedbackActivity target = (FeedbackActivity) this.target;
            String str = FeedbackActivity.feedbackEmail;
            NullChecks.checkNotNullParameter(target, "this$0");
            // The adapter must already be set. A null adapter ends in the uninitialized-property
            // error at the bottom of this case.
            FeedbackAdapter feedbackAdapter = target.adapter;
            if (feedbackAdapter != null) {
                todo = true;
                List<FeedbackOption> src = CollectionUtils.toList(feedbackAdapter.items);
                // Copies the adapter's items and keeps only those accepted by a
                // SelectedOptionFilter built over the same adapter.
                List<FeedbackOption> selected = CollectionUtils.filterWith(new SelectedOptionFilter<>(feedbackAdapter), src);
                // With nothing selected the click does nothing at all: no logging, no toast, no
                // reward and no email.
                if (!selected.isEmpty()) {
                    for (FeedbackOption option : selected) {
                        // Maps each option's string resource to a fixed English label, so the
                        // logged value is the same whatever the app's locale. A resource not
                        // listed here logs a blank label.
                        switch (option.textResId) {
                        case R.string.feedback_ad_not_reward:
                            str = "No hints/coins after watching ads";
                            break;
                        case R.string.feedback_crash_anr:
                            str = "App crash or screen freeze";
                            break;
                        case R.string.feedback_have_ad_after_subscribe:
                            str = "Still have ads after subscribing";
                            break;
                        case R.string.feedback_jigsaw_pieces_missing:
                            str = "Puzzle pieces missing";
                            break;
                        case R.string.feedback_no_promotional_pics:
                            str = "Cannot find the promotional pictures";
                            break;
                        case R.string.feedback_others:
                            str = "Others";
                            break;
                        case R.string.feedback_pics_not_attractive:
                            str = "Pictures are not attractive";
                            break;
                        case R.string.feedback_pics_not_enough:
                            str = "Not enough pictures";
                            break;
                        case R.string.feedback_progress_cannot_save:
                            str = "Progress cannot be saved";
                            break;
                        case R.string.feedback_subscription_price_too_high:
                            str = "Subscription price is too high";
                            break;
                        case R.string.feedback_too_many_ads:
                            str = "Too many ads";
                            break;
                        default:
                            str = "";
                            break;
                        }
                        tracker = Analytics.instance;
                        // One Feedback_CheckboxSubmit_onClick event is logged for each selected
                        // option. With three options checked, three events are sent, each with its
                        // own btn_text.
                        bundle = BundleFactory.create("btn_text", str);
                        EventTrackerHolder unit = EventTrackerHolder.instance;
                        Analytics.Companion.logBundleEvent(bundle, "Feedback_CheckboxSubmit_onClick");
                    }
                    int flag = ToastUtils.DEFAULT_FLAG;
                    // The confirmation toast appears on every submit that has a selection, before
                    // any reward or email step.
                    ToastUtils.Companion.makeText(target, R.string.feedback_submit_toast, 0).show();
                    todo = false;
                    // The reward is paid only while pref_feedback_rewarded is false. The flag is
                    // stored before anything is granted, so later submissions skip this whole
                    // block even if no reward was pending.
                    if (!PrefUtils.getBoolean(target, "pref_feedback_rewarded", false)) {
                        PrefUtils.putBoolean(target, "pref_feedback_rewarded", true);
                        if (!AppConfig.isThemeApp() || !AppConfig.isThemeEnabled()) {
                            HintRewardStore.instance.getClass();
                            int a2 = HintRewardStore.pendingCount;
                            if (a2 > 0) {
                                Application application = target.getApplication();
                                NullChecks.checkNotNullExpressionValue(application, "application");
                                HintViewModelFactory hintFactory = new HintViewModelFactory(application);
                                // Adds the pending hints through the activity-scoped
                                // HintViewModel. It then resets rewardNotifyView's visibility,
                                // alpha, translation and scale, so the animation starts fully
                                // opaque, unshifted and at unit scale.
                                new ViewModelProvider(target, hintFactory).get(HintViewModel.class).add(a2);
                                View view = target.rewardNotifyView;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                    View view2 = target.rewardNotifyView;
                                    if (view2 != null) {
                                        view2.setAlpha(1.0f);
                                        View view3 = target.rewardNotifyView;
                                        if (view3 != null) {
                                            view3.setTranslationX(0.0f);
                                            View view4 = target.rewardNotifyView;
                                            if (view4 != null) {
                                                view4.setTranslationY(0.0f);
                                                View view5 = target.rewardNotifyView;
                                                if (view5 != null) {
                                                    view5.setScaleX(1.0f);
                                                    View view6 = target.rewardNotifyView;
                                                    if (view6 != null) {
                                                        view6.setScaleY(1.0f);
                                                        RewardNotifyView rewardNotifyView = target.rewardNotifyView;
                                                        if (rewardNotifyView != null) {
                                                            // Example: a pending count of 3 adds 3 hints and
                                                            // shows 3 on the notify view.
                                                            rewardNotifyView.setNotifyCount(a2);
                                                            RewardNotifyView rewardNotifyView2 = target.rewardNotifyView;
                                                            if (rewardNotifyView2 != null) {
                                                                rewardNotifyView2.playAnimation(new DelayedAdRetry(target, 18));
                                                                todo = true;
                                                            } else {
                                                                // Each re-read of rewardNotifyView is checked again.
                                                                // A null at any step ends in the
                                                                // uninitialized-property error, so the reward state
                                                                // is never half-updated without an error.
                                                                NullChecks.throwUninitialized("rewardNotifyView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            NullChecks.throwUninitialized("rewardNotifyView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        NullChecks.throwUninitialized("rewardNotifyView");
                                                        throw null;
                                                    }
                                                } else {
                                                    NullChecks.throwUninitialized("rewardNotifyView");
                                                    throw null;
                                                }
                                            } else {
                                                NullChecks.throwUninitialized("rewardNotifyView");
                                                throw null;
                                            }
                                        } else {
                                            NullChecks.throwUninitialized("rewardNotifyView");
                                            throw null;
                                        }
                                    } else {
                                        NullChecks.throwUninitialized("rewardNotifyView");
                                        throw null;
                                    }
                                } else {
                                    NullChecks.throwUninitialized("rewardNotifyView");
                                    throw null;
                                }
                            } else {
                                // Diamond fallback. It follows the same pattern with
                                // DiamondViewModel and the tvRewardTotalCoinCount text view,
                                // resetting visibility, scale and translation first.
                                a2 = DiamondRewardStore.pendingCount;
                                if (a2 > 0) {
                                    Application application2 = target.getApplication();
                                    NullChecks.checkNotNullExpressionValue(application2, "application");
                                    DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application2);
                                    new ViewModelProvider(target, diamondFactory).get(DiamondViewModel.class).add(a2);
                                    View view7 = target.tvRewardTotalCoinCount;
                                    if (view7 != null) {
                                        view7.setVisibility(View.VISIBLE);
                                        View view8 = target.tvRewardTotalCoinCount;
                                        if (view8 != null) {
                                            view8.setScaleX(1.0f);
                                            View view9 = target.tvRewardTotalCoinCount;
                                            if (view9 != null) {
                                                view9.setScaleY(1.0f);
                                                View view10 = target.tvRewardTotalCoinCount;
                                                if (view10 != null) {
                                                    view10.setTranslationX(0.0f);
                                                    View view11 = target.tvRewardTotalCoinCount;
                                                    if (view11 != null) {
                                                        view11.setTranslationY(0.0f);
                                                        View view12 = target.tvRewardTotalCoinCount;
                                                        if (view12 != null) {
                                                            ((TextView) view12).setText(target.getString(R.string.add_n, Integer.valueOf(a2)));
                                                            // A float animator running from 0 to 1 drives an
                                                            // AnimatorUpdateDispatcher of type 2 for 500 ms,
                                                            // after a 2000 ms start delay. The updates therefore
                                                            // begin 2 s after the click and end about 2.5 s
                                                            // after it.
                                                            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                                                            ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(target, 2));
                                                            ofFloat.setDuration(500L);
                                                            ofFloat.setStartDelay(2000L);
                                                            ofFloat.start();
                                                            todo = true;
                                                        } else {
                                                            // As in the hint branch, a null view at any re-read
                                                            // stops the case with the uninitialized-property
                                                            // error.
                                                            NullChecks.throwUninitialized("tvTotalCoinRewardNotifyView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        NullChecks.throwUninitialized("tvTotalCoinRewardNotifyView");
                                                        throw null;
                                                    }
                                                } else {
                                                    NullChecks.throwUninitialized("tvTotalCoinRewardNotifyView");
                                                    throw null;
                                                }
                                            } else {
                                                NullChecks.throwUninitialized("tvTotalCoinRewardNotifyView");
                                                throw null;
                                            }
                                        } else {
                                            NullChecks.throwUninitialized("tvTotalCoinRewardNotifyView");
                                            throw null;
                                        }
                                    } else {
                                        NullChecks.throwUninitialized("tvTotalCoinRewardNotifyView");
                                        throw null;
                                    }
                                } else {
                                    // No diamonds are pending either, so no animation runs and the
                                    // email, if any, can go out immediately.
                                    todo = false;
                                }
                            }
                        }
                    }
                    // hits becomes true as soon as one selected option has requiresEmail. Without
                    // such an option the feedback is only logged and no email is composed.
                    hits = false;
                    if (!selected.isEmpty()) {
                        Iterator<FeedbackOption> it2 = selected.iterator();
                        while (true) {
                            boolean a3 = it2.hasNext();
                            if (!a3) {
                                break;
                            } else if (it2.next().requiresEmail) {
                                hits = true;
                                break;
                            }
                        }
                    }
                    if (hits) {
                        // The body begins with six newlines. After them comes one "- label" line
                        // for each selected option, in the device language, because getString is
                        // used here.
                        StringBuilder sb2 = StringBuilderFactory.withPrefix("\n\n\n\n\n\n");
                        for (FeedbackOption option2 : selected) {
                            sb2.append("- ");
                            sb2.append(target.getString(option2.textResId));
                            sb2.append("\n");
                        }
                        String str2 = "";
                        // If the package lookup throws NameNotFoundException, the version is left
                        // blank and the email is still built.
                        try {
                            PackageManager packageManager = target.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo(target.getPackageName(), 0);
                            String packageName = packageInfo.versionName;
                            str2 = packageName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        String uuid = DeviceIds.getUuid(target);
                        // The dpi is display density times 160, truncated to an int. For example,
                        // a density of 2.75 gives 440.
                        int dpi = (int) ((target.getResources().getDisplayMetrics().density) * 160.0F);
                        DisplayMetrics s2 = new DisplayMetrics();
                        // Width and height are the default display's metrics in pixels, read
                        // through the WindowManager.
                        target.getWindowManager().getDefaultDisplay().getMetrics(s2);
                        int width = s2.widthPixels;
                        int height = s2.heightPixels;
                        // The rest of the body is a footer: two localized notes, then a block
                        // between ====== lines. That block holds the brand and model, the Android
                        // release and SDK level, the app version, the uuid, the dpi and a line
                        // such as "Width * height 1080 * 2400".
                        sb2.append("\n* ");
                        sb2.append(target.getString(R.string.feedback_mail_provide_order_number));
                        sb2.append("\n\n\n\n* ");
                        sb2.append(target.getString(R.string.feedback_mail_dont_delete));
                        sb2.append("\n============");
                        sb2.append("\n");
                        sb2.append(Build.BRAND);
                        sb2.append(" ");
                        TextAppender.appendAll(sb2, Build.MODEL, "\n", "Android ");
                        sb2.append(Build.VERSION.RELEASE);
                        sb2.append(" (");
                        sb2.append(Build.VERSION.SDK_INT);
                        sb2.append(")");
                        sb2.append("\n");
                        sb2.append("App ");
                        LineAppender.appendAll(sb2, str2, "\nuuId ", uuid, "\nDpi ");
                        NumberAppender.appendAll(sb2, dpi, "\nWidth * height ", width, " * ");
                        sb2.append(height).append("\n============");
                        String sb3 = sb2.toString();
                        NullChecks.checkNotNullExpressionValue(sb3, "sb.toString()");
                        String apkName = ConfigUtils.readConfig(target.getApplicationContext(), "apk_name");
                        String str4;
                        // The subject depends on the mode. In enabled theme mode it is the
                        // apk_name config value followed by " Feedback"; otherwise it is the
                        // current value of the activity's subjectTitle.
                        if (AppConfig.isThemeApp() && AppConfig.isThemeEnabled()) {
                            str4 = StringConcat.concat(apkName, " Feedback");
                        } else {
                            str4 = (String) target.subjectTitle.getValue();
                        }
                        // If a reward animation was started, the email is handed to
                        // RunnableDispatcher type 11 after 2500 ms on a Handler bound to the
                        // calling thread's Looper. Otherwise it goes at once to
                        // FeedbackActivity.feedbackEmail with the same subject and body.
                        if (todo) {
                            Handler handler = new Handler();
                            RunnableDispatcher runnable = new RunnableDispatcher(11, target, str4, sb3);
                            handler.postDelayed(runnable, 2500L);
                        } else {
                            target.sendFeedbackEmail(FeedbackActivity.feedbackEmail, str4, sb3);
                        }
                    }
                    return;
                }
                return;
            }
            NullChecks.throwUninitialized("adapter");
            throw null;
        }
        case 6: {
            TextInputDialogs.InputDialog target = (TextInputDialogs.InputDialog) this.target;
            int i = TextInputDialogs.InputDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // Submits the edit text's current content as a String. An empty field submits an empty
            // string.
            target.onSubmit(target.editText.getText().toString());
            return;
        }
        case 7: {
            BasePurchaseActivity target = (HalloweenPromotionActivity) this.target;
            boolean shown = HalloweenPromotionActivity.isShownThisSession;
            NullChecks.checkNotNullParameter(target, "this$0");
            // A purchase starts only when the user holds no paid SKU and no purchase is pending.
            // Otherwise the click is ignored.
            if (!target.hasPaidSkus() && !target.purchasePending) {
                PromotionSkus skus = PromotionSkus.INSTANCE;
                String str5 = PromotionSkus.Companion.getHalloweenSku();
                Merchandise a4 = MerchandiseRegistry.find(str5);
                // A SKU not found in MerchandiseRegistry turns the click into a no-op.
                if (a4 != null) {
                    // The request uses the "inapp" type and the found merchandise.
                    // handleSkuPurchased is called with null as its second argument.
                    PurchaseTag request = new PurchaseTag(str5, "inapp", a4);
                    target.handleSkuPurchased(request, null);
                    return;
                }
                return;
            }
            return;
        }
        case 8: {
            ModuleDetailActivity target = (ModuleDetailActivity) this.target;
            List<AdLocation> adLocations = ModuleDetailActivity.UNLOCK_AD_LOCATIONS;
            NullChecks.checkNotNullParameter(target, "this$0");
            DiamondViewModel diamondViewModel = target.getDiamondViewModel();
            // A null DiamondViewModel counts as not enough diamonds. In that case the store dialog
            // may open with source "theme", the diamond_insufficient toast always shows, and no
            // confirmation dialog appears.
            if (!(diamondViewModel != null && diamondViewModel.hasEnough(target.getTotalUnlockPrice()))) {
                String str6 = PromotionStoreDialog.TAG;
                if (PromotionStoreDialog.Companion.canShow(target)) {
                    FragmentManager supportFragmentManager = target.getSupportFragmentManager();
                    NullChecks.checkNotNullExpressionValue(supportFragmentManager, "this@ModuleDetailActivity.supportFragmentManager");
                    PromotionStoreDialog.Companion.newInstance("theme").show(supportFragmentManager, "promotion_store_dialog");
                }
                int flag = ToastUtils.DEFAULT_FLAG;
                ToastUtils.Companion.makeText(target, R.string.diamond_insufficient, 1).show();
                return;
            }
            int price = target.getTotalUnlockPrice();
            int i = DiamondConfirmDialog.DEFAULT_FLAG;
            // With enough diamonds, a confirmation dialog shows the total unlock price.
            // DiamondConfirmCallback is given the same price value that the dialog displays.
            DiamondConfirmDialog diss = DiamondConfirmDialog.Companion.newInstance(price);
            diss.listener = new DiamondConfirmCallback(target, price);
            FragmentManager supportFragmentManager2 = target.getSupportFragmentManager();
            NullChecks.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
            diss.show(supportFragmentManager2, "diamond_confirm");
            return;
        }
        case 9: {
            ModuleEventColorNextActivity target = (ModuleEventColorNextActivity) this.target;
            int i = ModuleEventColorNextActivity.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // Closing the activity is the whole action; nothing is logged.
            target.finish();
            return;
        }
        case 10: {
            DailyGuideDialog target = (DailyGuideDialog) this.target;
            int i = DailyGuideDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            tracker = Analytics.instance;
            // The "View calendar" choice is logged first, then the listener is called if one is
            // set, then the dialog is dismissed.
            bundle = BundleFactory.create("Button", "View calendar");
            EventTrackerHolder unit = EventTrackerHolder.instance;
            Analytics.Companion.logBundleEvent(bundle, "daily_GuideDialog_onClick");
            DialogActionListener listener = target.listener;
            if (listener != null) listener.onAction();
            // dismissAllowingStateLoss also dismisses when the host has already saved its state,
            // instead of throwing the way dismiss would.
            target.dismissAllowingStateLoss();
            return;
        }
        case 11: {
            ConfirmDialog instance = (ConfirmDialog) this.target;
            int i = ConfirmDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(instance, "this$0");
            ConfirmDialog.Listener listener_def = instance.listener;
            // The listener is notified before the dialog is dismissed. A null listener only
            // dismisses.
            if (listener_def != null) listener_def.onConfirm();
            instance.dismissAllowingStateLoss();
            return;
        }
        case 12: {
            ConstellationFinishDialog target = (ConstellationFinishDialog) this.target;
            int i = ConstellationFinishDialog.FLAGS;
            NullChecks.checkNotNullParameter(target, "this$0");
            ConstellationFinishDialog.ConstellationFinishListener listener = target.listener;
            // Unlike the other listener cases, this dialog is not dismissed here. The primary
            // action runs first and the download click is logged after it.
            if (listener != null) listener.onPrimaryAction();
            tracker = Analytics.instance;
            Bundle bundle3 = BundleFactory.create("button", "download");
            EventTrackerHolder unit = EventTrackerHolder.instance;
            Analytics.Companion.logBundleEvent(bundle3, "GachaEvent_GetGiftDialog_onClick");
            return;
        }
        case 13: {
            InfoDialog target3 = (InfoDialog) this.target;
            int i = InfoDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target3, "this$0");
            target3.dismissAllowingStateLoss();
            return;
        }
        case 14: {
            DailyTaskFragment target = (DailyTaskFragment) this.target;
            String str6 = DailyTaskFragment.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // Type 14 and type 24 log the same ScrollToTop_Button_onClick event. They differ only
            // in the page value, "daily" here and "gallery" there.
            target.scrollToTop();
            tracker = Analytics.instance;
            bundle = BundleFactory.create("page", "daily");
            EventTrackerHolder unit = EventTrackerHolder.instance;
            Analytics.Companion.logBundleEvent(bundle, "ScrollToTop_Button_onClick");
            return;
        }
        case 15: {
            DiamondConfirmDialog target = (DiamondConfirmDialog) this.target;
            int i = DiamondConfirmDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            DiamondConfirmDialog.Listener listener = target.listener;
            // Same order as the other confirm dialogs: notify the listener if present, then
            // dismiss.
            if (listener != null) listener.onConfirm();
            target.dismissAllowingStateLoss();
            return;
        }
        case 16: {
            GreetingCardFragment target = (GreetingCardFragment) this.target;
            String streakPageBanner = GreetingCardFragment.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // Redeems with the source key redeem_greeting_card. This case does no logging of its
            // own.
            target.redeem("redeem_greeting_card");
            return;
        }
        case 17: {
            ExitDetailDialogFragment target = (ExitDetailDialogFragment) this.target;
            int i = ExitDetailDialogFragment.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            tracker = Analytics.instance;
            bundle = BundleFactory.create("btn_text", "exit");
            EventTrackerHolder unit = EventTrackerHolder.instance;
            // The exit click is logged before the listener's onExit runs and before the dialog is
            // dismissed.
            Analytics.Companion.logBundleEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");
            ExitDetailDialogFragment.ExitDetailListener listener = target.listener;
            if (listener != null) listener.onExit();
            target.dismissAllowingStateLoss();
            return;
        }
        case 18: {
            DailyBonusDialog target = (DailyBonusDialog) this.target;
            int i = DailyBonusDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // The dialog is dismissed before the click is logged, the reverse of the order used in
            // most other cases.
            target.dismissAllowingStateLoss();
            tracker = Analytics.instance;
            Analytics.Companion.logEvent(tracker, "Bonus_DailyDialog_onClick");
            return;
        }
        case 19: {
            DoubleRewardDialog target2 = (DoubleRewardDialog) this.target;
            int i = DoubleRewardDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target2, "this$0");
            FragmentActivity activity = target2.getActivity();
            // With no host activity the ad is skipped, but the click is still logged as "double".
            if (activity != null) {
                View view13 = target2.loadingView;
                if (view13 != null) {
                    // The loading view is shown before the rewarded ad is requested.
                    // DoubleRewardCallback is given both the dialog and the activity.
                    view13.setVisibility(View.VISIBLE);
                    target2.rewardedAdHelper.show(activity, new DoubleRewardCallback(target2, activity));
                } else {
                    NullChecks.throwUninitialized("loadingView");
                    throw null;
                }
            }
            target2.logClick("double");
            return;
        }
        case 20: {
            EventNoticeDialog target = (EventNoticeDialog) this.target;
            String str = EventNoticeDialog.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // Clears the static EventNoticeDialog.isShowing flag, which all instances share,
            // before dismissing.
            EventNoticeDialog.isShowing = false;
            target.dismissAllowingStateLoss();
            return;
        }
        case 21: {
            LogInOnOtherDeviceDialog target = (LogInOnOtherDeviceDialog) this.target;
            boolean z = LogInOnOtherDeviceDialog.isShowing;
            NullChecks.checkNotNullParameter(target, "this$0");
            LogInOnOtherDeviceDialog.LogInDialogListener listener = target.listener;
            // Calls onLogInLater if a listener is set, then dismisses whether or not one was.
            if (listener != null) listener.onLogInLater();
            target.dismissAllowingStateLoss();
            return;
        }
        case 22: {
            MessageDialog target = (MessageDialog) this.target;
            int i = MessageDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            target.dismissAllowingStateLoss();
            return;
        }
        case 23: {
            DailyTaskFragment target = (DailyTaskFragment) this.target;
            String str = DailyTaskFragment.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            View view14 = target.previewImage;
            if (view14 != null) {
                // The click is forwarded to the preview image's own handling. Nothing happens while
                // that view is null.
                view14.performClick();
                return;
            }
            return;
        }
        case 24: {
            PaintingTaskListContainerFragment target = (PaintingTaskListContainerFragment) this.target;
            String str = PaintingTaskListContainerFragment.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            target.scrollToTop();
            tracker = Analytics.instance;
            bundle = BundleFactory.create("page", "gallery");
            EventTrackerHolder unit = EventTrackerHolder.instance;
            Analytics.Companion.logBundleEvent(bundle, "ScrollToTop_Button_onClick");
            return;
        }
        case 25: {
            PromotionStoreDialog target = (PromotionStoreDialog) this.target;
            String str = PromotionStoreDialog.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // The SKU 3.99usd_1000coins is looked up before the isPurchasing check. While a
            // purchase is in progress, the click is ignored entirely, logging included.
            Merchandise merchandise = MerchandiseRegistry.find("3.99usd_1000coins");
            if (!target.isPurchasing) {
                // The purchase starts only if the merchandise exists and its makePurchase is true.
                // The click is logged either way.
                if (merchandise != null && merchandise.makePurchase) {
                    PurchaseTag request = new PurchaseTag("3.99usd_1000coins", "inapp", merchandise);
                    target.purchase(request);
                }
                tracker = Analytics.instance;
                // The event name is the dialog's source followed by _onClick. For example, source
                // "finish" gives finish_onClick, logged with btn 3.99.
                String eventName = StringConcat.concatTo(new StringBuilder(), target.source, "_onClick");
                bundle = BundleFactory.create("btn", "3.99");
                EventTrackerHolder unit = EventTrackerHolder.instance;
                Analytics.Companion.logBundleEvent(bundle, eventName);
            }
            return;
        }
        case 26: {
            ChoiceDialog target = (ChoiceDialog) this.target;
            int i = ChoiceDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            ChoiceDialog.Listener listener = target.listener;
            // Notifies onConfirm if a listener is set, then dismisses.
            if (listener != null) listener.onConfirm();
            target.dismissAllowingStateLoss();
            return;
        }
        case 27: {
            PromptDialog target = (PromptDialog) this.target;
            int i = PromptDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            target.dismissAllowingStateLoss();
            return;
        }
        case 28: {
            RestartConfirmDialog target = (RestartConfirmDialog) this.target;
            int i = RestartConfirmDialog.DEFAULT_FLAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            RestartConfirmDialog.RestartListener listener = target.listener;
            // This button calls the listener's onCancel rather than a confirm method, then
            // dismisses.
            if (listener != null) listener.onCancel();
            target.dismissAllowingStateLoss();
            return;
        }
        default: {
            // Every type not matched above lands here, so a target of any other class throws
            // ClassCastException.
            UnlockRewardDialog target = (UnlockRewardDialog) this.target;
            String str = UnlockRewardDialog.TAG;
            NullChecks.checkNotNullParameter(target, "this$0");
            // The click is tracked as "video" before the callback is consulted.
            target.trackClick("video");
            UnlockRewardDialog.UnlockDialogCallback callback = target.getCallback();
            if (callback != null) {
                // If canShowAd(false) returns true, onUnlockResult(false) is called. Otherwise
                // onUnlockResult(true) is called only when the reward video is enabled, and with
                // neither condition no result is sent.
                if (callback.canShowAd(false)) {
                    callback.onUnlockResult(false);
                } else if (target.isRewardVideoEnabled()) {
                    callback.onUnlockResult(true);
                }
            }
            // The dialog is dismissed on every path, including when the callback is null.
            target.dismissAllowingStateLoss();
            return;
        }
    }
    }
}
