/*
 * Reports playback on a 200 tick. Each run sends the player's position and duration, adds 200 to
 * lastPlaybackPosition while playing, and reposts itself on the timer handler.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class PlaybackTimeTicker(
    private val timeTracker: VideoTimeTracker
) : Runnable {

    override fun run() {
        timeTracker.videoLayer.run {
            onTimeUpdated.invoke(
                player?.currentPosition,
                player?.duration
            )

            player?.takeIf { it.isPlaying }?.let {
                lastPlaybackPosition += 200

                onSessionTimeUpdated.invoke(
                    lastPlaybackPosition
                )
            }

            accessTimerHandler().postDelayed(this@PlaybackTimeTicker, 200)
        }
    }
}
