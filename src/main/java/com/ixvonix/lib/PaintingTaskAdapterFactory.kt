package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Builds the task list adapter of a theme screen: the theme key is the list's category, and the
 * collect button follows the app's collect switch.
 */
object PaintingTaskAdapterFactory {
    @JvmStatic
    fun create(
        context: Context,
        layoutMode: Int,
        themeKey: String?,
        owner: LifecycleOwner,
        enableCollect: Boolean
    ): PaintingTaskListAdapter = PaintingTaskListAdapter(
        context,
        showCollectButton = enableCollect,
        layoutMode = layoutMode,
        lifecycleOwner = owner,
        category = themeKey
    )
}
