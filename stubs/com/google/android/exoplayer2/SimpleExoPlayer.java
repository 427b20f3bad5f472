// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a player that decodes nothing and only goes through the playback states, telling its listeners
// on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare moves to STATE_BUFFERING and then, on the main looper, to STATE_READY; stop moves to
 * STATE_IDLE; release drops the listeners and any event not yet delivered. Listeners hear of every
 * change of playWhenReady or state. The position moves only by seeking, as no media plays.
 */
public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private boolean released;
    /**
     * Bumped by prepare, stop and release, so a pending move to STATE_READY from an earlier
     * prepare is dropped.
     */
    private int preparation;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        final int token = ++preparation;
        positionMs = 0;
        setState(STATE_BUFFERING);
        // ExoPlayer reaches STATE_READY only once media has loaded; here it always follows on a
        // later main-looper turn, whatever the source.
        mainHandler.post(() -> {
            if (!released && token == preparation) {
                setState(STATE_READY);
            }
        });
    }

    @Override
    public void addListener(EventListener listener) {
        if (!released) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
    }

    @Override
    public void seekTo(long positionMs) {
        if (!released) {
            this.positionMs = Math.max(0, positionMs);
        }
    }

    /**
     * Keeps the position and playWhenReady.
     */
    @Override
    public void stop() {
        if (released) {
            return;
        }
        preparation++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        released = true;
        preparation++;
        playbackState = STATE_IDLE;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        final boolean notifiedPlayWhenReady = playWhenReady;
        final int notifiedState = playbackState;
        // ExoPlayer calls listeners at once on the calling thread; this stub posts each change to
        // the main looper, so a listener hears of it only after the call returns.
        mainHandler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(notifiedPlayWhenReady, notifiedState);
            }
        });
    }
}
