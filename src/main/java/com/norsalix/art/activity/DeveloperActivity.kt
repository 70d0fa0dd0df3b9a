/*
 * Hosts a developer screen that opens only when a remote-config threshold allows the installed app
 * version, and otherwise finishes at once. onCreate inflates the layout, lets bindViews fill every
 * lateinit view field, then seeds switches and text fields from preferences, companion flags or
 * EventItem state. It wires each control to an imported listener object, mostly DevClickA to
 * DevClickE and DevCheckA, DevCheckE and DevCheckF, each built from this activity and an integer.
 * Whether a switch's listener runs during setup depends on whether it is attached before or after
 * the initial isChecked assignment. Companion fields hold flags shared by every instance, and
 * sendTestPush builds a push-message JSON string and hands it to PushMsgManager.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.ixvonix.lib.AppVersion
import com.ixvonix.lib.DevCheckA
import com.ixvonix.lib.XmasDebugSwitchListener
import com.ixvonix.lib.FinishAtOnceSwitchListener
import com.ixvonix.lib.ShowAllPuzzleEventsSwitchListener
import com.ixvonix.lib.DevCheckE
import com.ixvonix.lib.DevCheckF
import com.ixvonix.lib.DevClickA
import com.ixvonix.lib.DevClickB
import com.ixvonix.lib.DevClickC
import com.ixvonix.lib.DevClickD
import com.ixvonix.lib.DevClickE
import com.ixvonix.lib.AutoBucketClickListener
import com.ixvonix.lib.PasswordCoverClickListener
import com.ixvonix.lib.DevItemSelected
import com.ixvonix.lib.ResetFirstPaintingAction
import com.ixvonix.lib.ResetSecondDayLoginAction
import com.ixvonix.lib.ResetExhibitionRewardAction
import com.ixvonix.lib.ResetBonusRewardAction
import com.ixvonix.lib.DevTaskBlock
import com.ixvonix.lib.DevTextWatcher
import com.ixvonix.lib.DispatcherHolder
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.OneArgFunction
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.ScopeFactory
import com.ixvonix.lib.StringUtils
import com.ixvonix.lib.StyleText
import com.ixvonix.lib.Coroutines
import com.ixvonix.lib.ViewUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.util.Random
import kotlin.jvm.internal.FunctionAdapter

/**
 * Every view field below is lateinit and is assigned only in bindViews, so on the finish() branch
 * of onCreate none of them is set, and reading one would throw
 * UninitializedPropertyAccessException.
 */
class DeveloperActivity : BaseAdActivity() {

