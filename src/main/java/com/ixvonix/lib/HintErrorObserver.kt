package com.ixvonix.lib

import android.widget.Toast
import androidx.lifecycle.Observer
import com.norsalix.art.activity.PaintingTaskActivity

/** A failed hint reward (mode 0) is shown to the user as a short toast. */
class HintErrorObserver(private val activity: PaintingTaskActivity, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val message = value?.toString() ?: return
        if (message.isNotEmpty()) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
