package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvonix.lib.AccountManager
import com.ixvonix.lib.UploadManager

/** Headless fragment that signs in for the hosting screen and reports whether it worked. */
class LoginFragment : Fragment() {
    /** Told the outcome of a sign-in: true when an account is signed in. */
    fun interface SettingsToggleListener {
        fun onResult(success: Boolean)
    }

    var listener: SettingsToggleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UploadManager.startSignIn(requireActivity(), object : AccountManager.Listener {
            override fun onSignInSuccess() {
                listener?.onResult(true)
            }

            override fun onSignInFailed() {
                listener?.onResult(false)
            }
        })
    }
}