    /**
     * Password cover layer: bindViews forces it VISIBLE on each creation, and onCreate gives it
     * PasswordCoverClickListener(0).
     */
    lateinit var clPassword: ConstraintLayout
    lateinit var etPassword: AppCompatEditText
    /**
     * Restored from the prefXmasDebug preference before its listener is attached.
     */
    lateinit var switchTestEvent: SwitchCompat
    /**
     * Seeded from the companion flag fastFinishEnabled.
     */
    lateinit var switchFastFinish: SwitchCompat
    /**
     * Seeded from the companion flag ignoreVipEnabled.
     */
    lateinit var switchIgnoreVip: SwitchCompat
    /**
     * Clicks go to DevClickE(this, 9).
     */
    lateinit var tvEnterPassword: AppCompatTextView
    lateinit var tvTestTheme: AppCompatTextView
    lateinit var etThemeId: AppCompatEditText
    lateinit var tvTestCardEvent: AppCompatTextView
    lateinit var switchCardEvent: SwitchCompat
    lateinit var tvTestCardEventAdd: AppCompatTextView
    lateinit var tvTestCardEventAd: AppCompatTextView
    lateinit var tvTestCardEventGuide: AppCompatTextView
    lateinit var tvTestCardEventDone: AppCompatTextView
    /**
     * Prefilled with EventItem.getDebuggingCardEventKey() before switchCardEvent is set from the
     * same key.
     */
    lateinit var etCardEventKey: AppCompatEditText
    lateinit var tvTestPuzzleEvent: AppCompatTextView
    /**
     * Its initial state comes from EventItem.getDebuggingAllPuzzleEvent().
     */
    lateinit var switchPuzzleEvent: SwitchCompat
    lateinit var etPuzzleEventKey: AppCompatEditText
    lateinit var tvTestPuzzleGuideEventAd: AppCompatTextView
    lateinit var tvTestPuzzleUnlockEventAd: AppCompatTextView
    lateinit var tvTestPuzzleRewardEventAd: AppCompatTextView
    lateinit var tvTestPuzzleEventDone: AppCompatTextView
    lateinit var tvTestBadgeEvent: AppCompatTextView
    lateinit var etBadgeEventKey: AppCompatEditText
    lateinit var tvTestBadgeGuideEventAd: AppCompatTextView
    lateinit var tvTestBadgePosterEventAd: AppCompatTextView
    lateinit var tvTestBadgeShareEventAd: AppCompatTextView
    /**
     * Filled from R.array.channel_array using the platform simple_spinner_item row layout;
     * selections go to DevItemSelected.
     */
    lateinit var spinnerTestChannel: Spinner
    /**
     * Its text watcher is attached before the saved list key is written into it.
     */
    lateinit var etListKey: AppCompatEditText
    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowApplovinMediationDebugger: AppCompatTextView
    lateinit var tvShowAdmobAdInspector: AppCompatTextView
    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvShowPushTaskList: AppCompatTextView
    lateinit var tvTestPushOnline: AppCompatTextView
    lateinit var tvTestPushStyle1: AppCompatTextView
    lateinit var tvTestPushStyle2: AppCompatTextView
    lateinit var tvTestPushStyle3: AppCompatTextView
    lateinit var tvTestPushStyle4: AppCompatTextView
    lateinit var tvTestPushStyle5: AppCompatTextView
    lateinit var tvTestPushStyle7: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvTestGetAdTicket: AppCompatTextView
    lateinit var tvTestGetCardEventCoupon: AppCompatTextView
    lateinit var tvTestGetCoin: AppCompatTextView
    /**
     * Seeded from PaintingApplication.isLowMemoryDevice.
     */
    lateinit var switchLowDevice: SwitchCompat
    lateinit var switchCheckServerData: SwitchCompat
    lateinit var switchTestLeaderboards: SwitchCompat
    lateinit var tvSetNextDay: AppCompatTextView
    lateinit var switchTestList: SwitchCompat
    lateinit var switchPaintGroup: SwitchCompat
    lateinit var tvCopyFcmId: AppCompatTextView
    /**
     * Backed by the prefEventReportToServer preference.
     */
    lateinit var switchReportEvent: SwitchCompat
    lateinit var tvShowVuid: AppCompatTextView
    lateinit var tvEnableAutoAccomplish: AppCompatTextView
    lateinit var tvEnableAutoAccomplishWithDelay: AppCompatTextView
    lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowNetworkErrorDialog: AppCompatTextView
    lateinit var tvShowLogOutDialog: AppCompatTextView
    lateinit var tvShowExitDetailDialog: AppCompatTextView
    lateinit var tvShowLogInOnDifferenceDeviceDialog: AppCompatTextView
    /**
     * Backed by the prefShowRecommendList preference and restored before its listener is attached.
     */
    lateinit var switchShowRecommend: SwitchCompat

    var pushMsgItem = PushMsgItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Developer options are only shown when the app's version code has reached the remote admin version code
        val isVersionAllowed = FirebaseRemoteConfigManager.getInstance(this).run {
            // getLong receives the in-memory remoteConfig entry as its default. Example: a remote
            // value of 120 with an app versionCode of 125 gives 120 <= 125, so the screen opens; a
            // remote value of 130 makes the check false and the activity finishes.
            getLong("admin_version_code", remoteConfig["admin_version_code"] as Long) <=
                AppVersion.versionCode(this@DeveloperActivity)
        }

