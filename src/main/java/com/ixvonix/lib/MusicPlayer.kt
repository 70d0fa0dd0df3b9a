/*
 * Wraps one looping MediaPlayer for a URL. start builds the player and prepares it asynchronously.
 * wantPlaying records whether play or pause was called last, so the prepared callback starts
 * playback only if it is still wanted. play builds a new player when none exists. release, which
 * also runs on error, drops the player, so the next play starts over.
 */
package com.ixvonix.lib

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import com.norsalix.art.request.RequestManager

/**
 * Streams a picture's background music in a loop. A relative url is taken from the app's server.
 * The listener hears the player's state for the music button.
 */
class MusicPlayer(context: Context, private val url: String?, private val listener: Listener) {

    abstract class Listener {
        open fun onPrepared() {}
        open fun onBuffering() {}
        open fun onPause() {}
        open fun onResume() {}
        open fun onStop() {}
    }

    private var player: MediaPlayer? = null
    private var prepared = false
    private var wantPlaying = false

    fun start() {
        val source = url?.takeIf { it.isNotBlank() } ?: return listener.onStop()
        // For example, "music/a.mp3" and "/music/a.mp3" both become the base URL followed by
        // music/a.mp3; http and https URLs pass through unchanged.
        val full = if (source.startsWith("http://") || source.startsWith("https://")) source
        else RequestManager.baseUrl() + source.removePrefix("/")
        wantPlaying = true
        try {
            MediaPlayer().also { player = it }.apply {
                setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                isLooping = true
                setDataSource(full)
                setOnPreparedListener {
                    prepared = true
                    listener.onPrepared()
                    if (wantPlaying) it.start()
                }
                setOnErrorListener { _, what, extra ->
                    Log.w(TAG, "error $what/$extra for $full")
                    // On error the player is released; returning true marks the error as handled,
                    // so the completion listener is not called.
                    this@MusicPlayer.release()
                    listener.onStop()
                    true
                }
                prepareAsync()
            }
            listener.onBuffering()
        } catch (e: Exception) {
            Log.w(TAG, "cannot play $full", e)
            release()
            listener.onStop()
        }
    }

    fun play() {
        wantPlaying = true
        val current = player ?: return start()
        // Before preparation finishes, play only sets wantPlaying, and the prepared callback then
        // starts the player.
        if (prepared && !current.isPlaying) {
            current.start()
            listener.onResume()
        }
    }

    fun pause() {
        wantPlaying = false
        val current = player ?: return
        // Before preparation, pause only clears wantPlaying, which keeps the prepared callback
        // from starting playback.
        if (prepared && current.isPlaying) {
            current.pause()
            listener.onPause()
        }
    }

    fun release() {
        player?.release()
        player = null
        // prepared is reset so that a new player is not treated as ready before its own
        // preparation finishes.
        prepared = false
    }

    companion object {
        const val TAG = "MusicPlayer"

        /** Music plays only while the settings' music switch is on. */
        @JvmStatic
        fun isEnabled(): Boolean = MusicSettings.instance.isEnabled()
    }
}
