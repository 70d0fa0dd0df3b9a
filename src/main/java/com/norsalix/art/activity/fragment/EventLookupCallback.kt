/*
 * Opens the event a deep link points to once a loaded list contains it. The observed value is cast
 * to Resource, so any other type throws. On SUCCESS, the first item whose id equals targetId opens
 * with source "widget" and a widget log when widgetId is non-zero, or with fromValue otherwise.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.Resource
import com.ixvonix.lib.Status
import com.norsalix.art.model.EventAllItemList

class EventLookupCallback(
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
