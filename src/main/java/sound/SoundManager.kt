/*
 * Holds at most one MediaPlayer. Each play releases the previous sound first, and a finished sound
 * releases itself. The companion's instance is one shared player, reached under several names.
 */
package sound

import android.media.MediaPlayer
import app.permission.AppContextHolder

/** Plays one short raw sound at a time. */
class SoundManager() {
    private var player: MediaPlayer? = null

    fun play(resId: Int) {
        player?.release()
        // Without an app context, play returns before creating anything.
        player = MediaPlayer.create(AppContextHolder.appContext ?: return, resId)?.apply {
            // The identity check stops a finishing older player from clearing a newer one.
            setOnCompletionListener { it.release(); if (player === it) player = null }
            start()
        }
    }

    fun playSound(resId: Int) = play(resId)

    /** The forms a dialog with its own player uses: [loop] 0 plays once, any other value repeats. */
    fun play(resId: Int, loop: Int) {
        play(resId)
        // Looping is set on the player just made. If create returned null, player is null and
        // nothing loops.
        player?.isLooping = loop != 0
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.release()
        player = null
    }

    companion object {
        val instance: SoundManager by lazy { SoundManager() }
        val SoundPlayerInstance: SoundManager get() = instance
        val SoundPlayer: SoundManager get() = instance
        fun play(resId: Int) = instance.play(resId)
        fun playSound(resId: Int) = instance.play(resId)
    }
}
