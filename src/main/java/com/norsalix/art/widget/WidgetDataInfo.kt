package com.norsalix.art.widget

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/** One home-screen widget as stored under "prefWidgetTaskData": its id and the picture it shows. */
@JsonObject
class WidgetDataInfo {
    @JsonField(name = ["widgetId"])
    var widgetId: Int = 0

    @JsonField(name = ["taskId"])
    var taskId: String? = null
}
