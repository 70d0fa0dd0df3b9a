/*
 * Hands the Application and the picture id on to ArgsViewModelFactory unchanged.
 */
package com.ixvonix.lib

import android.app.Application

class TaskBriefViewModelFactory(application: Application, taskId: String) : ArgsViewModelFactory(application, taskId)
