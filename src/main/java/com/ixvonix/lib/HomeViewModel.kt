package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/** Created by the splash for a widget launch so the home's shared state exists before the home opens. */
class HomeViewModel : ViewModel()
