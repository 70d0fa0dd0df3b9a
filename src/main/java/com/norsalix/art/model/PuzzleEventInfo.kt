package com.norsalix.art.model

/** A puzzle event: its pictures and which of them the player has finished. */
class PuzzleEventInfo(val id: String?) {
    class EventRes(val id: String)

    class PuzzleEventSaveInfo {
        val finishedTaskIdSet: MutableSet<String> = HashSet()
    }

    /** Events that came from the server, as opposed to built-in ones. */
    var isFromServer = false
    var resList: List<EventRes> = emptyList()
    val puzzleEventSaveInfo = PuzzleEventSaveInfo()

    companion object {
        /** Every known puzzle event by id. */
        val puzzleInfoMap: MutableMap<String, PuzzleEventInfo> = LinkedHashMap()
    }
}
