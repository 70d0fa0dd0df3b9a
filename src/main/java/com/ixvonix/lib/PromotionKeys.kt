package com.ixvonix.lib

/** Task-list keys of the timed promotions. */
object PromotionKeys {
    const val badgeQuest = "badge_quest"
}
