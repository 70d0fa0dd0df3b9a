/*
 * Subclass of ArgsViewModelFactory that passes the application along and adds no members.
 */
package com.ixvonix.lib

import android.app.Application

class SignInViewModelFactory(application: Application) : ArgsViewModelFactory(application)
