package com.ixvonix.lib

/** The app-wide music switch of the settings screen ("prefPlayMusic", on by default). */
class MusicSettings private constructor() {
    fun isEnabled(): Boolean = PreferenceHelper.getBoolean("prefPlayMusic", true)

    companion object {
        @JvmField
        val instance = MusicSettings()
    }
}
