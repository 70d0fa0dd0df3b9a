/*
 * Factory for the return-day view model, built from the Application only.
 */
package com.ixvonix.lib

import android.app.Application

class AchievementReturnViewModelFactory(application: Application) : ArgsViewModelFactory(application)
