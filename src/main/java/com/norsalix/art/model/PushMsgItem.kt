package com.norsalix.art.model

/** One push message as the developer screen composes it. */
class PushMsgItem(
    var pubId: Long = 0L,
    var title: String = "",
    var subTitle: String = "",
    var style: Int = 0,
    var targetType: Int = 0,
    var targetValue: String = "",
)
