package com.ixvonix.lib

import android.content.Context

/** Application context for code that has no activity at hand. */
object ContextProvider {
    @JvmStatic
    fun get(): Context = ApplicationHolder.application.applicationContext
}
