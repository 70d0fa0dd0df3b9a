package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Whether pictures of the limited-time event show their event tag (remote key
 * "limited_event_tag_enabled").
 */
class TaskTagConfig private constructor() {
    fun isEnabled(): Boolean =
        FirebaseRemoteConfigManager.getInstance().getBoolean("limited_event_tag_enabled", false)

    companion object {
        @JvmField
        val instance = TaskTagConfig()
    }
}
