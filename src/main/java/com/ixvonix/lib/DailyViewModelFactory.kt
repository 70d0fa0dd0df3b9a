/*
 * Passes only the application to ArgsViewModelFactory, with no extra arguments.
 */
package com.ixvonix.lib

import android.app.Application

class DailyViewModelFactory(application: Application) : ArgsViewModelFactory(application)
