package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/** Toasts of the app. Java reaches the same calls through Companion, Factory or instance. */
class ToastUtils private constructor() {
    companion object {
        /** No extra toast options. */
        const val DEFAULT_FLAG = 0

        @JvmField
        val Factory = this

        @JvmField
        val instance = this

        fun makeText(context: Context, resId: Int, duration: Int): Toast = Toast.makeText(context, resId, duration)

        /** [flag] is reserved for toast options; DEFAULT_FLAG adds none. */
        fun makeText(context: Context, text: CharSequence, duration: Int, flag: Int): Toast = Toast.makeText(context, text, duration)
    }
}
