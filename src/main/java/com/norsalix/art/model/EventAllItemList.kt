package com.norsalix.art.model

/**
 * The server's event list: every running or past event, card and puzzle alike.
 */
class EventAllItemList(var eventItemList: List<EventItem>? = null)
