package com.ixvonix.lib

import android.content.Context

/**
 * Picture list of a promotion, in the promotion item layout; long press is optional.
 */
open class PromotionAdapter(context: Context, val enableLongPress: Boolean = false) :
    PaintingTaskListAdapter(context, layoutMode = 0, listType = 4)
