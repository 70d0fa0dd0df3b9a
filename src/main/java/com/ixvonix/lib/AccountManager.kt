package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in account of the cloud sync, through Firebase Auth.
 */
object AccountManager {
    interface Listener {
        fun onSignInSuccess()
        fun onSignInFailed()
    }

    private fun currentUser() = try {
        FirebaseAuth.getInstance().currentUser
    } catch (e: IllegalStateException) {
        null
    }

    /** The account's name, or "" when nobody is signed in. */
    @JvmStatic
    fun getDisplayName(activity: Activity): String = currentUser()?.displayName ?: ""

    /** Reports the outcome of the sign-in screen: success when an account is now signed in. */
    @JvmStatic
    fun handleSignInResult(activity: Activity, data: Intent?, listener: Listener) {
        if (currentUser() != null) listener.onSignInSuccess() else listener.onSignInFailed()
    }
}
