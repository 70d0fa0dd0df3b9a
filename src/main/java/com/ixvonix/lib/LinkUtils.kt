package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norsalix.art.activity.SplashActivity

object LinkUtils {
    /** Opens an app link through the splash, which acts on its query (for example "?bonus="). */
    @JvmStatic
    fun openDeepLink(context: Context, deepLink: String) {
        if (deepLink.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            .setClass(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The ad networks named in a push's "network" extra, comma separated. */
    @JvmStatic
    fun parseNetwork(network: String): List<String> = network.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
