package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * A/B groups. The group name comes from remote config "ab_test_variant"; the default "control"
 * puts every user in no test group.
 */
object AbTestConfig {
    private fun variant(): String = FirebaseRemoteConfigManager.getInstance()
        .getString("ab_test_variant", FirebaseRemoteConfigManager.getInstance().defaults["ab_test_variant"] as String)

    @JvmStatic fun isLibraryVariant(): Boolean = variant() == "library"
    @JvmStatic fun isGuideResetVariant(): Boolean = variant() == "guide_reset"
    @JvmStatic fun isPaintGuideResetVariant(): Boolean = variant() == "paint_guide_reset"
    @JvmStatic fun isPushSoundEnabled(): Boolean = variant() == "push_sound"

    /** Developer override kept in preferences. */
    @JvmStatic fun isPushSoundForced(): Boolean =
        SharedPrefsHelper.getValue("prefForcePushSound", false, Boolean::class.javaObjectType, SharedPrefsHelper.getDefaultPreferences()) as Boolean

    @JvmField val transparentPushButton: Lazy<Boolean> = lazy { variant() == "transparent_push_button" }
}
