/*
 * Routes clicks for many unrelated screens through one View.OnClickListener: each instance stores
 * a numeric clickId and a target object, and onClick switches on the id, casts the target to the
 * type that id expects and runs that screen's click action. The id and target are paired only at
 * construction and are never checked, so a target of the wrong type shows up as a
 * ClassCastException at click time. Branches variously finish an activity, call an optional
 * listener and dismiss a dialog fragment, show another dialog, or change view state. Many then log
 * an analytics event through Analytics.logger with a Bundle from BundleFactory.of. Several read
 * view fields that may be unset and end in a throw through Checks.throwUninitializedProperty when
 * they are.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.ActionConfirmDialog;
import com.norsalix.art.activity.fragment.ActionDialog;
import com.norsalix.art.activity.fragment.AlertDialogFragment;
import com.norsalix.art.activity.fragment.CardEventHistoryDialog;
import com.norsalix.art.activity.fragment.ConfirmDialog;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.ConstellationFinishDialog;
import com.norsalix.art.activity.fragment.GuideFragment;
import com.norsalix.art.activity.fragment.LoadingDialog;
import com.norsalix.art.activity.fragment.LogoutDialog;
import com.norsalix.art.activity.fragment.LongPressHintFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.NewsGuideDialog;
import com.norsalix.art.activity.fragment.OptionDialog;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.RedeemFragment;
import com.norsalix.art.activity.fragment.TaskTabPagerAdapter;
import com.norsalix.art.activity.fragment.TipsDialogFragment;
import com.norsalix.art.activity.fragment.UnlockGuideDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Both fields are final and public, so the branch an instance runs and the object it acts on are
 * fixed once it is built.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Ids 4 and 5, and any value outside 0 to 28, have no
     * case of their own and fall to the default branch.
     */
    public final int clickId;

    /**
     * The object the chosen branch acts on. Each branch casts it to its own expected type, so it
     * must match the id or the click fails with ClassCastException.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a mismatch between target and clickId only shows up
     * when the view is clicked.
     */
    public ClickDispatcher(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    /**
     * Copies clickId into a local before switching. Each branch ends with break or a throw, so no
     * branch falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        int clickId = this.clickId;
        switch (clickId) {
            case 0:
                com.applovin.impl.mediation.debugger.ui.testmode.a.c((com.applovin.impl.mediation.debugger.ui.testmode.a) target, view);
                break;
            case 1:
                // Only statuses 3 and 1 start a load. Any other status, including 2 itself, leaves
                // the click without effect, which keeps a second tap during a load from starting
                // another one.
                LoadMoreController loadMoreController = (LoadMoreController) target;
                Checks.checkNotNullParameter(loadMoreController, "this$0");
                int loadMoreStatus = loadMoreController.loadMoreStatus;
                // Switch to status 2, refresh the footer item and post the follow-up on the host view
                if (loadMoreStatus == 3) {
                        if(loadMoreStatus != 2) {
                                loadMoreController.loadMoreStatus = 2;
                                loadMoreController.adapter.getClass();
                                LoadMoreAdapter loadMoreAdapter = loadMoreController.adapter;
                                loadMoreAdapter.getClass();
                                // The position passed is the data size, which is the slot just
                                // after the last data item. With 10 data items, the item at
                                // position 10 is rebound so it can show the new status.
                                loadMoreController.adapter.notifyItemChanged(loadMoreAdapter.data.size() + 0 + 0);
                                loadMoreController.loadMoreStatus = 2;
                                View hostView = loadMoreController.adapter.hostView;
                                if (hostView != null) {
                                // Posting runs invokeLoadMore from the host view's message queue
                                // after this click returns. If the host view is null, the status
                                // still changes to 2 but no load is started from here.
                                hostView.post(loadMoreController::invokeLoadMore);
                                }
                        }
                } else if (loadMoreStatus == 1) {
                        // Takes the same steps as status 3: set status 2, rebind the slot after
                        // the data, then post invokeLoadMore.
                        if(loadMoreStatus != 2) {
                                loadMoreController.loadMoreStatus = 2;
                                loadMoreController.adapter.getClass();
                                LoadMoreAdapter loadMoreAdapter = loadMoreController.adapter;
                                loadMoreAdapter.getClass();
                                loadMoreController.adapter.notifyItemChanged(loadMoreAdapter.data.size() + 0 + 0);
                                loadMoreController.loadMoreStatus = 2;
                                View footerHostView = loadMoreController.adapter.hostView;
                                if (footerHostView != null) {
                                footerHostView.post(loadMoreController::invokeLoadMore);
                                }
                        }
                }
                break;
            // Forwards the click by calling performClick on the exo_fullscreen view inside the
            // control view, so that button's own listener does the work. If the view is absent,
            // findViewById returns null and the call throws NullPointerException.
            case 2:
                ((com.google.android.exoplayer2.ui.StyledPlayerControlView) target).findViewById(com.google.android.exoplayer2.ui.R.id.exo_fullscreen).performClick();
                break;
            case 3:
                com.google.android.exoplayer2.ui.d.f settingViewHolder = (com.google.android.exoplayer2.ui.d.f) target;
                com.google.android.exoplayer2.ui.d controlView = settingViewHolder.this$0;
                // getAdapterPosition gives -1 while the holder is not bound to a position; -1
                // lands in the last branch, like any position above 1.
                int adapterPosition = settingViewHolder.getAdapterPosition();
                // Positions 0 and 1 each pass a different field of the enclosing object, together
                // with the view held in B, to method e. throw null raises NullPointerException
                // when B is unset.
                if (adapterPosition == 0) {
                    com.google.android.exoplayer2.ui.d.d_2 firstAdapter = controlView.i;
                    View anchorView = controlView.B;
                    if (anchorView != null) {
                        controlView.e(firstAdapter, anchorView);
                    } else {
                        throw null;
                    }
                } else if (adapterPosition == 1) {
                    com.google.android.exoplayer2.ui.d.a secondAdapter = controlView.k;
                    View secondAnchorView = controlView.B;
                    if (secondAnchorView != null) {
                        controlView.e(secondAdapter, secondAnchorView);
                    } else {
                        throw null;
                    }
                } else {
                    controlView.m.dismiss();
                }
                break;
            case 6:
                DiamondRewardFinishActivity rewardActivity = (DiamondRewardFinishActivity) target;
                int levelIndex = DiamondRewardFinishActivity.DEFAULT_LEVEL_INDEX;
                Checks.checkNotNullParameter(rewardActivity, "this$0");
                // A claimed hint just closes the screen; otherwise the screen closes through
                // finishWithHintCount with the reward amount.
                if (rewardActivity.getHintClaimed()) {
                    rewardActivity.finish();
                } else {
                    rewardActivity.finishWithHintCount(rewardActivity.getRewardAmount());
                }
                // The event name is the screen's analytics prefix with _RewardsWindow_onClick
                // appended, so prefix Foo gives Foo_RewardsWindow_onClick. It is logged after
                // finishing on both paths, with btn set to cancel.
                String rewardEvent = StringHelper.concat(new StringBuilder(), rewardActivity.getAnalyticsPrefix(), "_RewardsWindow_onClick");
                Analytics.logger.logEvent(BundleFactory.of("btn", "cancel"), rewardEvent);

                break;
            case 7:
                LogInActivity logInActivity = (LogInActivity) target;
                int loginDefault = LogInActivity.DEFAULT_VALUE;
                Checks.checkNotNullParameter(logInActivity, "this$0");
                // Closing the login screen is the whole action; nothing is logged.
                logInActivity.finish();
                break;
            case 8:
                ModuleDetailActivity moduleActivity = (ModuleDetailActivity) target;
                List<AdLocation> unlockAdLocations = ModuleDetailActivity.UNLOCK_AD_LOCATIONS;
                Checks.checkNotNullParameter(moduleActivity, "this$0");
                AppCompatTextView appCompatTextView = moduleActivity.tvSubscribePrice;
                if (appCompatTextView == null) {
                    Checks.throwUninitializedProperty("tvSubscribePrice");
                    throw null;
                }
                // The price comes from the text of the price view, so it must be a plain decimal
                // integer. Text such as 1,200 or an empty string makes parseInt throw
                // NumberFormatException.
                int price = Integer.parseInt(appCompatTextView.getText().toString());
                DiamondViewModel diamondViewModel = moduleActivity.getDiamondViewModel();
                // A null view model counts as not affordable and takes the insufficient-diamond
                // path.
                if (diamondViewModel != null ? diamondViewModel.canAfford(price) : false) {
                    DiamondConfirmDialog diamondConfirmDialog = DiamondConfirmDialog.Companion.newInstance(price);
                    // The callback is built with the activity and the parsed price, so the confirm
                    // step works with the same amount the dialog was created with.
                    diamondConfirmDialog.confirmCallback = new DiamondConfirmCallback(moduleActivity, price);
                    FragmentManager supportFragmentManager = moduleActivity.getSupportFragmentManager();
                    Checks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    diamondConfirmDialog.show(supportFragmentManager, "diamond_confirm");
                } else {
                    String promotionTag = PromotionStoreDialog.TAG;
                    // The promotion store dialog appears only when canShow allows it, but the
                    // insufficient-diamond toast below is shown on this path in every case.
                    if (PromotionStoreDialog.Companion.canShow(moduleActivity)) {
                        FragmentManager supportFragmentManager2 = moduleActivity.getSupportFragmentManager();
                        Checks.checkNotNullExpressionValue(supportFragmentManager2, "this@ModuleDetailActivity.supportFragmentManager");
                        PromotionStoreDialog.Companion.newInstance("theme").show(supportFragmentManager2, "promotion_store_dialog");
                    }
                    ToastHelper.Companion.makeText(moduleActivity, R.string.diamond_insufficient, 1).show();
                }
                break;
            case 9:
                PlayingTimeTaskFinishActivity playingTimeActivity = (PlayingTimeTaskFinishActivity) target;
                int defaultTime = PlayingTimeTaskFinishActivity.DEFAULT_TIME;
                Checks.checkNotNullParameter(playingTimeActivity, "this$0");
                // The reward is claimed before finish, while the activity is still running.
                playingTimeActivity.claimReward();
                playingTimeActivity.finish();
                break;
            case 10:
                SearchActivity searchActivity = (SearchActivity) target;
                int searchDefault = SearchActivity.DEFAULT_VALUE;
                Checks.checkNotNullParameter(searchActivity, "this$0");
                TextView textView = searchActivity.etSearchView;
                if (textView == null) {
                    Checks.throwUninitializedProperty("etSearchView");
                    throw null;
                }
                // Clears the query text, then focuses the field and asks for the soft keyboard.
                // showSoftInput acts on the focused view, which is why requestFocus comes first.
                textView.setText("", TextView.BufferType.NORMAL);
                View searchView = searchActivity.etSearchView;
                if (searchView == null) {
                    Checks.throwUninitializedProperty("etSearchView");
                    throw null;
                }
                searchView.requestFocus();
                AppCompatEditText appCompatEditText = searchActivity.etSearchView;
                if (appCompatEditText == null) {
                    Checks.throwUninitializedProperty("etSearchView");
                    throw null;
                }
                // The instanceof check turns a missing or unexpected service into null. In that
                // case the keyboard request is skipped, but the text has still been cleared and
                // focused.
                Object systemService = searchActivity.getSystemService("input_method");
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(appCompatEditText, 0);
                    break;
                }
                break;
            case 11:
                // The back button of ThemeDetailActivity and of ModuleThemeActivity.
                android.app.Activity themeActivity = (android.app.Activity) target;
                List<AdLocation> adLocations = ThemeDetailActivity.adLocations;
                Checks.checkNotNullParameter(themeActivity, "this$0");
                themeActivity.finish();
                break;
            case 12:
                AlertDialogFragment alertDialog = (AlertDialogFragment) target;
                int alertDefault = AlertDialogFragment.DEFAULT_VALUE;
                Checks.checkNotNullParameter(alertDialog, "this$0");
                // dismissAllowingStateLoss dismisses even after the host's state has been saved,
                // where a plain dismiss would throw IllegalStateException; the dismissal can then
                // be lost if that saved state is restored.
                alertDialog.dismissAllowingStateLoss();
                break;
            case 13:
                GuideFragment guideFragment = (GuideFragment) target;
                String guideTag = GuideFragment.TAG;
                Checks.checkNotNullParameter(guideFragment, "this$0");
                View guideView = guideFragment.guideView;
                if (guideView != null) {
                    // If the guide view was never set, the click does nothing.
                    guideView.setVisibility(View.GONE);
                    break;
                }
                break;
            case 14:
                TipsDialogFragment tipsDialog = (TipsDialogFragment) target;
                int tipsDefault = TipsDialogFragment.DEFAULT_VALUE;
                Checks.checkNotNullParameter(tipsDialog, "this$0");
                // Dismisses only; no listener or event is involved.
                tipsDialog.dismissAllowingStateLoss();
                break;
            case 15:
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                int confirmDefault = ConfirmDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(confirmDialog, "this$0");
                OnConfirmListener onConfirmListener = confirmDialog.listener;
                // The listener is optional: when it is null the dialog is still dismissed. It runs
                // before dismissal, while the dialog is still attached.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                confirmDialog.dismissAllowingStateLoss();
                break;
            case 16:
                RefreshableListFragment refreshableFragment = (RefreshableListFragment) target;
                int refreshDefault = RefreshableListFragment.DEFAULT_VALUE;
                Checks.checkNotNullParameter(refreshableFragment, "this$0");
                SmartRefreshLayout smartRefreshLayout = refreshableFragment.swipeLayout;
                if (smartRefreshLayout != null) {
                    // Starts a refresh through the layout rather than by user pull. An unset
                    // layout ends the click with a throw instead.
                    smartRefreshLayout.autoRefresh();
                    break;
                } else {
                    Checks.throwUninitializedProperty("swipeLayout");
                    throw null;
                }
            case 17:
                // The close button of ConstellationFinishDialog (the gacha gift dialog).
                ConstellationFinishDialog gachaGiftDialog = (ConstellationFinishDialog) target;
                Checks.checkNotNullParameter(gachaGiftDialog, "this$0");
                gachaGiftDialog.dismissAllowingStateLoss();
                // Logged after dismissing, with button set to close.
                Analytics.logger.logEvent(BundleFactory.of("button", "close"), "GachaEvent_GetGiftDialog_onClick");

                break;
            case 18:
                DailyTaskFragment dailyFragment = (DailyTaskFragment) target;
                String dailyTag = DailyTaskFragment.TAG;
                Checks.checkNotNullParameter(dailyFragment, "this$0");
                // Scrolls the daily task list to the top, then logs the click with page set to
                // daily.
                dailyFragment.scrollToTop();
                Analytics.logger.logEvent(BundleFactory.of("page", "daily"), "ScrollToTop_Button_onClick");

                break;
            case 19:
                ActionDialog actionDialog = (ActionDialog) target;
                int actionDefault = ActionDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(actionDialog, "this$0");
                // Same order as the confirm dialog: optional callback first, then dismissal.
                // Nothing is logged.
                ActionDialog.Callback actionCallback = actionDialog.callback;
                if (actionCallback != null) {
                    actionCallback.onAction();
                }
                actionDialog.dismissAllowingStateLoss();
                break;
            case 20:
                RedeemFragment redeemFragment = (RedeemFragment) target;
                String redeemTag = RedeemFragment.TAG;
                Checks.checkNotNullParameter(redeemFragment, "this$0");
                // Passes the fixed source string redeem_pic into handleRedeem, which does all the
                // work.
                redeemFragment.handleRedeem("redeem_pic");
                break;
            case 21:
                EventFragment eventFragment = (EventFragment) target;
                String eventTag = EventFragment.Companion.getTAG();
                Checks.checkNotNullParameter(eventFragment, "this$0");
                // getChildFragmentManager throws IllegalStateException when the fragment is not
                // attached, so a click arriving after detach shows nothing.
                if (eventFragment.isAdded()) {
                    CardEventHistoryDialog historyDialog = new CardEventHistoryDialog();
                    FragmentManager childFragmentManager = eventFragment.getChildFragmentManager();
                    Checks.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The history dialog is hosted by the fragment's child manager under tag
                    // card_event_history, so it belongs to the fragment rather than the activity.
                    historyDialog.show(childFragmentManager, "card_event_history");
                }

                break;
            case 22:
                UnlockGuideDialog unlockGuideDialog = (UnlockGuideDialog) target;
                int unlockDefault = UnlockGuideDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(unlockGuideDialog, "this$0");
                // onGo runs before dismissal. The event with Button set to go is logged even when
                // no listener is set.
                UnlockGuideListener unlockGuideListener = unlockGuideDialog.listener;
                if (unlockGuideListener != null) {
                    unlockGuideListener.onGo();
                }
                unlockGuideDialog.dismissAllowingStateLoss();
                Analytics.logger.logEvent(BundleFactory.of("Button", "go"), "Event_Unlockedguide_onClick");
                break;
            case 23:
                ActionConfirmDialog actionConfirmDialog = (ActionConfirmDialog) target;
                int actionConfirmDefault = ActionConfirmDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(actionConfirmDialog, "this$0");
                // Follows the confirm and action dialogs: optional listener, then dismissal, with
                // no event.
                ActionConfirmDialog.Listener actionConfirmListener = actionConfirmDialog.listener;
                if (actionConfirmListener != null) {
                    actionConfirmListener.onConfirm();
                }
                actionConfirmDialog.dismissAllowingStateLoss();
                break;
            case 24:
                OptionDialog optionDialog = (OptionDialog) target;
                int optionDefault = OptionDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(optionDialog, "this$0");
                optionDialog.dismissAllowingStateLoss();
                // reportAction is called with cancel after dismissAllowingStateLoss; no listener
                // is invoked on this path.
                optionDialog.reportAction("cancel");
                break;
            case 25:
                LongPressHintFragment longPressHintFragment = (LongPressHintFragment) target;
                String longPressTag = LongPressHintFragment.TAG;
                Checks.checkNotNullParameter(longPressHintFragment, "this$0");
                View hintView = longPressHintFragment.clLongPressHint;
                if (hintView == null) {
                    Checks.throwUninitializedProperty("clLongPressHint");
                    throw null;
                }
                // The hint is hidden with GONE and the container made visible. Both views must be
                // initialised; if either is unset, the click throws.
                hintView.setVisibility(View.GONE);
                View containerView = longPressHintFragment.clContainer;
                if (containerView != null) {
                    containerView.setVisibility(View.VISIBLE);
                    break;
                } else {
                    Checks.throwUninitializedProperty("clContainer");
                    throw null;
                }
            case 26:
                MyWorksFragment myWorksFragment = (MyWorksFragment) target;
                String myWorksTag = MyWorksFragment.TAG;
                Checks.checkNotNullParameter(myWorksFragment, "this$0");
                ViewPager2 viewPager2 = myWorksFragment.pager;
                if (viewPager2 == null) {
                    Checks.throwUninitializedProperty("pager");
                    throw null;
                }
                // There are two outcomes. If the pager already shows the in-progress tab, the list
                // scrolls to the top; otherwise the pager moves there. For example, with
                // in-progress index 1 and current item 0, setCurrentItem(1, true) runs.
                int currentItem = viewPager2.getCurrentItem();
                List<ValuePair<Integer, Integer>> tabs = TaskTabPagerAdapter.tabs;
                if (currentItem == TaskTabPagerAdapter.TaskTabHelper.getInProgressIndex()) {
                    myWorksFragment.scrollToTop();
                    break;
                } else {
                    ViewPager2 pager = myWorksFragment.pager;
                    if (pager == null) {
                        Checks.throwUninitializedProperty("pager");
                        throw null;
                    }
                    // The second argument true makes ViewPager2 scroll smoothly to the tab instead
                    // of jumping.
                    pager.setCurrentItem(TaskTabPagerAdapter.TaskTabHelper.getInProgressIndex(), true);
                    break;
                }
            case 27:
                LogoutDialog logoutDialog = (LogoutDialog) target;
                int logoutDefault = LogoutDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(logoutDialog, "this$0");
                logoutDialog.dismissAllowingStateLoss();
                // The bundle starts with btn set to close, then gets a from entry holding the
                // dialog's source value before the event is logged.
                Bundle logoutBundle = BundleFactory.of("btn", "close");
                logoutBundle.putString("from", logoutDialog.getSource());
                Analytics.logger.logEvent(logoutBundle, "Logout_Window_onClick");
                    break;
            case 28:
                LoadingDialog loadingDialog = (LoadingDialog) target;
                int loadingDefault = LoadingDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(loadingDialog, "this$0");
                LoadingDialog.Listener loadingListener = loadingDialog.listener;
                if (loadingListener != null) {
                    // Unlike the other dialog branches, this one does not dismiss the dialog. It
                    // only calls the optional onRetry and logs the click with btn_text set to try
                    // again.
                    loadingListener.onRetry();
                }
                Analytics.logger.logEvent(BundleFactory.of("btn_text", "try again"), "PaintingTaskActivity_LoadWindow_onClick");

                break;
            default:
                // Every id without its own case reaches this branch, so any such instance must
                // hold a NewsGuideDialog or the cast throws ClassCastException.
                NewsGuideDialog newsGuideDialog = (NewsGuideDialog) target;
                int newsGuideDefault = NewsGuideDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(newsGuideDialog, "this$0");

                // Here the event is logged first, then the optional onGo listener runs, and the
                // dialog is dismissed last.
                Analytics.logger.logEvent(BundleFactory.of("button", "go"), "Newspage_guide_onClick");

                NewsGuideListener newsGuideListener = newsGuideDialog.listener;
                if (newsGuideListener != null) {
                    newsGuideListener.onGo();
                }
                newsGuideDialog.dismissAllowingStateLoss();
                break;
        }
    }
}
