package com.ixvonix.lib

import android.app.Application

/** Creates reward and unlock view models, which all take the Application. */
class UnlockViewModelFactory(application: Application) : ArgsViewModelFactory(application)
