package com.norsalix.art.model

/**
 * A card-collecting event: the pictures (resList) whose painting earns card props, its icons, and
 * the player's saved progress. activateEvent is the running one, if any.
 */
class CardEventInfo(val id: String?) {
    /** One picture of the event. */
    class EventRes(val id: String)

    /** The player's progress: props in hand and the cards unlocked so far. */
    class CardEventSaveInfo {
        var itemCount = 0
        val unlockedCardIds: MutableSet<String> = HashSet()
    }

    var isEnableCollecting = false
    var topPropsIcon: String? = null
    var topGatherPropsIcon: String? = null
    var lotteryPropsNum = 0
    var resList: List<EventRes> = emptyList()
    var cardEventSaveInfo: CardEventSaveInfo? = null

    /** True once every card of the event is unlocked, so no more props are handed out. */
    fun isAllUnlocked(): Boolean {
        val save = cardEventSaveInfo ?: return false
        return resList.isNotEmpty() && resList.all { it.id in save.unlockedCardIds }
    }

    companion object {
        /** The event running now; null outside events. */
        var activateEvent: CardEventInfo? = null

        /** Every known card event by id. */
        val cardInfoMap: MutableMap<String, CardEventInfo> = LinkedHashMap()
    }
}
