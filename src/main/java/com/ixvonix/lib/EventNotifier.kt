/*
 * Registers one default-network callback with the system while any listener is present, and relays
 * each network gain or loss to every listener.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Tells the event tab when connectivity changes, since events can only be shown online. Listeners
 * run on the main thread.
 */
object EventNotifier {
    /**
     * Ordered by registration; registering the same lambda again just replaces its activity.
     */
    private val listeners = LinkedHashMap<() -> kotlin.Unit, Activity>()
    private val main = Handler(Looper.getMainLooper())
    private var callback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    fun register(activity: Activity, listener: () -> kotlin.Unit) {
        listeners[listener] = activity
        if (callback == null) {
            val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val cb = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = notifyChanged()
                override fun onLost(network: Network) = notifyChanged()
            }
            cm.registerDefaultNetworkCallback(cb)
            callback = cb
        }
    }

    @JvmStatic
    fun unregister(activity: Activity, listener: () -> kotlin.Unit) {
        listeners.remove(listener)
        // Once the last listener leaves, the system callback is dropped and reset so the next
        // register makes a new one.
        if (listeners.isEmpty()) {
            callback?.let {
                val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.unregisterNetworkCallback(it)
            }
            callback = null
        }
    }

    @JvmStatic
    fun notifyChanged() {
        // Callbacks arrive on a system thread, so listeners run on main, over a key copy so one
        // may unregister itself mid-loop.
        main.post { listeners.keys.toList().forEach { it() } }
    }
}
