package com.ixvonix.lib

import android.app.Application

/** The running Application, set first thing in PaintingApplication.onCreate. */
object ApplicationHolder {
    @JvmStatic
    lateinit var application: Application
}
