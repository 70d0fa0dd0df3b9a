package com.ixvonix.lib

import com.google.firebase.FirebaseApp

/** Sets up Firebase before analytics, crash reports or auth are used. */
object AppInitializer {
    @JvmStatic
    fun init() {
        // Returns null when the build carries no Firebase options; Firebase calls then fail soft.
        FirebaseApp.initializeApp(ContextProvider.get())
    }
}
