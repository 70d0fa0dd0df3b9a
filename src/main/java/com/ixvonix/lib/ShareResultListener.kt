package com.ixvonix.lib

import java.io.File

/** Receives the greeting card image saved for sharing. */
fun interface ShareResultListener {
    fun onShareFileReady(file: File)
}