        // On the false branch nothing is inflated and bindViews is not called, so no view field is
        // assigned; only the two companion flags at the end of onCreate change.
        if (isVersionAllowed) {
            setContentView(R.layout.activity_developer)
            // Must run right after setContentView and before any wiring below, because every field
            // used from here on is a lateinit view.
            bindViews()

            // These four views have no field and are looked up in place. The same listener class
            // is reused across the screen with different integers, for example DevClickA with 0
            // here and with 1 on tvTestCardEventDone.
            findViewById<AppCompatTextView>(R.id.tv_reward_props).setOnClickListener(DevClickA(this, 0))
            findViewById<AppCompatTextView>(R.id.tv_news_guide).setOnClickListener(DevClickB(this, 2))
            findViewById<AppCompatTextView>(R.id.tv_add_new_event_props).setOnClickListener(DevClickC(this, 3))
            findViewById<AppCompatTextView>(R.id.tv_daily_guide).setOnClickListener(DevClickD(this, 6))
            findViewById<View>(R.id.tv_enable_auto_fill_bucket).setOnClickListener(AutoBucketClickListener(0))
            clPassword.setOnClickListener(PasswordCoverClickListener(0))
            tvEnterPassword.setOnClickListener(DevClickE(this, 9))

            // Read through the PreferenceHelper overload that takes no context, unlike the later
            // switches, which pass this.
            val prefXmasDebug = PreferenceHelper.getBoolean("prefXmasDebug", false)
            // The saved value is restored before the listener is attached, so loading it does not
            // invoke XmasDebugSwitchListener. The listener also receives this initial value.
            switchTestEvent.isChecked = prefXmasDebug
            switchTestEvent.setOnCheckedChangeListener(XmasDebugSwitchListener(prefXmasDebug, this))

            switchFastFinish.setOnCheckedChangeListener(FinishAtOnceSwitchListener())
            // Here the listener is attached before isChecked is set. CompoundButton notifies only
            // on a real state change, so FinishAtOnceSwitchListener runs during onCreate whenever
            // fastFinishEnabled differs from the switch's layout state.
            switchFastFinish.isChecked = fastFinishEnabled

            // Listener attached first, so DevCheckA(this, 4) runs during onCreate whenever
            // ignoreVipEnabled differs from the switch's layout state.
            switchIgnoreVip.setOnCheckedChangeListener(DevCheckA(this, 4))
            switchIgnoreVip.isChecked = ignoreVipEnabled

            tvTestTheme.setOnClickListener(DevClickB(this, 0))
            tvTestCardEventAdd.setOnClickListener(DevClickC(this, 0))
            tvTestCardEventAd.setOnClickListener(DevClickD(this, 0))
            tvTestCardEventGuide.setOnClickListener(DevClickE(this, 0))
            tvTestCardEventDone.setOnClickListener(DevClickA(this, 1))
            tvTestCardEvent.setOnClickListener(DevClickB(this, 1))
            // Attached before the switch state below is set, so DevCheckA(this, 0) can run during
            // setup when the key check flips the switch.
            switchCardEvent.setOnCheckedChangeListener(DevCheckA(this, 0))
            etCardEventKey.setText(EventItem.getDebuggingCardEventKey())
            // The switch starts checked only when StringUtils.isEmpty reports the stored debugging
            // key as non-empty, so the switch and the text field above reflect the same key.
            switchCardEvent.isChecked = !StringUtils.isEmpty(EventItem.getDebuggingCardEventKey())

            tvTestPuzzleEvent.setOnClickListener(DevClickD(this, 1))
            switchPuzzleEvent.setOnCheckedChangeListener(ShowAllPuzzleEventsSwitchListener(this, 0))
            // The listener is attached first, so a true value here runs
            // ShowAllPuzzleEventsSwitchListener(this, 0) during onCreate.
            switchPuzzleEvent.isChecked = EventItem.getDebuggingAllPuzzleEvent()
            // Puzzle-event test buttons; each pairs a listener class with its own integer.
            tvTestPuzzleGuideEventAd.setOnClickListener(DevClickA(this, 2))
            tvTestPuzzleUnlockEventAd.setOnClickListener(DevClickC(this, 1))
            tvTestPuzzleRewardEventAd.setOnClickListener(DevClickD(this, 2))
            tvTestPuzzleEventDone.setOnClickListener(DevClickE(this, 1))

            // Badge-event test buttons, plus tv_halloween_pumpkin_props, which has no field and is
            // looked up directly.
            tvTestBadgeEvent.setOnClickListener(DevClickA(this, 3))
            findViewById<View>(R.id.tv_halloween_pumpkin_props).setOnClickListener(DevClickB(this, 3))
            tvTestBadgeGuideEventAd.setOnClickListener(DevClickC(this, 2))
            tvTestBadgePosterEventAd.setOnClickListener(DevClickD(this, 3))
            tvTestBadgeShareEventAd.setOnClickListener(DevClickE(this, 2))

            tvShowExitDetailDialog.setOnClickListener(DevClickA(this, 4))

            // Builds the spinner's adapter from a string-array resource; apply is used only to
            // assign it to spinnerTestChannel.
            ArrayAdapter.createFromResource(
                this,
                R.array.channel_array,
                android.R.layout.simple_spinner_item
            ).apply {
                spinnerTestChannel.adapter = this
            }
            // Set after the adapter, so the listener observes selections over the channel_array
            // entries.
            spinnerTestChannel.onItemSelectedListener = DevItemSelected(this)
            // Attached before setText below, so DevTextWatcher also receives the restored value as
            // an ordinary text change.
            etListKey.addTextChangedListener(DevTextWatcher(this))

            // Fallback chain: pref_install_campaign is used if present; otherwise the
            // context-based fb_list_key preference; otherwise an empty string. Example: if only
            // fb_list_key holds a value, that value fills etListKey.
            val installCampaign = PreferenceHelper.getString("pref_install_campaign")
                ?: PreferenceHelper.getString(this, "fb_list_key")
                ?: ""
            etListKey.setText(installCampaign)

            // Auto-accomplish, ad-debug, push-test and reward-test buttons, each wired to a
            // listener class with a distinct integer.
            tvEnableAutoAccomplish.setOnClickListener(DevClickB(this, 4))
            tvEnableAutoAccomplishWithDelay.setOnClickListener(DevClickD(this, 4))
            tvShowAdId.setOnClickListener(DevClickE(this, 3))
            tvShowApplovinMediationDebugger.setOnClickListener(DevClickA(this, 5))
            tvShowAdmobAdInspector.setOnClickListener(DevClickB(this, 5))
            tvShowFirebase.setOnClickListener(DevClickC(this, 4))
            tvShowPushTaskList.setOnClickListener(DevClickD(this, 5))
            tvTestPushOnline.setOnClickListener(DevClickE(this, 4))
            tvTestPushStyle1.setOnClickListener(DevClickA(this, 6))
            tvTestPushStyle2.setOnClickListener(DevClickB(this, 6))
            tvTestPushStyle3.setOnClickListener(DevClickC(this, 5))
            tvTestPushStyle4.setOnClickListener(DevClickE(this, 5))
            tvTestPushStyle5.setOnClickListener(DevClickA(this, 7))
            tvTestPushStyle7.setOnClickListener(DevClickB(this, 7))
            tvTestLocalPush.setOnClickListener(DevClickC(this, 6))
            tvTestGetHint.setOnClickListener(DevClickD(this, 7))
            tvTestGetAdTicket.setOnClickListener(DevClickE(this, 6))
            tvTestGetCardEventCoupon.setOnClickListener(DevClickA(this, 8))
            tvTestGetCoin.setOnClickListener(DevClickB(this, 8))
            // Listener first, then the value from PaintingApplication.isLowMemoryDevice, so
            // DevCheckA(this, 1) runs in onCreate when the two differ.
            switchLowDevice.setOnCheckedChangeListener(DevCheckA(this, 1))
            switchLowDevice.isChecked = PaintingApplication.isLowMemoryDevice
            // The listener is attached here but the switch value is assigned two lines later, so
            // DevCheckE(this, 0) sees that initial assignment. The preference defaults to true, so
            // with no stored value the switch is turned on.
            switchCheckServerData.setOnCheckedChangeListener(DevCheckE(this, 0))
            tvSetNextDay.setOnClickListener(DevClickA(this, 9))
            switchCheckServerData.isChecked = PreferenceHelper.getBoolean(this, "prefCheckServerData", true)
            // Same listener-then-value order as the other switches: DevCheckF(this, 0),
            // DevCheckA(this, 2) and DevCheckE(this, 1) each run in onCreate when the stored
            // preference differs from the layout state.
            switchTestLeaderboards.setOnCheckedChangeListener(DevCheckF(this, 0))
            switchTestLeaderboards.isChecked = PreferenceHelper.getBoolean(this, "prefTestLeaderboards", false)
            switchTestList.setOnCheckedChangeListener(DevCheckA(this, 2))
            switchTestList.isChecked = PreferenceHelper.getBoolean(this, "prefShowTestList", false)
            switchPaintGroup.setOnCheckedChangeListener(DevCheckE(this, 1))
            switchPaintGroup.isChecked = PreferenceHelper.getBoolean(this, "prefPaintGroup", false)
            tvCopyFcmId.setOnClickListener(DevClickE(this, 7))
            tvShowVuid.setOnClickListener(DevClickA(this, 10))
            // Reverse order: the stored value is applied while no listener is attached, so
            // DevCheckF(this, 1) fires only on later toggles.
            switchReportEvent.isChecked = PreferenceHelper.getBoolean(this, "prefEventReportToServer", false)
            switchReportEvent.setOnCheckedChangeListener(DevCheckF(this, 1))

            // Also value first, so DevCheckA(this, 3) is not triggered by the restored
            // prefShowRecommendList value.
            switchShowRecommend.isChecked = PreferenceHelper.getBoolean(this, "prefShowRecommendList", false)
            switchShowRecommend.setOnCheckedChangeListener(DevCheckA(this, 3))

            // Dialog-preview buttons, wired like the others.
            tvShowUnlockRewardLoadingDialog.setOnClickListener(DevClickD(this, 8))
            tvShowHintRewardLoadingDialog.setOnClickListener(DevClickE(this, 8))
            tvShowNetworkErrorDialog.setOnClickListener(DevClickB(this, 9))
            tvShowLogOutDialog.setOnClickListener(DevClickC(this, 7))
            tvShowLogInOnDifferenceDeviceDialog.setOnClickListener(DevClickD(this, 9))
            // These four reset actions are registered through ViewUtils.setDelayedClick with the
            // same 200L value instead of setOnClickListener.
            ViewUtils.setDelayedClick(200L, findViewById<View>(R.id.tv_new_user_first_painting), ResetFirstPaintingAction(this))
            ViewUtils.setDelayedClick(200L, findViewById<View>(R.id.tv_new_user_second_day_login), ResetSecondDayLoginAction(this))
            ViewUtils.setDelayedClick(200L, findViewById<View>(R.id.tv_discover_exhibition_reward), ResetExhibitionRewardAction(this))
            ViewUtils.setDelayedClick(200L, findViewById<View>(R.id.tv_bonus_reward), ResetBonusRewardAction(this))

            // Starts DevTaskBlock(null) in a scope created from Coroutines.dispatcher(), passing
            // DispatcherHolder.io. It is reached only on the allowed branch, after every view has
            // been wired.
            Coroutines.launch(
                ScopeFactory.create(Coroutines.dispatcher()),
                DispatcherHolder.io,
                0,
                DevTaskBlock(null),
                2
            )
        } else {
            // Closes the screen without inflating anything when the remote threshold is above this
            // app's version code.
            finish()
        }

