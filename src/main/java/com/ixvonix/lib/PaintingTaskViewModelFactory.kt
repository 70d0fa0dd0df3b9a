/*
 * Passes the application and picture id unchanged to ArgsViewModelFactory.
 */
package com.ixvonix.lib

import android.app.Application

class PaintingTaskViewModelFactory(application: Application, taskId: String) : ArgsViewModelFactory(application, taskId)
