package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Scope for purchase work started on the splash; it holds no state of its own. */
class PurchaseViewModel(application: Application) : AndroidViewModel(application)
