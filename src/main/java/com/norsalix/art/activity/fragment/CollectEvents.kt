package com.norsalix.art.activity.fragment

/**
 * Collect events of a picture list.
 */
interface CollectEvents {
    /** A screen that takes part in collecting; the events carry no callbacks of their own. */
    interface Listener
}
