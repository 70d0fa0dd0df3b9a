/*
 * Passes the application to ArgsViewModelFactory and adds nothing.
 */
package com.ixvonix.lib

import android.app.Application

class BottomLeftGifViewModelFactory(application: Application) : ArgsViewModelFactory(application)
