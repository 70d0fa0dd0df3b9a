package com.ixvonix.lib

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

/** Whether an account is signed in for cloud sync. */
object AuthManager {
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = FirebaseAuth.getInstance().currentUser != null
}
