/*
 * Serves the app's remote settings from one lazily built instance. Construction registers the
 * defaults map with Firebase Remote Config and starts fetchAndActivate; when that task completes,
 * the string value of every default key is copied into configValues through setValues. Each read
 * goes through raw, which answers the stored value, else the entry of defaults, and the typed
 * getters convert it with ConfigValue. Until setValues first runs every read therefore answers the
 * default, and afterwards the stored values are strings that asLong and asBoolean must parse.
 */
package com.norsalix.art.utils

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.norsalix.art.model.ItemTaskInfo
import java.util.concurrent.Executor

/**
 * The app's remote settings. Every read answers the value held in [configValues] (filled by
 * [setValues] when Remote Config answers) or else the app default from [defaults].
 */
class FirebaseRemoteConfigManager private constructor() {

    /** One remote value with the typed readers of a Remote Config value. */
    class ConfigValue(private val value: Any?) {
        /**
         * Numbers are truncated (2.9 gives 2); strings must be whole integers, so "30" gives 30
         * while "3.5", "" or any other type gives 0.
         */
        fun asLong(): Long = when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: 0L
            else -> 0L
        }

        fun asString(): String = value?.toString() ?: ""
        /**
         * Matches Boolean true or the text "true" or "on" ignoring case; "off", "1", "yes" and
         * null all give false.
         */
        fun asBoolean(): Boolean = value == true || value.toString().equals("true", true) || value.toString().equals("on", true)
    }

    /** Placement key [a] with its show-every-N value [b]. */
    class Frequency(@JvmField val a: Any, @JvmField val b: Any)

    /** Daily task list configuration, remote key "task_list_config". */
    class TaskListConfig(val tasks: List<ItemTaskInfo>? = null)

    /** Purchase-screen switch, remote key "purchase_remote_flag". */
    class Settings private constructor() {
        /**
         * The false passed here is used only if the key were missing from defaults, which holds
         * false for it anyway.
         */
        fun isEnabled(): Boolean = FirebaseRemoteConfigManager.getInstance().getBoolean("purchase_remote_flag", false)

        companion object {
            private val settings = Settings()

            @JvmStatic
            fun getInstance(): Settings = settings
        }
    }

    /** The app's default for every remote key it reads. */
    val defaults: Map<String, Any> = mapOf(
        "ab_test_variant" to "control",
        "admin_version_code" to 999999L,
        "splash_end_time" to 6L,
        "splash_show_time" to 4L,
        "splash_ad_enable" to "on",
        "splash_ad_type" to "splash_ins_ad",
        "resume_ad_type" to "max_ins_ad",
        "show_splash_ad_when_need_to_show_promotion" to "off",
        "ad_cooldown_time" to 30L,
        "push_not_cover_test" to false,
        "push_picture_id" to "",
        "show_complete_in_library" to "off",
        "UnlockPic_AdLoad" to 30L,
        "VIP_Experience_Enabled" to true,
        "show_category_double_hints_reward" to false,
        "auto_save" to true,
        "checkin_reward" to "{\"signInfoList\":[{\"dayIndex\":1,\"hintCount\":1},{\"dayIndex\":2,\"adCount\":1}," +
            "{\"dayIndex\":3,\"hintCount\":1},{\"dayIndex\":4,\"adCount\":1},{\"dayIndex\":5,\"hintCount\":1}," +
            "{\"dayIndex\":6,\"adCount\":1},{\"dayIndex\":7,\"hintCount\":2}]}",
        "doublehints_reward" to "{\"reward_doublehint\":2}",
        "new_event_ui_enable" to true,
        "show_unlockimage_dialog" to "off",
        "task_list_config" to "{\"tasks\":[{\"taskId\":1,\"targetPage\":\"daily\",\"rewards\":{\"hint\":1,\"adcard\":1}}," +
            "{\"taskId\":2,\"targetPage\":\"category\",\"targetKey\":\"featured\",\"rewards\":{\"hint\":1}}]}",
        "Discover_Flop_Times" to 3L,
        "show_ad_every_n_times_splash_inter" to 1L,
        "show_ad_every_n_times_continue_inter" to 2L,
        "show_ad_every_n_times_mywork_continue_inter" to 2L,
        "show_ad_every_n_times_theme_inter" to 2L,
        "show_ad_every_n_times_download_inter" to 2L,
        "show_ad_every_n_times_event_inter" to 2L,
        "show_ad_every_n_times_exit_inter" to 2L,
        "show_ad_every_n_times_halfprogress_exit_inter" to 2L,
        "show_ad_every_n_times_finish_inter" to 2L,
        "show_ad_every_n_times_finishpart_inter" to 3L,
        "show_ad_every_n_times_gamepreview_inter" to 2L,
        "show_ad_every_n_times_unlock_reward" to 1L,
        "show_ad_every_n_times_ugc_reward" to 1L,
        "show_ad_every_n_times_discover_unlock_reward" to 1L,
        "lock_color_ad_frequency" to 1L,
        "gift_trigger_percent" to 60L,
        "card_event_trigger_percent" to 80L,
        "double_hints_progress" to 60L,
        "double_hints_gift_progress" to 90L,
        "card_gift_progress" to 80L,
        "new_user_task_list_key" to "",
        "default_task_list_keys" to "",
        "default_category_key" to "",
        "main_page_to_coloring_no_data_text" to "",
        "ad_fallback_enable" to false,
        "auto_change_color" to true,
        "card_event_enable" to false,
        "continue_ad_enable" to true,
        "enter_ad_enable" to true,
        "enter_detail_ad_enable" to true,
        "event_entrance_enable" to true,
        "event_store_enable" to true,
        "event_tab_iab_enable" to false,
        "halloween_event_tab_enable" to false,
        "halloween_promotion_enable" to false,
        "library_shop_enable" to true,
        "open_gp_dialog_enable" to true,
        "pay_button_show" to true,
        "prompt_enable" to true,
        "show_props_count" to true,
        "store_enable" to true,
        "store_open_for_all" to false,
        "multiple_unlock_ads" to false,
        "new_unlock_dialog" to false,
        "show_banner" to true,
        "purchase_remote_flag" to false,
    )
    /**
     * Both answer defaults, not the fetched values; those come from configValues or the getters.
     */
    val defaultValues: Map<String, Any> get() = defaults
    val remoteConfig: Map<String, Any> get() = defaults

    /** Values received from the backend, by key. */
    @JvmField
    val configValues = HashMap<String, Any>()

    /** When values last arrived; 0 while none have. */
    @JvmField
    var receivedTime = 0L

    /** Stores a set of received values. */
    fun setValues(values: Map<String, Any>) {
        // putAll merges: keys missing from values keep what they had, and a repeated key is
        // overwritten. The lock is the one raw takes, since the fetch callback can run off the
        // main thread.
        synchronized(configValues) { configValues.putAll(values) }
        receivedTime = System.currentTimeMillis()
    }

    init {
        // Remote Config answers what it fetched, or these defaults for keys it has no value for;
        // once it has answered, its value of each key is held here (and listed by the
        // verification screen).
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(defaults)
        // Executor { it.run() } runs the listener on whatever thread completes the task, and an
        // OnCompleteListener runs whether the fetch succeeded or failed, so the copy happens
        // either way.
        config.fetchAndActivate().addOnCompleteListener(Executor { it.run() }) {
            // Only keys in defaults are copied, each as a string: a Long default of 30 comes back
            // as "30" and a Boolean as "true" or "false", which the ConfigValue readers parse
            // back.
            setValues(defaults.keys.associateWith(config::getString))
        }
    }

    /**
     * A key absent from both maps gives null, which lets the typed getters fall back to their
     * defaultValue argument.
     */
    private fun raw(key: String): Any? = synchronized(configValues) { configValues[key] } ?: defaults[key]

    fun getConfigValue(key: String) = ConfigValue(raw(key))
    fun getConfig(key: String) = getConfigValue(key)

    /**
     * For a key listed in defaults the argument is never used: getString("ad_cooldown_time", "x")
     * answers "30" even before any fetch.
     */
    fun getString(key: String, defaultValue: String): String = raw(key)?.toString() ?: defaultValue
    /**
     * The fallback applies only when raw is null; a stored value that does not parse, such as
     * "abc", gives 0 rather than defaultValue.
     */
    fun getLong(key: String, defaultValue: Long): Long = raw(key)?.let { ConfigValue(it).asLong() } ?: defaultValue
    fun getLongOrDefault(key: String, defaultValue: Long): Long = getLong(key, defaultValue)
    /**
     * Likewise a stored "1" or "yes" gives false, not defaultValue.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = raw(key)?.let { ConfigValue(it).asBoolean() } ?: defaultValue

    /**
     * These take their fallback from defaults and cast it, so they suit only keys whose default
     * has that exact type; a missing key, or flag on a string-valued key such as
     * "splash_ad_enable", throws.
     */
    private fun flag(key: String) = getBoolean(key, defaults[key] as Boolean)
    private fun long(key: String) = getLong(key, defaults[key] as Long)
    private fun string(key: String) = getString(key, defaults[key] as String)

    fun splashAdType(): String = string("splash_ad_type")
    fun getResumeAdType(): String = string("resume_ad_type")
    fun pushPictureId(): String = string("push_picture_id")
    fun newUserTaskListKey(): String = string("new_user_task_list_key")
    /**
     * Splits on commas, trims and drops blanks: " a, ,b" gives [a, b], and the empty default gives
     * an empty list.
     */
    fun defaultTaskListKeys(): List<String> = string("default_task_list_keys").split(',').map { it.trim() }.filter { it.isNotEmpty() }
    fun getDefaultCategoryKey(): String = string("default_category_key")
    fun getMainPageToColoringNoDataText(): String = string("main_page_to_coloring_no_data_text")

    /**
     * Pairs the placement name with the remote count, a Long; callers read both as Any through a
     * and b.
     */
    fun getLockColorAdFrequency() = Frequency("ad_lock_color", long("lock_color_ad_frequency"))
    fun getGiftTriggerPercent(): Long = long("gift_trigger_percent")
    fun getCardEventTriggerPercent(): Long = long("card_event_trigger_percent")
    fun getDoubleHintsProgress(): Long = long("double_hints_progress")
    fun getDoubleHintsGiftProgress(): Long = long("double_hints_gift_progress")
    fun getCardGiftProgress(): Long = long("card_gift_progress")

    /** Null when the remote JSON does not parse. */
    fun getTaskListConfig(): TaskListConfig? =
        runCatching { Gson().fromJson(string("task_list_config"), TaskListConfig::class.java) }.getOrNull()

    /**
     * Delegates, so every call builds a new Gson and parses the JSON string anew.
     */
    fun getTaskListConfigInfo(): TaskListConfig? = getTaskListConfig()

    fun isAutoChangeColorOn(context: Context): Boolean = flag("auto_change_color")
    fun isAdFallbackEnabled() = flag("ad_fallback_enable")
    fun isCardEventEnabled() = flag("card_event_enable")
    fun isContinueAdEnabled() = flag("continue_ad_enable")
    fun isEnterAdEnabled() = flag("enter_ad_enable")
    fun isEnterDetailAdEnabled() = flag("enter_detail_ad_enable")
    fun isEventEntranceEnabled() = flag("event_entrance_enable")
    fun isEventStoreEnabled() = flag("event_store_enable")
    fun isEventTabIabEnabled() = flag("event_tab_iab_enable")
    fun isHalloweenEventTabEnabled() = flag("halloween_event_tab_enable")
    fun isHalloweenPromotionEnabled() = flag("halloween_promotion_enable")
    fun isLibraryShopEnabled() = flag("library_shop_enable")
    fun isOpenGpDialogEnabled() = flag("open_gp_dialog_enable")
    fun isPayButtonShow() = flag("pay_button_show")
    fun isPromptEnabled() = flag("prompt_enable")
    fun isShowPropsCount() = flag("show_props_count")
    fun isStoreEnabled() = flag("store_enable")
    fun isStoreOpenForAll() = flag("store_open_for_all")
    fun hasMultipleUnlockAds() = flag("multiple_unlock_ads")
    fun useNewUnlockDialog() = flag("new_unlock_dialog")
    fun shouldShowBanner() = flag("show_banner")

    companion object {
        // The first call of any accessor builds the manager, which registers defaults and starts
        // the fetch, so FirebaseRemoteConfig.getInstance must already work then; by lazy
        // synchronizes by default, so concurrent first calls still build one instance.
        private val manager by lazy { FirebaseRemoteConfigManager() }

        @JvmField
        val companion = this

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfigManager = manager

        @JvmStatic
        fun getInstance(context: Context?): FirebaseRemoteConfigManager = manager

        // These, like both getInstance forms, ignore the context and return the same manager.
        @JvmStatic fun get(context: Context?) = manager
        @JvmStatic fun obtain(context: Context?) = manager
        @JvmStatic fun fromContext(context: Context?) = manager
        @JvmStatic fun from(context: Context?) = manager
        @JvmStatic fun with(context: Context?) = manager
        @JvmStatic fun getDefault() = manager
        @JvmStatic fun getDefaultInstance() = manager
    }
}
