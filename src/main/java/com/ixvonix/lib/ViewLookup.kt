package com.ixvonix.lib

import android.view.View

/**
 * Finds views of a screen whose layout differs between variants: by id, or by id name for views
 * only some variants have. Both give null when the view is absent.
 */
interface ViewLookup {
    fun findView(id: Int): View?
    fun findViewByName(name: String): View?
}
