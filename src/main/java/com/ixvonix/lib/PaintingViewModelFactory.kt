package com.ixvonix.lib

import android.app.Application

/** Builds the PaintingViewModel of one picture id. */
class PaintingViewModelFactory(application: Application, taskId: String) : ArgsViewModelFactory(application, taskId)
