// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// the error type handed to Player.EventListener.onPlayerError (the stand-in player never fails).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * No factory methods, unlike ExoPlayer.
     */
    private ExoPlaybackException() {
    }
}
