/*
 * Builds view models through ArgsViewModelFactory, adding nothing of its own.
 */
package com.norsalix.art.model

import android.app.Application
import com.ixvonix.lib.ArgsViewModelFactory

class CollectDialogViewModelFactory(application: Application) : ArgsViewModelFactory(application)
