/*
 * Builds PurchaseViewModel through the inherited ArgsViewModelFactory with the Application.
 */
package com.ixvonix.lib

import android.app.Application

class PurchaseViewModelFactory(application: Application) : ArgsViewModelFactory(application)
