/*
 * Routes a view click to one of the numbered branches 0 to 15, or the default branch, chosen by
 * the type given at construction. The same listener class serves a recycler adapter, a calendar
 * month view, and several activities, fragments and adapters. Each branch casts target and payload
 * to the types it expects, so a router built with the wrong non-null objects for its type fails
 * with a ClassCastException on click, not at construction. Most branches only forward the clicked
 * item to a listener held by target, and they do nothing when that listener is null. The static
 * helpers start an activity from a fragment after a brand-safety check, and hand a link tap to a
 * KeepScope host.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment;
import com.norsalix.art.activity.fragment.EventsFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.SettingsFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

/**
 * Click listener shared by several screens: {@code type} selects the handler,
 * {@code target} and {@code payload} carry the values it captured.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. It is final, so one instance always runs the same
     * handler.
     */
    public final int type;
    /**
     * First captured value. Its required type depends on type, for example a BaseViewHolder for 0
     * or a CalendarMonthView for 1.
     */
    public final Object target;
    /**
     * Second captured value, cast per branch like target. For type 7 it is the dialog to dismiss,
     * while target is the card data, which may be null.
     */
    public final Object payload;

    public ClickRouter(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Reads the captured fields on every click and caches nothing between clicks, so the same
     * router can fire repeatedly.
     */
    @Override
    public final void onClick(View v) {
        int type = this.type;
        switch (type) {
            case 0: {
                // Branch 0 forwards a child-view click in a list row to the adapter's item-child
                // listener.
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) target;
                QuickItemAdapter adapter = (QuickItemAdapter) payload;
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                Checks.checkNotNullParameter(adapter, "this$0");
                // The position is read at click time, not bind time, so it reflects later inserts
                // and removals. RecyclerView reports -1 (NO_POSITION) while the holder is unbound
                // or being removed, and such clicks are dropped.
                int adapterPosition = viewHolder.getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    int position = adapterPosition + 0;
                    Checks.checkNotNullExpressionValue(v, "v");
                    ItemChildClickListener mOnItemChildClickListener = adapter.onItemChildClickListener;
                    if (mOnItemChildClickListener != null) {
                        mOnItemChildClickListener.onItemChildClick(adapter, v, position);
                    }
                }
                break;
            }
            case 1: {
                // Branch 1 handles a day-cell tap in a calendar month page. The month view's
                // parent must be a CalendarView or the cast fails.
                CalendarMonthView monthView = (CalendarMonthView) target;
                CalendarDate date = (CalendarDate) payload;
                CalendarView parent = (CalendarView) monthView.getParent();
                SingleChooseListener singleChooseListener = parent.getSingleChooseListener();
                // An intercepted date is not selected and the page does not move. Only onIntercept
                // is reported.
                if (!AppHelper.isDateIntercepted(date)) {
                    // Index 2 of yearMonthDay holds the day of the month.
                    int day = date.yearMonthDay[2];
                    int monthType = date.monthType;
                    // monthType 1 selects in place, 0 steps one page back and 2 steps one page
                    // forward. Any other value changes nothing, but the cell still becomes
                    // lastClickedView.
                    if (monthType == 1) {
                        // In selectMode 1 a click on a type-1 day only ends up recorded as
                        // lastClickedView.
                        if (monthView.delegate.selectMode != 1) {
                            parent.setLastClickDay(day);
                            if (monthView.lastClickedView != null) {
                                // The previous cell is set to state 0 before the new one is set to
                                // state 1, so the earlier cell is not left marked.
                                monthView.updateDayView(date, monthView.lastClickedView, 0, true);
                            }
                            monthView.updateDayView(date, v, 1, true);
                            if (singleChooseListener != null) {
                                singleChooseListener.onDateSelected(date);
                            }
                        }
                    } else if (monthType == 0) {
                        if (monthView.delegate.selectOtherMonthDay) {
                            parent.setLastClickDay(day);
                        }
                        // Steps back only when a page exists before this one: page 3 moves to 2,
                        // and page 0 stays put. The listener still fires either way.
                        int currentPage = parent.currentPage;
                        if (currentPage > 0) {
                            int previousPage = currentPage - 1;
                            // currentPage is updated before setCurrentItem, so the field already
                            // holds the new page when the switch happens.
                            parent.currentPage = previousPage;
                            parent.setCurrentItem(previousPage, false);
                        }
                        if (singleChooseListener != null) {
                            singleChooseListener.onDateSelected(date);
                        }
                    } else if (monthType == 2) {
                        if (monthView.delegate.selectOtherMonthDay) {
                            parent.setLastClickDay(day);
                        }
                        int currentPage = parent.currentPage;
                        // The upper bound is pageCount - 1. With 12 pages, page 10 moves to 11 but
                        // page 11 stays.
                        if (currentPage < parent.pageCount - 1) {
                            int nextPage = currentPage + 1;
                            parent.currentPage = nextPage;
                            parent.setCurrentItem(nextPage, false);
                        }
                        if (singleChooseListener != null) {
                            singleChooseListener.onDateSelected(date);
                        }
                    }
                    // Recorded for every non-intercepted click, so the next type-1 selection
                    // resets this cell to state 0.
                    monthView.lastClickedView = v;
                } else {
                    // This path calls the listener only when one is set.
                    if (singleChooseListener != null) {
                        singleChooseListener.onIntercept();
                    }
                }
                break;
            }
            case 2: {
                // Branch 2 handles a tab tap in the painting task list.
                PaintingTaskListActivity activity = (PaintingTaskListActivity) target;
                TabInfo tabInfo = (TabInfo) payload;
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(tabInfo, "$tabInfo");
                // Tapping the tab that is already selected does not switch. It only tells the
                // current content fragment, if that fragment is a BaseFragment, that it was
                // reselected.
                if (activity.selectedTab == tabInfo) {
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
                    BaseFragment baseFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
                    if (baseFragment != null) {
                        baseFragment.onReselected();
                    }
                } else {
                    // Otherwise the activity switches to the tapped tab and logs a per-tab event
                    // named "Tab" + tabName + "_onClick". For example, a tabName of X gives
                    // TabX_onClick.
                    PaintingTaskListActivity.switchTab$default(activity, tabInfo, null, true, 14);
                    // This check runs after the switch, so it reads the tab just selected. The
                    // extra event is logged only when that tab is COLORIZE_DAILY and its feature
                    // flag is on.
                    if (activity.selectedTab == TabInfo.COLORIZE_DAILY && FeatureFlags.isColorizeDailyEnabled()) {
                        Analytics.EventTracker tracker = null;
                        tracker.logEvent(Analytics.instance, "Tab_ColorizeDaily_onClick");
                    }
                    Analytics.EventTracker tracker = null;
                    tracker.logEvent(Analytics.instance, StringHelper.newBuilder("Tab").append(tabInfo.tabName).append("_onClick").toString());
                }
                break;
            }
            case 3: {
                // Branch 3 restores the activity's pending-task view. Nothing happens while
                // pendingTask is null.
                TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) target;
                final View view = (View) payload;
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(view, "$this_apply");
                if (activity.pendingTask != null) {
                    TextView mButtonText = activity.buttonText;
                    if (mButtonText != null) {
                        mButtonText.setText(activity.getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.task_btn_continue));
                    }
                    View mBottomLayout = activity.bottomLayout;
                    if (mBottomLayout != null) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }
                    // resetViews runs before bindTask, so the current task is bound onto views
                    // that have just been reset.
                    activity.resetViews();
                    activity.bindTask(activity.currentTask);
                    Resources resources = view.getResources();
                    Checks.checkNotNullExpressionValue(resources, "resources");
                    // Resolves the border view id by name at run time, using the view's resources
                    // and the activity's package. The id is then looked up in the recommend
                    // adapter, which may be absent.
                    int borderId = ResourceUtils.getIdentifier(resources, "iv_share_border", "id", activity.getPackageName());
                    ImageView imageView = null;
                    RecommendListAdapter recommendAdapter = activity.recommendAdapter;
                    View borderView = recommendAdapter != null ? recommendAdapter.findView(borderId) : null;
                    if (borderView instanceof ImageView) {
                        imageView = (ImageView) borderView;
                    }
                    if (imageView != null) {
                        // Resource id 0 leaves the border ImageView with no image.
                        imageView.setImageResource(0);
                    }
                }
                break;
            }
            case 4: {
                // Branch 4 opens the default subpage of the task list from the fragment, then
                // tells the fragment's listener it was dismissed. The listener is called whether
                // or not an activity was started.
                BadgeQuestCollectedFragment fragment = (BadgeQuestCollectedFragment) target;
                final FragmentActivity parentActivity = (FragmentActivity) payload;
                Checks.checkNotNullParameter(fragment, "this$0");
                Checks.checkNotNullParameter(parentActivity, "$parentActivity");
                startActivityWithBrandSafety(fragment, PaintingTaskListActivity.IntentFactory.createSubpageIntent$default(parentActivity, AppHelper.defaultSubpage, null, null, 12));
                BadgeQuestCollectedFragment.Listener dismissListener = fragment.getListener();
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
                break;
            }
            case 5: {
                // Branch 5 passes the row's key and the text its value view shows at the moment of
                // the click.
                InfoAdapter.ItemViewHolder holder = (InfoAdapter.ItemViewHolder) target;
                String key = (String) payload;
                Checks.checkNotNullParameter(holder, "this$0");
                Checks.checkNotNullParameter(key, "$key");
                holder.adapter.onValueClick(key, holder.valueText.getText().toString());
                break;
            }
            case 6: {
                // Branch 6 reacts only when the clicked view itself is a SettingsAnimEffectItem.
                // Any other view is ignored.
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Context context = (Context) payload;
                Checks.checkNotNullParameter(settingsFragment, "this$0");
                Checks.checkNotNullParameter(context, "$context");
                SettingsAnimEffectItem settingsAnimEffectItem = v instanceof SettingsAnimEffectItem ? (SettingsAnimEffectItem) v : null;
                if (settingsAnimEffectItem != null) {
                    settingsFragment.animEffectListener.onAnimEffectClick((SettingsAnimEffectItem) v);
                    // The preference and the on/off event both read getAnimEffect after the
                    // listener has run, so they record the item's state at that point.
                    PreferenceHelper.putBoolean(context, "prefAnimEffectThumbnail", settingsAnimEffectItem.getAnimEffect());
                    settingsFragment.settingsChanged = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", settingsAnimEffectItem.getAnimEffect() ? "on" : "off");
                    Analytics.EventTracker tracker = null;
                    tracker.logEventWithParams(bundle, "SettingsPaintAnimEffect_onClick");
                }
                break;
            }
            case 7: {
                // Branch 7 closes the card dialog. Target is the card data and may be null.
                PaintingTaskBrief data = (PaintingTaskBrief) target;
                LuckyFlopDialogFragment dialog = (LuckyFlopDialogFragment) payload;
                Checks.checkNotNullParameter(dialog, "this$0");
                if (v != null) {
                    Handler handler = v.getHandler();
                    if (handler != null) {
                        // Passing null removes every pending callback and message on the view's
                        // handler, not only the ones this dialog posted.
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                // A null card counts as not rare, so it takes the ordinary-card path, which logs
                // two events.
                boolean isRareCard = data != null && data.isRare();
                if (!isRareCard) {
                    Bundle bundle = BundleFactory.create("button", "close");
                    Analytics.EventTracker tracker = null;
                    tracker.logEventWithParams(bundle, "Discover_Flop_OrdinaryCard_onCreate");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("button", "close");
                    tracker.logEventWithParams(bundle2, "Discover_Flop_RewardCard_onClick");
                } else {
                    Bundle rareBundle = BundleFactory.create("button", "close");
                    Analytics.EventTracker tracker = null;
                    tracker.logEventWithParams(rareBundle, "Discover_Flop_Result_RareCard_onCreate");
                }
                // Dismisses after logging. Allowing state loss lets this run even after the host
                // has saved its state.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 8: {
                // In branch 8, target and payload are swapped compared with most branches: the
                // activity comes first and the fragment second.
                final FragmentActivity parentActivity = (FragmentActivity) target;
                final PaintingTaskListContainerFragment containerFragment = (PaintingTaskListContainerFragment) payload;
                Checks.checkNotNullParameter(parentActivity, "$parentActivity");
                Checks.checkNotNullParameter(containerFragment, "this$0");
                // The store dialog shows only when canShow allows it. The guide hide and the
                // event run either way.
                if (PromotionStoreDialog.Companion.canShow(parentActivity)) {
                    FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                    Checks.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
                    // The dialog is shown in the activity's support fragment manager under the tag
                    // promotion_store_dialog.
                    PromotionStoreDialog.Companion.newInstance("library").show(supportFragmentManager, "promotion_store_dialog");
                }
                containerFragment.hidePlayingTimeGuide();
                Analytics.EventTracker.logEvent(Analytics.instance, "Library_DiamondStore_onClick");
                break;
            }
            case 9: {
                // Branch 9 forwards the event item. A null eventClickListener makes it a no-op.
                final EventsFragment eventsFragment = (EventsFragment) target;
                EventItem item = (EventItem) payload;
                Checks.checkNotNullParameter(eventsFragment, "this$0");
                Checks.checkNotNullParameter(item, "$item");
                final EventsFragment.EventClickListener listener = eventsFragment.eventClickListener;
                if (listener != null) {
                    listener.onEventClick(item);
                }
                break;
            }
            case 10: {
                // In branch 10, target must be a LockedTaskAdapter, and the click asks its
                // listener to unlock the task.
                final TaskAdapter adapter = (LockedTaskAdapter) target;
                PaintingTaskBrief task = (PaintingTaskBrief) payload;
                Checks.checkNotNullParameter(adapter, "this$0");
                Checks.checkNotNullParameter(task, "$task");
                final TaskAdapter.TaskListener taskListener = adapter.taskListener;
                if (taskListener != null) {
                    taskListener.onUnlockTask(task);
                }
                break;
            }
            case 11: {
                // In branch 11, the jigsaw flag, read on each click, picks onJigsawClick or
                // onTaskClick. Both pass position 0, not the holder's position.
                final TaskGridAdapter.TaskViewHolder holder = (TaskGridAdapter.TaskViewHolder) target;
                PaintingTaskBrief task = (PaintingTaskBrief) payload;
                Checks.checkNotNullParameter(holder, "this$0");
                Checks.checkNotNullParameter(task, "$task");
                if (FeatureFlags.isJigsawEnabled()) {
                    final TaskAdapter.TaskListener jigsawListener = holder.taskListener;
                    if (jigsawListener != null) {
                        jigsawListener.onJigsawClick(0, task);
                    }
                } else {
                    final TaskAdapter.TaskListener taskListener = holder.taskListener;
                    if (taskListener != null) {
                        taskListener.onTaskClick(0, task);
                    }
                }
                break;
            }
            case 12: {
                // Branches 12 to 14 do the same forward to the holder's listener. Each casts
                // target to its own view-holder subtype, so a holder of another subtype fails the
                // cast.
                DailyItemAdapter.DailyViewHolder holder = (DailyItemAdapter.Type1ViewHolder) target;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) payload;
                Checks.checkNotNullParameter(holder, "this$0");
                Checks.checkNotNullParameter(taskBrief, "$taskBrief");
                final DailyItemAdapter.DailyViewHolder.Listener listener = holder.listener;
                if (listener != null) {
                    listener.onTaskClick(taskBrief);
                }
                break;
            }
            case 13: {
                DailyItemAdapter.DailyViewHolder holder = (DailyItemAdapter.Type3ViewHolder) target;
                PaintingTaskBrief task = (PaintingTaskBrief) payload;
                Checks.checkNotNullParameter(holder, "this$0");
                Checks.checkNotNullParameter(task, "$taskBrief");
                final DailyItemAdapter.DailyViewHolder.Listener listener2 = holder.listener;
                if (listener2 != null) {
                    listener2.onTaskClick(task);
                }
                break;
            }
            case 14: {
                DailyItemAdapter.DailyViewHolder holder = (DailyItemAdapter.Type4ViewHolder) target;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) payload;
                Checks.checkNotNullParameter(holder, "this$0");
                Checks.checkNotNullParameter(taskBrief, "$taskBrief");
                final DailyItemAdapter.DailyViewHolder.Listener listener3 = holder.listener;
                if (listener3 != null) {
                    listener3.onTaskClick(taskBrief);
                }
                break;
            }
            case 15: {
                TaskCardAdapter adapter = (TaskCardAdapter) target;
                PaintingTaskBrief item = (PaintingTaskBrief) payload;
                Checks.checkNotNullParameter(adapter, "this$0");
                Checks.checkNotNullParameter(item, "$item");
                TaskCardAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            // Every type outside 0 to 15 lands here. Target and payload must then be a
            // PNAPIContentInfoView and a ContentInfoIconAction.
            default:
                Ad.e((PNAPIContentInfoView) target, (ContentInfoIconAction) payload, v);
                return;
        }
    }

    /** Reports the intent to SafeDK's brand safety check before starting it from the fragment. */
    public static void startActivityWithBrandSafety(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity
        // starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly, with no brand-safety check and no startActivity.
        if (intent == null) {
            return;
        }
        // The check runs before startActivity, so the intent is reported even if starting it
        // throws.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    /** Links a fragment may ask its host activity to open. */
    public enum Link {
        EXPLORE_MORE_BADGE_DOWNLOADS
    }

    /** An activity that opens links on behalf of the fragments it hosts. */
    public interface KeepScope {
        void onLinkClick(View view, Link link);
    }

    /** Hands a link tap on the view to the host activity that opens it. */
    public static void dispatchTo(View view, Link link, KeepScope scope) {
        // There is no null check here, so a null scope throws a NullPointerException.
        scope.onLinkClick(view, link);
    }
}
