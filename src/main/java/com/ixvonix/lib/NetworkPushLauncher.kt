/*
 * Saves the list key as the install campaign in the app's default shared preferences, waits the
 * given seconds, then starts the task list subpage for that key.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.norsalix.art.activity.PaintingTaskListActivity
import kotlinx.coroutines.delay

/** Opens the task list named by an ad-network push, after the push's delay in seconds. */
object NetworkPushLauncher {
    @JvmStatic
    suspend fun open(delaySeconds: Int, activity: Activity, networks: List<String>, listKey: String) {
        val context = activity.applicationContext
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("pref_install_campaign", listKey).apply()
        // A delay of 3 waits 3000 ms; zero or less starts at once.
        if (delaySeconds > 0) delay(delaySeconds * 1000L)
        val intent = PaintingTaskListActivity.createSubpageIntent(context, listKey, "network_" + networks.joinToString("_"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
