/*
 * Passes only the application to ArgsViewModelFactory, with no other arguments.
 */
package com.ixvonix.lib

import android.app.Application

class TaskInfoViewModelFactory(application: Application) : ArgsViewModelFactory(application)
