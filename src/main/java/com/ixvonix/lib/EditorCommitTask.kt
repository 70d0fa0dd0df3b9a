package com.ixvonix.lib

import android.content.SharedPreferences

/** Writes an editor's changes synchronously, off the caller's thread. */
class EditorCommitTask(private val editor: SharedPreferences.Editor) : Runnable {
    override fun run() {
        editor.commit()
    }
}
