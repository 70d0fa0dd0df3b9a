package com.ixvonix.lib

import android.content.Context

/** False for a finishing or destroyed activity, so Glide is not asked to load into it. */
fun Context.isContextAlive(): Boolean = ActivityChecks.isAlive(this)
