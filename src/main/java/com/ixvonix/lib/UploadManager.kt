package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File

/**
 * Cloud sync of the user's data. There is no account server here: the signed-in account's copy
 * lives in filesDir/cloud/<uid>, one JSON file per data type ("type_shared_preference" holds the
 * default preferences, "type_my_work" the painting progress), plus the id of the device that last
 * wrote it. The sync state is kept under "prefSyncStatus".
 */
object UploadManager {
    const val TAG = "UploadManager"

    @JvmField
    val instance = this

    /** Screens that follow sync state changes; callers lock the list while changing it. */
    @JvmField
    val listeners: MutableList<Any> = ArrayList()

    /** Outcome of a login check before a sync. */
    interface Callback {
        fun onSignInRequired()
        fun onSyncOptional()
        fun onSyncForced()
        fun onError(throwable: Throwable)
    }

    /** Outcome of one upload. */
    interface UploadListener {
        fun onFail(error: Throwable)
        fun onSuccess()
    }

    /** Told when sign-out has finished. */
    fun interface SignOutListener {
        fun onSignedOut()
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private fun uid(): String? = FirebaseAuth.getInstance().currentUser?.uid

    private fun cloudDir(context: Context, uid: String) = File(File(context.filesDir, "cloud"), uid)

    private val rethrowOnFail = object : UploadListener {
        override fun onFail(error: Throwable) {
            throw error
        }

        override fun onSuccess() {}
    }

    /**
     * Sign-in is on offer (the remote switch "login_enable"): My Works then binds its sync panel,
     * whose not-logged-in part leads a new user to sign in. Whether an account is signed in is
     * AuthManager.isLoggedIn.
     */
    @JvmStatic
    fun isSignedIn(): Boolean = LoginManager.isEnabled()

    /** Sync is running for this install: an account is signed in and sync was not turned off. */
    @JvmStatic
    fun isActive(): Boolean {
        val context = ContextHolder.get() ?: return false
        return uid() != null && prefs(context).getString("prefSyncStatus", "NONE") != "NONE"
    }

    @JvmStatic
    fun setSyncStatus(context: Context, status: String) {
        prefs(context).edit().putString("prefSyncStatus", status).apply()
    }

    @JvmStatic
    fun saveStatus(context: Context, status: String) = setSyncStatus(context, status)

    @JvmStatic
    fun setLoginState(context: Context, state: String) {
        prefs(context).edit().putString("prefLoginState", state).apply()
    }

    /** True when another device wrote the account's cloud copy after this one. */
    @JvmStatic
    fun isLoggedInElsewhere(context: Context): Boolean {
        val uid = uid() ?: return false
        val device = File(cloudDir(context, uid), "device").takeIf { it.exists() }?.readText() ?: return false
        return device != UserIdProvider.getUid(context)
    }

    /** Writes the local copy of [type] to the account's cloud folder; the listener hears the result. */
    @JvmStatic
    @JvmOverloads
    fun upload(context: Context, type: String, listener: UploadListener? = null) {
        val uid = uid()
        if (uid == null) {
            listener?.onFail(IllegalStateException("not signed in"))
            return
        }
        try {
            val dir = cloudDir(context, uid)
            dir.mkdirs()
            File(dir, "$type.json").writeText(snapshot(context, type))
            File(dir, "device").writeText(UserIdProvider.getUid(context))
            setSyncStatus(context, "SYNCED")
            PreferenceHelper.putLong(System.currentTimeMillis(), context, SignInViewModel.PREF_LAST_SYNC)
            listener?.onSuccess()
        } catch (e: Exception) {
            setSyncStatus(context, "FAILED")
            listener?.onFail(e)
        }
    }

    /** The local data of [type] as JSON; preferences keep each value's type beside it. */
    private fun snapshot(context: Context, type: String): String = when (type) {
        "type_my_work", "type_resource" -> Gson().toJson(LocalExecuteStates.getAll())
        else -> {
            val json = JsonObject()
            for ((key, value) in prefs(context).all) {
                if (value == null || key == "prefSyncStatus" || key == "prefLoginState") continue
                val entry = JsonObject()
                entry.addProperty("t", value.javaClass.simpleName)
                entry.add("v", Gson().toJsonTree(value))
                json.add(key, entry)
            }
            json.toString()
        }
    }

    /** Uploads [type] on the background thread when an account is signed in. */
    @JvmStatic
    fun scheduleUpload(context: Context, type: String) {
        if (uid() == null) return
        val appContext = context.applicationContext
        TaskExecutor.execute { upload(appContext, type, UploadCallback(type, appContext)) }
    }

    @JvmStatic fun scheduleSync(context: Context, type: String) = scheduleUpload(context, type)
    @JvmStatic fun sync(context: Context, type: String) = scheduleUpload(context, type)
    @JvmStatic fun saveCollectStatus(context: Context, type: String) = scheduleUpload(context, type)

    /**
     * Decides what a sync has to do: sign in first, take the cloud copy (written by another
     * device), or upload this one.
     */
    @JvmStatic
    fun checkLoginState(activity: Activity, callback: Callback) {
        try {
            when {
                uid() == null -> callback.onSignInRequired()
                isLoggedInElsewhere(activity) -> callback.onSyncForced()
                else -> callback.onSyncOptional()
            }
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    /** Uploads this device's data, or with [force] first takes the account's cloud preferences. */
    @JvmStatic
    fun startSync(activity: Activity, callback: Callback?, force: Boolean) {
        if (uid() == null) {
            callback?.onSignInRequired()
            return
        }
        try {
            if (force) restorePreferences(activity)
            upload(activity, "type_shared_preference", rethrowOnFail)
            upload(activity, "type_my_work", rethrowOnFail)
            if (force) callback?.onSyncForced() else callback?.onSyncOptional()
        } catch (e: Exception) {
            setSyncStatus(activity, "FAILED")
            callback?.onError(e)
        }
    }

    private fun restorePreferences(context: Context) {
        val file = File(cloudDir(context, uid() ?: return), "type_shared_preference.json")
        if (!file.exists()) return
        val json = Gson().fromJson(file.readText(), JsonObject::class.java) ?: return
        val editor = prefs(context).edit()
        for ((key, element) in json.entrySet()) {
            val entry = element.asJsonObject
            val value = entry.get("v")
            when (entry.get("t").asString) {
                "Boolean" -> editor.putBoolean(key, value.asBoolean)
                "Integer" -> editor.putInt(key, value.asInt)
                "Long" -> editor.putLong(key, value.asLong)
                "Float" -> editor.putFloat(key, value.asFloat)
                "String" -> editor.putString(key, value.asString)
                else -> editor.putStringSet(key, value.asJsonArray.map { it.asString }.toSet())
            }
        }
        editor.apply()
    }

    /** Signs in the local account (the stand-in for the sign-in screen). */
    @JvmStatic
    fun startSignIn(activity: Activity, listener: AccountManager.Listener) {
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful && uid() != null) listener.onSignInSuccess() else listener.onSignInFailed()
        }
    }

    @JvmStatic
    fun signOut(activity: Activity, listener: SignOutListener?) {
        FirebaseAuth.getInstance().signOut()
        setSyncStatus(activity, "NONE")
        setLoginState(activity, "LOGGED_OUT")
        listener?.onSignedOut()
    }
}
