package com.ixvonix.lib

import android.content.Context

/**
 * Task list of a daily module, shown in a grid of spanCount columns; the screen's span lookup
 * gives the first picture the whole row.
 */
class DailyTaskListAdapter(context: Context, val spanCount: Int) :
    PaintingTaskListAdapter(context, layoutMode = 1)
