/*
 * Passes only the application to ArgsViewModelFactory, with no extra arguments.
 */
package com.ixvonix.lib

import android.app.Application

class TicketViewModelFactory(application: Application) : ArgsViewModelFactory(application)
