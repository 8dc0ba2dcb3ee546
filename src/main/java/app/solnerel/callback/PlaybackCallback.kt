/*
 * Single-method listener told of playback changes through a Boolean flag.
 */
package app.solnerel.callback

interface PlaybackCallback {
    fun onPlaybackChanged(isFirst: Boolean)
}
