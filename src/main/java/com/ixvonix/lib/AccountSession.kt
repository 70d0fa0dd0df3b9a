/*
 * Delegates the login check to AuthManager for the given context.
 */
package com.ixvonix.lib

import android.content.Context

object AccountSession {
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = AuthManager.isLoggedIn(context)
}
