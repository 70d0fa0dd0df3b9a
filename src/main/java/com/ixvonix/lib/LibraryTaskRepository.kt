package com.ixvonix.lib

import android.content.Context

/**
 * Loads the library tabs from the server; the tab list is published through TaskRepository.
 */
class LibraryTaskRepository private constructor() {
    @Volatile
    private var loaded = false

    /** Loads the tabs unless they were loaded already; force loads them again. */
    fun load(context: Context, force: Boolean, showLoading: Boolean) {
        if (loaded && !force) {
            return
        }
        loaded = true
        TaskRepository.loadLibrary()
    }

    companion object {
        private val instance = LibraryTaskRepository()

        @JvmStatic
        fun getInstance(): LibraryTaskRepository = instance
    }
}
