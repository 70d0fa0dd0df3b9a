/*
 * Waits for a loaded event list and opens the item whose id equals targetId. A non-Resource value
 * makes the cast throw. Other statuses and missing ids open nothing. A non-zero widgetId logs a
 * widget click and uses source "widget"; otherwise fromValue is passed to openEventGated.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.Resource
import com.ixvonix.lib.Status
import com.norsalix.art.model.EventAllItemList

class EventLookupCallbackCopy(
    val targetId: String?,
    val widgetId: Int,
    val fragment: EventFragment,
    val fromValue: String,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        with(it as Resource<*>) {
            if (status == Status.SUCCESS) {
                (data as EventAllItemList?)?.eventItemList?.firstOrNull { it.id == targetId }?.let { event ->
                    if (widgetId != 0) {
                        AnalyticsLogger.trackEvent("widget_homepage_Event_onClick")
                        fragment.openEventGated(event, "widget")
                    } else {
                        fragment.openEventGated(event, fromValue)
                    }
                }
            }
        }
    }
}
