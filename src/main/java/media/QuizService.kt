/*
 * Keeps at most one MediaPlayer for a raw resource, and play replaces the previous one. Resume
 * restarts a sound only when pause actually stopped it.
 */
package media

import android.media.MediaPlayer
import app.permission.AppContextHolder

/** A game screen's sound: plays one raw resource at a time (looping when asked), paused and resumed with the screen. */
class QuizService {
    private var player: MediaPlayer? = null
    private var pausedWhilePlaying = false

    fun play(resId: Int, loop: Int) {
        // Releasing first keeps a single player. If create returns null, player stays null and the
        // later calls do nothing.
        release()
        player = MediaPlayer.create(AppContextHolder.requireContext(), resId)?.apply {
            isLooping = loop != 0
            start()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.let { it.pause(); pausedWhilePlaying = true }
    }

    fun resume() {
        // The flag is cleared either way, so a second resume does not restart the sound.
        if (pausedWhilePlaying) player?.start()
        pausedWhilePlaying = false
    }

    fun release() {
        player?.release()
        player = null
        pausedWhilePlaying = false
    }
}
