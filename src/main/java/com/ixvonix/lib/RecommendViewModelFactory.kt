/*
 * Passes the recommend view model's four arguments unchanged to ArgsViewModelFactory.
 */
package com.ixvonix.lib

import android.app.Application

class RecommendViewModelFactory(application: Application, listKey: String, from: String, staggered: Boolean) :
    ArgsViewModelFactory(application, listKey, from, staggered)
