/*
 * Adds nothing to ArgsViewModelFactory beyond handing it the Application.
 */
package com.ixvonix.lib

import android.app.Application

class InventoryViewModelFactory(application: Application) : ArgsViewModelFactory(application)
