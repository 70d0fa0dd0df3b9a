/*
 * Passes only the Application to ArgsViewModelFactory and adds no arguments of its own.
 */
package com.ixvonix.lib

import android.app.Application

class TaskActionViewModelFactory(application: Application) : ArgsViewModelFactory(application)
