package com.norsalix.art.model

/**
 * The daily sign-in rewards as the remote config "checkin_reward" JSON holds them.
 */
class TaskSignConfigInfo(val signInfoList: List<ItemSignInfo>? = null)
