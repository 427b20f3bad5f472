// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// the player interface with the states, listener callbacks and calls the app uses.
package com.google.android.exoplayer2;

/**
 * Unlike ExoPlayer's Player, there is no STATE_ENDED, so no state marks the end of media.
 */
public interface Player {
    /** No media is prepared, or playback was stopped. */
    int STATE_IDLE = 1;
    /** Media is being loaded; playback cannot start yet. */
    int STATE_BUFFERING = 2;
    /** Playback can start or go on at once. */
    int STATE_READY = 3;

    /**
     * Receives player events; every callback is optional.
     */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    void stop();

    void release();

    long getCurrentPosition();
}
