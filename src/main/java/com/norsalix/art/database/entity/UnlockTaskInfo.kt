package com.norsalix.art.database.entity

/**
 * A picture the user unlocked (by ad, ticket or diamonds); one row of the unlock table.
 */
class UnlockTaskInfo @JvmOverloads constructor(
    @JvmField var taskId: String = "",
    @JvmField var unlockTime: Long = 0L,
    @JvmField var name: String? = taskId
)