        // Both flags are set on either branch, including the finish() path. As companion fields
        // they are shared, not per instance.
        activityInitialized = true
        activityCreated = true
    }

    /**
     * Looks up each view by id and stores it into the matching lateinit field. It depends on
     * R.layout.activity_developer already being the content view; an id missing from that layout
     * makes findViewById return null, and assigning that null to the non-null field fails. Some
     * field names differ from their ids, for example switchShowRecommend maps to
     * show_recommend_list and tvShowLogInOnDifferenceDeviceDialog to
     * tv_show_log_in_on_different_device_dialog.
     */
    private fun bindViews() {
        clPassword = findViewById(R.id.cl_password)
        // Forced visible here, so the password cover is shown on every creation whatever the
        // layout's own default.
        clPassword.visibility = View.VISIBLE
        etPassword = findViewById(R.id.et_password)
        switchTestEvent = findViewById(R.id.switch_test_event)
        switchFastFinish = findViewById(R.id.switch_fast_finish)
        switchIgnoreVip = findViewById(R.id.switch_ignore_vip)
        tvEnterPassword = findViewById(R.id.tv_enter_password)
        tvTestTheme = findViewById(R.id.tv_test_theme)
        etThemeId = findViewById(R.id.et_theme_id)
        tvTestCardEvent = findViewById(R.id.tv_test_card_event)
        switchCardEvent = findViewById(R.id.switch_card_event)
        tvTestCardEventAdd = findViewById(R.id.tv_test_card_event_add)
        tvTestCardEventAd = findViewById(R.id.tv_test_card_event_ad)
        tvTestCardEventGuide = findViewById(R.id.tv_test_card_event_guide)
        tvTestCardEventDone = findViewById(R.id.tv_test_card_event_done)
        etCardEventKey = findViewById(R.id.et_card_event_key)
        tvTestPuzzleEvent = findViewById(R.id.tv_test_puzzle_event)
        switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
        etPuzzleEventKey = findViewById(R.id.et_puzzle_event_key)
        tvTestPuzzleGuideEventAd = findViewById(R.id.tv_test_puzzle_event_guide)
        tvTestPuzzleUnlockEventAd = findViewById(R.id.tv_test_puzzle_event_unlock)
        tvTestPuzzleRewardEventAd = findViewById(R.id.tv_test_puzzle_event_reward)
        tvTestPuzzleEventDone = findViewById(R.id.tv_test_puzzle_event_done)
        tvTestBadgeEvent = findViewById(R.id.tv_test_badge_event)
        etBadgeEventKey = findViewById(R.id.et_badge_event_key)
        tvTestBadgeGuideEventAd = findViewById(R.id.tv_test_badge_event_guide)
        tvTestBadgePosterEventAd = findViewById(R.id.tv_test_badge_event_poster)
        tvTestBadgeShareEventAd = findViewById(R.id.tv_test_badge_event_share)
        spinnerTestChannel = findViewById(R.id.spinner_test_channel)
        etListKey = findViewById(R.id.et_list_key)
        tvShowAdId = findViewById(R.id.tv_show_ad_id)
        tvShowApplovinMediationDebugger = findViewById(R.id.tv_show_applovin_mediation_debugger)
        tvShowAdmobAdInspector = findViewById(R.id.tv_admob_ad_inspector)
        tvShowFirebase = findViewById(R.id.tv_show_firebase)
        tvShowPushTaskList = findViewById(R.id.tv_show_push_task_list)
        tvTestPushOnline = findViewById(R.id.tv_test_push_online)
        tvTestPushStyle1 = findViewById(R.id.tv_test_push_style_1)
        tvTestPushStyle2 = findViewById(R.id.tv_test_push_style_2)
        tvTestPushStyle3 = findViewById(R.id.tv_test_push_style_3)
        tvTestPushStyle4 = findViewById(R.id.tv_test_push_style_4)
        tvTestPushStyle5 = findViewById(R.id.tv_test_push_style_5)
        tvTestPushStyle7 = findViewById(R.id.tv_test_push_style_7)
        tvTestLocalPush = findViewById(R.id.tv_test_local_push)
        tvTestGetHint = findViewById(R.id.tv_test_get_hint)
        tvTestGetAdTicket = findViewById(R.id.tv_test_get_ad_ticket)
        tvTestGetCardEventCoupon = findViewById(R.id.tv_test_get_card_event_coupon)
        tvTestGetCoin = findViewById(R.id.tv_test_get_coin)
        switchLowDevice = findViewById(R.id.switch_low_device)
        switchCheckServerData = findViewById(R.id.switch_check_server_data)
        switchTestLeaderboards = findViewById(R.id.switch_test_leaderboards)
        tvSetNextDay = findViewById(R.id.tv_set_next_day)
        switchTestList = findViewById(R.id.switch_test_list)
        switchPaintGroup = findViewById(R.id.switch_paint_group)
        tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)
        switchReportEvent = findViewById(R.id.switch_report_event)
        tvShowVuid = findViewById(R.id.tv_show_vuid)
        tvEnableAutoAccomplish = findViewById(R.id.tv_enable_auto_accomplish)
        tvEnableAutoAccomplishWithDelay = findViewById(R.id.tv_enable_auto_accomplish_with_delay)
        tvShowUnlockRewardLoadingDialog = findViewById(R.id.tv_show_unlock_reward_loading_dialog)
        tvShowHintRewardLoadingDialog = findViewById(R.id.tv_show_hint_reward_loading_dialog)
        tvShowNetworkErrorDialog = findViewById(R.id.tv_show_network_error_dialog)
        tvShowLogOutDialog = findViewById(R.id.tv_show_log_out_dialog)
        tvShowLogInOnDifferenceDeviceDialog = findViewById(R.id.tv_show_log_in_on_different_device_dialog)
        tvShowExitDetailDialog = findViewById(R.id.tv_exit_detail_dialog)
        switchShowRecommend = findViewById(R.id.show_recommend_list)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is first reported to DetectTouchUtils under the tag bolts, and then
        // dispatched normally.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        // The result of the normal dispatch is returned unchanged, so the report never consumes or
        // blocks an event.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Adapts a OneArgFunction into a LiveData Observer. Identity is defined by the wrapped
     * function, so two wrappers around the same function count as one observer in any lookup that
     * compares with equals.
     */
    internal class FunctionObserver(private val function: OneArgFunction<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
        /**
         * Equality compares the wrapped function with the other object's getFunctionDelegate().
         * Example: two FunctionObserver instances built from the same function are equal even
         * though they are distinct objects.
         */
        override fun equals(obj: Any?): Boolean {
            // The other object must be both an Observer and a FunctionAdapter. A plain Observer
            // wrapping the same function never matches.
            return obj is Observer<*>
                    && obj is FunctionAdapter
                    && function == obj.getFunctionDelegate()
        }

        /**
         * Uses the function's hash so that equal wrappers hash alike, keeping equals and hashCode
         * consistent.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }

        /**
         * Exposes the wrapped function so equals on another FunctionAdapter can compare against
         * it.
         */
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Each value the observed data emits is passed straight to the wrapped function; whatever
         * the function returns is discarded.
         */
        override fun onChanged(obj: Any?) {
            function.invoke(obj)
        }
    }

    companion object {
        @JvmField
        var fastFinishEnabled = false

        /**
         * Read in onCreate to seed switchIgnoreVip; shared by every instance of the activity.
         */
        @JvmField
        var ignoreVipEnabled = false

        @JvmField
        var debugFlagY = false

        @JvmField
        var debugFlagX = false

        @JvmField
        var debugFlagW = false

        /**
         * Set to true at the end of each onCreate, whether or not the screen was allowed to open.
         */
        @JvmField
        var activityCreated = false

        /**
         * Set alongside activityCreated on both branches of onCreate.
         */
        @JvmField
        var activityInitialized = false

        // Registers a fake push message with the given notification style
        @JvmStatic
        fun sendTestPush(style: Int) {
            // The title from StyleText.format is inserted only into the hand-built JSON below; the
            // FeatureFlags branch ignores it, as well as subTitle and style.
            val title = StyleText.format("style", style, " February Blessings Thread✨🦋💕✨")
            val subTitle = "Click to meet Your Guardian Angel 💘\nClick to meet Your Guardian Angel 💘"
            // Chooses between a fixed JSON literal and one assembled per call. Only the assembled
            // form reflects the style argument and gets a fresh pubId.
            val msg = if (FeatureFlags.isEnabled()) {
                "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.content.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
            } else {
                // The style number is appended as a bare JSON number, so style 3 produces the
                // fragment "style":3. Title and subTitle are appended as raw text between quotes,
                // and pubId comes from Random().nextInt(), which can be any Int, including a
                // negative one.
                StringBuilder()
                    .append("{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\"")
                    .append("https://cdn.content.example/terminal/online/20230131/omHwvx7eUq-pre-finish")
                    .append("\",\"img1\":\"")
                    .append("https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png")
                    .append("\",\"img2\":\"")
                    .append("https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png")
                    .append("\",\"img3\":\"")
                    .append("https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png")
                    .append("\",\"img4\":\"")
                    .append("https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png")
                    .append("\",\"img5\":\"")
                    .append("https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png")
                    .append("\",\"img6\":\"")
                    .append("https://cdn.content.example/push/online/20230113/PddpPXWsAC-1673607586.png")
                    .append("\",\"img7\":\"")
                    .append("https://cdn.content.example/push/online/20230131/C8XRoMGVnw-1675154952.png")
                    .append("\",\"remindRing\":0,\"remindShock\":0,\"style\":")

                    .append(style)
                    .append(",\"subTitle\":\"")
                    .append(subTitle)
                    .append("\",\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"")
                    .append("")
                    .append("\"},\"targetType\":")
                    .append("103")
                    .append(",\"targetValue\":\"")
                    .append("Lf_htWWCt6")
                    .append("\"},\"title\":\"")

                    .append(title)
                    .append("\"}},\"endTime\":\"")
                    .append("2030-01-01 00:00:00")
                    .append("\",\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1,\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":")
                    .append(Random().nextInt())
                    .append(",\"startTime\":\"")
                    .append("2020-01-01 00:00:00")
                    .append("\",\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}")
                    .toString()
            }
            // The JSON string is passed under the key msg in a Bundle.
            val bundle = Bundle().apply {
                putString("msg", msg)
            }
            // PushMsgManager receives the bundle together with the action string action_reg_msg.
            PushMsgManager.onAction("action_reg_msg", bundle)
        }
    }
}
