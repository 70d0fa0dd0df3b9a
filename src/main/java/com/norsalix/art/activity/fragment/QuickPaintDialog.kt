package com.norsalix.art.activity.fragment

/**
 * Holder of the quick-paint listener type. Screens pass a Listener for collect events of the
 * quick-paint flow; the type declares no callbacks of its own.
 */
class QuickPaintDialog private constructor() {
    interface Listener
}
