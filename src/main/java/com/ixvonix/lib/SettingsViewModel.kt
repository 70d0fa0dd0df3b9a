package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/** Scope of the settings screen's background work; it keeps no state of its own. */
class SettingsViewModel : ViewModel()
