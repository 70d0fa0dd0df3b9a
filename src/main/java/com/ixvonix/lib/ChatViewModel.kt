package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth

/**
 * Whether the user may chat with support: only a signed-in account can.
 */
class ChatViewModel : ViewModel() {
    private val canChat = MutableLiveData(isSignedIn())

    val canChatState: LiveData<Boolean>
        get() {
            canChat.value = isSignedIn()
            return canChat
        }

    private fun isSignedIn(): Boolean = try {
        FirebaseAuth.getInstance().currentUser != null
    } catch (e: IllegalStateException) {
        false
    }
}
