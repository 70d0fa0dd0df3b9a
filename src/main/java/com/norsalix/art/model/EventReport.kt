package com.norsalix.art.model

/** Per-picture event counts of this run, keyed by picture id, for the developer's event viewer. */
class EventReport {
    val events: MutableMap<String, ReportEventItem> = LinkedHashMap()
}
