package com.ixvonix.lib

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The screen a popup chain belongs to, held weakly so the chain never keeps it alive.
 */
class WeakPopupOwner(private val ref: WeakReference<out Fragment>) {
    fun isAlive(): Boolean = ref.get()?.isAdded == true
}
