/*
 * Adds nothing to ArgsViewModelFactory; it only passes the application on.
 */
package com.ixvonix.lib

import android.app.Application

class EventListViewModelFactory(application: Application) : ArgsViewModelFactory(application)
